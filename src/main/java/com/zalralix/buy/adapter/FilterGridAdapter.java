/*
 * Backs a grid of filter choices: each cell shows one FilterInfo name, tinted light blue when its
 * check flag is set and white otherwise. The list is kept by reference, so callers toggle
 * check_status on their own objects and then call mAdapterNotify to redraw.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.FilterInitInfo;

import java.util.List;

public class FilterGridAdapter extends MyAdapter {

    private Context mContext;
    private List<FilterInitInfo.FilterInfo> lists;

    public FilterGridAdapter(Context mContext, List<FilterInitInfo.FilterInfo> lists) {
        super(mContext);
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of a crash.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_gv_filter_adapter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_item_gv_filter_activity = (TextView) holder.obtainView(convertView, R.id.tv_item_gv_filter_activity);
        tv_item_gv_filter_activity.setText(lists.get(position).getName());
        // Both branches set a color because a recycled cell keeps the background of the row it
        // showed before.
        if (lists.get(position).isCheck_status()) {
            tv_item_gv_filter_activity.setBackgroundColor(mContext.getResources().getColor(R.color.light_bule));
        } else {
            tv_item_gv_filter_activity.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    public void mAdapterNotify() {
        notifyDataSetChanged();
    }
}
