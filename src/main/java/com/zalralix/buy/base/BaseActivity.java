/*
 * Base for screens that builds a shared layout: a 50dp title bar on top and the subclass's content
 * view below. It then finds the title-bar views so subclasses can hide, relabel or restyle them.
 * In onCreate it makes a VolleryUtils whose listener is the subclass returned by
 * getCurrentActivity, then calls createSuccessView, initView and netValues in that order. Between
 * onResume and onStop the screen is registered with DemoHelper and passes incoming chat messages
 * to its notifier.
 */
package com.zalralix.buy.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chat.utils.DemoHelper;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zalralix.buy.R;
import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.DisplayUtil;
import com.zalralix.buy.util.VolleryUtils;

import java.util.List;

/**
 * 基类 - 声明activity 的基本操作<br>
 *布局 标题
 */
public abstract class BaseActivity extends FragmentActivity implements Base,INetValuesListen {
	/**
	 * Filled in onCreate by casting getApplication(), so the app's application class must be
	 * MyApplication or the cast fails.
	 */
	public MyApplication app;

	protected Context mContext;
	/*网络请求*/
	protected VolleryUtils volleryUtils;

	private View titleView;
	private View contentView;
	
	/**
	 * Assigned only in init(); until a subclass calls init, getLoginUserSharedPre returns null.
	 */
	protected SharedPreferences preferences; //xml shared
	
	/**
	 * The title bar and its views belong to each instance.
	 */
	public RelativeLayout rl_title;
	private TextView tv_title_left; // 左侧返回键    跳转键
	private TextView tv_title_name; // 中间标题
	private TextView tv_title_right; // 右侧菜单键   全选
	private EditText et_search_text;
	private LinearLayout ll_title;  //动态   右侧菜单键
	private ImageView tv_title_right_more; //动态  右侧

	protected NotificationManager notificationManager;

	/**
	 * Root view set as content: vertical, title bar first, subclass content second.
	 */
	private LinearLayout mainView;
	
	
	public View getTitleView() {
		return titleView;
	}

	public void setTitleView(View titleView) {
		this.titleView = titleView;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		app = (MyApplication) getApplication();
		
		// Must run before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除掉默认系统的标题栏
		mContext = this;
		
		 titleView = View.inflate(mContext, R.layout.title, null);
		mainView=new LinearLayout(mContext);
		LinearLayout.LayoutParams mainParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The title bar is fixed at 50dp, converted to pixels for this screen's density. The
		// content below is MATCH_PARENT, so in the vertical layout it fills the remaining height.
		LinearLayout.LayoutParams titleVIewParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(this, 50));
		mainView.setOrientation(LinearLayout.VERTICAL); 
		mainView.addView(titleView,titleVIewParams);
		// The subclass builds its content here, before volleryUtils, bound views or initView
		// exist, so createSuccessView must not depend on them.
		View createSuccessView = createSuccessView();
		mainView.addView(createSuccessView,mainParams);
		setContentView(mainView); 
		
		volleryUtils = new VolleryUtils();
		// If registering the listener fails, a RuntimeException is thrown instead, with its own
		// message when getCurrentActivity returns null.
		try {
			// 获取子类
			volleryUtils.setNetValuesListen(getCurrentActivity());
		} catch (Exception e) {
			if (getCurrentActivity() == null) {
				throw new RuntimeException("未返回当前activity");
			}
			throw new RuntimeException("获取当前activity异常");
		}

