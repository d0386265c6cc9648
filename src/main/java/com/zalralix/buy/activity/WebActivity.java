/*
 * Shows either a web page or an HTML fragment. initView reads webStatus and myContent from the
 * "bundle" extra. Status 1 loads myContent as a URL, and status 2 renders it as HTML text. Any
 * other status leaves the WebView blank.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.webkit.WebView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.VolleryUtils;

/**
 * 网页视图
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_web;
    private int webStatus;
    private String myContent;

    @Override
    public void onNetValuesFinished(String result, int requstCode) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_web, null);
        return view;
    }

    @Override
    public void initView() {
        // The title is set in initView because this class does not override onCreate.
        setTitle(R.string.DETAILS_DESCRIPTION);

        // Bundle.getInt returns 0 when the key is absent, which matches neither branch below, so
        // the page stays empty.
        webStatus = getIntent().getBundleExtra("bundle").getInt("webStatus");
        myContent = getIntent().getBundleExtra("bundle").getString("myContent");
        wv_web = (WebView) getLyContentView().findViewById(R.id.wv_web);
        if (webStatus == 1) { // 网址

            wv_web.loadUrl(myContent);
        } else if (webStatus == 2) { // html文本
            // The HTML string is rendered with an empty base URL and history URL, declared as
            // text/html in UTF-8 so non-ASCII text displays correctly.
            wv_web.loadDataWithBaseURL("", myContent, "text/html", "UTF-8", "");
        }
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) WebActivity.this;
    }

    @Override
    public void onNetError(String errorCode) {

    }
}
