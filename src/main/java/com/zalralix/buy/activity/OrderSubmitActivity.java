/*
 * Shows the chosen cart items for review and submits them as an order. initView takes the shop
 * list from the "bundle" extra and calls getSubmitOrderData, which posts two requests: 1005 for
 * the product summary and totals, and 1006 for the default shipping address. onNetValuesFinished
 * fills the screen and the address fields from those replies. The submit button posts the order
 * through postOrderData (1007), and a successful reply opens a dialog that leads to the seller
 * contact screen or back to the main screen. DELIVERY_TYPE, the address codes and area_code are
 * shared across these steps, so home delivery only passes the area check after the 1006 reply has
 * set areaCode.
 */
package com.zalralix.buy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalralix.buy.MainActivity;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.SubmitShopAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.entity.OrderNumber;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.entity.SubmitAddressDefaut;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交订单界面
 * 
 */
public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.rl_consignee_address)
	RelativeLayout rl_consignee_address;
	@Bind(R.id.tv_activity_order_submit)
	TextView tv_activity_order_submit;
	@Bind(R.id.tv_activity_order_submit_totalnum)
	TextView tv_activity_order_submit_totalnum;
	@Bind(R.id.bt_activity_order_submit_send)
	TextView bt_activity_order_submit_send;
	@Bind(R.id.bt_activity_order_submit)
	TextView bt_activity_order_submit;
	@Bind(R.id.sv_activity_submit)
	ScrollView sv_activity_submit;
	@Bind(R.id.tv_consignee_phone)
	TextView tv_consignee_phone;
	@Bind(R.id.tv_activity_order_submit_totalprice)
	TextView tv_activity_order_submit_totalprice;
	@Bind(R.id.lv_activity_order_submit)
	ListView lv_activity_order_submit;
	@Bind(R.id.bt_activity_order_submit_oneself)
	Button bt_activity_order_submit_oneself;
	@Bind(R.id.iv_activity_order_submit_edit)
	ImageView iv_activity_order_submit_edit;
	@Bind(R.id.tv_consignee_title)
	TextView tv_consignee_title;
	@Bind(R.id.tv_consignee_address)
	TextView tv_consignee_address;
	@Bind(R.id.et_activity_order_submit_remark)
	EditText et_activity_order_submit_remark;
	private SubmitShopAdapter submitShopAdapter;
	private String name;
	private String mobile;
	private String phone;
	private String area_name;
	private String address;
	/**
	 * 1 for home delivery or 2 for pickup at the store; it decides the submit check and which
	 * address fields are posted.
	 */
	private int DELIVERY_TYPE;
	/**
	 * Shops with their product items as passed in by the caller; reused on every refresh and on
	 * submit.
	 */
	private ArrayList<ShopBean> orderList;
	private Button bt_dialog_submit_tostore;
	private Button bt_dialog_submit_contact;
	private Dialog dialog;
	/**
	 * Order number from the 1007 reply, read when the dialog's contact button is tapped.
	 */
	private String order_number;
	private String comment;
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	/**
	 * Area code read from shared preferences in getSubmitOrderData and posted as cart_area_code;
	 * not the same value as areaCode, which is the area of the shipping address.
	 */
	private String area_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.SUBMIT_ORDER);
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(this, R.layout.activity_order_submit, null);
		return view;
	}

	@Override
	public void initView() {
		// Home delivery stays selected until the pickup button is tapped.
		DELIVERY_TYPE = 1;
		// 获得订单信息
		orderList = (ArrayList<ShopBean>) getIntent().getBundleExtra("bundle")
				.getSerializable("myList");
		// 滚动到顶部
		sv_activity_submit.smoothScrollTo(0, 0);
		submitShopAdapter = new SubmitShopAdapter(mContext);
		bt_activity_order_submit_oneself.setOnClickListener(this);
		bt_activity_order_submit_send.setOnClickListener(this);
		bt_activity_order_submit.setOnClickListener(this);
		iv_activity_order_submit_edit.setOnClickListener(this);
		getSubmitOrderData(orderList);
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		this.volleryUtils = volleryUtils;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_activity_order_submit:
			// Read again on every tap with null as the default, so a tap does nothing when no
			// local area code is stored.
			String local_area_code = Util.getInstance().getStringSharedData(
					mContext, "local_area_code", null);
			comment = et_activity_order_submit_remark.getText().toString()
					.trim();
			if (local_area_code != null) {
				if (DELIVERY_TYPE == 1) {// 送货上门
					// If the 1006 reply carried no address, areaCode is still null, equals returns
					// false, and the mismatch toast appears instead of a submit.
					if (local_area_code.equals(areaCode)) {
						postOrderData(orderList);
					} else {
						Toast.makeText(mContext, "请保持收货地址与配送区域地址一致",
								Toast.LENGTH_SHORT).show();
					}
				} else if (DELIVERY_TYPE == 2) {// 到店自取
					postOrderData(orderList);
				}
			}
			break;
		case R.id.iv_activity_order_submit_edit:
			Intent mIntent = new Intent(getCurrentActivity(),
					ShippingAddressActivity.class);
			// Code 10086 makes onActivityResult reload both the summary and the default address
			// when the address screen returns.
			startActivityForResult(mIntent, 10086);
			break;
		case R.id.bt_activity_order_submit_oneself:// 到店自取
			// Hiding the block only changes the view; the address fields keep their values but are
			// not posted for pickup.
			rl_consignee_address.setVisibility(View.GONE);
			DELIVERY_TYPE = 2;
			break;
		case R.id.bt_activity_order_submit_send:// 送货上门
			rl_consignee_address.setVisibility(View.VISIBLE);
			DELIVERY_TYPE = 1;
			break;
		case R.id.bt_dialog_submit_contact:// 联系卖家
			Bundle bundle = new Bundle();
			bundle.putString("order_number", order_number);
			intentJump(getCurrentActivity(), ContactWayActivity.class, bundle);
			dialog.dismiss();
			finish();
			break;
		case R.id.bt_dialog_submit_tostore:// 返回店铺
			intentJump(getCurrentActivity(), MainActivity.class, null);
			dialog.dismiss();
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds product_info the same way as getSubmitOrderData, then adds delivery data. Type 1 adds
	 * the province, city and area codes and the contact fields from the 1006 reply; type 2 adds
	 * only the delivery type. The reply comes back with code 1007.
	 */
	private void postOrderData(List<ShopBean> orderList) {
		Map<String, String> orderParam = new HashMap<String, String>();
		orderParam.put("order_type", "2");
		JsonArray array = new JsonArray();
		for (int i = 0; i < orderList.size(); i++) {
			for (int j = 0; j < orderList.get(i).getList().size(); j++) {
				JsonObject obj = new JsonObject();
				// Each list item is cast to buyerShopCartProductItem; any other element type
				// throws ClassCastException.
				obj.addProperty("product_id",
						((BuyerShopCartEntity.buyerShopCartProductItem) orderList.get(i).getList()
						.get(j)).getProduct_id());
				obj.addProperty("num",
						((BuyerShopCartEntity.buyerShopCartProductItem) orderList.get(i).getList()
						.get(j)).getNum());
				array.add(obj);
			}
		}
		orderParam.put("cart_area_code", area_code);
		orderParam.put("product_info", array.toString());
		orderParam.put("comment", comment + "");
		if (DELIVERY_TYPE == 1) {// 送货上门
			orderParam.put("delivery_type", DELIVERY_TYPE + "");// 送货上门 =1，到店取货 =2
			orderParam.put("province_code", provinceCode);
			orderParam.put("city_code", cityCode);
			orderParam.put("area_code", areaCode);
			orderParam.put("username", name);
			orderParam.put("mobile", mobile);
			orderParam.put("address", address);
		} else if (DELIVERY_TYPE == 2) {// 到店自取
			orderParam.put("delivery_type", DELIVERY_TYPE + "");// 送货上门 =1，到店取货 =2
		}
	
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.ORDER_CONFIM, orderParam, 1007);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads whatever the result code is, so backing out of the address screen still
		// refreshes. Other request codes are neither handled nor passed to super.
		switch (requestCode) {
		case 10086:
			getSubmitOrderData(orderList);
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	private void showSucessDialog() {
		// 提交成功返回自定义弹窗
		dialog = new Dialog(OrderSubmitActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_submit_sucess);
		dialog.setCanceledOnTouchOutside(false);// 点击外边不消失
		bt_dialog_submit_tostore = (Button) dialog
				.findViewById(R.id.bt_dialog_submit_tostore);
		// Both dialog buttons go to this activity's onClick, where each one dismisses the dialog
		// and finishes the activity.
		bt_dialog_submit_tostore.setOnClickListener(this);
		bt_dialog_submit_contact = (Button) dialog
				.findViewById(R.id.bt_dialog_submit_contact);
		bt_dialog_submit_contact.setOnClickListener(this);
		dialog.show();
	}

	private void getSubmitOrderData(List<ShopBean> orderList) {
		Map<String, String> params = new HashMap<String, String>();
		// 拼接数据：product_info：[{"product_id":291,"num":1}.....]
		JsonArray array = new JsonArray();
		for (int i = 0; i < orderList.size(); i++) {
			for (int j = 0; j < orderList.get(i).getList().size(); j++) {
				JsonObject obj = new JsonObject();
				obj.addProperty("product_id",
						((BuyerShopCartEntity.buyerShopCartProductItem) orderList.get(i).getList()
						.get(j)).getProduct_id());
				obj.addProperty("num",
						((BuyerShopCartEntity.buyerShopCartProductItem) orderList.get(i).getList()
						.get(j)).getNum());
				array.add(obj);
			}
		}
		// Kept in the field so that postOrderData later sends the same value as cart_area_code.
		area_code = Util.getInstance().getStringSharedData(mContext,
				"local_area_code", "");

		params.put("area_code", area_code);
		params.put("order_type", "2");
		params.put("product_info", array.toString());
		// 获得提交订单信息
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.SUBMIT_ORDER, params, 1005);
		Map<String, String> paramsAddress = new HashMap<String, String>();
		// 获得当前默认地址
		volleryUtils.postNetValues(getCurrentActivity(),
				Constants.ORDER_ADDRESS, paramsAddress, 1006);
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		if (Util.getInstance().getData(getCurrentActivity(), result,
				volleryUtils)) {
			switch (requstCode) {
			case 1005:
				BuyerShopCartEntity orderSubmiList = volleryUtils.getEntity(
						result, BuyerShopCartEntity.class);
				String totalNum = orderSubmiList.getResponse_data().getProduct_num();
				tv_activity_order_submit_totalnum.setText("商品总数量: " + totalNum);
				String totalPrice = orderSubmiList.getResponse_data().getSum_money();
				tv_activity_order_submit.setText(FenAndYuan
						.fromFenToYuan(Float.valueOf(totalPrice.trim())));
				tv_activity_order_submit_totalprice.setText("￥"
						+ FenAndYuan.fromFenToYuan(Float.valueOf(totalPrice
								.trim())));
				submitShopAdapter.setLists(orderSubmiList.getResponse_data()
						.getList());
				lv_activity_order_submit.setAdapter(submitShopAdapter);
				break;
			case 1006:
				// 获得用户默认收货地址信息
				SubmitAddressDefaut addressInfo = volleryUtils.getEntity(result,
						SubmitAddressDefaut.class);
				// Without an address only a toast is shown, and the name, codes and address fields
				// keep their previous values.
				if(addressInfo.getResponse_data().getAddress() == null){
					Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
				}else{
					name = addressInfo.getResponse_data().getName();
					tv_consignee_title.setText(name);
					mobile = addressInfo.getResponse_data().getMobile();
					phone = addressInfo.getResponse_data().getPhone();
					// Shows the mobile number, or the phone number when mobile is null or empty.
					if (TextUtils.isEmpty(mobile)) {
						tv_consignee_phone.setText(phone);
					} else {
						tv_consignee_phone.setText(mobile);
					}
					area_name = addressInfo.getResponse_data().getArea_name();
					address = addressInfo.getResponse_data().getAddress();
					tv_consignee_address.setText(area_name + address);
					provinceCode = addressInfo.getResponse_data().getProvince();
					cityCode = addressInfo.getResponse_data().getCity();
					areaCode = addressInfo.getResponse_data().getArea();
				}
				break;
			case 1007:
				OrderNumber orderNumber = volleryUtils.getEntity(result,
						OrderNumber.class);
				// The dialog opens before order_number is stored; the contact button that reads it
				// can only be tapped after this method returns.
				showSucessDialog();
				order_number = orderNumber.getResponse_data().getOrder_number();
				break;
			default:
				break;
			}
		}
	}

	private void cleanShopCart() {//清空购物车
		Map<String, String> params = new HashMap<String, String>();
		params.put("area_code", area_code);
		volleryUtils.postNetValues(mContext, Constants.CLEAN_SHOPCAR, params,
				10004);
	}
}
