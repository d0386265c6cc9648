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

/**
 * 分类商品列表
 */
public class listProductAdapter extends BaseAdapter {
	private final Context mContext;
	private List<ProductList.Product> mProductList = new ArrayList<ProductList.Product>();

	public listProductAdapter(Context context) {
		mContext = context;
	}

	public List<ProductList.Product> getmProductList() {
		return mProductList;
	}

	public void setmProductList(List<ProductList.Product> mProductList) {
		this.mProductList = mProductList;
	}

	@Override
	public int getCount() {
		return mProductList.size();
	}

	@Override
	public Object getItem(int position) {
		return mProductList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_listview_activity_list, null);
		}
		ProductList.Product product = mProductList.get(position);
		((TextView) convertView.findViewById(R.id.tv_item_listview_activity_list_title)).setText(product.getTitle());
		((TextView) convertView.findViewById(R.id.tv_item_listview_activity_list_price)).setText(FenAndYuan.fromFenToYuan(product.getPrice()));
		Glide.with(mContext).load(product.getThumb()).into((ImageView) convertView.findViewById(R.id.iv_litem_listview_activity_list));
		return convertView;
	}
}
