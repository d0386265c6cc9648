/*
 * Lists help entries by title, one row per HelpList item, using the item_help layout; the list
 * passed in is held by reference and must not be null, since getCount reads its size.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.HelpList;

import java.util.List;

public class HelpAdapter extends MyAdapter {

    private Context mContext;
    private List<HelpList.helpItem> lists;

    public HelpAdapter(Context mContext, List<HelpList.helpItem> lists) {
        super(mContext);
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        // No row object is exposed here; getView reads titles from the list by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_help;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_help_title = (TextView) holder.obtainView(convertView, R.id.tv_help_title);
        tv_help_title.setText(lists.get(position).getTitle());
        return convertView;
    }
}
