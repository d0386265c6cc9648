/*
 * Shows a message list, one row per MessageListInfo with its push time, title and content; the
 * list is replaced through setList and read directly by getCount and getView.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends MyAdapter {
	/**
	 * 消息列表数据集
	 */
	private List<MessageListBean.MessageListInfo> list = new ArrayList<MessageListBean.MessageListInfo>();
	public MessageListAdapter(Context mContext) {
		super(mContext);
	}
	public List<MessageListBean.MessageListInfo> getList() {
		return list;
	}

	public void setList(List<MessageListBean.MessageListInfo> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// There is no null check here, so setList must not be given null while the adapter is
		// attached.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the message at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int itemLayoutRes() {
		return R.layout.item_lv_activtiy_list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
		TextView tv_item_lv_activity_list_time = holder.obtainView(convertView, R.id.tv_item_lv_activity_list_time);
		TextView  tv_item_lv_activity_list_title = holder.obtainView(convertView, R.id.tv_item_lv_activity_list_title);
		TextView tv_item_lv_activity_list_content = holder.obtainView(convertView, R.id.tv_item_lv_activity_list_content);
		tv_item_lv_activity_list_time.setText(list.get(position).getPush_time());
		tv_item_lv_activity_list_title.setText(list.get(position).getTitle());
		tv_item_lv_activity_list_content.setText(list.get(position).getContent());
		return convertView;
	}
	
}
