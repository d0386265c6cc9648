/*
 * Builds request parameters for order and logistics calls and posts them through a VolleryUtils
 * supplied by the caller, which delivers the reply under the given requestCode. Each method
 * assigns a new HashMap to the shared static params field before posting, so the field holds only
 * the last call's map. getInstance creates one instance on first use, though all four request
 * methods are static and need none.
 */
package com.zalralix.buy.https;

import android.content.Context;

import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

public class VolleryHttpsUtils {
    private static VolleryHttpsUtils utils = null;
    private static Map<String, String> params;

    public static VolleryHttpsUtils getInstance() {
        if (utils == null) {
            utils = new VolleryHttpsUtils();
        }
        return utils;
    }

    /**
     * 物流信息查询
     *
     * @param volleryUtils
     * @param mContext
     * @param requestCode
     * @param sub_order_number
     */
    public static void getLogisticsDetail(VolleryUtils volleryUtils, Context mContext,
                                          int requestCode, String sub_order_number) {
        params = new HashMap<>();
        params.put("sub_order_number", sub_order_number);
        volleryUtils.postNetValues(mContext,
                Constants.QUERY_LOGISTICS_INFO, params, requestCode);
    }

    /**
     * 取消订单
     *
     * @param volleryUtils
     * @param mContext
     * @param requestCode
     * @param order_number
     */
    public static void cancelOrder(VolleryUtils volleryUtils, Context mContext, int requestCode, String order_number) {

        params = new HashMap<>();
        params.put("order_number", order_number);
        volleryUtils.postNetValues(mContext, Constants.ORDER_CANCEL, params, requestCode);
    }

    public static void getOrderData(VolleryUtils volleryUtils, Context context, int requestCode, String order_number,
                                    String start_time, String end_time, String orderStatus, String page, String num) {
        params = new HashMap<>();
        params.put("order_status", orderStatus);
        params.put("order_number", order_number);
        params.put("start_create_time", start_time);
        params.put("end_create_time", end_time);
        params.put("page", page);
        params.put("num", num);
        // Every list query sends order_type "2".
        params.put("order_type", "2");
        // orderStatus must not be null, since equals is called on it. With orderStatus "1" the map
        // gets is_received "1" as an eighth key; otherwise it has seven.
        if (orderStatus.equals("1")) {
            params.put("is_received", "1");
        }
        volleryUtils.postNetValues(context, Constants.GET_NATIONWIDE_LIST_ORDER, params, requestCode);
    }

    /**
     * Posts an empty map to INIT_INFO, so this request carries no parameters.
     */
    public static void getFilterData(VolleryUtils volleryUtils, Context context, int requestCode) {
        params = new HashMap<>();
        volleryUtils.postNetValues(context, Constants.INIT_INFO, params, requestCode);
    }
}
