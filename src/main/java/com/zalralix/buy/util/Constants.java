/*
 * Builds every server endpoint URL once, when the class first loads, by appending a path to
 * BASE_URL. It also holds three shared region caches: a province list and two maps keyed by
 * province and city code. final fixes only these references; the lists and maps themselves can
 * still be filled and changed by any code. BASE_URL is read from the system property only once, so
 * the property must be set before Constants is first touched, and any later change is not seen.
 */
package com.zalralix.buy.util;

import com.zalralix.buy.entity.DistanceData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口地址与全局缓存。服务器地址取系统属性 zalralix.server，默认本机。
 */
public class Constants {
	/**
	 * Paths are appended with no separator, so the property value must end in a slash: a base
	 * ending in 'api' would give 'apiLOGIN'.
	 */
	public static final String BASE_URL = System.getProperty("zalralix.server", "http://127.0.0.1:8090/");

	/** 省份列表 */
	public static final List<DistanceData.Distance> LISTS_DISTANCE = new ArrayList<DistanceData.Distance>();
	/** 省份编码 -> 城市列表 */
	public static final Map<String, List<DistanceData.Distance>> MAPS_CITY = new HashMap<String, List<DistanceData.Distance>>();
	/** 城市编码 -> 区县列表 */
	public static final Map<String, List<DistanceData.Distance>> MAPS_DISTRICT = new HashMap<String, List<DistanceData.Distance>>();

