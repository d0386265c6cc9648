/*
 * Shows the signed-in user's personal-centre page: account amounts, a rebate ring, order-count
 * badges and entries to many other activities, plus changing the avatar. After createSuccessView
 * binds the widgets through initView, onResume picks a page state from loginInfo.getUser_2(). It
 * also runs when onHiddenChanged shows the fragment. The signed-in state fires six POST requests
 * through volleryUtils, each tagged with a request code, and onNetValuesFinished routes each reply
 * by that code into the views and the fields buyer_gold and user_rebate. onClick later forwards
 * those fields in bundles. The avatar flow runs popup, then camera or gallery, then ClipActivity,
 * and ends with onActivityResult loading the clipped file into the avatar view.
 */
package com.zalralix.buy.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.ActivityUserAccountManagement;
import com.zalralix.buy.activity.AdviceActivity;
import com.zalralix.buy.activity.ClipActivity;
import com.zalralix.buy.activity.FollowActivity;
import com.zalralix.buy.activity.HasSalesOrderActivity;
import com.zalralix.buy.activity.LocalOrderActivity;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.MoreActivity;
import com.zalralix.buy.activity.NationwideOrderActivity;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.activity.RebateActivity;
import com.zalralix.buy.activity.SalesOrderActivity;
import com.zalralix.buy.activity.ShoppingCurrencyActivity;
import com.zalralix.buy.activity.ShoppingGoldActivity;
import com.zalralix.buy.activity.TransactionRecordsActivity;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.BuyerGold;
import com.zalralix.buy.entity.GetMyAccountBean;
import com.zalralix.buy.entity.GetOrderNum;
import com.zalralix.buy.entity.GetUser;
import com.zalralix.buy.entity.ShoppingRebate;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.CircleImageView;
import com.zalralix.buy.view.RoundProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that acts as its own click listener for every row, the avatar, the popup rows and the
 * host activity's title button, so onClick must tell them apart by view id.
 */
