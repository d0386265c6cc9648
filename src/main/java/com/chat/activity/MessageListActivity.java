/*
 * Lists each chat conversation that has at least one message, showing the sender, last text, time
 * and unread count, and opens ChatActivity for the tapped row. onResume rebuilds all rows from the
 * SDK, so returning from a chat shows updated counts. Nicknames arrive later through NickUtils
 * callbacks, which set them on the row objects and redraw the list.
 */
package com.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.chat.adapter.MessageListAdapter;
import com.chat.entity.MessageType;
import com.chat.utils.NickUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会话列表：每个会话显示对方的昵称与头像、最后一条消息、时间与未读数，点击进入聊天
 */
public class MessageListActivity extends Activity {
	private MessageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
		findViewById(R.id.iv_activity_message_list_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.lv_activity_message_list);
		adapter = new MessageListAdapter(this, new ArrayList<MessageType>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MessageListActivity.this, ChatActivity.class);
				// getFromName holds the conversation id, which ChatActivity treats as the chat
				// partner. If the nickname lookup has not returned yet, the nickname is null and
				// ChatActivity shows the id instead.
				intent.putExtra("userId", adapter.getData().get(position).getFromName());
				intent.putExtra("nickName", adapter.getData().get(position).getNickName());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		List<MessageType> list = new ArrayList<MessageType>();
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
			EMMessage last = conversation.getLastMessage();
			// Conversations with no last message are skipped, so empty chats get no row.
			if (last != null) {
				final MessageType row = new MessageType(conversation.conversationId(), last.getText(),
						format.format(new Date(last.getMsgTime())), conversation.getUnreadMsgCount());
				list.add(row);
				// row is final so the callback can set the nickname on the same object that is
				// already in the adapter's data. On failure the nickname stays null.
				NickUtils.dispalAvatar(this, row.getFromName(), new NickUtils.OnNickGetLisenter() {
					@Override
					public void onSuccess(String nickName) {
						row.setNickName(nickName);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFaild() {
					}
				});
			}
		}
		// The adapter is handed the full list before any nickname arrives; later callbacks only
		// redraw it.
		adapter.update(list);
	}
}
