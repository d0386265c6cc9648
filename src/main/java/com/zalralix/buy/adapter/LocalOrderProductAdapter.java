/*
 * Lists the products of a local order, with each ProductInfo's thumbnail, title, price and
 * quantity in one row; the list is given at construction and read directly by getCount and
 * getView.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.ProductInfo;

import java.util.List;

public class LocalOrderProductAdapter extends MyAdapter {
	private List<ProductInfo> lists;
	private Context mContext;

	/**
	 * The list is kept by reference, so changes the caller makes to it are seen on the next
	 * getCount and getView.
	 */
	public LocalOrderProductAdapter(Context mContext, List<ProductInfo> lists) {
		super(mContext);
		this.mContext = mContext;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int itemLayoutRes() {
		return R.layout.item_order_product;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
		ImageView img_item_order_product_icon = holder.obtainView(convertView, R.id.img_item_order_product_icon);
		TextView tv_item_order_product_name = holder.obtainView(convertView, R.id.tv_item_order_product_name);
		TextView tv_item_order_product_amount = holder.obtainView(convertView, R.id.tv_item_order_product_amount);
		TextView tv_item_order_product_num = holder.obtainView(convertView, R.id.tv_item_order_product_num);
		// A new BitmapUtils is built for every row that is bound, and display loads the thumbnail
		// URL into the icon.
		BitmapUtils bitmapUtils = new BitmapUtils(mContext);
		bitmapUtils.display(img_item_order_product_icon, lists.get(position).getThumb());
		tv_item_order_product_name.setText(lists.get(position).getTitle());
		// The price is shown as the raw value from getPrice after the 实付款 label, with no unit
		// conversion.
		tv_item_order_product_amount.setText("实付款：￥" + lists.get(position).getPrice());
		tv_item_order_product_num.setText("X" + lists.get(position).getNum());
		return convertView;
	}

}