	/**
	 * Each endpoint's path is the exact text of its own constant name, letter case and spelling
	 * included. The server route must match that text exactly, and renaming a constant does not
	 * change its URL unless the string changes too.
	 */
	public static final String ADDRESS_ADD = BASE_URL + "ADDRESS_ADD";
	public static final String ADDRESS_DELETE = BASE_URL + "ADDRESS_DELETE";
	public static final String ADDRESS_EDIT = BASE_URL + "ADDRESS_EDIT";
	public static final String ADD_SHOP_CART = BASE_URL + "ADD_SHOP_CART";
	/**
	 * Unlike its neighbours this field is not final, so code can reassign it at run time; every
	 * other endpoint is fixed once the class loads.
	 */
	public static String Activation_BUYER = BASE_URL + "Activation_BUYER";
	public static final String B2C2C_ADD_SHOPCART = BASE_URL + "B2C2C_ADD_SHOPCART";
	public static final String B2C2C_SHOP_CART = BASE_URL + "B2C2C_SHOP_CART";
	public static final String BANK_EDIT = BASE_URL + "BANK_EDIT";
	public static final String BOX_MESSSAGE = BASE_URL + "BOX_MESSSAGE";
	public static final String CANCLE_ORDER = BASE_URL + "CANCLE_ORDER";
	public static final String CART_DIRECT_COUNT_CHANGE = BASE_URL + "CART_DIRECT_COUNT_CHANGE";
	public static final String CHECK_MOBILE = BASE_URL + "CHECK_MOBILE";
	public static final String CHECK_STOCK = BASE_URL + "CHECK_STOCK";
	public static final String CLEAN_SHOPCAR = BASE_URL + "CLEAN_SHOPCAR";
	public static final String CONFIM_RECEIPT = BASE_URL + "CONFIM_RECEIPT";
	public static final String CONFIRM_TAKE = BASE_URL + "CONFIRM_TAKE";
	public static final String CONTACT_ADDRESS = BASE_URL + "CONTACT_ADDRESS";
	public static final String CONTACT_WAY = BASE_URL + "CONTACT_WAY";
	public static final String COUNTRY_PRODUCT = BASE_URL + "COUNTRY_PRODUCT";
	public static final String COUNTRY_PRODUCT_LIST = BASE_URL + "COUNTRY_PRODUCT_LIST";
	public static final String DELETE_PRODUCT_DIRECT = BASE_URL + "DELETE_PRODUCT_DIRECT";
	public static final String DELETE_SHOP_CART = BASE_URL + "DELETE_SHOP_CART";
	public static final String EDIT_REAL_NAME = BASE_URL + "EDIT_REAL_NAME";
	public static final String FOLLOW_SHOP = BASE_URL + "FOLLOW_SHOP";
	public static final String GER_COUNTRY_INFORMATION = BASE_URL + "GER_COUNTRY_INFORMATION";
	public static final String GER_PRODUCT_DETAIL_INFORMATION = BASE_URL + "GER_PRODUCT_DETAIL_INFORMATION";
	public static final String GET_BANKINFO = BASE_URL + "GET_BANKINFO";
	public static final String GET_CART_DIRECT = BASE_URL + "GET_CART_DIRECT";
	public static final String GET_COUNTRY_LIST_PRODUCT = BASE_URL + "GET_COUNTRY_LIST_PRODUCT";
	public static final String GET_COUNTRY_PRODUCT_DETAIL_IMAGE = BASE_URL + "GET_COUNTRY_PRODUCT_DETAIL_IMAGE";
	public static final String GET_DETAIL_ORDER = BASE_URL + "GET_DETAIL_ORDER";
	public static final String GET_DISTANCE = BASE_URL + "GET_DISTANCE";
	public static final String GET_GOLD = BASE_URL + "GET_GOLD";
	public static final String GET_HOME_PRODUCT_LIST = BASE_URL + "GET_HOME_PRODUCT_LIST";
	public static final String GET_LIST_CLASSIFICATION = BASE_URL + "GET_LIST_CLASSIFICATION";
	public static final String GET_LIST_ORDER = BASE_URL + "GET_LIST_ORDER";
	public static final String GET_LIST_PRODUCT = BASE_URL + "GET_LIST_PRODUCT";
	public static final String GET_MARKET = BASE_URL + "GET_MARKET";
	public static final String GET_MY_ACCOUNT = BASE_URL + "GET_MY_ACCOUNT";
	public static final String GET_NAME_BY_ACCOUNT = BASE_URL + "GET_NAME_BY_ACCOUNT";
	public static final String GET_NATIONWIDE_CHILD_DETAIL_ORDER = BASE_URL + "GET_NATIONWIDE_CHILD_DETAIL_ORDER";
	public static final String GET_NATIONWIDE_DETAIL_ORDER = BASE_URL + "GET_NATIONWIDE_DETAIL_ORDER";
	public static final String GET_NATIONWIDE_LIST_ORDER = BASE_URL + "GET_NATIONWIDE_LIST_ORDER";
	public static final String GET_ORDER_NUM = BASE_URL + "GET_ORDER_NUM";
	public static final String GET_ORDER_STATUS = BASE_URL + "GET_ORDER_STATUS";
	public static final String GET_PRODUCT_DETAIL = BASE_URL + "GET_PRODUCT_DETAIL";
	public static final String GET_PRODUCT_DETAIL_IMAGE = BASE_URL + "GET_PRODUCT_DETAIL_IMAGE";
	public static final String GET_PRODUCT_FULL = BASE_URL + "GET_PRODUCT_FULL";
	public static final String GET_SHOPCAR_NUMBER = BASE_URL + "GET_SHOPCAR_NUMBER";
	public static final String GET_USER = BASE_URL + "GET_USER";
	public static final String HELP = BASE_URL + "HELP";
	public static final String HELP_DETAIL = BASE_URL + "HELP_DETAIL";
	public static final String HOME = BASE_URL + "HOME";
	public static final String INIT_INFO = BASE_URL + "INIT_INFO";
	public static final String LOCATION_INFOMATION = BASE_URL + "LOCATION_INFOMATION";
	public static final String LOGIN = BASE_URL + "LOGIN";
	public static final String MESSAGE_LIST = BASE_URL + "MESSAGE_LIST";
	public static final String MODIFY_PAY_PASSWORD = BASE_URL + "MODIFY_PAY_PASSWORD";
	public static final String MODIFY_POSSWORD = BASE_URL + "MODIFY_POSSWORD";
	public static final String MY_FOLLOW_SHOP = BASE_URL + "MY_FOLLOW_SHOP";
	public static final String ORDER_ADDRESS = BASE_URL + "ORDER_ADDRESS";
	public static final String ORDER_CANCEL = BASE_URL + "ORDER_CANCEL";
	public static final String ORDER_CONFIM = BASE_URL + "ORDER_CONFIM";
	public static final String ORDER_SUMIT = BASE_URL + "ORDER_SUMIT";
	public static final String PURCHASE_NUMBERS = BASE_URL + "PURCHASE_NUMBERS";
	public static final String QUERY_AMOUNT = BASE_URL + "QUERY_AMOUNT";
	public static final String QUERY_LOGISTICS_INFO = BASE_URL + "QUERY_LOGISTICS_INFO";
	public static final String REBATE_ROLLOUT = BASE_URL + "REBATE_ROLLOUT";
	public static final String REGISTER_BUY = BASE_URL + "REGISTER_BUY";
	public static final String REGISTER_CODE = BASE_URL + "REGISTER_CODE";
	public static final String SEARCH_COUNTRY_KEYCODE = BASE_URL + "SEARCH_COUNTRY_KEYCODE";
	public static final String SELECT_ADDRESS = BASE_URL + "SELECT_ADDRESS";
	public static final String SELECT_TOP_UP_RECORDS = BASE_URL + "SELECT_TOP_UP_RECORDS";
	public static final String SELECT_TRANSACTION_RECORDS = BASE_URL + "SELECT_TRANSACTION_RECORDS";
	public static final String SEND_MESSAGE = BASE_URL + "SEND_MESSAGE";
	public static final String SET_DEFAULT = BASE_URL + "SET_DEFAULT";
	public static final String SET_SHOP_CART = BASE_URL + "SET_SHOP_CART";
	public static final String SHOPPING_CURRENCY_TOP_UP = BASE_URL + "SHOPPING_CURRENCY_TOP_UP";
	public static final String SHOP_CATOGRY = BASE_URL + "SHOP_CATOGRY";
	public static final String SHOP_DETAIL = BASE_URL + "SHOP_DETAIL";
	public static final String SHOP_IS_FOLLOW = BASE_URL + "SHOP_IS_FOLLOW";
	public static final String SHOP_LIST = BASE_URL + "SHOP_LIST";
	public static final String SUBMIT_DIRECT_ORDER = BASE_URL + "SUBMIT_DIRECT_ORDER";
	public static final String SUBMIT_ORDER = BASE_URL + "SUBMIT_ORDER";
	public static final String SUGGEST_RESPONSE = BASE_URL + "SUGGEST_RESPONSE";
	public static final String SURPLUS_SUBMIT = BASE_URL + "SURPLUS_SUBMIT";
	public static final String TRANSLATION_CATRGORY = BASE_URL + "TRANSLATION_CATRGORY";
	public static final String USER_BRITHDAY = BASE_URL + "USER_BRITHDAY";
	public static final String USER_REBATE = BASE_URL + "USER_REBATE";
	public static final String USER_SEX = BASE_URL + "USER_SEX";
	public static final String USER_SURPLUS = BASE_URL + "USER_SURPLUS";
}
