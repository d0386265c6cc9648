/*
 * Common fragment base. onCreateView sets up the context, the application object and a
 * VolleryUtils helper whose replies come back to this fragment, then builds the view, lets the
 * subclass bind it and starts the subclass's first requests. Replies arrive through
 * INetValuesListen: subclasses implement the success callback, and errors and connect codes are
 * ignored here by default.
 */
package com.zalralix.buy.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalralix.buy.application.MyApplication;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 基类 - fragment 的基本操作：创建视图、初始化、网络请求
 */
public abstract class BaseFragment extends Fragment implements Base, INetValuesListen {
	protected Context mContext;
	protected VolleryUtils volleryUtils;
	/** 当前登录信息 */
	protected MyApplication loginInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = getActivity();
		loginInfo = (MyApplication) getActivity().getApplication();
		volleryUtils = new VolleryUtils();
		// The listener is set before netValues runs, so replies to the first requests reach this
		// fragment.
		volleryUtils.setNetValuesListen(this);
		View view = createSuccessView();
		// initView receives the view returned by createSuccessView before any request starts.
		initView(view);
		netValues(volleryUtils);
		return view;
	}

	protected abstract View createSuccessView();

	protected abstract void initView(View view);

	public abstract void netValues(VolleryUtils volleryUtils);

	@Override
	public void onNetError(String errorCode) {
	}

	@Override
	public void connectCode(int connectCode) {
	}

	@Override
	public boolean hasInternetConnected() {
		// Always reports a connection; no check is made.
		return true;
	}

	@Override
	public boolean validateInternet() {
		return true;
	}

	@Override
	public void startService() {
	}

	@Override
	public void stopService() {
	}

	@Override
	public void isExit() {
	}

	@Override
	public void checkMemoryCard() {
	}

	@Override
	public void PushNotification(int iconId, String contentTitle, String contentText, Class<?> activity, String from) {
	}

	@Override
	public void intentJump(Activity context, Class<?> activity, Bundle bundle) {
		Intent intent = new Intent(context, activity);
		if (bundle != null) {
			// The bundle goes under the key "bundle", which target activities read with
			// getBundleExtra("bundle"), as SearchShopProductActivity does.
			intent.putExtra("bundle", bundle);
		}
		startActivity(intent);
	}
}
