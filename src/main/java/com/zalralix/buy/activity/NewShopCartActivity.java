/*
 * Shows a shopping cart with two sections, direct items and local items, in one ListView backed by
 * the shared list `types`. When a user is logged in, onResume clears `types` and posts two
 * requests. onNetValuesFinished parses each reply, appending local items and putting direct items
 * at the front, then refreshes the adapter. The adapter reports checkbox and quantity changes
 * through the CheckedChangeEvent callbacks. These set isChecked flags and totals on the data
 * items, and update the CheckBox or price view directly only for rows on screen. initView assigns
 * the views and adapter that onResume and the callbacks use, so it has to run before them.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.NewShopCarAdapter;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.dao.CheckedChangeEvent;
import com.zalralix.buy.dao.TypeItem;
import com.zalralix.buy.entity.AccountType;
import com.zalralix.buy.entity.ShopCarData;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.MoneyFormatUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.PriceTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopCartActivity extends BaseActivity implements
		CheckedChangeEvent {

	private View content;
	private ListView lvProducts;
	/**
	 * The list the adapter displays; the adapter holds this same instance, so it is changed in
	 * place (clear, addAll) and then notifyDataSetChanged is called, never replaced.
	 */
	private List<TypeItem> types = new ArrayList<>();
	private ImageView ivEmpty;
	private NewShopCarAdapter adapter;
	private RelativeLayout rlUnlogin;
	private Button login;
	/**
	 * Assigned only through netValues; both request methods call it, so netValues must have run
	 * before onResume sends requests.
	 */
	private VolleryUtils utils;
	/**
	 * Each network reply reassigns these lists; their items are then copied into types, which is
	 * what the list shows.
	 */
	private List<TypeItem> products = new ArrayList<TypeItem>();
	private List<TypeItem> directProducts = new ArrayList<TypeItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitle("购物车");
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		Log.e("打印购物车返回数据----》" + requstCode, result);
		// The reply is parsed only when getData accepts it; otherwise types and the adapter are
		// left unchanged.
		if (Util.getInstance().getData(this, result, utils)) {
			if (requstCode == 1003) {
				// Code 1003 is the one getLocalShopCartData sends, so local items are appended
				// after whatever is already in types.
				products = ShopCarData.getLocalShopCart(result);
				types.addAll(products);
				adapter.notifyDataSetChanged();
			} else if (requstCode == 1004) {
				directProducts = ShopCarData.getDirectShopCart(result);
				// Both branches put the direct items at index 0, so the direct section comes
				// before the local one whichever reply arrives first.
				if (types.size() != 0) {
					types.addAll(0, directProducts);
				} else {
					types.addAll(directProducts);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected View createSuccessView() {
		content = View.inflate(this, R.layout.fragment_new_shopcart, null);
		return content;
	}

	@Override
	public void initView() {
		lvProducts = (ListView) content
				.findViewById(R.id.lv_fragment_new_shopcart_shopcar);
		ivEmpty = (ImageView) content
				.findViewById(R.id.iv_fragment_new_shopcart_empty);
		rlUnlogin = (RelativeLayout) content
				.findViewById(R.id.rl_fragment_new_shopcart_unlogin);
		login = (Button) content.findViewById(R.id.btn_fragment_new_shopcart_login);
		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewShopCartActivity.this, LoginActivity.class));
			}
		});

		// The adapter gets this activity as its CheckedChangeEvent listener, which routes checkbox
		// and quantity changes to notifyCheckedChange and notifyCountChange.
		adapter = new NewShopCarAdapter(this, types);
		adapter.setCheckedChangeEvent(this);
		lvProducts.setAdapter(adapter);
		lvProducts.setEmptyView(ivEmpty);
		lvProducts
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Returning false leaves the long press unconsumed after the adapter shows
						// its removal dialog for that row.
						adapter.showRemoveDialog(position);
						return false;
					}
				});
	}

	/**
	 * 获取直采购物车数据
	 */
	private void getDirectShopCartData() {
		Map<String, String> map = new HashMap<String, String>();
		// Both cart requests send order_type "2"; this one needs no area code.
		map.put("order_type", "2");
		utils.postNetValues(this, Constants.GET_CART_DIRECT, map, 1004);
	}

	/**
	 * 获取采购数据
	 */
	private void getLocalShopCartData() {
		Map<String, String> map = new HashMap<>();
		// Read from shared preferences with "" as the default; an empty value means no request is
		// sent and only a toast is shown, so the local section stays empty.
		String area_code = Util.getInstance().getStringSharedData(
				NewShopCartActivity.this, "local_area_code", "");
		map.put("area_code", area_code);
		map.put("order_type", "2");
		if (TextUtils.isEmpty(area_code)) {
			Util.getInstance().showToastS(this, "请在本地选择地址", 1);
		} else {
			utils.postNetValues(this, Constants.B2C2C_SHOP_CART, map, 1003);
		}
	}

	@Override
	public void netValues(VolleryUtils utils2) {
		this.utils = utils2;
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		// Unchecked generic cast; the caller's inferred T has to be a type this activity really
		// is.
		return (T) this;
	}

	@Override
	public void notifyCheckedChange(int position, boolean isChecked) {
		String price;
		// The row's item type picks the branch: shop header, section summary (AccountType), local
		// product, or direct product.
		Object item = lvProducts.getItemAtPosition(position);
		if (item instanceof ShopCarData.ShopInfo) {
			// 更改子item
			checkedShopInfo(position, isChecked);

			// 更新全选中价钱
			price = totalPrice(1);
			updateTotalPrice(1, price);

			// 检查全选
			boolean allChecked = checkIsAllChecked(position);
			updateAllChecked(1, allChecked);
		} else if (item instanceof AccountType) {
			// accountType 0 is the direct section and 1 the local one, the same codes
			// checkedAllProduct and totalPrice use.
			if (((AccountType) item).accountType == 0) {
				// 更改直采ITEM
				checkedAllProduct(0, isChecked);

				// 更改直采全选价钱
				price = totalPrice(0);
				updateTotalPrice(0, price);

			} else if (((AccountType) item).accountType == 1) {
				// 更改本地ITEM
				checkedAllProduct(1, isChecked);

				// 更新本地全选价钱
				price = totalPrice(1);
				updateTotalPrice(1, price);
			}
		} else if (item instanceof ShopCarData.Product) {

			// 更新全选价钱
			price = totalPrice(1);
			updateTotalPrice(1, price);

			// 更新店铺状态
			int shopPostion = adapter
					.checkShopInfoFromProduct((ShopCarData.Product) item);
			boolean isShopChecked = adapter
					.checkProductCheckedFromShopInfo((ShopCarData.ShopInfo) types
							.get(shopPostion));
			((ShopCarData.ShopInfo) types.get(shopPostion)).isChecked = isShopChecked;

			// A row at list position p is on screen when firstVisible <= p <= firstVisible +
			// childCount - 1, and its child index is p - firstVisible; e.g. first visible 5, 4
			// children, shop at 7 gives child 2.
			if (shopPostion >= lvProducts.getFirstVisiblePosition()
					&& shopPostion <= lvProducts.getFirstVisiblePosition()
							+ lvProducts.getChildCount() - 1) {
				View view = lvProducts
						.getChildAt(Math.abs(shopPostion
								- lvProducts.getFirstVisiblePosition()));
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.cb_item_shopcart_shop);
				checkBox.setChecked(isShopChecked);
			}
			// 检查全选态
			boolean allChecked = checkIsAllChecked(position);
			updateAllChecked(1, allChecked);

		} else if (item instanceof ShopCarData.DirectProduct) {

			// 更新全选价钱
			String totalprice = totalPrice(0);
			updateTotalPrice(0, totalprice);
			// 更新全选状态
			boolean allChecked = checkIsAllChecked(position);
			updateAllChecked(0, allChecked);
		}
	}

	/**
	 * 处理数量后更新应付价格
	 *
	 * @param positon
	 * @param isRefresh
	 *            是否为刷新数据
	 */
	@Override
	public void notifyCountChange(int positon, boolean isRefresh) {
		// getAccount fills this array; as used here, [k][0] is section k's type (0 direct, 1
		// local) and [k][1] is the list index of its AccountType row, with k = 0 the upper
		// section.
		int[][] accountPositions = new int[2][2];
		adapter.getAccount(accountPositions);
		// 更新第一个结算区
		if (positon <= accountPositions[0][1]) {
			String total = totalPrice(accountPositions[0][0]);
			// With isRefresh the total also goes to the on-screen row; otherwise it is only stored
			// on the AccountType item.
			if (isRefresh) {
				updateTotalPrice(accountPositions[0][0], total);
			} else {
				// Checks that the index is in range and really holds an AccountType before
				// casting, because the list may have changed.
				if (types.size() > accountPositions[0][1]
						&& types.get(accountPositions[0][1]) instanceof AccountType)
					((AccountType) types.get(accountPositions[0][1])).total = total;
			}
		} else {
			// 更新第二个结算区
			String total = totalPrice(accountPositions[1][0]);
			if (isRefresh) {
				updateTotalPrice(accountPositions[1][0], total);
			} else {
				if (types.size() > accountPositions[1][1]
						&& types.get(accountPositions[1][1]) instanceof AccountType)
					((AccountType) types.get(accountPositions[1][1])).total = total;
			}
		}
	}

	/**
	 * @param type
	 *            0:直采, 1:本地
	 * @param isChecked
	 */
	public void checkedAllProduct(int type, boolean isChecked) {
		// For type 1 both local products and shop headers take the new state, so header checkboxes
		// stay in line with their products.
		for (TypeItem item : types) {
			if (type == 0) {
				if (item instanceof ShopCarData.DirectProduct) {
					((ShopCarData.DirectProduct) item).isChecked = isChecked;
					int index = types.indexOf(item);
					if (index >= lvProducts.getFirstVisiblePosition()
							&& index <= lvProducts.getFirstVisiblePosition()
									+ lvProducts.getChildCount() - 1) {
						View view = lvProducts.getChildAt(Math.abs(index
								- lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox = (CheckBox) view
								.findViewById(R.id.cb_item_shopcart_directproduct);
						checkBox.setChecked(isChecked);
					}
				}
			} else if (type == 1) {
				if (item instanceof ShopCarData.Product) {
					((ShopCarData.Product) item).isChecked = isChecked;
					int index = types.indexOf(item);
					if (index >= lvProducts.getFirstVisiblePosition()
							&& index <= lvProducts.getFirstVisiblePosition()
									+ lvProducts.getChildCount() - 1) {
						View view = lvProducts.getChildAt(Math.abs(index
								- lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox = (CheckBox) view
								.findViewById(R.id.cb_item_shopcart_product);
						checkBox.setChecked(isChecked);
					}
				}
				if (item instanceof ShopCarData.ShopInfo) {
					((ShopCarData.ShopInfo) item).isChecked = isChecked;
					int index = types.indexOf(item);
					if (index >= lvProducts.getFirstVisiblePosition()
							&& index <= lvProducts.getFirstVisiblePosition()
									+ lvProducts.getChildCount() - 1) {
						View view = lvProducts.getChildAt(Math.abs(index
								- lvProducts.getFirstVisiblePosition()));
						CheckBox checkBox = (CheckBox) view
								.findViewById(R.id.cb_item_shopcart_shop);
						checkBox.setChecked(isChecked);
					}
				}
			}
		}
	}

	/**
	 * 只修改对应数据
	 * 
	 * @param isCheck
	 */
	public void checkedShopInfo(int position, boolean isCheck) {
		// Walks forward from the header and stops at the next ShopInfo, so only that shop's
		// products change; e.g. header at 3, products at 4 and 5, next header at 6 changes 4 and
		// 5.
		for (int i = position + 1; i < types.size(); i++) {
			TypeItem item = types.get(i);
			if (item instanceof ShopCarData.Product) {
				((ShopCarData.Product) item).isChecked = isCheck;
				if (i >= lvProducts.getFirstVisiblePosition()
						&& i < lvProducts.getFirstVisiblePosition()
								+ lvProducts.getChildCount()) {
					View view = lvProducts.getChildAt(Math.abs(i
							- lvProducts.getFirstVisiblePosition()));

					CheckBox cb = (CheckBox) view
							.findViewById(R.id.cb_item_shopcart_product);
					cb.setChecked(isCheck);
				}
			}
			if (item instanceof ShopCarData.ShopInfo) {
				break;
			}
		}
	}

	/**
	 * Works out whether every product in the touched section is checked, stores the answer on that
	 * section's AccountType item and returns it.
	 */
	public boolean checkIsAllChecked(int position) {
		int[][] accountPositions = new int[2][2];
		adapter.getAccount(accountPositions);

		// 检查全选
		if (accountPositions[0][0] == 0) {
			// 位于直采区域时
			if (position < accountPositions[0][1]) {
			
				for (int i = 1; i <= accountPositions[0][1]; i++) {
					TypeItem item = types.get(i);
					if (item instanceof ShopCarData.DirectProduct) {
						if (((ShopCarData.DirectProduct) item).isChecked == false) {
							((AccountType) types.get(accountPositions[0][1])).isChecked = false;
							return false;
						}
					}
				}
				
				((AccountType) types.get(accountPositions[0][1])).isChecked = true;
				return true;
			} else {
				
				for (int i = types.size() - 1; i >= 0; i--) {
					TypeItem item = types.get(i);
					if (item instanceof ShopCarData.Product) {
						if (((ShopCarData.Product) item).isChecked == false) {
							((AccountType) types.get(accountPositions[1][1])).isChecked = false;
							return false;
						}
					}
				}
				
				((AccountType) types.get(accountPositions[1][1])).isChecked = true;
			}
		} else {

			for (int i = types.size() - 1; i >= 0; i--) {
				TypeItem item = types.get(i);
				if (item instanceof ShopCarData.Product) {
					if (((ShopCarData.Product) item).isChecked == false) {
						((AccountType) types.get(accountPositions[0][1])).isChecked = false;
						return false;
					}
				}
				((AccountType) types.get(accountPositions[0][1])).isChecked = true;
			}

		}

		return true;
	}

	/**
	 * Sets the select-all checkbox on the summary row of the section whose type matches.
	 */
	public void updateAllChecked(int type, boolean isChecked) {
		View view = null;
		int[][] accountPositions = new int[2][2];
		adapter.getAccount(accountPositions);

		if (type == accountPositions[0][0]) {
			// A non-negative difference of at least childCount means the summary row is below the
			// screen, so nothing is drawn now.
			if (accountPositions[0][1] - lvProducts.getFirstVisiblePosition() >= lvProducts
					.getChildCount()) {
				return;
			}
			view = lvProducts.getChildAt(Math.abs(accountPositions[0][1]
					- lvProducts.getFirstVisiblePosition()));

		} else if (type == accountPositions[1][0]) {
			if (accountPositions[1][1] - lvProducts.getFirstVisiblePosition() >= lvProducts
					.getChildCount()) {
				return;
			}
			view = lvProducts.getChildAt(Math.abs(accountPositions[1][1]
					- lvProducts.getFirstVisiblePosition()));
		}

		CheckBox checkBox = (CheckBox) view
				.findViewById(R.id.cb_item_shopcar_account);
		checkBox.setChecked(isChecked);
	}

	/**
	 * 
	 * @param type
	 *            0:直采, 1:本地
	 */
	public void updateTotalPrice(int type, String price) {
		// The price is stored on the AccountType item before the visibility check, so it is kept
		// even when the method returns early.
		int[][] accountPositions = new int[2][2];
		adapter.getAccount(accountPositions);
		View view = null;
		if (type == accountPositions[0][0]) {
			((AccountType) types.get(accountPositions[0][1])).total = price;
			if (accountPositions[0][1] - lvProducts.getFirstVisiblePosition() >= lvProducts
					.getChildCount())
				return;
			view = lvProducts.getChildAt(Math.abs(accountPositions[0][1]
					- lvProducts.getFirstVisiblePosition()));
		} else if (type == accountPositions[1][0]) {
			((AccountType) types.get(accountPositions[1][1])).total = price;
			if (accountPositions[1][1] - lvProducts.getFirstVisiblePosition() >= lvProducts
					.getChildCount())
				return;
			view = lvProducts.getChildAt(Math.abs(accountPositions[1][1]
					- lvProducts.getFirstVisiblePosition()));
		}

		PriceTextView accountPrice = (PriceTextView) view
				.findViewById(R.id.pt_item_shopcart_account_total);
		// Shown with a yuan sign in front of the formatted amount.
		accountPrice.setText("￥" + price);
	}

	/**
	 * @param type
	 *            0:直采, 1:本地
	 */
	private String totalPrice(int type) {
		// Summed as a float and formatted at the end; e.g. checked local items 2 × 3.5 and 1 × 10
		// give 17.0, passed on as "17.0".
		float total = 0.00f;
		if (type == 1) {
			for (TypeItem item : types) {
				// Local items count only when checked and their status is "1"; direct items count
				// whenever checked.
				if (item instanceof ShopCarData.Product && ((ShopCarData.Product) item).isChecked
						&& "1".equals(((ShopCarData.Product) item).status)) {
					total += ((ShopCarData.Product) item).num * ((ShopCarData.Product) item).getPrice();
				}
			}
		} else if (type == 0) {
			for (TypeItem item : types) {
				if (item instanceof ShopCarData.DirectProduct
						&& ((ShopCarData.DirectProduct) item).isChecked) {
					total += ((ShopCarData.DirectProduct) item).num
							* ((ShopCarData.DirectProduct) item).price;
				}
			}
		}
		return MoneyFormatUtils.formatPrice(String.valueOf(total));
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A non-null getUser_2 is treated as logged in: the login panel hides and the cart
		// reloads.
		if (((MyApplication) getApplicationContext()).getUser_2() != null) {
			rlUnlogin.setVisibility(View.GONE);
			if (types.size() != 0) {
				// Cleared first so that reloading on each resume does not add the replies to old
				// rows.
				types.clear();
			}
			getLocalShopCartData();
			getDirectShopCartData();
		} else {
			// Without a user the login panel is shown, and types is neither cleared nor reloaded.
			rlUnlogin.setVisibility(View.VISIBLE);
		}

	}

}
