/*
 * Binds product search results to a list or grid row layout, picked by a mode string, with an
 * option to show or hide the seller name. Each row shows price, title and a Glide-loaded
 * thumbnail, plus three badges: the special-offer one driven by b_type and the local and subsidy
 * ones driven by product_type. The backing list is swapped with setmProductList, after which the
 * caller must notify the adapter. Row views are found once per inflation and cached in a ViewHoder
 * kept in the row's tag.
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
import com.zalralix.buy.entity.ProductList;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class ListLvAdapter extends BaseAdapter {
	private List<ProductList.Product> mProductList = new ArrayList<ProductList.Product>();
	private Context mContext;
	private String  mChangList = "";
	/**
	 * When false the seller label is made INVISIBLE rather than GONE, so it still takes up its
	 * space in the row.
	 */
	private boolean mShowRealName;

	public ListLvAdapter(Context mContext, String changList, boolean showRealName) {
		super();
		this.mContext = mContext;
		this.mChangList = changList;
		this.mShowRealName = showRealName;
	}

	public List<ProductList.Product> getmProductList() {
		return mProductList;
	}

	/**
	 * Stored by reference; a null list would make getCount throw.
	 */
	public void setmProductList(List<ProductList.Product> mProductList) {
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
		ViewHoder viewHoder = null;
		if (convertView == null) {
			viewHoder = new ViewHoder();
			// Only "1" selects the list layout, and the choice is fixed once a row is inflated.
			if(mChangList.equals("1"))
				view = View.inflate(mContext, R.layout.item_listview_activity_list, null);
			else
				view = View.inflate(mContext, R.layout.item_horizontal_gridview, null);
			
			viewHoder.tv_item_listview_activity_list_name = (TextView) view.findViewById(R.id.tv_item_listview_activity_list_name);
			viewHoder.iv_litem_listview_activity_list = (ImageView) view
					.findViewById(R.id.iv_litem_listview_activity_list); // 商品图片
			viewHoder.tv_item_listview_activity_list_title = (TextView) view
					.findViewById(R.id.tv_item_listview_activity_list_title);
			viewHoder.tv_item_listview_activity_list_price = (TextView) view
					.findViewById(R.id.tv_item_listview_activity_list_price); // 商品价格
			viewHoder.iv_item_lv_activity_list_ben = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_ben);//商品本地
			viewHoder.iv_item_lv_activity_list_bu = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_bu);//商品补贴
			viewHoder.iv_item_lv_activity_list_te = (ImageView) view.findViewById(R.id.iv_item_lv_activity_list_te);//商品特殊
			view.setTag(viewHoder);
		} else {
			view = convertView;
			viewHoder = (ViewHoder) view.getTag();
		}
		if(mShowRealName) {
			viewHoder.tv_item_listview_activity_list_name.setVisibility(View.VISIBLE);
			viewHoder.tv_item_listview_activity_list_name
					.setText("卖家: " + mProductList.get(position).getReal_name());
		}else{
			viewHoder.tv_item_listview_activity_list_name.setVisibility(View.INVISIBLE);
		}

		viewHoder.tv_item_listview_activity_list_price.setText("￥"
				+ FenAndYuan.fromFenToYuan(mProductList.get(position)
						.getPrice()));
		String product_type=mProductList.get(position).getProduct_type();

		String title=mProductList.get(position).getTitle();
		viewHoder.tv_item_listview_activity_list_title.setText(title);

		String b_type=mProductList.get(position).getB_type();
		// Only the exact string "2" shows the special-offer badge; a null b_type throws here.
		if(b_type.equals("2"))
			viewHoder.iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
		else
			viewHoder.iv_item_lv_activity_list_te.setVisibility(View.GONE);

		// product_type must not be null. "1" shows the local and subsidy badges, "2" only subsidy,
		// "3" only local; any other value leaves both as the reused row had them.
		switch (product_type) {
			case "1":
				viewHoder.iv_item_lv_activity_list_ben.setVisibility(View.VISIBLE);
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
				break;
			case "2":
				viewHoder.iv_item_lv_activity_list_ben.setVisibility(View.GONE);
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
				break;
			case "3":
				viewHoder.iv_item_lv_activity_list_ben.setVisibility(View.VISIBLE);
				viewHoder.iv_item_lv_activity_list_bu.setVisibility(View.GONE);
				break;
			default:
				break;
		}

		// thumbnail(0.1f) has Glide load a copy at one tenth of the target size while the full
		// image loads.
		Glide.with(mContext)
				.load(mProductList.get(position).getThumb())
				.thumbnail(0.1f)
				.into(viewHoder.iv_litem_listview_activity_list);
		return view;
	}

	class ViewHoder {
		TextView tv_item_listview_activity_list_name;
		ImageView iv_litem_listview_activity_list;
		TextView tv_item_listview_activity_list_title;
		TextView tv_item_listview_activity_list_price;
		ImageView iv_item_lv_activity_list_ben;
		ImageView iv_item_lv_activity_list_bu;
		ImageView iv_item_lv_activity_list_te;
	}
}
