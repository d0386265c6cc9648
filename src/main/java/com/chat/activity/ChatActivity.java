/*
 * Shows a text chat with one contact through the Hyphenate chat SDK and sends typed text to that
 * contact. onCreate reads the contact id and nickname from the intent, opens the SDK conversation
 * for that id and binds MessageAdapter. MessageAdapter keeps no copy of the messages; it reads the
 * conversation's message list on every call. Sending and receiving both end in refresh, which
 * marks messages read, redraws the list and scrolls to the newest row. The message listener is
 * added in onResume and removed in onStop.
 */
package com.chat.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 与商家聊天：显示与对方的消息，输入文字发送
 */
public class ChatActivity extends FragmentActivity {
	private String toChatUsername;
	private EMConversation conversation;
	private ListView message_list;
	private EditText et_sendmessage;
	private final MessageAdapter adapter = new MessageAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		// The "userId" extra is used as the conversation id; MessageListActivity passes it
		// together with an optional "nickName".
		toChatUsername = getIntent().getStringExtra("userId");
		String nickName = getIntent().getStringExtra("nickName");
		((TextView) findViewById(R.id.title_bar)).setText(TextUtils.isEmpty(nickName) ? toChatUsername : nickName);
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
		// Marking everything read on open is what clears the unread count that MessageListActivity
		// shows when it rebuilds its rows in onResume.
		conversation.markAllMessagesAsRead();
		message_list = (ListView) findViewById(R.id.message_list);
		message_list.setAdapter(adapter);
		et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = et_sendmessage.getText().toString().trim();
				// Because of the trim, blank or whitespace-only input sends nothing and leaves the
				// field as typed.
				if (!TextUtils.isEmpty(content)) {
					EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
					et_sendmessage.setText("");
					// The new message appears only because the adapter re-reads the conversation
					// on notifyDataSetChanged.
					refresh();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
	}

	private void refresh() {
		conversation.markAllMessagesAsRead();
		adapter.notifyDataSetChanged();
		// Scrolls to the last index of the conversation's message list, which holds the newest
		// message.
		message_list.setSelection(adapter.getCount() - 1);
	}

	private final EMMessageListener messageListener = new EMMessageListener() {
		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			// runOnUiThread moves the redraw onto the main thread, where list views must be
			// changed.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The delivered messages argument is not used; refresh re-reads the whole
					// conversation.
					refresh();
				}
			});
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};

	/** 消息行：自己发的与收到的分用两种布局 */
	private class MessageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return conversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return conversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// Messages sent by the contact are type 1 (received layout), all others are type 0
			// (sent layout). With getViewTypeCount returning 2, the ListView only hands back a
			// convertView of the same type, so an inflated layout is never reused for the other
			// kind.
			return toChatUsername.equals(getItem(position).getFrom()) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ChatActivity.this, getItemViewType(position) == 1
						? R.layout.ease_row_received_message : R.layout.ease_row_sent_message, null);
			}
			// The timestamp is the message time in milliseconds formatted as month-day
			// hour:minute, with no year.
			EMMessage message = getItem(position);
			((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getText());
			((TextView) convertView.findViewById(R.id.timestamp)).setText(
					new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
			return convertView;
		}
	}
}
