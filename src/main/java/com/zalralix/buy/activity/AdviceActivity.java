/*
 * Collects a feedback message and posts it to the server. initView wires the submit button and a
 * text watcher that shows the current character count. Submitting requires app.getUser_2() to be
 * non-null; postData then sends the trimmed text, and a successful response under code 1001 thanks
 * the user and closes the screen.
 */
package com.zalralix.buy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyEditView;

import java.util.HashMap;
import java.util.Map;

public class AdviceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_advice_submit)
    Button btn_advice_submit;//提交按钮
    @Bind(R.id.tv_advice_Number_of_words)
    TextView tv_advice_Number_of_words;//显示输入的字数
    @Bind(R.id.et_advice_suggest)
    MyEditView et_advice_suggest;//输入的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.ADVICE_TITLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_advice_submit://提交
                // A null user blocks the request and only shows a sign-in toast.
                if (app.getUser_2() != null) {
                    postData();
                } else {
                    Toast.makeText(AdviceActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_advice, null);
        return view;
    }

    @Override
    public void initView() {
        btn_advice_submit.setOnClickListener(this);
        // Updates the counter on every change, e.g. typing "hello" shows "5/500字". It counts
        // untrimmed text, so spaces are included.
        et_advice_suggest.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String content = et_advice_suggest.getText().toString();
                tv_advice_Number_of_words.setText(content.length() + "/500字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void getData() {
        volleryUtils.postNetValues(this, Constants.INIT_INFO, null, 1004);
    }

    private void postData() {
        // The text is trimmed first, so input made only of spaces counts as empty and nothing is
        // sent.
        String suggestContent = et_advice_suggest.getText().toString().trim();
        if (suggestContent.equals("")) {
            Toast.makeText(mContext, "请留下您的建议,让我们更好的为您服务~", Toast.LENGTH_SHORT).show();

        } else {
            Map<String, String> params = new HashMap<>();
            // The app id is sent as the string "110", alongside the content.
            params.put("app_id", 110 + "");
            params.put("content", suggestContent);
            volleryUtils.postNetValues(getCurrentActivity(), Constants.SUGGEST_RESPONSE,
                    params, 1001);
        }
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Only code 1001 is handled, and only when Util.getData accepts the result.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                case 1001:
                    Toast.makeText(mContext, "感谢您的建议", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Returns this activity cast to the caller's expected BaseActivity subtype; the cast is
        // unchecked.
        return (T) this;
    }

}
