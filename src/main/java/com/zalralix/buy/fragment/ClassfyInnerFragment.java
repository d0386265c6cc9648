/*
 * Loads and shows the subcategories of one category. Showing the view inflates the list layout and
 * posts the category id to the classification endpoint under request code 1007. The matching reply
 * is parsed into a CategorySecondList, and its list is handed to a ClassfyListRightAdapter on the
 * ListView. The shared volleryUtils helper both sends the request and parses the reply, so
 * netValues must have supplied it before getData runs.
 */
package com.zalralix.buy.fragment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ClassfyListRightAdapter;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.CategorySecondList;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

public class ClassfyInnerFragment extends BaseFragment {
    private static final long serialVersionUID = 1L;
    private String tag = ClassfyInnerFragment.class.getSimpleName();
    /**
     * Fallback category id, read by getData only when the fragment has no arguments.
     */
    private String id;

    public ClassfyInnerFragment() {
        super();
    }

    /**
     * This id is sent as category_id. It is kept in the arguments, so a fragment that the system
     * re-creates through the no-argument constructor still has it.
     */
    public ClassfyInnerFragment(String id) {
        this.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_classifi_fragment, null);
        initView(view);
        return view;
    }

    private ListView lv_classfyinner;

    @Override
    protected void initView(View view) {
        // The request is sent before the ListView is looked up, but onNetValuesFinished uses
        // lv_classfyinner, so that lookup must be done before the reply is delivered.
        getData();
        lv_classfyinner= (ListView) view.findViewById(R.id.lv_classfyinner);
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The "id" argument wins over the field, so a fragment re-created through the no-argument
        // constructor, whose field is null, still sends its category.
        params.put("category_id", getArguments() != null ? getArguments().getString("id") : id);
        params.put("is_all_sub", "1");
        // 1007 is the code onNetValuesFinished checks to recognise this reply.
        volleryUtils.postNetValues(getActivity(), Constants.GET_LIST_CLASSIFICATION, params, 1007);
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
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Replies with another code, or that Util's check rejects, are ignored and leave the list
        // unchanged.
        if (requstCode == 1007 && Util.getInstance().getData(getActivity(), result, volleryUtils)) {
            CategorySecondList bean = volleryUtils.getEntity(result, CategorySecondList.class);
            // Each accepted reply builds a new adapter, which replaces whatever the list showed
            // before.
            ClassfyListRightAdapter mAdapter=new ClassfyListRightAdapter(getActivity(),bean.getResponse_data().getList());
            lv_classfyinner.setAdapter(mAdapter);
        }
    }
}