		// Binding and the findViewById calls in initBaseView come after setContentView because
		// both search the attached view tree.
		ButterKnife.bind(this);
		this.initBaseView();
		// 初始化视图
		this.initView();
		// netValues gets the same VolleryUtils whose results go to the subclass, so requests
		// started there report back to it.
		this.netValues(volleryUtils);

	}

	private void initBaseView() {
		rl_title = (RelativeLayout) this.findViewById(R.id.rl_title);
		tv_title_left = (TextView) this.findViewById(R.id.tv_title_left);
		tv_title_left.setOnClickListener(new View.OnClickListener() { 
			
			@Override
			public void onClick(View arg0) {
				// By default the left title button closes this screen; a subclass can set another
				// listener through getLeft().
				BaseActivity.this.finish();
			}
		});
		et_search_text= (EditText) findViewById(R.id.et_search_text);
		tv_title_name = (TextView) this.findViewById(R.id.tv_title_name);
		ll_title= (LinearLayout) this.findViewById(R.id.ll_title);
		tv_title_right = (TextView) this.findViewById(R.id.tv_title_right);
		tv_title_right_more = (ImageView) this.findViewById(R.id.iv_title_right_more);
	}
	public View getLyContentView() {
		return mainView;
	}



	/**获取标题栏左按钮
	 * @return
	 */
	public TextView getLeft(){
		return tv_title_left;
	}

	//获取标题栏 动态   右侧菜单键
	public LinearLayout getRightLinerLayout(){
		return ll_title;
	}

	/**获取标题栏  右侧更多
	 * @return
	 */
	public ImageView getRightMore(){

		return tv_title_right_more;
	}

	/**获取标题栏 搜索框
	 * @return
	 */
	public EditText getEditText(){
		return et_search_text;
	}
	/**获取标题栏 右按钮
	 * @return
	 */
	public TextView getRight(){
		return tv_title_right;
	}
	/**设置标题内容
	 * @param title
	 */
	public void setTitle(String title){
		// Before initBaseView has run the title view is null, and the call does nothing.
		if (tv_title_name!=null) {
			tv_title_name.setText(title);
		}
	}

	public View getMyTitle(){
		return rl_title;
	}

	/**设置标题文字
	 * @param resId 资源文件
	 */
	@Override 
	public void setTitle(int resId) {  
		if (tv_title_name!=null) {
			tv_title_name.setText(this.getString(resId));
		}
	}
	/**设置标题状态(左右按钮背景)
	 * @param state  状态标识（1，直接隐藏；2，隐藏左边；3，隐藏右边;4,都显示）
	 * @param leftDrawableId 左边背景（0:代表无背景）
	 * @param RightDrawableId 右边背景（0:代表无背景）
	 */
	public void setTitleState(int state,int leftDrawableId,int RightDrawableId,int leftStringId,int RightStringId){
		// A shown button gets text from its string id when its drawable id is 0, and otherwise
		// gets the drawable as its background. Example: setTitleState(3, 0, 0, s, 0) hides the
		// right button and labels the left one with string s. Case 2 reads only the right-side
		// ids, case 3 only the left-side ones, and any other state changes nothing.
		switch (state) {
		case 1:
			hidebtn_left();
			hidebtn_right();
			break;
		case 2:
			hidebtn_left();
			if(RightDrawableId==0){
				getRight().setText(getResources().getString(RightStringId));
			}else {
				getRight().setBackgroundResource(RightDrawableId);
			}
			break;
		case 3:
			hidebtn_right();
			if(leftDrawableId == 0){
				getLeft().setText(getResources().getString(leftStringId));
			}else{
				getLeft().setBackgroundResource(leftDrawableId);
			}
			break;
		case 4:
			if(RightDrawableId==0){
				getRight().setText(getResources().getString(RightStringId));
			}else {
				getRight().setBackgroundResource(RightDrawableId);
			}
			if(leftDrawableId == 0){
				getLeft().setText(getResources().getString(leftStringId));
			}else{
				getLeft().setBackgroundResource(leftDrawableId);
			}
			break;
		default:
			break;
		}
	}
	/**设置标题栏左按钮背景 
	 * @param resId  资源文件
	 */
	public void setLeftRes(int resId) {
		if (tv_title_left!=null) {
			tv_title_left.setBackgroundResource(resId);
		}
	}
	/**设置标题栏左按钮背景 
	 * @param drawable 背景drawable
	 */
	@SuppressWarnings("deprecation")
	public void setLeftRes(Drawable drawable) {
		if (tv_title_left!=null) {
			tv_title_left.setBackgroundDrawable(drawable);
		}
	}
	/**设置标题栏右按钮背景
	 * @param resId 资源文件
	 */
	public void setRightRes(int resId) {
		if (tv_title_right!=null) {
			tv_title_right.setBackgroundResource(resId);
		}
	}
	/**设置标题栏右按钮背景
	 * @param drawable 背景Drawable
	 */
	@SuppressWarnings("deprecation")
	public void setRightRes(Drawable drawable) {
		if (tv_title_right!=null) {
			tv_title_right.setBackgroundDrawable(drawable);
		}
	}
	/**隐藏标题栏左按钮
	 */
	public void hidebtn_left() {
		if (tv_title_left!=null) {
			tv_title_left.setVisibility(View.GONE);
		}
	}
	/**隐藏标题栏右按钮
	 */
	public void hidebtn_right() {
		if (tv_title_right!=null) {
			tv_title_right.setVisibility(View.GONE);

		}
	}
	/**
	 * 初始化xml，网络等
	 */
	public void init() {
		// 设置activity 
		mContext=this;
		// Login data comes from the private preferences file named "TAG".
		preferences = getSharedPreferences("TAG", Context.MODE_PRIVATE);
		try {
			// 获取子类
			volleryUtils.setNetValuesListen(getCurrentActivity());
		} catch (Exception e) {
			if (getCurrentActivity() == null) {
				throw new RuntimeException("未返回当前activity");
			}
			throw new RuntimeException("获取当前activity异常");
		}
		// Calling init after onCreate registers the listener again and runs netValues a second
		// time.
		this.netValues(volleryUtils);

	}

	@Override
	public void onNetError(String errorCode) {
		
	}

	// 初始化视图
	public abstract void initView();

	public abstract void netValues(VolleryUtils volley);

	public abstract <T extends BaseActivity> T getCurrentActivity();

	@Override
	public void connectCode(int coonectCode) {
		
	}
	
	//获取子内容视图
	protected abstract View createSuccessView();

	@Override
	public void startService() {
	}

	@Override
	public void stopService() {
		
	}
	// 检验是否可以连接网络，未连接会让用户设置
	@Override
	public boolean validateInternet() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) { // 未找到可用的网络，跳转到设置界面
			openWirelessSet();
		} else {
			// Checks each network listed and stops at the first CONNECTED one. If none is
			// connected, or there is no ConnectivityManager, the settings dialog opens and false
			// is returned at once, since showing the dialog does not wait for the user.
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			if (netInfo != null) {
				for (int i = 0; i < netInfo.length; i++) {
					if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
			if (!result) {
				openWirelessSet();
			}
		}
		return result;
	}
	// 开启无线设置(wifi)
	public void openWirelessSet() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
		dialogBuilder.setTitle("网络设置").setMessage("检查网络").setPositiveButton("网络设置",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						mContext.startActivity(intent);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		dialogBuilder.show();
	}

	@Override
	public boolean hasInternetConnected() {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Unlike validateInternet, this shows no dialog, and it also counts a connection that is
		// still being set up.
		if (cm != null) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			if (netInfo != null && netInfo.isConnectedOrConnecting()) { 
				result = true;
			}
		}
		return result;
	}

	@Override
	public void isExit() {
		new AlertDialog.Builder(mContext).setTitle("确定退出吗?").setNeutralButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Ends the whole app process, not just this screen.
						System.exit(0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();

	}
	@Override
	public void checkMemoryCard() {
	}
	
	public Context getContext() {
		return mContext;
	}
	@Override
	public SharedPreferences getLoginUserSharedPre() {
		return preferences;
	}

	@Override
	public void PushNotification(int iconId, String contentTitle,
			String contentText, Class<?> activity, String from) {
		Intent notifyIntent = new Intent(this, activity);
		// The sender passed as from reaches the target activity as the "to" extra.
		notifyIntent.putExtra("to", from);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, notifyIntent, 0);
		// Every call posts with notification id 0, so each new notification replaces the previous
		// one.
		Notification myNoti = new NotificationCompat.Builder(mContext).setContentTitle(contentTitle)
				.setContentText(contentText).setContentIntent(contentIntent).build();
		// Plain assignment leaves auto-cancel as the only flag and drops any flags the builder
		// set.
		myNoti.flags = Notification.FLAG_AUTO_CANCEL; // 点击后消失
		myNoti.icon = iconId; // 通知栏显示图标
		myNoti.tickerText = contentTitle; // 通知栏显示信息标题
		myNoti.defaults = Notification.DEFAULT_SOUND; // 设置通知消息方式:为默认声音方式

		// 调用配置在上面Notification对象myNotification执行
		notificationManager.notify(0, myNoti);
	}

	@Override
	public void intentJump(Activity context, Class<?> activity, Bundle bundle) {
		// The context argument is used only to build the Intent; this activity starts it. A
		// non-null bundle is put under the "bundle" extra.
		Intent intent = new Intent(context, activity);
		if(bundle!=null){
			intent.putExtra("bundle", bundle);
		}

		startActivity(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();

		// Registering with DemoHelper and adding the chat listener happen on every resume and are
		// undone in onStop. Messages therefore reach this screen only between those two callbacks.
		DemoHelper sdkHelper = DemoHelper.getInstance();
		sdkHelper.pushActivity(this.<BaseActivity>getCurrentActivity());

		EMClient.getInstance().chatManager().addMessageListener(messageListener);
	}

	@Override
	protected void onStop() {
		super.onStop();
		DemoHelper sdkHelper = DemoHelper.getInstance();
		sdkHelper.popActivity(this.<BaseActivity>getCurrentActivity());

		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
	}

	/**
	 * Sends each newly received chat message to DemoHelper's notifier. Command messages, read and
	 * delivery receipts, and message changes are ignored.
	 */
	EMMessageListener messageListener = new EMMessageListener() {

		@SuppressLint("NewApi")
		@Override
		public void onMessageReceived(final List<EMMessage> messages) {
			for(EMMessage message: messages){
				DemoHelper.getInstance().getNotifier().onNewMsg(message);

			}
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {

		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {

		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {

		}
	};
}
