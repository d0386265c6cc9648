/*
 * Shows a list of help topics fetched from the server and opens a detail screen for the tapped
 * topic. netValues sends request 1001 to Constants.HELP. onNetValuesFinished parses the reply into
 * a HelpList, keeps its items in lists and attaches a HelpAdapter. The item listener then reads
 * that same lists field and passes the chosen item's id and title to HelpDetailActivity.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.HelpAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.HelpList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.List;

/**
 * 帮助
 */
public class ShoppingHelpActivity extends BaseActivity implements View.OnClickListener {
	
	private ListView lv_help;
	private List<HelpList.helpItem> lists;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("帮助");
	}

	@Override
	protected View createSuccessView() {
		View view = View.inflate(this, R.layout.shopping_help, null);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void netValues(VolleryUtils volleryUtils) {
		// Saved so that onNetValuesFinished can use the same instance for the Util.getData check
		// and for JSON parsing.
		this.volleryUtils = volleryUtils;
		// 帮助列表
		volleryUtils.getNetValues(getCurrentActivity(), Constants.HELP, null, 1001);
	}

	@Override
	public <T extends BaseActivity> T getCurrentActivity() {
		return (T) this;
	}

	@Override
	public void initView() {
		lv_help = ((ListView) getLyContentView().findViewById(R.id.lv_help));
		lv_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Bundle bundle = new Bundle();
				// lists is set only when request 1001 succeeds. The adapter was built from this
				// same list, so a row position indexes the matching item.
				bundle.putString("id", lists.get(position).getId());
				bundle.putString("title", lists.get(position).getTitle());
				intentJump(getCurrentActivity(), HelpDetailActivity.class,bundle);				
			}
		});
	}


	@Override
	public void onNetValuesFinished(String result, int requstCode) {
		// Util.getData decides whether the reply is usable. On false nothing is parsed, and the
		// list keeps any adapter it already had.
		boolean ret = Util.getInstance().getData(getCurrentActivity(), result, volleryUtils);
		if (!ret) {
			return;
		}
		if (requstCode == 1001) {
			HelpList bean = volleryUtils.getEntity(result,HelpList.class);
			lists = bean.getResponse_data();
			HelpAdapter mAdapter = new HelpAdapter(getCurrentActivity(), lists);
			lv_help .setAdapter(mAdapter);
		}
	}
}
