/*
 * Shows the line items of a local order detail: each row gets a product image, title, price,
 * quantity and a set of marker icons chosen from the item's seller flag and product type. Callers
 * fill the adapter through setList, and getCount and getView read that same list, so an item's
 * index in the list is its row position.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.OrderDetail;
import com.zalralix.buy.util.FenAndYuan;

import java.util.ArrayList;
import java.util.List;

public class LocalOrderDetailAdapter extends MyAdapter {
	/**
	 * 订单详情清单数据集
	 */
	private List<OrderDetail.OrderInfo> list = new ArrayList<OrderDetail.OrderInfo>();
	public LocalOrderDetailAdapter(Context mContext) {
		super(mContext);
	}
	public List<OrderDetail.OrderInfo> getList() {
		return list;
	}

	public void setList(List<OrderDetail.OrderInfo> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// setList accepts null, so a null list is counted as zero rows instead of failing.
		return list == null ? 0 : list.size();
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
	public int itemLayoutRes() {
		return R.layout.item_orderdetail_lv;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
		//初始化各个对象
		ImageView iv_activity_order_detail = (ImageView) convertView.findViewById(R.id.iv_activity_order_detail);//商品图片
		TextView tv_activity_order_product_title = (TextView) convertView.findViewById(R.id.tv_activity_order_product_title);//商品标题
		TextView tv_activity_order_product_price = (TextView) convertView.findViewById(R.id.tv_activity_order_product_price);//商品价格
		TextView tv_activity_order_product_number = (TextView) convertView.findViewById(R.id.tv_activity_order_product_number);//商品数量
		/*获取图标对象*/
		ImageView iv_item_orderdetail_lv_ben = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_ben);
		ImageView iv_item_orderdetail_lv_bu = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_bu);
		ImageView iv_item_orderdetail_lv_te = (ImageView) convertView.findViewById(R.id.iv_item_orderdetail_lv_te);
		// The te marker is shown only when is_seller is exactly "1"; any other value hides it, so
		// a recycled row never keeps it from an earlier item.
		if(list.get(position).getIs_seller().equals("1")){
			iv_item_orderdetail_lv_te.setVisibility(View.VISIBLE);
		}else{
			iv_item_orderdetail_lv_te.setVisibility(View.GONE);
		}
		String product_type = list.get(position).getProduct_type();
		// Type "1" shows both the ben and bu markers, "2" shows only bu, and "3" shows only ben;
		// any other type leaves both icons as the row last had them.
		switch (product_type) {
		case "1":
			iv_item_orderdetail_lv_ben.setVisibility(View.VISIBLE);
			iv_item_orderdetail_lv_bu.setVisibility(View.VISIBLE);
			break;
		case "2":
			iv_item_orderdetail_lv_ben.setVisibility(View.GONE);
			iv_item_orderdetail_lv_bu.setVisibility(View.VISIBLE);
			break;
		case "3":
			iv_item_orderdetail_lv_ben.setVisibility(View.VISIBLE);
			iv_item_orderdetail_lv_bu.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// thumbnail(0.1f) makes Glide first show a copy at a tenth of the target size while the
		// full image loads.
		Glide.with(mContext).load(list.get(position).getThumb()).thumbnail(0.1f).into(iv_activity_order_detail);
		tv_activity_order_product_title.setText(list.get(position).getTitle());//商品标题
		tv_activity_order_product_price.setText("商品价格:￥"
				+ FenAndYuan.fromFenToYuan(list.get(position).getPrice()));//商品价格(单位元)
		tv_activity_order_product_number.setText("X"+list.get(position).getNum());
		return convertView;
	}
	
}
