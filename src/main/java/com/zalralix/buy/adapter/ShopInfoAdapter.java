/*
 * Shows a list of followed shops and, when built with delete set to true, lets the user unfollow
 * one. Tapping a row's delete icon records the row index, asks for confirmation, then posts
 * shop_id, type "0" and the area code to the follow endpoint with request code 1008. The adapter
 * is its own network listener: a 1008 response accepted by Util.getData removes the recorded row
 * and refreshes the list. With delete false, the delete icon and address label are hidden.
 */
package com.zalralix.buy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ShopItemListEntity.ShopItem;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopInfoAdapter extends MyAdapter implements INetValuesListen {
	
	private List<ShopItem> shopItemList = new ArrayList<ShopItem>();
	/**
	 * One request object shared by every row; the constructor registers this adapter as its
	 * listener.
	 */
	private VolleryUtils volleryUtils = new VolleryUtils();
	private Context mContext;
	private boolean mDelete;
	private String mArea_code;
	/**
	 * Index of the row whose delete icon was tapped last; the success handler removes whatever
	 * index this holds when the response arrives.
	 */
	private int mConfimPosition;

	public ShopInfoAdapter(Context context, boolean delete) {
		super(context);
		mContext = context;
		mDelete = delete;
		volleryUtils.setNetValuesListen(this);
	}

	public String getmArea_code() {
		return mArea_code;
	}

	public void setmArea_code(String mArea_code) {
		this.mArea_code = mArea_code;
	}

	public List<ShopItem> getShopItemList() {
		return shopItemList;
	}

	public void setShopItemList(List<ShopItem> shopItemList) {
		this.shopItemList = shopItemList;
	}

	@Override
	public int getCount() {
		return shopItemList == null? 0 : shopItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return shopItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int itemLayoutRes() {
		return R.layout.item_lv_shop;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
		ImageView iv_item_lv_shop = holder.obtainView(convertView, R.id.iv_item_lv_shop);
		TextView tv_item_lv_shop_title = holder.obtainView(convertView, R.id.tv_item_lv_shop_title);
		TextView tv_item_lv_shop_name = holder.obtainView(convertView, R.id.tv_item_lv_shop_name);
		TextView tv_item_lv_shop_sale = holder.obtainView(convertView, R.id.tv_item_lv_shop_sale);
		ImageView iv_item_lv_shop_delete = holder.obtainView(convertView, R.id.iv_item_lv_shop_delete);
		TextView tv_item_lv_shop_address = holder.obtainView(convertView, R.id.tv_item_lv_shop_address);
		
		iv_item_lv_shop_delete.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Recorded before the confirmation dialog opens, so it is set even if the user
				// then cancels.
				mConfimPosition = position;
				new AlertDialog.Builder(mContext).setTitle("是否确认取消关注?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
		
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Map<String, String> param = new HashMap<String, String>();
						param.put("type", "0");
						param.put("shop_id", shopItemList.get(position).getShop_id());
						// When no area code has been set, nothing is sent and the dialog just
						// closes.
						if(!TextUtils.isEmpty(mArea_code)){
							param.put("area_code", mArea_code);
							volleryUtils.postNetValues(mContext, Constants.FOLLOW_SHOP, param, 1008);
						}
						
					}
				}).setNegativeButton("取消", null).show();
			}
		});
		
		if(mDelete){
			tv_item_lv_shop_address.setVisibility(View.VISIBLE);
			iv_item_lv_shop_delete.setVisibility(View.VISIBLE);
			tv_item_lv_shop_sale.setVisibility(View.VISIBLE);
			String area_code = shopItemList.get(position).getArea_code();
			// Shows the local label only when the adapter's area code equals the shop's; a null
			// adapter code always gives the non-local label.
			if(mArea_code!=null && mArea_code.equals(area_code)){
				tv_item_lv_shop_address.setText("本地商铺");
			}else{
				tv_item_lv_shop_address.setText("非本地商铺");
			}
		}else{
			tv_item_lv_shop_address.setVisibility(View.GONE);
			iv_item_lv_shop_delete.setVisibility(View.GONE);
		}
		String logo = shopItemList.get(position).getLogo();
		// Glide is asked to load a logo only when the shop has a non-empty one.
		if(!TextUtils.isEmpty(logo)){
			Glide.with(mContext).load(logo).into(iv_item_lv_shop);
		}
		tv_item_lv_shop_title.setText(shopItemList.get(position).getName());
		tv_item_lv_shop_name.setText("卖家: "+shopItemList.get(position).getReal_name());
		return convertView;
	}

	@Override
	public void onNetValuesFinished(String response, int requstCode) {
		// Responses rejected by Util.getData change nothing, and only code 1008 has a handler.
		if(Util.getInstance().getData(mContext, response, volleryUtils)){
			switch (requstCode) {
			case 1008:
				shopItemList.remove(mConfimPosition);
				notifyDataSetChanged();
				Util.getInstance().showToastS(mContext, "删除成功");
				break;
			}
			
		}
	}

	@Override
	public void onNetError(String errorCode) {
		
	}

	@Override
	public void connectCode(int coonectCode) {
		
	}

}
