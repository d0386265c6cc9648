/*
 * Binds home-page product rows to either a list layout or a horizontal grid layout, chosen by the
 * mode string given to the constructor. Each row shows seller name, price, title, a rounded
 * thumbnail loaded by Glide, and badges whose visibility follows product_type, b_type and
 * subsidy_money. Callers fill or replace the backing list through addProductList or
 * setmProductList and must then notify the adapter themselves, since neither method does it. A
 * HomeViewHoder kept in each inflated row's tag caches its child views, so reused rows skip the
 * lookups.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.entity.HomeProductList;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HomeLvAdapter extends BaseAdapter {
	private List<HomeProductList.homeProductItem> mProductList = new ArrayList<HomeProductList.homeProductItem>();
	private Context mContext;
	/**
	 * Only the exact value "1" picks the list layout; any other string, including the empty
	 * default, picks the grid.
	 */
	private String  mChangeList="";
	
	public HomeLvAdapter(Context mContext, String change_list) {
		super();
		this.mContext = mContext;
		this.mChangeList=change_list;
	}

	public List<HomeProductList.homeProductItem> getmProductList() {
		return mProductList;
	}

	/**
	 * Appends to whatever list is current, so after setmProductList this writes into the caller's
	 * list object.
	 */
	public void addProductList(List<HomeProductList.homeProductItem> mProductList) {
		this.mProductList.addAll(mProductList);
	}
	
	/**
	 * Replaces the reference without copying; a null argument would make getCount throw.
	 */
	public void setmProductList(List<HomeProductList.homeProductItem> mProductList) {
		this.mProductList = mProductList;
	}

	@Override
	public int getCount() {
		return mProductList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		HomeViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder=new HomeViewHoder();
			
			// Layout is decided only at inflation, so a reused row keeps the layout it was built
			// with.
			if(mChangeList.equals("1"))
				view=View.inflate(mContext, R.layout.item_listview_activity_list, null);
			else
				view=View.inflate(mContext, R.layout.item_horizontal_gridview, null);
			viewHoder.iv_litem_listview_activity_list = (ImageView) view
					.findViewById(R.id.iv_litem_listview_activity_list);// 获取widget控件
			viewHoder.tv_item_listview_activity_list_title = (TextView) view
					.findViewById(R.id.tv_item_listview_activity_list_title);
			viewHoder.iv_item_horizontal_gv_owner_seller = (ImageView) view
					.findViewById(R.id.iv_item_horizontal_gv_owner_seller);
			viewHoder.tv_item_listview_activity_list_price = (TextView) view
					.findViewById(R.id.tv_item_listview_activity_list_price);
			viewHoder.iv_item_lv_activity_list_ben = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_ben);
			viewHoder.iv_item_lv_activity_list_bu = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_bu);
			viewHoder.iv_item_lv_activity_list_te = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_te);
			viewHoder.tv_item_listview_activity_list_name = (TextView) view.findViewById(R.id.tv_item_listview_activity_list_name);
			view.setTag(viewHoder);
		} else {
			view = convertView;
			viewHoder = (HomeViewHoder) view.getTag();
		}
		viewHoder.tv_item_listview_activity_list_name.setText("卖家: "+mProductList.get(position).getReal_name());
		viewHoder.tv_item_listview_activity_list_price.setText("￥"
				+ FenAndYuan.fromFenToYuan(mProductList.get(position)
						.getPrice()));
		
		String title=mProductList.get(position).getTitle();
		String product_type=mProductList.get(position).getProduct_type();
		String b_type=mProductList.get(position).getB_type();
		String subsidy_money=mProductList.get(position).getSubsidy_money();
		
		// product_type must not be null, because a switch on a null String throws
		// NullPointerException. The subsidy and special-offer badges start hidden for every row.
		// Values other than "1", "2" and "3" change neither the owner-seller badge nor the title.
		viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
		viewHoder.iv_item_lv_activity_list_te.setVisibility(View.GONE);
		switch (product_type) {
		case "1":
			// b_type must hold a plain integer string such as "2"; Integer.valueOf throws
			// NumberFormatException on anything else, including "" or "2.0".
			switch (Integer.valueOf(b_type)) {
			case 1:
				viewHoder.iv_item_horizontal_gv_owner_seller.setVisibility(View.VISIBLE);
				// This is the only case that sets the owner-seller badge visible, and the title
				// gets four leading tab characters; the subsidy badge is shown whatever
				// subsidy_money holds.
				viewHoder.tv_item_listview_activity_list_title.setText("\t\t\t\t"+title);
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
				break;
			case 2:
				// Only the exact string "0" hides the subsidy badge; "0.00" or an empty string
				// would still show it, and a null subsidy_money throws.
				if(subsidy_money.equals("0"))
					viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
				else
					viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
				
				viewHoder.iv_item_horizontal_gv_owner_seller.setVisibility(View.GONE);
				viewHoder.tv_item_listview_activity_list_title.setText(title);
				break;
			case 3:
				if(subsidy_money.equals("0"))
					viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
				else
					viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
				
				viewHoder.iv_item_horizontal_gv_owner_seller.setVisibility(View.GONE);
				viewHoder.tv_item_listview_activity_list_title.setText(title);
				// Type 1 with b_type 3 is the only combination that shows the special-offer badge.
				viewHoder.iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
				break;
			// Any other b_type leaves the title and owner-seller badge untouched.
			default:
				break;
			}
			
			break;
		case "2":
			viewHoder.iv_item_horizontal_gv_owner_seller.setVisibility(View.GONE);
			viewHoder.tv_item_listview_activity_list_title.setText(title);
			break;
		// Type 3 follows the same subsidy rule as b_type 2 but never shows the special-offer
		// badge.
		case "3":
			if(subsidy_money.equals("0"))
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
			else
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
			
			viewHoder.iv_item_horizontal_gv_owner_seller.setVisibility(View.GONE);
			viewHoder.tv_item_listview_activity_list_title.setText(title);
			break;
		default:
			break;
		}
		
		// Glide replaces any earlier request on the same ImageView, so a reused row does not keep
		// loading the previous item's picture.
		Glide.with(mContext)
				.load(mProductList.get(position).getThumb())
				.transform(
						new GlideRoundTransform(mContext, 10))
				.into(viewHoder.iv_litem_listview_activity_list);
		return view;
	}

	/**
	 * Child views looked up once per inflated row and kept in the row's tag.
	 */
	class HomeViewHoder {
		ImageView iv_litem_listview_activity_list;
		TextView tv_item_listview_activity_list_title;
		ImageView iv_item_horizontal_gv_owner_seller;
		TextView tv_item_listview_activity_list_price;
		ImageView iv_item_lv_activity_list_ben;
		ImageView iv_item_lv_activity_list_bu;
		ImageView iv_item_lv_activity_list_te;
		TextView tv_item_listview_activity_list_name;
	}
}
