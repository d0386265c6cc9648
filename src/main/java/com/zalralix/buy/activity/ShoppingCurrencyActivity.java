/*
 * Shows the shopping-coin balance, a row of four tabs with a sliding red underline, and a list of
 * recharge records. initView reads is_net from the launching intent, builds the underline and
 * requests the records under code 5002. onResume requests the balance under code 100012. Both
 * replies arrive in onNetValuesFinished, which either formats the balance to two decimals or fills
 * the list with one text row per record. Tab clicks only move the underline; the top-up button
 * opens TopUpActivity.
 */
package com.zalralix.buy.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.CurrencyRecharge;
import com.zalralix.buy.entity.QueryAmount;
import com.zalralix.buy.entity.ShoppingCurrency;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.LogUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物币界面
 */
public class ShoppingCurrencyActivity extends BaseActivity implements
        View.OnClickListener {

    private Button btn_top_up, btn_withdrawal, btn_roll_out, btn_shopping_currencys_roll_out;
    private TextView tv_top_up, tv_withdrawal, tv_roll_in,
            tv_roll_out, tv_my_shopping_currency;
    private LinearLayout ll_shopping_currency_tab;
    private View redview_shopping_currency_one,
            redview_shopping_currency_second,
            redview_shopping_currency_third,
            redview_shopping_currency_fourth, redview_shopping_currency;
    private MyScrollView sv_shopping_currency;

    private int width;
    /**
     * A quarter of the display width; it is both the underline's width and the step between tab
     * positions.
     */
    private float paramsWith;
    /**
     * Red underline added to the tab row; its translationX is animated between tab positions.
     */
    private View viewLine;
    private Bitmap cursor;// 动画图片
    private ImageView img_cursor;// 动画图片
    private int currentItem;// 动画图片偏移量
    private int x;
    private float x2, x3, x4;
    private float redview_shopping_currencyX, redview_shopping_currencyX2;
    private float tv_roll_inX, tv_roll_outX, tv_top_upX, tv_withdrawalX;
    private List<ShoppingCurrency> lists;
    private List<CurrencyRecharge.CurrrencyRch.RechargeItem> list;

    private String is_net;
    private ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.SET_SHOPPING_CURRENCY);
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.shopping_currency, null);
        return view;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The intent must carry a "bundle" extra with "is_net". Only "1" shows the extra roll-out
        // button, and any other value hides it with GONE.
        is_net = bundle.getString("is_net");

        tv_my_shopping_currency = (TextView) getLyContentView()
                .findViewById(R.id.tv_shopping_currency_my_shopping_currency);

        sv_shopping_currency = (MyScrollView) getLyContentView()
                .findViewById(R.id.sv_shopping_currency);
        sv_shopping_currency.smoothScrollTo(0, 0);
        btn_top_up = (Button) getLyContentView().findViewById(
                R.id.btn_shopping_currency_top_up);
        btn_withdrawal = (Button) getLyContentView().findViewById(
                R.id.btn_shopping_currency_withdrawal);
        btn_roll_out = (Button) getLyContentView().findViewById(
                R.id.btn_shopping_currency_roll_out);
        btn_shopping_currencys_roll_out = (Button) getLyContentView()
                .findViewById(R.id.btn_shopping_currencys_roll_out);
        btn_shopping_currencys_roll_out.setOnClickListener(this);
        if (is_net.equals("1")) {
            btn_shopping_currencys_roll_out.setVisibility(View.VISIBLE);
        } else {
            btn_shopping_currencys_roll_out.setVisibility(View.GONE);
        }
        // lv receives the recharge rows built in the 5002 branch.
        lv = (ListView) getLyContentView().findViewById(
                R.id.lv_shopping_currency);

        ll_shopping_currency_tab = (LinearLayout) getLyContentView()
                .findViewById(R.id.ll_shopping_currency_tab);
        // This must run after ll_shopping_currency_tab is found, because the underline is added to
        // that row.
        addLineVIew();
        tv_top_up = (TextView) getLyContentView().findViewById(
                R.id.tv_shopping_currency_top_up);
        tv_withdrawal = (TextView) getLyContentView().findViewById(
                R.id.tv_shopping_currency_withdrawal);
        tv_roll_in = (TextView) getLyContentView().findViewById(
                R.id.tv_shopping_currency_roll_in);
        tv_roll_out = (TextView) getLyContentView().findViewById(
                R.id.tv_shopping_currency_roll_out);
        // 获取充值记录
        getData();
        btn_top_up.setOnClickListener(this);
        btn_withdrawal.setOnClickListener(this);
        btn_roll_out.setOnClickListener(this);
        tv_top_up.setOnClickListener(this);
        tv_withdrawal.setOnClickListener(this);
        tv_roll_in.setOnClickListener(this);
        tv_roll_out.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance is refreshed after returning, for example from
        // TopUpActivity.
        queryAmount();
    }

    /**
     * 创建标线View
     */
    private void addLineVIew() {
        WindowManager wm = this.getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        // getWidth returns an int, so the division by 4 truncates before the float is stored: 1080
        // pixels gives 270, and 1081 also gives 270.
        int width = defaultDisplay.getWidth();
        paramsWith = width / 4;
        viewLine = new View(this);
        // The height 8 is in pixels, not dp, so the underline's thickness on screen varies with
        // display density.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) paramsWith, 8);
        viewLine.setLayoutParams(params);
        viewLine.setBackgroundColor(Color.RED);
        ll_shopping_currency_tab.addView(viewLine);
    }

    /**
     * 标线平移动画
     */
    private void translateAnimation(float x) {
        // 创建平移动画
        ObjectAnimator animation = ObjectAnimator.ofFloat(viewLine,
                "translationX", x);
        // With a single target value the animator starts from the view's current translationX, so
        // the line slides from its present tab to the new one over 200 ms.
        animation.setDuration(200);
        // 开始执行translationX的动画
        animation.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shopping_currency_top_up:
                intentJump(getCurrentActivity(), TopUpActivity.class, null);
                break;
            case R.id.tv_shopping_currency_top_up:
                // Tab n moves the underline to n times paramsWith; at 270 per tab the positions
                // are 0, 270, 540 and 810.
                translateAnimation(0f);
                break;
            case R.id.tv_shopping_currency_withdrawal:

                translateAnimation(paramsWith);
                break;
            case R.id.tv_shopping_currency_roll_in:

                translateAnimation(paramsWith * 2);
                break;
            case R.id.tv_shopping_currency_roll_out:

                translateAnimation(paramsWith * 3);
                break;

            default:
                break;
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // Sends only num "20" and page "1"; no later page is requested anywhere here.
        params.put("num", "20");
        params.put("page", "1");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SELECT_TOP_UP_RECORDS, params, 5002);
    }

    // 请求网络数据:1.查询购物币余额
    private void queryAmount() {
        Map<String, String> params = new HashMap<String, String>();
        // Code 100012 routes the reply to the balance branch of onNetValuesFinished.
        params.put("type", "money");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.QUERY_AMOUNT, params,
                100012);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    private void initeCursor() {
        cursor = BitmapFactory.decodeResource(getResources(),
                R.drawable.cursor);
        int bmWidth = img_cursor.getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int offSet = (dm.widthPixels - bmWidth * 3) / 6;
        Matrix matrix = new Matrix();
        matrix.setTranslate(offSet, 0);

        img_cursor.setImageMatrix(matrix);// 设置动画初始位置
        currentItem = 0;// 动画图片偏移量赋值为0
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // The raw reply is logged before the shared check, so replies that fail the check are
        // logged too.
        Log.v("****************>result", result);
        // A false result from the shared check skips both branches, and the balance and list keep
        // what they showed.
        if (!Util.getInstance().getData(getCurrentActivity(), result,
                volleryUtils)) {
            return;
        }
        switch (requstCode) {
            case 100012:
                LogUtil.i("购物币余额", result);
                QueryAmount entity = volleryUtils.getEntity(result, QueryAmount.class);

                LogUtil.i("余额得到的数据", entity.getResponse_data().getValue() + "");
                LogUtil.i("保留余额得到的数据", Util.getInstance().getTwoDecimal(entity.getResponse_data().getValue() + ""));
                // The value is turned into text and formatted by getTwoDecimal before it is
                // displayed.
                tv_my_shopping_currency.setText(Util.getInstance().getTwoDecimal(entity.getResponse_data().getValue() + ""));
                break;
            case 5002:
                // 充值记录: one row per record with its time, amount and review status.
                list = volleryUtils.getEntity(result, CurrencyRecharge.class).getResponse_data().getList();
                // Each row joins create time, value and status name with two spaces; for example,
                // time T, value 100 and status S give "T  100  S".
                List<String> rows = new ArrayList<String>();
                // An empty list gives an empty adapter, so the list view shows no rows.
                for (CurrencyRecharge.CurrrencyRch.RechargeItem item : list) {
                    rows.add(item.getCreate_time() + "  " + item.getValue() + "  " + item.getStatus_name());
                }
                // A new ArrayAdapter replaces the list's adapter on every 5002 reply, so rows
                // never append to earlier ones.
                lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
                break;
        }
    }

    @Override
    public void onNetError(String errorCode) {

    }
}
