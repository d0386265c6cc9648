/*
 * Holds string keys for stored values such as token, area code, province, city, district, account
 * and first-login state, plus two static booleans that are not final and can change at run time.
 */
package com.zalralix.buy.util;

public class SpConstantsUtil {
	/*公共Token*/
	public static final String PUNLIC_TOKEN = "publicToken";
	/*本地地区码*/
	public static final String LOCAL_AREA_CODE = "local_area_code";
	public static final String PROVINCE="province";
	public static final String CITY="city";
	public static final String DISTRICT="district";
	/*初始化用户信息，帐号存储*/
	public static final String USER_ACCOUNT="userAccount";
	public static final String ACCOUNT_STATE="accountState";
	public static boolean INIT_ACCOUNT_STATE=false;
	public static boolean INIT_FIRST_LOGIN=true;
	public static final String FIRST_LOGIN = "firstLogin";


}
