/*
 * ListView with a header that starts a refresh when tapped, and an optional footer that starts
 * loading more when tapped or when scrolling stops on the last row. The refreshing and loading
 * flags block repeat callbacks until the owner calls stopRefresh or stopLoadMore once its request
 * ends. The view is its own scroll listener.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.R;

/**
 * 带刷新头和加载更多脚的列表：点头部刷新，点脚部或滚到底部加载更多
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private final View headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	private final View footerView;
	private final TextView footerHint;
	private IXListViewListener listener;
	private boolean pullRefresh = true;
	private boolean pullLoad;
	private boolean refreshing;
	private boolean loading;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerView = View.inflate(context, R.layout.xlistview_header, null);
		headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		headerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		// The header is not selectable and is counted by getCount, so positions in item callbacks
		// are one higher than the adapter's.
		addHeaderView(headerView, null, false);
		footerView = View.inflate(context, R.layout.xlistview_footer, null);
		footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// A scroll listener set later from outside replaces this one, and loading on scroll stops.
		setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		headerView.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		// The count test stops repeated enable calls from adding the footer twice; it counts any
		// footer, not only this one.
		if (enable && getFooterViewsCount() == 0) {
			addFooterView(footerView, null, false);
		} else if (!enable) {
			removeFooterView(footerView);
		}
		// The footer text is reset on every call, enabled or not.
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		headerHint.setText(R.string.xlistview_header_hint_normal);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startRefresh() {
		// Needs a listener, so taps before setXListViewListener do nothing.
		if (pullRefresh && !refreshing && listener != null) {
			refreshing = true;
			headerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (pullLoad && !loading && listener != null) {
			loading = true;
			footerHint.setText(R.string.xlistview_header_hint_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last visible position is count − 1 only when the final row, or the footer when
		// shown, is on screen; a list shorter than the screen meets this on every idle state.
		// startLoadMore still checks pullLoad.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	/**
	 * Left empty because only scroll-state changes are used.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
