/*
 * Shows a referrer's market profile: WeChat number, QQ group, description text and a QR-code
 * image. It extends plain Activity and creates its own VolleryUtils, registering itself as the
 * listener. On creation it posts an empty GET_MARKET request. The reply's response_data object is
 * mapped to Market, and its fields fill the views, with a fallback label for empty values.
 */
package com.zalralix.buy.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.entity.Market;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DisplayUtil;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferrerMarketActivity extends Activity implements INetValuesListen {
	/**
	 * Request code used both when posting GET_MARKET and when matching the reply.
	 */
	private static final int NET_TYPE_MARKET = 0;
	private ImageView ivWechatCode;// 微信二维码
	private ImageView ivQQgroup;// QQ群图标
	private ImageView ivWechatNum;// 微信号图标
	private TextView tvWechatNum;// 微信号
	private TextView tvQQgroup;// QQ群号
	private TextView tvMarketDesc;// 描述
	private VolleryUtils utils;// 网络请求类
	private ImageView ivBack;// 返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_referrermarket);
		initView();
		utils = new VolleryUtils();
		// The listener is registered before posting so the reply reaches onNetValuesFinished.
		utils.setNetValuesListen(this);
		Map<String, String> map = new HashMap<String, String>();
		utils.postNetValues(this, Constants.GET_MARKET, map, ReferrerMarketActivity.NET_TYPE_MARKET);
	}
	/** 初始化界面 */
	public void initView() {
		ivWechatCode = (ImageView) findViewById(R.id.iv_activity_referrermarket_wechatcode);
		ivQQgroup = (ImageView) findViewById(R.id.iv_activity_referrermarket_qqgroup);
		ivWechatNum = (ImageView) findViewById(R.id.iv_activity_referrermarket_wechatnumber);
		ivBack = (ImageView) findViewById(R.id.iv_activity_referrermarket_back);
		tvWechatNum = (TextView) findViewById(R.id.tv_activity_referrermarket_wechatnumber);
		tvQQgroup = (TextView) findViewById(R.id.tv_activity_referrermarket_qqgroup);
		tvMarketDesc = (TextView) findViewById(R.id.tv_activity_referrermarket_marketdescribe);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ReferrerMarketActivity.this.finish();
			}
		});
	}

	@Override
	public void onNetValuesFinished(String result, int requstCode) {
        Log.e("打印获取到集市数据000",result);
        if(Util.getInstance().getData(this,result,utils)){
			switch (requstCode) {
				case NET_TYPE_MARKET:
                    JSONObject object=null;
                    try {
                        object=new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject object2 = null;
                    try {
                        // Only the response_data object is passed on to getEntity. If it cannot be
                        // read, object2 stays null and the branch leaves the views unchanged.
                        object2 =object.getJSONObject("response_data");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object2 == null) {
                        break;
                    }
                    Market market =	utils.getEntity(object2.toString(), Market.class);
					// Null and empty strings both fall back to "未填写". The same rule applies to the
					// QQ group.
					tvWechatNum.setText(market.wechat!=null&&!"".equals(market.wechat)?market.wechat:"未填写");
					tvQQgroup.setText(market.qq_group!=null&&!"".equals(market.qq_group)?market.qq_group:"未填写");
					// The four-character heading "集市简介" is followed by a newline, which lines up
					// with setFont styling indexes 0 to 4 as the heading.
					tvMarketDesc.setText(setFont("集市简介\n"+(market.title!=null&&!"".equals(market.title)?market.title:"用户未填写")));
					// Glide loads the QR code from the returned address and shows the bundled
					// placeholder image if loading fails.
					Glide.with(ReferrerMarketActivity.this).load(market.qr_code).error(R.drawable.yuncangmall_er_code_pic).into(ivWechatCode);
					break;
			}
		}
	}
	@Override
	public void onNetError(String errorCode) {
		// A duration of 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(this,"网络异常请重试.",0).show();
	}
	@Override
	public void connectCode(int coonectCode) {

	}

	/**设置字体样式*/
	public SpannableStringBuilder setFont(String str){
		SpannableStringBuilder style=new SpannableStringBuilder(str);
		// Characters 0 to 3 are styled as the heading, so str must have at least four characters
		// or setSpan throws. For example, "集市简介\nabc" (length 8) gets black 18sp on 0 to 4 and
		// grey 13sp on 4 to 8.
		style.setSpan(new ForegroundColorSpan(Color.BLACK), 0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this,18)), 0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// SPAN_EXCLUSIVE_INCLUSIVE makes the grey colour extend to text appended at the end. The
		// size span below stops at the current length.
		style.setSpan(new ForegroundColorSpan(0xff97989a), 4,str.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 13)), 4, str.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return style;
	}
}
