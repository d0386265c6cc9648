/*
 * Shows the detail of one order, loads it from the server and lets the buyer cancel it, confirm
 * receipt, call the seller or open a chat with the seller. initView reads the order numbers from
 * the launching intent and wires the click handlers, then getData posts request 1001. The server
 * reply comes back through onNetValuesFinished, which fills every label and chooses which action
 * button appears. That button's dialog posts 1008 (cancel) or 1009 (confirm receipt), and a
 * successful reply hides the button and calls getData again, so the screen is rebuilt by the 1001
 * path. response_data, contactPhone and volleryUtils are shared between these callbacks and stay
 * unset until the corresponding reply or callback has run.
 */
package com.zalralix.buy.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View.OnClickListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.chat.activity.ChatActivity;
import com.chat.entity.HuanXinSeller;
import com.chat.utils.ContactUtils;
import com.chat.utils.LoginUtils;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.LocalOrderDetailAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.OrderDetail;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.ProcessDialogUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**本地加载的订单详情
 * 订单详情
 */
public class LocalOrderDetailActivty extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.iv_activity_order_detail_telephone)
	ImageView iv_activity_order_detail_telephone;

	@Bind(R.id.tv_activity_order_detail_sellername)
	TextView tv_activity_order_detail_sellername;

	@Bind(R.id.tv_order_detail_order_comment)
	TextView tv_order_detail_order_comment;

	@Bind(R.id.tv_activity_order_detail_state)
	TextView tv_activity_order_detail_state;

	@Bind(R.id.tv_order_detail_order_way)
	TextView tv_order_detail_order_way;
	
	@Bind(R.id.tv_order_detail_product_total_amount)
	TextView tv_order_detail_product_total_amount;

	@Bind(R.id.tv_order_detail_ordernumber)
	TextView tv_order_detail_ordernumber;

	@Bind(R.id.tv_order_detail_product_total_num)
	TextView tv_order_detail_product_total_num;
	@Bind(R.id.tv_order_detail_order_state)
	TextView tv_order_detail_order_state;

	@Bind(R.id.tv_order_detail_order_sale_time)//卖家销售时间
	TextView tv_order_detail_order_sale_time;
	
	@Bind(R.id.tv_order_detail_name)
	TextView tv_order_detail_name;

	@Bind(R.id.tv_order_detail_order_receipt_time//确认收货时间
			)
	TextView tv_order_detail_order_receipt_time;
	@Bind(R.id.tv_activity_order_detail_changestate)
	TextView tv_activity_order_detail_changestate;

	@Bind(R.id.tv_order_detail_order_time)
	TextView tv_order_detail_order_time;

	@Bind(R.id.mlv_activity_order_detail)
	MyListView mlv_activity_order_detail;

	@Bind(R.id.tv_order_detail_phone)
	TextView tv_order_detail_phone;
	@Bind(R.id.tv_order_detail_address)
	TextView tv_order_detail_address;

	@Bind(R.id.tv_activity_order_detail_sellerphone)
	TextView tv_activity_order_detail_sellerphone;

	/**
	 * Created in initView and given the product list on each 1001 reply, then reattached to the
	 * list view.
	 */
	private LocalOrderDetailAdapter orderDetailAdapter;
	/**
	 * Both numbers come from the intent and are sent unchanged in the load, cancel and confirm
	 * requests.
	 */
	private String order_number;
	private String sub_order_number;

	/**
	 * Seller contact number taken from the 1001 reply; the phone icon passes it to CallPhone, so
	 * before the first reply it is still null.
	 */
	private String contactPhone;
	
	/**
	 * Looked up with findViewById rather than bound by the binder, so it depends on the layout
	 * from createSuccessView being in place when initView runs.
	 */
	private TextView tvContact;
	
	/**
	 * Holds the last loaded order detail; it is replaced on every 1001 reply, including the
	 * reloads after cancel or confirm.
	 */
	private OrderDetail.orderDetail response_data;

	@Override
	protected View createSuccessView() {
		View view = View.inflate(getCurrentActivity(),
				R.layout.activity_order_detail, null);
		return view;
	}

	@Override
	public void initView() {
		setTitle(R.string.TITLE_ORDER_DETAIL);
		order_number = getIntent().getExtras().getBundle("bundle")
				.getString("order_number");
		sub_order_number = getIntent().getExtras().getBundle("bundle")
				.getString("sub_order_number");
		iv_activity_order_detail_telephone.setOnClickListener(this);
		orderDetailAdapter = new LocalOrderDetailAdapter(mContext);
		tvContact = (TextView) findViewById(R.id.tv_activity_order_detail_contact);
		tvContact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// response_data is set only when the 1001 result arrives, so a tap before the
				// detail has loaded does nothing.
				if (response_data == null) {
					return;
				}
				ContactUtils.contactSeller(LocalOrderDetailActivty.this,
						response_data.getShop_id(),
						new ContactUtils.OnContactGetLisenter() {
							@Override
							public void onSuccess(HuanXinSeller huanXinSeller) {
								ProcessDialogUtils.closeProgressDilog();
								// Compares IM user names so a buyer whose own account is the
								// shop's chat account gets a toast instead of a chat screen with
								// themselves.
								if (LoginUtils.getUser().getIm_username().equals(huanXinSeller.getIm_username())){
									Toast.makeText(LocalOrderDetailActivty.this,"不能和自己聊天",Toast.LENGTH_SHORT).show();
								}else{
									Intent intent = new Intent(LocalOrderDetailActivty.this, ChatActivity.class);
									intent.putExtra("userId", huanXinSeller.getIm_username());
									intent.putExtra("nickName", huanXinSeller.getIm_nickname());
									startActivity(intent);
								}
							}

							@Override
							public void onFaild() {

							}

						});
			}
		});
		getData();

	}

	/**
	 * Sends both order numbers with request code 1001; the reply is routed to onNetValuesFinished
	 * by that code, and cancel and confirm-receipt call this again to refresh the whole screen.
	 */
	private void getData() {
		Map<String, String> params=new HashMap<String, String>();
		params.put("order_number",order_number);
		params.put("sub_order_number", sub_order_number);
		volleryUtils.postNetValues(getCurrentActivity(),Constants.GET_DETAIL_ORDER, params, 1001);
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_activity_order_detail_telephone:
			Util.getInstance().CallPhone(mContext, contactPhone);
			break;

		default:
			break;
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void onNetValuesFinished(String response, int requstCode) {
		// Util.getData gates the whole switch, so a reply it rejects changes nothing on screen;
		// the cases are request codes, not server status.
		if (Util.getInstance().getData(getCurrentActivity(), response, volleryUtils)) {
			switch (requstCode) {
			case 1001:
				OrderDetail entity=volleryUtils.getEntity(response, OrderDetail.class);
				// The label shows sub_order_number, not order_number.
				tv_order_detail_ordernumber.setText("订单编号:"+ sub_order_number);
				response_data=entity.getResponse_data();
				List<OrderDetail.OrderInfo> products=entity.getResponse_data().getProducts();
				orderDetailAdapter.setList(products);
				mlv_activity_order_detail.setAdapter(orderDetailAdapter);	
				OrderDetail.AddressInfo addressinfo=response_data.getAddressinfo();
				String delivery_type=response_data.getDelivery_type();
				// Only "1" (home delivery) and "2" (pick up in store) change the address labels;
				// any other value leaves the delivery-way label and the visibility of those labels
				// as they were.
				if(delivery_type.equals("1")){
					tv_order_detail_order_way.setText("配送方式:送货上门");
					tv_order_detail_name.setVisibility(View.VISIBLE);
					tv_order_detail_phone.setVisibility(View.VISIBLE);
					tv_order_detail_address.setVisibility(View.VISIBLE);
				}else if(delivery_type.equals("2")){
					tv_order_detail_order_way.setText("配送方式:到店自取");
					tv_order_detail_name.setVisibility(View.GONE);
					tv_order_detail_phone.setVisibility(View.GONE);
					tv_order_detail_address.setVisibility(View.GONE);
				}
				
				// With no address info the name, phone and address labels keep their earlier text,
				// though the delivery type may still have made them visible.
				if (addressinfo!=null) {
					String address=addressinfo.getProvince_name()+addressinfo.getCity_name()+addressinfo.getArea_name();

					tv_order_detail_name.setText("收货人:"+addressinfo.getUsername());
					tv_order_detail_phone.setText("手机号:"+addressinfo.getMobile());
					tv_order_detail_address.setText("收货地址:"+address+addressinfo.getAddress());
				}
				String ctime=response_data.getCtime();
				tv_order_detail_order_time.setText("订单提交时间:"+ctime);
				
				
				String state="订单状态:";
				String logistic_status=response_data.getLogistic_status();
				String order_status=response_data.getOrder_status();
				// order_status "1" means active and is refined by logistic_status; any other value
				// is shown as cancelled without reading logistic_status.
				if (order_status.equals("1")) {
					switch (logistic_status) {
					case "1":
						state+="已收货";
						tv_activity_order_detail_changestate.setVisibility(View.GONE);
						tv_order_detail_order_receipt_time.setVisibility(View.VISIBLE);
						tv_order_detail_order_sale_time.setVisibility(View.VISIBLE);
						break;
					// "2" is the only state that offers cancelling; "3" gets the same label but no
					// button.
					case "2":
						state+="待发货";
						tv_activity_order_detail_changestate.setText("取消订单");
						tv_activity_order_detail_changestate.setVisibility(View.VISIBLE);
						tv_activity_order_detail_changestate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								new AlertDialog.Builder(mContext).setTitle("是否确认取消订单?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										Map<String, String>param=new HashMap<String, String>();
										param.put("order_number", order_number);
										param.put("sub_order_number", sub_order_number);
										// Code 1008 brings the reply to the cancel branch of
										// onNetValuesFinished.
										volleryUtils.postNetValues(mContext, Constants.CANCLE_ORDER, param, 1008);
									}
								}).setNegativeButton("取消", null).show();
							}
						});
						break;
					case "3":
						state+="待发货";
						break;
					case "4":
						state+="待收货";
						tv_activity_order_detail_changestate.setText("确认收货");
						tv_activity_order_detail_changestate.setVisibility(View.VISIBLE);
						tv_order_detail_order_sale_time.setVisibility(View.VISIBLE);
						tv_activity_order_detail_changestate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								new AlertDialog.Builder(mContext).setTitle("是否确认收货?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										Map<String, String>param=new HashMap<String, String>();
										param.put("order_number", order_number);
										param.put("sub_order_number", sub_order_number);
										// Code 1009 brings the reply to the confirm-receipt
										// branch.
										volleryUtils.postNetValues(mContext, Constants.CONFIM_RECEIPT, param, 1009);
									}
								}).setNegativeButton("取消", null).show();
							}
						});
						break;
					default:
						break;
					}
				}else {
					state+="已取消";
				}
				String confirm_sale_time=response_data.getConfirm_sale_time();
				tv_order_detail_order_sale_time.setText("卖家销售时间:"+confirm_sale_time);
				String confirm_receipt_time=response_data.getConfirm_receipt_time();
				tv_order_detail_order_receipt_time.setText("确认收货时间:"+confirm_receipt_time);
				String comment=response_data.getComment();
				tv_order_detail_order_comment.setText("买家留言:"+"\t\t"+comment);
				
				// The prefix "订单状态:" is 5 characters, so the colour span covers only the status
				// word; for "订单状态:待发货" (length 8) it colours characters 5 to 8.
				SpannableString ss=new SpannableString(state);
				ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_state)), 5, state.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_order_detail_order_state.setText(ss);				
				tv_activity_order_detail_sellername.setText("商铺名称:"+response_data.getSeller_info().getShop_name());
				contactPhone = response_data.getSeller_info().getContact();
				tv_activity_order_detail_sellerphone.setText("联系方式:"+contactPhone);
				tv_order_detail_product_total_num.setText("共"+response_data.getProduct_num()+"件");
				// Amount is converted from fen to yuan for display; for example 1250 fen would
				// show as 12.50 if the helper formats two decimals.
				tv_order_detail_product_total_amount.setText("商品总金额:￥"+FenAndYuan.fromFenToYuan(response_data.getSum_money()));
				break;
			case 1008:
				Util.getInstance().showToastS(mContext, "取消订单成功");
				// Hidden before reloading because the reloaded state may be "3" or cancelled, and
				// those paths never hide the button themselves, so it would otherwise stay with
				// its old listener.
				tv_activity_order_detail_changestate.setVisibility(View.GONE);
				getData();
				break;
			case 1009:
				Util.getInstance().showToastS(mContext, "确认收货成功");
				// Same reload as after cancelling; the new logistic state from the 1001 reply
				// decides whether the receipt and sale time labels are shown.
				tv_activity_order_detail_changestate.setVisibility(View.GONE);
				getData();
				break;
			}
		}
		
	}

}
