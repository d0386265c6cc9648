/*
 * Shows one help article as HTML in a WebView. netValues keeps the helper, reads the article id
 * from the intent's "bundle" extra and posts request 1001. onNetValuesFinished loads the returned
 * content into the WebView found in initView, which also sets the title from the same bundle.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.HelpDetail;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助详情界面
 *
 */
public class HelpDetailActivity extends BaseActivity {
    private WebView wv_help_detail;
    private String id;//帮助中心ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            switch (requstCode) {
                case 1001://拉取帮助信息
                    HelpDetail bean = volleryUtils.getEntity(result,HelpDetail.class);
                    // Loads the HTML string directly, with an empty base URL, the text/html MIME
                    // type, UTF-8 encoding and an empty history URL.
                    wv_help_detail.loadDataWithBaseURL("",bean.getResponse_data().getContent(),"text/html","UTF-8","");
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_help_detail, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getExtras().getBundle("bundle").getString("title"));
        wv_help_detail = (WebView) getLyContentView().findViewById(R.id.wv_help_detail);
        System.out.println(id);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
        // Both this method and initView expect extras holding a "bundle" Bundle, with "id" read
        // here and "title" read there.
        id = getIntent().getExtras().getBundle("bundle").getString("id");
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        volleryUtils.postNetValues(getCurrentActivity(), Constants.HELP_DETAIL, params, 1001);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
