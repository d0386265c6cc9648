/*
 * Shows the signed-in user's shopping cart as one ListView backed by a flat list of mixed rows:
 * shop headers, shop products, direct products and account summary rows. On each resume the list
 * is cleared and two POST requests are sent. Their replies arrive in onNetValuesFinished, keyed by
 * request code, and each reply replaces only its own rows, with direct products kept at the front.
 * The adapter reports checkbox and quantity changes through notifyCheckedChange and
 * notifyCountChange. These handlers set check flags in the model, recompute the section total from
 * checked items and patch the on-screen rows directly.
 */
package com.zalralix.buy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.adapter.NewShopCarAdapter;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.dao.CheckedChangeEvent;
import com.zalralix.buy.dao.TypeItem;
import com.zalralix.buy.entity.AccountType;
import com.zalralix.buy.entity.ShopCarData;
import com.zalralix.buy.entity.ShopCarData.DirectProduct;
import com.zalralix.buy.entity.ShopCarData.Product;
import com.zalralix.buy.entity.ShopCarData.ShopInfo;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.MoneyFormatUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.PriceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopCartFragment extends Fragment implements INetValuesListen,CheckedChangeEvent{
	private View content;
	private ListView lvProducts;
	private Context context;
	private VolleryUtils utils;
	private NewShopCarAdapter adapter;
	/**
	 * Backing list handed to the adapter; it is filled and emptied in place and never reassigned,
	 * so the adapter keeps seeing the same object.
	 */
	private List<TypeItem> types=new ArrayList<TypeItem>();
	/**
	 * Each reply's rows are kept separately so the next reply of the same kind can remove exactly
	 * those rows from types before adding its own.
	 */
	private List<TypeItem> directProducts=new ArrayList<TypeItem>();//购物车直通车
	private List<TypeItem> products=new ArrayList<TypeItem>();//购物车本地数据
	private ImageView ivEmpty;
	private Button login;
	private RelativeLayout rlUnlogin;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in content, so the layout, adapter and network helper are
		// built only once even when the view is requested again.
		if(content==null){
			initView();
		}
		return content;
	}

	private void initView() {
		context = getActivity();
		content = LayoutInflater.from(context).inflate(R.layout.fragment_new_shopcart,
				null);
		lvProducts = (ListView) content.findViewById(R.id.lv_fragment_new_shopcart_shopcar);
		ivEmpty = (ImageView) content.findViewById(R.id.iv_fragment_new_shopcart_empty);
		rlUnlogin = (RelativeLayout) content.findViewById(R.id.rl_fragment_new_shopcart_unlogin);
		login = (Button) content.findViewById(R.id.btn_fragment_new_shopcart_login);
		login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, LoginActivity.class));
			}
		});
		
		adapter = new NewShopCarAdapter(context, types);
		adapter.setCheckedChangeEvent(this);
		lvProducts.setAdapter(adapter);
		// When types has no rows the ListView shows the empty image instead.
		lvProducts.setEmptyView(ivEmpty);
		lvProducts.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Returning false reports the long press as not consumed.
				adapter.showRemoveDialog(position);
				return false;
			}
		});
		utils = new VolleryUtils();
		utils.setNetValuesListen(this);
	}

	// 从网络获取购物车直通车数据
	private void getDirectShopCartData() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("order_type", "2");
		// Request code 1004 routes the reply to the direct-product branch of onNetValuesFinished.
		utils.postNetValues(getActivity(), Constants.GET_CART_DIRECT, params, 1004);
	}

	// 购物车本地数据
	private void getLocalShopCartData() {
		Map<String, String> params = new HashMap<String, String>();
		// With no saved area code no request is sent, only a toast, so the local rows stay empty
		// until an area is chosen.
		String area_code=Util.getInstance().getStringSharedData(context, "local_area_code", "");
		params.put("area_code",area_code);
		if(TextUtils.isEmpty(area_code)){
			Util.getInstance().showToastS(context, "请选择地址");
		}else{
			utils.postNetValues(getActivity(), Constants.B2C2C_SHOP_CART, params, 1003);
		}
		
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {

		// Neither list is touched unless Util.getData accepts the response.
		if (Util.getInstance().getData(context, result, utils)) {
			if (requstCode == 1003) {
				// Dropping the previous local rows first keeps repeated replies from duplicating
				// them.
				types.removeAll(products);
				products = ShopCarData.getLocalShopCart(result);
				types.addAll(products);
				adapter.notifyDataSetChanged();
			} else if (requstCode == 1004) {
				types.removeAll(directProducts);
				directProducts = ShopCarData.getDirectShopCart(result);
				// Direct rows are inserted at index 0, so they come before local rows whichever
				// reply arrives first.
				if(types.size()!=0){
					types.addAll(0,directProducts);
				}else{
					types.addAll(directProducts);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onNetError(String errorCode) {
		// On a network error only a toast is shown and the current rows stay as they are.
		Util.getInstance().showToastS(context, "网络异常，请重试");
	}

	@Override
	public void connectCode(int connectCode) {

	}

	@Override
	public void notifyCheckedChange(int position, boolean isChecked) {
		Object object=lvProducts.getItemAtPosition(position);
		String price;
		boolean isAllChecked;
		// A shop header click cascades to that shop's products, recomputes the local total (type
		// 1) and re-evaluates the section's select-all box.
		if(object instanceof ShopInfo){
			checkedShopInfo(position, isChecked);
			price=totalPrice(1);
			updateTotalPrice(1, price);
			isAllChecked=checkIsAllChecked(position);
			updateAllChecked(1,isAllChecked);
		}else if(object instanceof AccountType){
			// An account row's checkbox selects or clears every item of its type: 0 for direct
			// products, 1 for local products.
			if(((AccountType) object).accountType==0){
				checkedAllProduct(0,isChecked);
				price=totalPrice(0);
				updateTotalPrice(0, price);
			}else if(((AccountType) object).accountType==1){
				checkedAllProduct(1,isChecked);
				price=totalPrice(1);
				updateTotalPrice(1, price);
			}
		}else if(object instanceof Product){
			price=totalPrice(1);
			updateTotalPrice(1, price);
			// For a product, the owning shop header is found through the adapter and its flag is
			// recomputed from its products. If that header is on screen, its checkbox is set
			// directly, because notifyDataSetChanged is not called here.
			int shopInfoPos=adapter.checkShopInfoFromProduct((Product) object);
			boolean checked=adapter.checkProductCheckedFromShopInfo((ShopInfo) types.get(shopInfoPos));
			((ShopInfo) types.get(shopInfoPos)).isChecked=checked;
			if(shopInfoPos>=lvProducts.getFirstVisiblePosition()&&shopInfoPos<lvProducts.getFirstVisiblePosition()+lvProducts.getChildCount()-1){
				// getChildAt counts from the first visible row, so the list position is shifted by
				// getFirstVisiblePosition; off-screen rows change only in the model.
				View view=lvProducts.getChildAt(Math.abs(shopInfoPos-lvProducts.getFirstVisiblePosition()));
				CheckBox checkBox=(CheckBox) view.findViewById(R.id.cb_item_shopcart_shop);
				checkBox.setChecked(checked);
			}
			isAllChecked=checkIsAllChecked(position);
			updateAllChecked(1,isAllChecked);
		}else if(object instanceof DirectProduct){
			price=totalPrice(0);
			updateTotalPrice(0, price);
			isAllChecked=checkIsAllChecked(position);
			updateAllChecked(0,isAllChecked);
		}
	}

	@Override
	public void notifyCountChange(int position, boolean isRefresh) {
		String price;
		int[][] location=new int[2][2];
		// getAccount fills a 2x2 array: row 0 describes the first section and row 1 the second.
		// Column 0 holds the account type and column 1 the list position of that section's account
		// row.
		adapter.getAccount(location);//位置为0时是直通车，位置为1时是本地
		// The account row ends its section, so positions up to and including it belong to the
		// first section.
		if(position<=location[0][1]){//直通车
			price=totalPrice(location[0][0]);
			// isRefresh redraws the total on screen. Otherwise the total is only stored on the
			// AccountType row, after checking that the index exists and holds that type.
			if(isRefresh){//刷新控件
				updateTotalPrice(location[0][0], price);
			}else{//不刷新控件
				if(types.size()>location[0][1]&&types.get(location[0][1]) instanceof AccountType){//防止刚好集合里只有一个数据，数组越界
					((AccountType) types.get(location[0][1])).total=price;
				}
			}
		}else{//本地
			price=totalPrice(location[1][0]);
			if(isRefresh){//刷新控件
				updateTotalPrice(location[1][0], price);
			}else{//不刷新控件
				if(types.size()>location[1][1]&&types.get(location[1][1]) instanceof AccountType){//防止刚好集合里只有一个数据，数组越界
					((AccountType) types.get(location[1][1])).total=price;
				}
			}
		}
	}
	
	/**
	 * 更新所有商品的选择状态
	 * @param accountType accountType=0,全选直通车，accountType=1,全选本地商品
	 * @param isChecked 是否选择
	 */
	public void checkedAllProduct(int accountType,boolean isChecked){
		// Walks every row: type 0 sets each DirectProduct, while type 1 sets each Product and also
		// each ShopInfo, so shop headers follow the section's select-all.
		for(TypeItem typeItem:types){
			if(accountType==0){
				if(typeItem instanceof DirectProduct){
					((DirectProduct) typeItem).isChecked=isChecked;
					// indexOf gives the position of the first equal row, which is then mapped to a
					// visible child if on screen.
					int position=types.indexOf(typeItem);
					if(position>=lvProducts.getFirstVisiblePosition()&&position<lvProducts.getFirstVisiblePosition()+lvProducts.getChildCount()-1){
						View v=lvProducts.getChildAt(Math.abs(position-lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox=(CheckBox) v.findViewById(R.id.cb_item_shopcart_directproduct);
						checkBox.setChecked(isChecked);
					}
				}
			}else if(accountType==1){
				if(typeItem instanceof Product){
					((Product) typeItem).isChecked=isChecked;
					int position=types.indexOf(typeItem);
					if(position>=lvProducts.getFirstVisiblePosition()&&position<=lvProducts.getFirstVisiblePosition()+lvProducts.getChildCount()-1){
						View v=lvProducts.getChildAt(Math.abs(position-lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox=(CheckBox) v.findViewById(R.id.cb_item_shopcart_product);
						checkBox.setChecked(isChecked);
					}
				}
				if(typeItem instanceof ShopInfo){
					((ShopInfo) typeItem).isChecked=isChecked;
					int position=types.indexOf(typeItem);
					if(position>=lvProducts.getFirstVisiblePosition()&&position<=lvProducts.getFirstVisiblePosition()+lvProducts.getChildCount()-1){
						View v=lvProducts.getChildAt(Math.abs(position-lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox=(CheckBox) v.findViewById(R.id.cb_item_shopcart_shop);
						checkBox.setChecked(isChecked);
					}
				}
			}
		}
	}
	/**
	 * 更新店铺下面的商品选择状态
	 * @param position 点击的是店铺
	 * @param isCheck 是否选择
	 */
	public void checkedShopInfo(int position,boolean isCheck){
		// Starts just after the clicked header and stops at the next ShopInfo, so only that shop's
		// products change. For example, with headers at 2 and 6, clicking position 2 updates rows
		// 3 to 5.
		for(int i=position+1;i<types.size();i++){
			TypeItem typeItem=types.get(i);
			if(typeItem instanceof Product){
				((Product) typeItem).isChecked=isCheck;
				if(i>=lvProducts.getFirstVisiblePosition()&&i<lvProducts.getFirstVisiblePosition()+lvProducts.getChildCount()){
					View v=lvProducts.getChildAt(Math.abs(i-lvProducts.getFirstVisiblePosition()));
					CheckBox checkBox=(CheckBox) v.findViewById(R.id.cb_item_shopcart_product);
					checkBox.setChecked(isCheck);
				}
			}
			if(typeItem instanceof ShopInfo){
				break;
			}
		}
	}
	/**
	 * 检查是否所有的商品都被选中
	 * @param position	点击的位置
	 * @return 是否所有商品被选中
	 */
	public boolean checkIsAllChecked(int position){
		int[][] location=new int[2][2];
		adapter.getAccount(location);// 位置为0的是直通车，为1的是本地商品,类型为0的是直通车，类型为1的是本地商品
		// Account type 0 in the first slot means a direct section is present ahead of the local
		// one; clicks before its account row are in the direct section.
		if(location[0][0]==0){//直通车都是结算方式
			if(position<location[0][1]){//直通车栏目
				// Scans from index 1 up to the first account row. The first unchecked direct
				// product clears that account row's flag and returns false.
				for(int i=1;i<=location[0][1];i++){//从直通车索引1到本地栏目
					TypeItem typeItem=types.get(i);
					if(typeItem instanceof DirectProduct){//直通车结算栏目中仅包含直通车类型、本地商品栏目
						if(((DirectProduct) typeItem).isChecked==false){
							((AccountType)types.get(location[0][1])).isChecked=false;
							return false;
						}
					}
				}
				((AccountType)types.get(location[0][1])).isChecked=true;
				return true;
			}else{//在本地栏目
				// Only the local section holds Product rows, so scanning the whole list checks
				// just that section.
				for(int i=types.size()-1;i>=0;i--){//从最后到直通车栏目
					TypeItem typeItem=types.get(i);
					if(typeItem instanceof Product){//本地结算栏目中仅包含本地商品类型、本地店铺栏目
						if(((Product) typeItem).isChecked==false){
							((AccountType)types.get(location[1][1])).isChecked=false;
							return false;
						}
					}
				}
				((AccountType)types.get(location[1][1])).isChecked=true;
				return true;
			}
		}else{//栏目都是本地商品结算方式
			// With only one section, the result is stored on the first account row.
			for(int i=types.size()-1;i>=0;i--){//从最后到直通车栏目
				TypeItem typeItem=types.get(i);
				if(typeItem instanceof Product){//本地结算栏目中仅包含本地商品类型、本地店铺栏目
					if(((Product) typeItem).isChecked==false){
						((AccountType)types.get(location[0][1])).isChecked=false;
						return false;
					}
				}
				((AccountType)types.get(location[0][1])).isChecked=true;
			}
			return true;
		}
	}
	
	/**
	 * 更新页面结算栏目全选按钮的状态
	 * @param accountType 标记直通车结算栏目还是本地结算栏目
	 * @param isChecked 选择状态
	 */
	public void updateAllChecked(int accountType,boolean isChecked){
		int[][] location=new int[2][2];
		View v = null;
		adapter.getAccount(location);// 位置为0的是直通车，为1的是本地商品,类型为0的是直通车，类型为1的是本地商品
		if(accountType==location[0][0]){//是直通车结算栏目
			// If the account row lies below the visible window there is no child to update; the
			// model flag was already set by checkIsAllChecked.
			if(location[0][1]-lvProducts.getFirstVisiblePosition()>=lvProducts.getChildCount()){
				return;
			}
			v=lvProducts.getChildAt(Math.abs(location[0][1]-lvProducts.getFirstVisiblePosition()));
		}else if(accountType==location[1][0]){//是本地商品结算栏目
			if(location[1][1]-lvProducts.getFirstVisiblePosition()>=lvProducts.getChildCount()){
				return;
			}
			v=lvProducts.getChildAt(Math.abs(location[1][1]-lvProducts.getFirstVisiblePosition()));
		}
		CheckBox checkBox=(CheckBox) v.findViewById(R.id.cb_item_shopcar_account);
		checkBox.setChecked(isChecked);
	}
	
	/**
	 * 更新结算栏目中价格
	 * @param accountType 标记直通车结算栏目还是本地结算栏目
	 * @param price 结算价格
	 */
	public void updateTotalPrice(int accountType,String price){
		int[][] location=new int[2][2];
		View v = null;
		adapter.getAccount(location);// 位置为0的是直通车，为1的是本地商品，类型为0的是直通车，类型为1的是本地
		if(accountType==location[0][0]){//是直通车结算栏目
			((AccountType)types.get(location[0][1])).total=price;
			if(location[0][1]-lvProducts.getFirstVisiblePosition()>=lvProducts.getChildCount()){
				return;
			}
			v=lvProducts.getChildAt(Math.abs(location[0][1]-lvProducts.getFirstVisiblePosition()));
		}else if(accountType==location[1][0]){//是本地商品结算栏目
			((AccountType)types.get(location[1][1])).total=price;
			if(location[1][1]-lvProducts.getFirstVisiblePosition()>=lvProducts.getChildCount()){
				return;
			}
			v=lvProducts.getChildAt(Math.abs(location[1][1]-lvProducts.getFirstVisiblePosition()));
		}
		PriceTextView accountPrice=(PriceTextView) v.findViewById(R.id.pt_item_shopcart_account_total);
		// The on-screen total is the formatted price prefixed with a yuan sign.
		accountPrice.setText("￥"+price);
	}
	
	/**
	 * Sums num times price over checked items of the given type. Local products count only when
	 * status is "1". For example, checked items of 2 x 3.5 and 1 x 10 give 17.0, which is then
	 * formatted by MoneyFormatUtils.
	 */
	private String totalPrice(int accountType){
		float total=0;
		if(accountType==1){//是本地商品栏目
			for(TypeItem typeItem:types){
				if(typeItem instanceof ShopCarData.Product){
					if(((Product) typeItem).isChecked&&"1".equals((((Product) typeItem).status))){
						total+=(((Product) typeItem).num)*(((Product) typeItem).getPrice());
					}
				}
			}
		}else if(accountType==0){//是直通车栏目
			for(TypeItem typeItem:types){
				if(typeItem instanceof ShopCarData.DirectProduct){
					if(((DirectProduct) typeItem).isChecked){
						total+=(((DirectProduct) typeItem).num)*(((DirectProduct) typeItem).price);
					}
				}
			}
		}
		return MoneyFormatUtils.formatPrice(String.valueOf(total));
	}
	
	public void updateData(){
	}

	@Override
	public void onResume() {
		super.onResume();
		// A non-null getUser_2 is treated as signed in. It hides the login panel and refetches
		// both lists; otherwise the login panel is shown and no request is made.
		if(((MyApplication) context.getApplicationContext()).getUser_2()!=null){
			rlUnlogin.setVisibility(View.GONE);
			if(types.size()!=0){
				// Clearing before the requests keeps old rows off screen while the replies are
				// pending.
				types.clear();
				adapter.notifyDataSetChanged();
			}
			getLocalShopCartData();
			getDirectShopCartData();
		}else{
			rlUnlogin.setVisibility(View.VISIBLE);
		}
		
	}
	
	
}
