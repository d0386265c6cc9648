/*
 * List adapter for shop categories: row 0 always shows the fixed bold label "全部商品", and every
 * other row shows the name of the category at the same list index.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.CategoryFirstList.CategoryFirstSub;

import java.util.ArrayList;
import java.util.List;

public class ShopClassifiListAdapter extends MyAdapter{
	
	private List<CategoryFirstSub> categoryList = new ArrayList<CategoryFirstSub>();

	public ShopClassifiListAdapter(Context context) {
		super(context);
	}

	public List<CategoryFirstSub> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<CategoryFirstSub> categoryList) {
		this.categoryList = categoryList;
	}

	@Override
	public int getCount() {
		// A null list is treated as zero rows.
		return categoryList == null?0:categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int itemLayoutRes() {
		return R.layout.item_lv_shop_classifi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
		TextView tv_item_lv_shop_classifi = holder.obtainView(convertView, R.id.tv_item_lv_shop_classifi);
		// The typeface is set in both branches because rows are recycled; the category stored at
		// index 0 is counted in getCount, but its name is never shown, since row 0 carries the
		// fixed label.
		if(position == 0){
			tv_item_lv_shop_classifi.setText("全部商品");
			tv_item_lv_shop_classifi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));	
		}else{
			tv_item_lv_shop_classifi.setText(categoryList.get(position).getName());
			tv_item_lv_shop_classifi.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));	
		}
		return convertView;
	}

}