public class SetFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * PHOTOZOOM, PHOTOTAKE and IMAGE_COMPLETE are request codes given to startActivityForResult
	 * and matched in onActivityResult; PHOTOZOOM is the gallery pick.
	 */
	public static final int PHOTOZOOM = 0;
	// 拍照
	public static final int PHOTOTAKE = 1;
	// 裁剪完成
	public static final int IMAGE_COMPLETE = 2;
	private static final long serialVersionUID = 1L;
	private TextView tv_set_user_account_management; // 用户账户管理
	private CircleImageView _img_set_user_icon;
	private TextView tv_set_user_name, tv_set_user_id;
	private RelativeLayout rl_fragment_set_my_order;// 我的订单
	private RelativeLayout rl_fragment_set_gold;// 印花金币
	private RelativeLayout rl_fragment_set_shopping_gold;
	private RelativeLayout rl_fragment_set_transaction_records;// 交易记录
	private RelativeLayout rl_fragment_set_follow;// 关注
	private RelativeLayout rl_fragment_set_advice;// 建议
	private RelativeLayout rl_fragment_set_more;// 更多
	private RelativeLayout rl_fragment_set_for_payment;// 待付款
	private RelativeLayout rl_fragment_set_to_send_goods;// 待发货
	private RelativeLayout rl_fragment_set_for_waitting;// 待发货
	private RelativeLayout rl_fragment_set_for_already;// 已发货
	private RelativeLayout rl_fragment_set_rebate;
	private RelativeLayout rl_fragment_set_national_order;// 全国订单
	private RelativeLayout rl_fragment_set_issue_orders;// 问题订单
	private TextView tv_fragment_set_for_payment_size;// 未付款
	private TextView tv_fragment_set_to_send_goods_size;// 已付款
	private TextView tv_fragment_set_issue_orders_size;// 问题订单
	private TextView tv_title_right;
	private RelativeLayout rl_fragment_set_login;
	private TextView tv_fragment_set_notlogin; // 请登录
	private RoundProgressBar rpb_fragment_set;// 开屏页面看到的进度条
	private RelativeLayout rl_fragment_set_prb;// 开屏页面进度条
	/**
	 * Shared across clicks: some branches replace it with a new Bundle and others only add keys to
	 * the current one, so keys put by an earlier tap (such as "STATE" or "buyer_gold") may still
	 * be present when it is passed to a later activity.
	 */
	private Bundle bundle;
	/**
	 * Values sent to NationwideOrderActivity as "orderStatus": 0 for all orders, 2 for awaiting
	 * payment, 1 for awaiting shipment, 3 for issue orders.
	 */
	private int orderStatus;// 订单状态
	private TextView tv_fragment_set_surplus_rebate;// 剩余返利
	/**
	 * Set from the 1055 reply and forwarded as a string under "buyer_gold" when the gold row is
	 * tapped; it stays 0.0 until that reply arrives.
	 */
	private float buyer_gold;// 金币
	/**
	 * Static, so the popup and its rows outlive a single fragment instance; showPopupWindow and
	 * onDestroy decide when they are rebuilt or cleared.
	 */
	private static PopupWindow popWindow;
	private static TextView photograph;
	private static TextView albums;
	private static LayoutInflater layoutInflater;
	private static LinearLayout cancel;
	/**
	 * Local path of the image most recently taken or picked, handed to ClipActivity under "path".
	 */
	private String path;
	/**
	 * Set in showPopupWindow to the external storage directory plus "/YOYO/". The trailing slash
	 * lets onActivityResult join it directly with photoSaveName.
	 */
	private static String photoSavePath;// 保存路径
	private static String photoSaveName;// 图片名
	private TextView tv_fragment_set_for_waitting_num; // 今日在售，已购买额
	private TextView tv_fragment_set_for_already_num;// 今日售出，已返利
	private TextView tv_fragment_set_shopping_currency; // 购物印钞
	private TextView tv_fragment_set_shopping_gold;// 购物金币
	private TextView tv_fragment_set_shopping_subsidies; // 购物补贴
	private RelativeLayout rl_fragment_set_shopping_currency;
	private RelativeLayout rl_fragment_set_shopping_subsidies;
	private TextView tv_fragment_set_gold;// 印花金币
	/**
	 * Written by both the 1011 reply (raw server string) and the 552 reply (formatted via
	 * getFloat), so whichever arrives last wins. If neither has arrived, user_rebate + "" in
	 * onClick yields "null".
	 */
	private String user_rebate;// 购物补贴
	
	/**
	 * Message 1 shows a network-failure toast; any other what value is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Util.getInstance().showToastS(getActivity(), "联网失败");
				break;
			}
		};
	};
	
	/**
	 * Inflates the page layout and binds all widgets before the view is returned, so every field
	 * used later is non-null once this has run.
	 */
	@Override
	protected View createSuccessView() {
		View view = View.inflate(mContext, R.layout.fragment_set, null);
		initView(view);
		return view;
	}
	
	@Override
	public SharedPreferences getLoginUserSharedPre() {
		return null;
	}
	
	@Override
	public Application getApplication() {
		return null;
	}
	
	@Override
	public Context getContext() {
		return null;
	}
	
	/**
	 * Stores the request helper that every request method below and onNetValuesFinished call
	 * through, so it must be set before ShowLoginState runs.
	 */
	@Override
	public void netValues(VolleryUtils utils) {
		volleryUtils = utils;
	}
	
	/**
	 * 初始化控件
	 */
	@Override
	protected void initView(View view) {
		// Created here so that click branches which only add keys, without making a new Bundle,
		// never get null.
		bundle = new Bundle();
		_img_set_user_icon = (CircleImageView) view
				.findViewById(R.id.img_set_user_icon);
		tv_set_user_name = (TextView) view.findViewById(R.id.tv_set_user_name);
		tv_set_user_id = (TextView) view.findViewById(R.id.tv_set_user_id);
		_img_set_user_icon.setOnClickListener(this);
		// Kept in a static field because showPopupWindow inflates the photo popup with it.
		layoutInflater = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		rpb_fragment_set = (RoundProgressBar) view
				.findViewById(R.id.rpb_fragment_set);
		rl_fragment_set_prb = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_prb);
		rl_fragment_set_gold = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_gold);
		tv_fragment_set_gold = (TextView) view
				.findViewById(R.id.tv_fragment_set_gold);
		rl_fragment_set_rebate = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_rebate);
		tv_fragment_set_surplus_rebate = (TextView) view
				.findViewById(R.id.tv_fragment_set_surplus_rebate);
		rl_fragment_set_transaction_records = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_transaction_records);
		tv_fragment_set_notlogin = (TextView) view
				.findViewById(R.id.tv_fragment_set_notlogin);
		rl_fragment_set_login = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_login);
		// Both the login row and the "please log in" text are clickable, but only the text opens
		// LoginActivity for a result.
		rl_fragment_set_login.setOnClickListener(this);
		tv_fragment_set_notlogin.setOnClickListener(this);
		tv_set_user_account_management = (TextView) view
				.findViewById(R.id.tv_set_user_account_management);
		rl_fragment_set_for_waitting = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_for_waitting);
		rl_fragment_set_for_already = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_for_already);
		rl_fragment_set_my_order = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_my_order);
		rl_fragment_set_follow = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_follow);
		rl_fragment_set_advice = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_advice);
		rl_fragment_set_more = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_more);
		tv_fragment_set_for_waitting_num = (TextView) view
				.findViewById(R.id.tv_fragment_set_for_waitting_num);
		rl_fragment_set_national_order = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_national_order);
		rl_fragment_set_for_payment = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_for_payment);
		rl_fragment_set_to_send_goods = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_to_send_goods);
		rl_fragment_set_issue_orders = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_issue_orders);
		tv_fragment_set_for_already_num = (TextView) view
				.findViewById(R.id.tv_fragment_set_for_already_num);
		// 购物印钞，金币，补贴
		tv_fragment_set_shopping_currency = (TextView) view
				.findViewById(R.id.tv_fragment_set_shopping_currency);
		tv_fragment_set_shopping_gold = (TextView) view
				.findViewById(R.id.tv_fragment_set_shopping_gold);
		tv_fragment_set_shopping_subsidies = (TextView) view
				.findViewById(R.id.tv_fragment_set_shopping_subsidies);
		rl_fragment_set_shopping_currency = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_shopping_currency);
		rl_fragment_set_shopping_gold = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_shopping_gold);
		rl_fragment_set_shopping_subsidies = (RelativeLayout) view
				.findViewById(R.id.rl_fragment_set_shopping_subsidies);
		// 订单数量红点
		tv_fragment_set_for_payment_size = (TextView) view
				.findViewById(R.id.tv_fragment_set_for_payment_size);
		tv_fragment_set_to_send_goods_size = (TextView) view
				.findViewById(R.id.tv_fragment_set_to_send_goods_size);
		tv_fragment_set_issue_orders_size = (TextView) view
				.findViewById(R.id.tv_fragment_set_issue_orders_size);
		// 设置事件
		rl_fragment_set_shopping_currency.setOnClickListener(this);
		rl_fragment_set_shopping_gold.setOnClickListener(this);
		rl_fragment_set_shopping_subsidies.setOnClickListener(this);
		rl_fragment_set_my_order.setOnClickListener(this);
		rl_fragment_set_for_waitting.setOnClickListener(this);
		rl_fragment_set_for_already.setOnClickListener(this);
		rl_fragment_set_advice.setOnClickListener(this);
		rl_fragment_set_more.setOnClickListener(this);
		tv_set_user_account_management.setOnClickListener(this);
		rl_fragment_set_gold.setOnClickListener(this);
		rl_fragment_set_transaction_records.setOnClickListener(this);
		rl_fragment_set_rebate.setOnClickListener(this);
		rl_fragment_set_follow.setOnClickListener(this);
		rl_fragment_set_national_order.setOnClickListener(this);
		rl_fragment_set_for_payment.setOnClickListener(this);
		rl_fragment_set_to_send_goods.setOnClickListener(this);
		rl_fragment_set_issue_orders.setOnClickListener(this);
	}
	
	/* 设置进度条进度 */
	private void upProgress(final int maxProgress, final RoundProgressBar rpb) {
		// 进度逐步加一
		new Thread(new Runnable() {
			// The counter belongs to this Runnable, so each call starts from 0 on its own thread.
			// With maxProgress 100 and a 15 ms sleep per step, the ring fills in about 1.5
			// seconds.
			int progress = 0;
			
			@Override
			public void run() {
				while (progress < maxProgress) {
					progress++;
					rpb.setProgress(progress);
					try {
						Thread.sleep(15);
					} catch (InterruptedException e) {
						// An interrupt is only logged; the loop keeps going until progress reaches
						// maxProgress.
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 获取个人中心各状态的总条数
	 */
	private void getAllOrderNum() {
		// Reply arrives in onNetValuesFinished under code 553 and fills the three order badges.
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_type", "2");
		volleryUtils.postNetValues(getActivity(), Constants.GET_ORDER_NUM,
				params, 553);
	}
	
	/**
	 * 获取我的账户
	 */
	private void getMyAccount() {
		// Reply arrives under code 552 and fills the currency, gold and subsidy amounts.
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_type", "2");
		volleryUtils.postNetValues(getActivity(), Constants.GET_MY_ACCOUNT,
				params, 552);
	}
	
	/**
	 * 获取个人剩余补贴
	 */
	private void getSurPlusRebate() {
		// Sent with no parameters; reply arrives under code 1011 and sets user_rebate and the
		// surplus-rebate text.
		HashMap<String, String> params = new HashMap<String, String>();
		volleryUtils.postNetValues(getActivity(), Constants.USER_SURPLUS,
				params, 1011);
	}
	
	/**
	 * 返利
	 */
	private void getRebate() {
		// Reply arrives under code 1000 and drives the round progress bar.
		HashMap<String, String> params = new HashMap<String, String>();
		volleryUtils.postNetValues(getActivity(), Constants.USER_REBATE,
				params, 1000);
	}
	
	/**
	 * 印花
	 */
	private void getGold() {
		// Reply arrives under code 1055 and sets buyer_gold and the gold text.
		HashMap<String, String> params = new HashMap<String, String>();
		volleryUtils.postNetValues(getActivity(), Constants.GET_GOLD, params,
				1055);
	}
	
	@Override
	public void onNetValuesFinished(String data, int requstCode) {
		// The reply is parsed only when Util.getData accepts it; otherwise no view changes. The
		// request code, not the payload, picks the entity class.
		if (Util.getInstance().getData(getActivity(), data, volleryUtils)) {
			switch (requstCode) {
			case 1055:
				BuyerGold entity = volleryUtils.getEntity(data,
						BuyerGold.class);
				// Kept as a raw float for forwarding in onClick; only the displayed text goes
				// through getFloat.
				buyer_gold = entity.getResponse_data().getBuyer_gold();
				tv_fragment_set_gold.setText(Util.getInstance().getFloat(
						buyer_gold));
				break;
			case 1000:
				ShoppingRebate shoppingRebate = (ShoppingRebate) volleryUtils
				.getEntity(data, ShoppingRebate.class);
				String buyer_rebate = shoppingRebate.getResponse_data()
						.getData().getBuyer_rebate();
				// The rebate arrives as a string and is parsed with Float.valueOf, which throws
				// NumberFormatException on non-numeric text, then formatted and prefixed with the
				// yuan sign.
				rpb_fragment_set.setText("￥"
						+ Util.getInstance().getFloat(
								Float.valueOf(buyer_rebate)));
				// The maximum and the animation target are both 100, so the ring always animates
				// to full whatever the amount; only the text carries the value.
				rpb_fragment_set.setMax(100);
				upProgress(100, rpb_fragment_set);
				break;
			case 1011:
				ShoppingRebate userRebate = (ShoppingRebate) volleryUtils
				.getEntity(data, ShoppingRebate.class);
				user_rebate = userRebate.getResponse_data().getData()
						.getUser_rebate();
				// Shown as returned by the server, without the getFloat formatting used in the 552
				// case.
				tv_fragment_set_surplus_rebate.setText(user_rebate);
				break;
			case 551:
				GetUser bean = (GetUser) volleryUtils.getEntity(data,
						GetUser.class);
				tv_set_user_name.setText(bean.getResponse_data().getUsername());
				// The mobile number goes into tv_set_user_id even though ShowLoginState keeps that
				// view GONE.
				tv_set_user_id.setText(bean.getResponse_data().getMobile());
				break;
			case 552:// 获取我的账户
				// 从服务器返回来的额度
				GetMyAccountBean myAccountentity = (GetMyAccountBean) volleryUtils
						.getEntity(data, GetMyAccountBean.class);
				tv_fragment_set_shopping_currency.setText(Util.getInstance()
						.getFloat(
								myAccountentity.getResponse_data().getAccount()));
				tv_fragment_set_shopping_gold.setText(Util.getInstance()
						.getFloat(
								myAccountentity.getResponse_data()
								.getBuyer_gold()));
				// 购物补贴
				user_rebate = Util.getInstance().getFloat(
						myAccountentity.getResponse_data()
						.getShopping_subsidies());
				// The same formatted subsidy value is kept in user_rebate for the subsidy and
				// rebate rows in onClick.
				tv_fragment_set_shopping_subsidies.setText(user_rebate);
				break;
			case 553:
				GetOrderNum orderEntity = (GetOrderNum) volleryUtils
						.getEntity(data, GetOrderNum.class);
				// 根据未付款数控制所显示的红点
				String not_pay_order_num = orderEntity.getResponse_data()
						.getNot_pay_order_num();
				// Badge rule, repeated for all three counts: hidden when the count is empty or
				// "0", otherwise shown and capped. For example "7" shows 7 and "150" shows "99+".
				// A non-numeric count makes Integer.parseInt throw.
				if (TextUtils.isEmpty(not_pay_order_num)
						|| not_pay_order_num.equals("0")) {
					tv_fragment_set_for_payment_size.setVisibility(View.GONE);
				} else {
					tv_fragment_set_for_payment_size.setVisibility(View.VISIBLE);
					if (Integer.parseInt(not_pay_order_num) > 99) {
						tv_fragment_set_for_payment_size.setText("99+");
					} else {
						tv_fragment_set_for_payment_size
						.setText(not_pay_order_num);
					}
				}
				// 根据已付款数控制所显示的红点
				String pay_order_num = orderEntity.getResponse_data()
						.getPay_order_num();
				if (TextUtils.isEmpty(pay_order_num)
						|| pay_order_num.equals("0")) {
					tv_fragment_set_to_send_goods_size.setVisibility(View.GONE);
				} else {
					tv_fragment_set_to_send_goods_size
					.setVisibility(View.VISIBLE);
					// This text is overwritten at once by one of the two branches below.
					tv_fragment_set_to_send_goods_size.setText(pay_order_num);
					if (Integer.parseInt(pay_order_num) > 99) {
						tv_fragment_set_to_send_goods_size.setText("99+");
					} else {
						tv_fragment_set_to_send_goods_size
						.setText(pay_order_num);
					}
				}
				// 根据异常订单所显示得红点
				String error_order_num = orderEntity.getResponse_data()
						.getError_order_num();
				if (TextUtils.isEmpty(error_order_num)
						|| error_order_num.equals("0")) {
					tv_fragment_set_issue_orders_size.setVisibility(View.GONE);
				} else {
					tv_fragment_set_issue_orders_size
					.setVisibility(View.VISIBLE);
					tv_fragment_set_issue_orders_size.setText(error_order_num);
					// Re-reads the count from the entity rather than using error_order_num; both
					// hold the same string.
					if (Integer.parseInt(orderEntity.getResponse_data()
							.getError_order_num()) > 99) {
						tv_fragment_set_issue_orders_size.setText("99+");
					} else {
						tv_fragment_set_issue_orders_size
						.setText(error_order_num);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * 加载本页，未登录显示
	 */
	private void ShowNotLoginState() {
		// Resets only the badges, user info, ring and the three account amounts; the gold and
		// surplus-rebate texts keep whatever a previous signed-in pass set.
		tv_fragment_set_for_payment_size.setVisibility(View.GONE);
		tv_fragment_set_to_send_goods_size.setVisibility(View.GONE);
		tv_fragment_set_issue_orders_size.setVisibility(View.GONE);
		tv_set_user_name.setVisibility(View.INVISIBLE);
		tv_set_user_id.setVisibility(View.GONE);
		tv_set_user_account_management.setVisibility(View.GONE);
		rl_fragment_set_prb.setVisibility(View.GONE);
		rpb_fragment_set.setVisibility(View.GONE);
		tv_fragment_set_notlogin.setVisibility(View.VISIBLE);
		tv_fragment_set_shopping_currency.setText("0.00");
		tv_fragment_set_shopping_gold.setText("0.00");
		tv_fragment_set_shopping_subsidies.setText("0.00");
	}
	
	/**
	 * 界面获取数据
	 */
	private void getData() {
		Map<String, String> mapParams = new HashMap<String, String>();
		// Reply arrives under code 551 and fills the user name and mobile.
		volleryUtils.postNetValues(getActivity(), Constants.GET_USER,
				mapParams, 551);
	}
	
	/**
	 * 已登录显示
	 */
	private void ShowLoginState() {
		tv_set_user_name.setVisibility(View.VISIBLE);
		// The id line is hidden even when logged in; only the name is shown.
		tv_set_user_id.setVisibility(View.GONE);
		tv_set_user_account_management.setVisibility(View.VISIBLE);
		rpb_fragment_set.setVisibility(View.VISIBLE);
		rl_fragment_set_prb.setVisibility(View.VISIBLE);
		tv_fragment_set_notlogin.setVisibility(View.GONE);
		// 请求数据，显示界面
		getData();
		// All six requests are asynchronous, so their replies can update the views in any order.
		getRebate();
		getGold();
		getSurPlusRebate();
		getMyAccount();
		getAllOrderNum();
	}
	
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Most branches check loginInfo.getUser_2() and send a user who is not logged in to
		// LoginActivity instead of the target page.
		switch (v.getId()) {
		case R.id.img_set_user_icon: // 头像
			showPopupWindow(v);
			break;
		case R.id.albums:
			popWindow.dismiss();
			// Gallery pick with an image type; the chosen URI comes back in onActivityResult under
			// PHOTOZOOM.
			Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
			openAlbumIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(openAlbumIntent, PHOTOZOOM);
			break;
		case R.id.photograph:
			popWindow.dismiss();
			// A fresh name replaces the one set by showPopupWindow. The camera writes to
			// photoSavePath + photoSaveName, and the PHOTOTAKE result rebuilds the same path from
			// these statics, so they must not change between launch and result.
			photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			Uri imageUri = Uri.fromFile(new File(photoSavePath, photoSaveName));
			openCameraIntent.putExtra("orientation", 0);
			openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			startActivityForResult(openCameraIntent, PHOTOTAKE);
			break;
		case R.id.cancel:
			popWindow.dismiss();
			break;
		// The title button belongs to the host activity; onResume looks it up and attaches this
		// listener.
		case R.id.tv_title_right: // 消息
			if (loginInfo.getUser_2() != null) {
				intentJump(getActivity(), NewMessageCenterActivity.class, null);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_login:
			// When already logged in, tapping the login row does nothing.
			if (loginInfo.getUser_2() == null) {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.tv_fragment_set_notlogin: // 请登录
			Intent intent = new Intent(getActivity(),
					LoginActivity.class);
			// Request code 1004 has no case in onActivityResult; the page state refreshes through
			// onResume when the fragment comes back.
			SetFragment.this.startActivityForResult(intent, 1004);
			break;
		case R.id.tv_set_user_account_management: // 用户账户管理
			intentJump(getActivity(), ActivityUserAccountManagement.class,
					null);
			break;
		case R.id.rl_fragment_set_shopping_currency: // 购物印钞
			if (loginInfo.getUser_2() != null) {
				String is_net = "0";
				// A fresh bundle, so only "is_net" with value "0" is passed.
				bundle = new Bundle();
				bundle.putString("is_net", is_net);
				intentJump(getActivity(), ShoppingCurrencyActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_shopping_gold: // 购物金币
			if (loginInfo.getUser_2() != null) {
				// Passes the displayed, formatted gold text, while the gold row below passes the
				// raw buyer_gold float under the same key.
				bundle.putString("buyer_gold",
						tv_fragment_set_shopping_gold.getText().toString());
				intentJump(getActivity(), ShoppingGoldActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_shopping_subsidies: // 购物补贴
			if (loginInfo.getUser_2() != null) {
				bundle.putString("user_rebate", user_rebate + "");
				intentJump(getActivity(), RebateActivity.class, bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_national_order: // 全部订单
			if (loginInfo.getUser_2() != null) {
				bundle = new Bundle();
				orderStatus = 0;
				bundle.putInt("orderStatus", orderStatus);
				intentJump(getActivity(), NationwideOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_for_payment: // 待付款
			if (loginInfo.getUser_2() != null) {
				bundle = new Bundle();
				orderStatus = 2;
				bundle.putInt("orderStatus", orderStatus);
				intentJump(getActivity(), NationwideOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_to_send_goods: // 待发货
			if (loginInfo.getUser_2() != null) {
				bundle = new Bundle();
				orderStatus = 1;
				bundle.putInt("orderStatus", orderStatus);
				intentJump(getActivity(), NationwideOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_issue_orders:// 异常订单
			if (loginInfo.getUser_2() != null) {
				bundle = new Bundle();
				orderStatus = 3;
				bundle.putInt("orderStatus", orderStatus);
				intentJump(getActivity(), NationwideOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_my_order: // 我的订单
			if (loginInfo.getUser_2() != null) {
				intentJump(getActivity(), LocalOrderActivity.class, null);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_for_waitting: // 零售订单（待取货）
			if (loginInfo.getUser_2() != null) {
				// Adds "STATE" 1 to the shared bundle; the already-picked-up row adds "STATE" 0
				// and opens HasSalesOrderActivity instead.
				bundle.putInt("STATE", 1);
				intentJump(getActivity(), SalesOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_for_already:// 零售订单（已取货）
			if (loginInfo.getUser_2() != null) {
				bundle.putInt("STATE", 0);
				intentJump(getActivity(), HasSalesOrderActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_gold: // 印花金币
			if (loginInfo.getUser_2() != null) { // 登录情况
				bundle.putString("buyer_gold", buyer_gold + "");
				intentJump(getActivity(), ShoppingGoldActivity.class,
						bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_rebate:// 印花返利
			if (loginInfo.getUser_2() != null) {// 登录情况
				bundle.putString("user_rebate", user_rebate + "");
				intentJump(getActivity(), RebateActivity.class, bundle);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_transaction_records: // 交易记录
			if (loginInfo.getUser_2() != null) {// 登录情况
				intentJump(getActivity(), TransactionRecordsActivity.class,
						null);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_follow:// 关注
			if (loginInfo.getUser_2() != null) {// 登录情况
				intentJump(getActivity(), FollowActivity.class, null);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_advice:// 建议
			if (loginInfo.getUser_2() != null) {// 登录情况
				intentJump(getActivity(), AdviceActivity.class, null);
			} else {
				intentJump(getActivity(), LoginActivity.class, null);
			}
			break;
		case R.id.rl_fragment_set_more:// 更多
			// The only row entry that opens its page without a login check.
			intentJump(getActivity(), MoreActivity.class, null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 根据登录状态刷新界面
	 */
	@Override
	public void onResume() {
		super.onResume();
		// The title button lives in the activity layout, so it is looked up through getActivity()
		// on every resume rather than in initView.
		tv_title_right = (TextView) getActivity().findViewById(
				R.id.tv_title_right);
		tv_title_right.setBackgroundResource(R.drawable.message);
		tv_title_right.setOnClickListener(this);
		// Picks the page state on every resume, so returning from LoginActivity switches to the
		// signed-in state and refetches all data.
		if (loginInfo.getUser_2() != null) {// 登录情况
			ShowLoginState();
		} else { // 未登录情况
			ShowNotLoginState();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding or showing the fragment calls the lifecycle methods directly, so each time the
		// page becomes visible it re-checks login and reloads its data.
		if (hidden) {
			onPause();
		} else {
			onResume();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results are handled; super.onActivityResult is also reached only in this
		// branch.
		if (resultCode == getActivity().RESULT_OK) {
			switch (requestCode) {
			case PHOTOTAKE:
				// The camera already wrote the photo to the file chosen when it was launched, so
				// the path is rebuilt from the same static parts rather than read from the result
				// intent.
				path = photoSavePath + photoSaveName;
				Uri.fromFile(new File(path));
				Intent intent2 = new Intent(getActivity(), ClipActivity.class);
				intent2.putExtra("path", path);
				startActivityForResult(intent2, IMAGE_COMPLETE);
				break;
			case PHOTOZOOM:
				// Gallery result: the picked URI is resolved to a file path through the media DATA
				// column, and each missing piece (no intent, no cursor, no column, empty cursor,
				// null path) ends handling without cropping.
				if (data == null) {
					return;
				}
				Uri uri = data.getData();
				String[] proj = { MediaStore.Images.Media.DATA };
				// 好像是android多媒体数据库的封装接口，具体的看Android文档
				Cursor cursor = getActivity()
				.managedQuery(uri, proj, null, null, null);
				if (cursor == null) {
					return;
				}
				// 按我个人理解 这个是获得用户选择的图片的索引值
				int column_index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				// 将光标移至开头 ， 这个很重要，不小心很容易引起越界
				if (column_index < 0 || !cursor.moveToFirst()) {
					return;
				}
				// 最后根据索引值获取图片路径 也就是获取到示例(String path)的值
				path = cursor.getString(column_index);
				if (path == null) {
					return;
				}
				Intent intent3 = new Intent(getActivity(), ClipActivity.class);
				intent3.putExtra("path", path);
				startActivityForResult(intent3, IMAGE_COMPLETE);
				break;
			case IMAGE_COMPLETE:
				// ClipActivity returns the cropped file's path under "path", and the bitmap is
				// decoded from it on the calling thread.
				String temppath = data.getStringExtra("path");
				_img_set_user_icon.setImageBitmap(getLoacalBitmap(temppath));
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 加载本地图片
	 * @param url
	 * @return
	 */
	public static Bitmap getLoacalBitmap(String url) {
		// Returns null when the file cannot be opened, and also when BitmapFactory cannot decode
		// it. The stream is closed in finally on both the success and failure paths.
		Bitmap bitmap = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
			bitmap = BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * 相机设置
	 * @param parent
	 */
	@SuppressLint("InflateParams")
	public void showPopupWindow(View parent) {
		// The popup and its rows are kept in static fields and rebuilt when they belong to another
		// activity, so their click listener is the fragment instance of the current activity.
		if (popWindow == null
				|| popWindow.getContentView().getContext() != getActivity()) {
			// 加载弹出框的布局
			View view = layoutInflater
					.inflate(R.layout.pop_select_photo, null);
			// 创建弹出框
			popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			photograph = (TextView) view.findViewById(R.id.photograph);
			albums = (TextView) view.findViewById(R.id.albums);
			cancel = (LinearLayout) view.findViewById(R.id.cancel);
			photograph.setOnClickListener(this);
			albums.setOnClickListener(this);
			cancel.setOnClickListener(this);
		}
		// 图片，裁剪缓存路径
		photoSavePath = Environment.getExternalStorageDirectory() + "/YOYO/";
		photoSaveName = String.valueOf(System.currentTimeMillis()) + ".png";
		// 设置动画
		popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
		// 设置允许在外点击消失
		popWindow.setFocusable(true);
		// 作用为点击弹出框以外的区域会自动隐藏
		popWindow.setOutsideTouchable(true);
		// 设置背景
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置好参数之后再show
		popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 在屏幕中央展示
		popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static popup fields are cleared only when the popup was built for this fragment's
		// activity, so a popup owned by another activity's fragment is left in place.
		if (popWindow != null
				&& popWindow.getContentView().getContext() == getActivity()) {
			popWindow = null;
			photograph = null;
			albums = null;
			cancel = null;
		}
	}
	
	
}
