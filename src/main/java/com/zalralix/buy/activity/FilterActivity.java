/*
 * Lets the user choose a month, type a keyword and pick at most one category tag, then hands them
 * back to the calling screen as an activity result. initView sets pickTime from the "picktime"
 * extra or from the current year-month, then posts request 1001 with it. onNetValuesFinished
 * rebuilds the FlowLayout of tag views from the returned categories, and tag clicks keep
 * filter_name, checkView and checkPosition on the selected tag or leave filter_name empty. Picking
 * a month in the dialog posts request 1001 again. The filter button turns the shown month into a
 * first-to-last-day range and finishes with result code 111.
 */
package com.zalralix.buy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.FilterGridAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.FilterInitInfo;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DoubleDatePickerDialog;
import com.zalralix.buy.view.FlowLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 线上线下交易筛选
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_start_time;
    private Button btn_activity_filter;
    private EditText edt_activity_filter;
    /**
     * Categories from the last response; each entry's check_status marks whether its tag is
     * currently highlighted.
     */
    private List<FilterInitInfo.FilterInfo> lists;
    private FilterGridAdapter gAdapter;
    private FlowLayout fl_gv_activity_filter;
    private Calendar date;
    public static int mPosition;
    /**
     * Index into lists of the last highlighted tag, used with checkView to clear that tag when
     * another one is chosen.
     */
    private int checkPosition = 0;
    private View checkView;
    /**
     * Name of the selected category, or empty when none is selected; sent back as "filter_name".
     */
    private String filter_name;
    /**
     * Month sent as the "month" parameter of the category request, in year-month form without zero
     * padding.
     */
    private String pickTime;

    private Button btn_activity_reset;
    /**
     * Current year-month, used as the default month and restored by the reset button.
     */
    private String nowTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("筛选");
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Keeps the helper in the field that getTranslationCategory and onNetValuesFinished use.
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Goes on only when Util.getData accepts the response; otherwise the tag area is left as
        // it was.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                case 1001://获取线上线下交易分类
                FilterInitInfo filterInitInfo = volleryUtils.getEntity(result, FilterInitInfo.class);
                lists = filterInitInfo.getResponse_data();

                if (lists != null && lists.size() > 0) {
                    // Old tags and the old selection are dropped, so no tag from the previous
                    // month stays highlighted or named.
                    fl_gv_activity_filter.removeAllViews();
                    checkView = null;
                    filter_name = "";
                    initFlowViewData();
                } else {
                    fl_gv_activity_filter.removeAllViews();
                    Util.getInstance().showToastS(getCurrentActivity(), "无交易类型");
                }
                break;
            }
        }
    }

    private void initFlowViewData() {
        // One layout-params object with 10-pixel margins on every side is shared by all tag views.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 10;
        lp.rightMargin = 10;
        lp.topMargin = 10;
        lp.bottomMargin = 10;
        if (lists!=null){
            for (int i = 0; i < lists.size(); i++) {
                // Copied into a final local so each click listener refers to its own list index.
                final int itemIndex = i;
                final TextView view=new TextView(this);
                view.setText(lists.get(i).getName());
                view.setTextColor(getResources().getColor(R.color.black_font));
                view.setBackgroundColor(getResources().getColor(R.color.white));
                view.setPadding(10,10,10,10);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selecting a tag first clears the previously highlighted one, so at most
                        // one tag is blue; tapping an already selected tag clears it and empties
                        // filter_name.
                        if (!lists.get(itemIndex).isCheck_status()){
                            if (checkView!=null){
                                lists.get(checkPosition).setCheck_status(false);
                                checkView.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                            checkView = view;
                            checkPosition = itemIndex;
                            filter_name = lists.get(itemIndex).getName();
                            view.setBackgroundColor(getResources().getColor(R.color.buy__btn_bg_blue));
                            lists.get(itemIndex).setCheck_status(true);
                        }else {
                            view.setBackgroundColor(getResources().getColor(R.color.white));
                            lists.get(itemIndex).setCheck_status(false);
                            filter_name = "";
                        }
                    }
                });
                fl_gv_activity_filter.addView(view,lp);
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.activity_filter, null);
        return view;
    }

    @Override
    public void initView() {
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_start_time.setOnClickListener(this);
        date = Calendar.getInstance();
        Intent intent = getIntent();

        // nowTime is built from date, so date must be set before this call.
        getNowTime();
        String picktime = intent.getStringExtra("picktime");
        // A month passed in by the caller takes the place of the current month.
        if (picktime != null) {
            tv_start_time.setText(picktime);
            pickTime = picktime;
        } else {
            tv_start_time.setText(nowTime);
            pickTime = nowTime;
        }
        edt_activity_filter = (EditText) findViewById(R.id.edt_activity_filter);
        btn_activity_filter = (Button) findViewById(R.id.btn_activity_filter);
        btn_activity_filter.setOnClickListener(this);
        // Requests the categories for pickTime right away; the FlowLayout that the response fills
        // is looked up below.
        getTranslationCategory();
        fl_gv_activity_filter = (FlowLayout) findViewById(R.id.fl_gv_activity_filter);

        btn_activity_reset = (Button) findViewById(R.id.btn_activity_reset);
        btn_activity_reset.setOnClickListener(this);
    }

    /**
     * 获取交易记录筛选分类
     */
    private void getTranslationCategory() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_type", "2");
        params.put("month", pickTime);
        volleryUtils.postNetValues(mContext, Constants.TRANSLATION_CATRGORY, params, 1001);
    }

    private void getNowTime() {
        // Calendar.MONTH counts from zero, hence the +1; there is no padding, so March gives text
        // of the form "year-3".
        nowTime = String.format("%d-%d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1);
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_time:
                showStartDataPick();
                break;
            case R.id.btn_activity_filter:
                Intent data = new Intent(getCurrentActivity(), TransactionRecordsActivity.class);
                Bundle bundle = new Bundle();
                String textTime = tv_start_time.getText().toString().trim();
                // Takes the text from the first dash, e.g. "-3"; equals compares the whole suffix,
                // so "-10" never matches "-1".
                String substringEndtime = textTime.substring(textTime.indexOf("-"));
                // Months 1, 3, 5, 7, 8, 10 and 12 get day 31. February gets day 28 or 29. Every
                // other month gets day 30.
                if (substringEndtime.equals("-1")||substringEndtime.equals("-3")||substringEndtime.equals("-5")||
                        substringEndtime.equals("-7")||substringEndtime.equals("-8")||substringEndtime.equals("-10")||
                        substringEndtime.equals("-12")){
                    bundle.putString("endtime", textTime + "-31");
                }else if (substringEndtime.equals("-2")){
                    // The year is the text before the first dash and must be all digits for
                    // parseInt.
                    int year = Integer.parseInt(textTime.substring(0, textTime.indexOf("-")));
                    // Gregorian leap rule: 2000 is divisible by 400 and gets "-29", while 1900 is
                    // divisible by 100 but not by 400 and gets "-28".
                    bundle.putString("endtime", textTime + ((year % 4 == 0 && (year % 100 != 0 || year % 400 == 0)) ? "-29" : "-28"));
                }else {
                    bundle.putString("endtime", textTime + "-30");
                }

                // The start is always day 01 of the shown month; the month part keeps the text's
                // own form.
                bundle.putString("starttime", textTime + "-01");
                bundle.putString("jiaoyi", edt_activity_filter.getText().toString().trim());
                bundle.putString("picktime", textTime);
                bundle.putString("filter_name",filter_name);
                data.putExtras(bundle);
                // The caller reads starttime, endtime, jiaoyi, picktime and filter_name from this
                // result with code 111.
                setResult(111, data);
                finish();
                break;
            // Clears the tags, the keyword and the shown month without sending a new request, so
            // the tag area stays empty until another month is picked.
            case R.id.btn_activity_reset:
                filter_name="";
                if (checkView!=null)
                    checkView.setBackgroundColor(getResources().getColor(R.color.white));
                if (lists!=null)
                    lists.clear();
                fl_gv_activity_filter.removeAllViews();
                tv_start_time.setText(nowTime);
                edt_activity_filter.setText("");
                break;
        }
    }

    /**
     * 开始时间选择DatePIckDialog
     */
    private void showStartDataPick() {
        // The dialog opens on the date read in initView, not on the month currently shown.
        DoubleDatePickerDialog mDialog = new DoubleDatePickerDialog(getCurrentActivity(), 0,
                new DoubleDatePickerDialog.OnDateSetListener() {

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear,
                                          int startDayOfMonth) {
                        // Only the year and month go into the text; the day is ignored and the
                        // month is shifted up from zero-based.
                        pickTime = String.format("%d-%d", startYear, startMonthOfYear + 1, startDayOfMonth);
                        tv_start_time.setText(pickTime);
                        // A new month means a new category set, so the tags are requested again.
                        getTranslationCategory();
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), false);
        mDialog.show();

    }
}
