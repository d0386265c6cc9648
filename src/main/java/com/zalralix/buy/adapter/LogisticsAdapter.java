/*
 * Shows logistics tracking steps, one per row with content text, date and icon; the first row is
 * highlighted and all others use the default look. The original colours and background of each row
 * view are cached in view tags the first time it is bound, so a recycled view can be put back to
 * its default look.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.CheckLogistics;

import java.util.List;

public class LogisticsAdapter extends MyAdapter {
	private List<CheckLogistics.LogisticsInfo> lists;
	private Context mContext;

	public LogisticsAdapter(Context mContext, List<CheckLogistics.LogisticsInfo> lists) {
		super(mContext);
		this.lists = lists;
		this.mContext = mContext;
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
		return position;
	}

	@Override
	public int itemLayoutRes() {
		return R.layout.item_logistics;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
		TextView tv_logistics_content = holder.obtainView(convertView, R.id.tv_logistics_content);
		TextView tv_logistics_date = holder.obtainView(convertView, R.id.tv_logistics_date);
		ImageView iv_logistics_icon = holder.obtainView(convertView, R.id.iv_logistics_icon);
		// A missing tag means this view has not been bound yet, so its untouched text colours and
		// background are saved under their own view ids before anything changes them.
		if (tv_logistics_content.getTag(R.id.tv_logistics_content) == null) {
			tv_logistics_content.setTag(R.id.tv_logistics_content, tv_logistics_content.getTextColors());
			tv_logistics_date.setTag(R.id.tv_logistics_date, tv_logistics_date.getTextColors());
			iv_logistics_icon.setTag(R.id.iv_logistics_icon, iv_logistics_icon.getBackground());
		}
		// Row 0 gets the fixed colour #99cc33 on both texts and its saved original background;
		// every other row restores the saved colours and uses the below drawable, which undoes any
		// highlight left over from an earlier position.
		if (position == 0) {
			tv_logistics_date.setTextColor(Color.parseColor("#99cc33"));
			tv_logistics_content.setTextColor(Color.parseColor("#99cc33"));
			iv_logistics_icon.setBackgroundDrawable((Drawable) iv_logistics_icon.getTag(R.id.iv_logistics_icon));
		} else {
			tv_logistics_date.setTextColor((ColorStateList) tv_logistics_date.getTag(R.id.tv_logistics_date));
			tv_logistics_content.setTextColor((ColorStateList) tv_logistics_content.getTag(R.id.tv_logistics_content));
			iv_logistics_icon.setBackgroundResource(R.drawable.below);
		}
		tv_logistics_content.setText(lists.get(position).getOperateContent());
		tv_logistics_date.setText(lists.get(position).getOperateDate());
		return convertView;
	}

}
