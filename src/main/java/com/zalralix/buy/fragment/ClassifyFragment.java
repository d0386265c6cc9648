/*
 * Shows the product categories as a grid and opens a category's product list when a cell is
 * tapped. initView creates the adapter and sends one category request under code 1008.
 * onNetValuesFinished parses the reply, fills the adapter, installs the click handler and only
 * then attaches the adapter to the grid. onResume binds the hosting activity's shared title bar
 * (message button and search field) to this fragment. Requests go through the inherited
 * volleryUtils field, which netValues assigns.
 */
package com.zalralix.buy.fragment;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.CountryListsActivity;
import com.zalralix.buy.activity.CountrySearchActivity;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.NewMessageCenterActivity;
import com.zalralix.buy.adapter.ClassifyAdapter;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.CategoryFirstList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类
 *
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
    private static final long serialVersionUID = 1L;
    private static final String TAG = ClassifyFragment.class.getSimpleName();
    private View view;
    private FrameLayout fl_fragment;
    public static int mPosition;
    private FragmentManager classFm;
    private String itemSrc1s[];
    private TextView tv_title_right;
    private GridView gv_fragment_classify;
    private ClassifyAdapter classifyAdapter;
    private List<CategoryFirstList.CategoryFirstSub> list;
    private static final int SUCCESS = 0;
    private static final int FAILURE = 1;
    private List<CategoryFirstList.CategoryFirstSub> categoryFirstSub=new ArrayList<CategoryFirstList.CategoryFirstSub>();
    private EditText etSearch;
    private ListView lv_product;
    private XListView _lv_ranking;
    private EditText et_search_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classFm = getActivity().getSupportFragmentManager();
    }

    protected View createSuccessView() {
        view = View.inflate(getActivity(),
                R.layout.fragment_classify, null);
        return view;
    }

    @Override
    protected void initView(View view) {

        gv_fragment_classify = (GridView) view.findViewById(R.id.gv_fragment_classify);
        //屏幕宽度
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        classifyAdapter=new ClassifyAdapter(mContext,screenWidth);
        // The code 1008 must match the case in onNetValuesFinished; until that reply arrives the
        // grid has no adapter.
        getData(1008);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                // A non-null getUser_2() counts as logged in and opens the message center;
                // otherwise the login screen opens.
                if(loginInfo.getUser_2()!=null)
                {
                    intentJump(getActivity(),NewMessageCenterActivity.class,null);
                }
                else
                {
                    intentJump(getActivity(),LoginActivity.class,null);
                }

                break;
            case R.id.et_search_text:
                intentJump(getActivity(),CountrySearchActivity.class,null);

                break;

        }
    }

    private void getData(int requestCode) {
        Map<String, String> params = new HashMap<>();
        // Fixed request values; order_type "2" is also what CountryFragment sends.
        params.put("category_id", "0");
        params.put("is_all_sub", "0");
        params.put("order_type", "2");
        volleryUtils.postNetValues(getActivity(), Constants.GET_LIST_CLASSIFICATION,
                params, requestCode);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When tabs are switched with show/hide, the normal pause/resume callbacks do not run, so
        // they are forwarded here and the title bar gets rebound on reshow.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar views belong to the activity, not this layout, so they are looked up each
        // time and their listeners point back to whichever tab resumed last.
        tv_title_right = (TextView) getActivity().findViewById(R.id.tv_title_right);
        tv_title_right.setBackgroundResource(R.drawable.message);
        tv_title_right.setOnClickListener(this);
        et_search_text = (EditText) getActivity().findViewById(R.id.et_search_text);
        et_search_text.setOnClickListener(this);
    }

    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public SharedPreferences getLoginUserSharedPre() {
        return null;
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils=volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requestCode) {
        // The response is parsed only when Util.getData accepts the raw result.
        if (Util.getInstance().getData(getActivity(), result, volleryUtils)) {
        switch ( requestCode) {
            case 1008:
            CategoryFirstList bean = volleryUtils.getEntity(result, CategoryFirstList.class);
            // Kept in a field so the click handler resolves a position against the same list the
            // adapter shows.
            list = bean.getResponse_data().getList();
            classifyAdapter.setList(list);
            //item点击监听
            gv_fragment_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String id1=list.get(position).getId();
                    Bundle bundle=new Bundle();
                    // The id goes into a Bundle stored under the extra "bundle", so the receiver
                    // must unwrap that Bundle before reading "category_id".
                    bundle.putString("category_id",id1);
                    Intent intent=new Intent(mContext,CountryListsActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);

                }
            });
            // Attached after setList, so the grid's first layout already has the data.
            gv_fragment_classify.setAdapter(classifyAdapter);

            break;
        }
    }
    }

}
