/*
 * Binds each MessageType in the list to a recycled conversation row, filling in the unread badge,
 * display name, time, emoji-rendered content and avatar. The adapter keeps the list reference it
 * was given, and update swaps in a new one; getCount, getView and getItemViewType always read
 * whichever list is current. When getView supplies the system-notice name, it writes that name
 * back into the entry, so the change stays in the shared list. Avatars load asynchronously through
 * AvatarUtils, keyed by each row's ImageView.
 */
package com.chat.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.BaseSwipListAdapter;
import com.chat.utils.AvatarUtils;
import com.chat.entity.MessageType;
import com.zalralix.buy.util.DisplayUtil;
import com.zalralix.buy.util.ViewHold;
import com.easeui.utils.EaseSmileUtils;
import com.zalralix.buy.R;

import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseSwipListAdapter {

	/**
	 * Scratch field that each badge branch reassigns; no value in it is read from one row to the
	 * next.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private Context context;
	private List<MessageType> datas;

	public MessageListAdapter(Context context, List<MessageType> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MessageType data = datas.get(position);

		// 加载布局文件
		if (convertView == null) {
			// Inflated with a null parent, so the layout_* attributes on the row's XML root are
			// ignored; recycled rows skip this step and are rebound in full below.
			convertView = View.inflate(context, R.layout.item_message_list,
					null);
		}

		// 获取所有控件
		ImageView pic = ViewHold.getView(convertView,
				R.id.iv_item_message_list_pic);

		TextView count = ViewHold.getView(convertView,
				R.id.tv_item_message_list_counttag);

		TextView name = ViewHold
				.getView(convertView, R.id.tv_item_message_list_name);

		TextView time = ViewHold
				.getView(convertView, R.id.tv_item_message_list_time);

		TextView mentioned = ViewHold.getView(convertView,
				R.id.tv_item_message_list_mentioned);

		ImageView state = ViewHold.getView(convertView,
				R.id.iv_item_message_list_state);

		TextView message = ViewHold
				.getView(convertView, R.id.item_message_list_message);

		// 设置控件
		if (data.getCount() > 0) {

			// A positive count shows the number in a pill that wraps its text at 18dp tall; for
			// example, a count of 3 shows the text 3.
			count.setBackgroundResource(R.drawable.item_message_count_tag);
			count.setVisibility(View.VISIBLE);
			count.setText(new StringBuilder(String.valueOf(data.getCount()))
					.toString());
			layoutParams = (RelativeLayout.LayoutParams) count.getLayoutParams();
			layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			layoutParams.height = DisplayUtil.dip2px(context, 18);
			count.setLayoutParams(layoutParams);
		} else if (data.getCount() == -1) {
			// A count of -1 shows a fixed 10dp by 10dp badge with a different background, and no
			// new text is set.
			count.setBackgroundResource(R.drawable.message_list_count_tag_zero);
			count.setVisibility(View.VISIBLE);
			layoutParams = (RelativeLayout.LayoutParams) count.getLayoutParams();
			layoutParams.width = DisplayUtil.dip2px(context, 10);
			layoutParams.height = DisplayUtil.dip2px(context, 10);
			count.setLayoutParams(layoutParams);
		} else if (data.getCount() == 0) {
			// Zero hides the badge. Counts below -1 match no branch and leave the badge as the
			// recycled row had it.
			count.setVisibility(View.GONE);
		}

		Log.e("打印获取到的列表数据--------》", data.toString());

		// A row from the admin account with no nickname gets the system-notice label, which is
		// also stored in the entry so later binds take the else branch. If the nickname is null,
		// fromName must be non-null or equals throws.
		if (data.getNickName() == null && data.getFromName().equals("admin")) {
			data.setNickName("系统通知");
			name.setText("系统通知");
		} else {
			name.setText(data.getNickName());
		}

		time.setText(data.getTime());
		// SPANNABLE keeps the emoji image spans that getSmiledText builds from the content text.
		message.setText(
				EaseSmileUtils.getSmiledText(context, data.getContent()),
				TextView.BufferType.SPANNABLE);

		// The avatar is looked up by the other side's chat account; if the load fails, the bundled
		// default avatar is shown instead.
		AvatarUtils.dispalAvatar(context, data.getFromName(), pic);

		return convertView;
	}

	public List<MessageType> getData() {
		return datas;
	}

	@Override
	public int getViewTypeCount() {

		return super.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		// The entry's own type is used as the view type; Android requires it to lie between 0 and
		// getViewTypeCount() - 1, and that count comes from the superclass.
		return datas.get(position).getType();
	}

	/**
	 * 更新数据源，刷新适配器
	 * 
	 * @param list
	 */
	public void update(List<MessageType> list) {
		// Takes the caller's list as the data, without copying it, and getData returns that same
		// reference; the redraw then rebinds the rows from it.
		datas = list;
		this.notifyDataSetChanged();
	}
}
