/*
 * Lazily created singleton for response checks, SharedPreferences access, toasts, screen size,
 * phone calls and input checks by regular expression. Several helpers are static and need no
 * instance.
 */
package com.zalralix.buy.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 工具类：返回数据校验、本地存储、提示、格式校验
 */
public class Util {
	private static final String SHARED_NAME = "zalralix_buy";
	private static Util util;

	/**
	 * synchronized so that two threads making the first call still create only one instance.
	 */
	public static synchronized Util getInstance() {
		if (util == null) {
			util = new Util();
		}
		return util;
	}

	/**
	 * 校验返回数据：没有 error_code 即成功；失败时提示 error_msg
	 */
	public boolean getData(Context context, String json, VolleryUtils volleryUtils) {
		JSONObject object;
		try {
			// Any text that is not a JSON object counts as a failure and shows a generic toast.
			object = new JSONObject(json);
		} catch (JSONException e) {
			showToastS(context, "数据异常");
			return false;
		}
		// The key's presence alone means failure, whatever its value: {"error_code":0} still
		// returns false.
		if (object.has("error_code")) {
			// optString gives an empty string when error_msg is missing, which picks the default
			// message.
			String msg = object.optString("error_msg");
			showToastS(context, TextUtils.isEmpty(msg) ? "请求失败" : msg);
			return false;
		}
		return true;
	}

	public static String getFloat(float value) {
		// The result always has two decimals: 3f gives 3.00.
		return new DecimalFormat("0.00").format(value);
	}

	public static String getTwoDecimal(String value) {
		// Input is trimmed first; non-numeric text throws NumberFormatException. 1.005 rounds half
		// up to 1.01.
		return new BigDecimal(value.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	private SharedPreferences shared(Context context) {
		return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
	}

	public void saveSharedData(Context context, String key, String value) {
		// commit writes at once and blocks the calling thread until the write ends.
		shared(context).edit().putString(key, value).commit();
	}

	public void saveSharedData(Context context, String key, boolean value) {
		shared(context).edit().putBoolean(key, value).commit();
	}

	public String getStringSharedData(Context context, String key, String defValue) {
		return shared(context).getString(key, defValue);
	}

	/**
	 * The value is boxed, and the default is returned when the key is absent.
	 */
	public Boolean getBooleanSharedData(Context context, String key, boolean defValue) {
		return shared(context).getBoolean(key, defValue);
	}

	public void showToastS(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void showToastS(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public void showToastR(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public int getWindowWith(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public int getWindowHeigh(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public void CallPhone(Context context, String phone) {
		// ACTION_CALL dials at once and needs the CALL_PHONE permission; without it startActivity
		// throws SecurityException.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		// NEW_TASK lets a context that is not an Activity start the call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** 手机号：1开头的11位数字 */
	public boolean isMobileNO(String mobile) {
		// matches tests the whole string: 13812345678 passes, but 12812345678 fails because the
		// second digit must be 3 to 9.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 姓名、地址等：只含汉字、字母、数字，不含特殊字符 */
	public static boolean islegal(String name) {
		// The class also accepts the middle dot ·; an empty string fails because of the +.
		return name != null && name.matches("[\\u4e00-\\u9fa5a-zA-Z0-9·]+");
	}

	/** 地址：汉字、字母、数字及常用符号，不含特殊字符 */
	public static boolean isSpeciallegal(String text) {
		// Accepts ASCII and full-width brackets and commas, hyphen, hash, period and space.
		return text != null && text.matches("[\\u4e00-\\u9fa5a-zA-Z0-9#\\-()（）,，. ]+");
	}

	/** 18位身份证号，末位可为X */
	public boolean islegalIDNum(String id) {
		// Checks only the form, 17 digits then a digit or X in either case.
		return id != null && id.matches("\\d{17}[\\dXx]");
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string when the package cannot be found.
			return "";
		}
	}
}
