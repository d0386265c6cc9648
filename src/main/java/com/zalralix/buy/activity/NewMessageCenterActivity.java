/*
 * Message center screen with two entries: system notifications, which opens another activity, and
 * chat, which opens the chat conversation list. Before opening the chat list it makes sure the
 * chat client is logged in, logging in with the stored user's credentials if needed. The unread
 * badge is the total unread count over all chat conversations, read on every resume. While the
 * screen is between onResume and onStop, a message listener forwards incoming messages to the
 * notifier and bumps the badge through the handler.
 */
package com.zalralix.buy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.utils.DemoHelper;
import com.chat.utils.LoginUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.R;
import com.zalralix.buy.util.ProcessDialogUtils;

import java.util.List;
import java.util.Map;

public class NewMessageCenterActivity extends Activity {

	private RelativeLayout systemLayout, communicateLayout;
	private TextView tvSystemTime,tvCommTime;
	private ImageView ivBack;
	private TextView tvUnRead, tvTag;
	/**
	 * Unread total shown in the badge, reset from the conversations in update and then incremented
	 * by the handler.
	 */
	private int count = 0;
	/**
	 * Created on the activity's main thread, so the badge text is changed there even when the
	 * listener fires on another thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Adds one per received batch, not per message: a batch of three messages raises the
			// shown count by only 1.
			count++;
			tvUnRead.setText("您有" + count + "条消息未读");
			tvTag.setVisibility(View.VISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_new_message_center);

		systemLayout = (RelativeLayout) findViewById(R.id.rl_activity_new_message_center_notication);
		communicateLayout = (RelativeLayout) findViewById(R.id.rl_activity_new_message_center_communicate);
		tvSystemTime = (TextView) findViewById(R.id.tv_activity_new_message_center_systemtime);
		tvCommTime = (TextView) findViewById(R.id.tv_activity_new_message_center_communicatetime);
		ivBack = (ImageView) findViewById(R.id.iv_activity_new_message_center_back);
		tvUnRead = (TextView) findViewById(R.id.tv_activity_new_message_center_unread);
		tvTag = (TextView) findViewById(R.id.tv_activity_new_message_center_counttag);

		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NewMessageCenterActivity.this.finish();
			}
		});
		systemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewMessageCenterActivity.this, MessageCenterActivity.class);
				startActivity(intent);
			}
		});
		communicateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The progress dialog must be closed on every branch below, including both login
				// callbacks.
				ProcessDialogUtils.showProcessDialog(NewMessageCenterActivity.this);
				if (DemoHelper.getInstance().isLoggedIn()) {
					EMClient.getInstance().chatManager().loadAllConversations();
					ProcessDialogUtils.closeProgressDilog();
					startActivity(new Intent(NewMessageCenterActivity.this,
							com.chat.activity.MessageListActivity.class));
				} else {
					// With no stored user there are no credentials to log in with, so user data is
					// requested and the user is asked to try again.
					if (LoginUtils.getUser() == null) {
						ProcessDialogUtils.closeProgressDilog();
						LoginUtils.getHuanXinData(NewMessageCenterActivity.this, null);
						Toast.makeText(NewMessageCenterActivity.this, "通讯异常，请重试", Toast.LENGTH_SHORT).show();
					} else {
						EMClient.getInstance().login(LoginUtils.getUser().getIm_username(),
								LoginUtils.getUser().getIm_password(), new EMCallBack() {

							@Override
							public void onSuccess() {
								EMClient.getInstance().chatManager().loadAllConversations();
								// 获取自己的个人信息
								DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
								ProcessDialogUtils.closeProgressDilog();
								startActivity(new Intent(NewMessageCenterActivity.this,
										com.chat.activity.MessageListActivity.class));
							}

							@Override
							public void onProgress(int progress, String status) {
							}

							@Override
							public void onError(int code, String error) {
								ProcessDialogUtils.closeProgressDilog();
								// The toast is posted to the UI thread because this callback may
								// run off it.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Toast.makeText(NewMessageCenterActivity.this, "通讯异常，请重试", Toast.LENGTH_SHORT).show();
									}
								});
							}
						});
					}
				}

			}
		});
	}

	private String getCommLastTime(){
		return "";
	}
	EMMessageListener messageListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {
			for (EMMessage message : messages) {
				DemoHelper.getInstance().getNotifier().onNewMsg(message);
			}
			// Notifies the UI once per batch after every message in it has been passed to the
			// notifier.
			handler.sendEmptyMessage(0);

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

	@Override
	protected void onResume() {
		super.onResume();
		DemoHelper sdkHelper = DemoHelper.getInstance();
		// Registers this screen with the chat helper while it is visible; onStop pops it again.
		sdkHelper.pushActivity(this);

		// Added here and removed in onStop, so messages arriving while the screen is hidden are
		// not counted until the next resume recomputes the total.
		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		update();
	}

	@Override
	protected void onStop() {
		super.onStop();
		DemoHelper sdkHelper = DemoHelper.getInstance();
		sdkHelper.popActivity(this);

		EMClient.getInstance().chatManager().removeMessageListener(messageListener);

	}

	private void update() {
		// Recomputes the total from the client's conversations, which replaces any count built up
		// by the handler.
		count = getUnReadCount();
		if (count > 0) {
			tvUnRead.setText("您有" + count + "条消息未读");
			tvTag.setVisibility(View.VISIBLE);
		} else {
			tvUnRead.setText("");
			tvTag.setVisibility(View.GONE);
		}

	}

	private int getUnReadCount() {
		int countSum = 0;
		// Sums the unread counts of every conversation the client holds; with no conversations the
		// total is 0 and the badge is hidden.
		Map<String, EMConversation> map = EMClient.getInstance().chatManager().getAllConversations();
		for (EMConversation con : map.values()) {
			countSum += con.getUnreadMsgCount();
		}
		return countSum;
	}

}
