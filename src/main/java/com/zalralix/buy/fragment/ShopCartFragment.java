/*
 * Shows the logged-in user's shopping cart, keeps its check boxes and total in step, and starts
 * checkout for the checked items. Each onResume, which onHiddenChanged also runs when the fragment
 * is shown again, sends a POST with request code 1003 for a logged-in user. onNetValuesFinished
 * parses the reply into shopBeanlist and hands that same list to ShopCartAdapter. The header
 * select-all box and the per-shop callback change check flags on objects in that shared list, then
 * redraw the rows. The settlement button copies out only the checked items and opens
 * OrderSubmitActivity with them.
 */
package com.zalralix.buy.fragment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.LoginActivity;
import com.zalralix.buy.activity.OrderSubmitActivity;
import com.zalralix.buy.adapter.ShopCartAdapter;
import com.zalralix.buy.base.BaseFragment;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartFragment extends BaseFragment implements View.OnClickListener {


    private static final long serialVersionUID = 1L;
    private ListView lv_fragment_shopcart;//购物车列表
    private LinearLayout ll_fragment_shopcart;//购物车整体页面
    private CheckBox cb_fragment_shopcart_future_generations;//全选框
    private TextView tv_fragment_shopcart_total_price;//合计
    private LinearLayout ll_fragment_shopcart_settlement;//下单按钮
    private RelativeLayout rl_fragment_shopcart_notlogin;//购物车未登录
    private Button btn_fragment_shopcart;//登录
    private RelativeLayout rl_fragment_shopcart_nogood;//没有一点商品
    private Button btn_fragment_shopcart_nogood;//去首页
    private ShopCartAdapter shopCartAdapter;//购物车适配器
    private boolean isShopSelectAll = false;//全选框的状态
    /**
     * Shops from the last handled code-1003 reply, each holding its product items. It is null
     * until the first reply, and the same list object goes to shopCartAdapter, so flags set here
     * show up in the rows.
     */
    private List<ShopBean> shopBeanlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getActivity(), R.layout.fragment_shopcart,
                null);
        return view;
    }


    @Override
    protected void initView(View view) {
        lv_fragment_shopcart = (ListView) view
                .findViewById(R.id.lv_fragment_shopcart);
        ll_fragment_shopcart = (LinearLayout) view.findViewById(R.id.ll_fragment_shopcart);
        cb_fragment_shopcart_future_generations = (CheckBox) view
                .findViewById(R.id.cb_fragment_shopcart_future_generations);


        tv_fragment_shopcart_total_price = (TextView) view
                .findViewById(R.id.tv_fragment_shopcart_total_price);
        ll_fragment_shopcart_settlement = (LinearLayout) view
                .findViewById(R.id.ll_fragment_shopcart_settlement);
        rl_fragment_shopcart_notlogin = (RelativeLayout) view
                .findViewById(R.id.rl_fragment_shopcart_notlogin);
        btn_fragment_shopcart = (Button) view
                .findViewById(R.id.btn_fragment_shopcart);
        rl_fragment_shopcart_nogood = (RelativeLayout) view
                .findViewById(R.id.rl_fragment_shopcart_nogood);

        shopCartAdapter = new ShopCartAdapter(mContext, tv_fragment_shopcart_total_price);

        lv_fragment_shopcart.setAdapter(shopCartAdapter);

        cb_fragment_shopcart_future_generations.setOnClickListener(new View.OnClickListener() {
            /**
             * 全选改变时的状态
             */
            @Override
            public void onClick(View v) {
                // The flag is flipped by hand rather than read from the box; it stays in step
                // because the shop callback and onResume write it whenever they set the box.
                isShopSelectAll = !isShopSelectAll;
                if (isShopSelectAll) {
                    setBeanListAll(isShopSelectAll);
                } else {
                    setBeanListAll(isShopSelectAll);
                }
                // The total is recomputed after the flags change, since it sums only checked
                // items; notifyDataSetChanged then redraws the rows from the updated flags.
                setAllCheckPrice();
                shopCartAdapter.notifyDataSetChanged();
            }
        });
        shopCartAdapter.SetShopCbCheckListener(new ShopCartAdapter.ShopCbCheckListener() {
            @Override
            public void shopCbCheckState(ShopBean Shopbean, boolean isCheckState) {
                Shopbean.setCheckState(isCheckState);
                // Only shop-level flags decide the header state. setChecked does not fire the
                // header's OnClickListener, which reacts to clicks only, so the toggle logic above
                // does not run again.
                isShopSelectAll = isSelectAll();
                cb_fragment_shopcart_future_generations.setChecked(isShopSelectAll);

            }
        });
        btn_fragment_shopcart.setOnClickListener(this);
        ll_fragment_shopcart_settlement.setOnClickListener(this);
    }

    /**
     * Sums num times price over each checked product item of every shop and writes the sum with a
     * ￥ prefix after FenAndYuan.fromFenToYuan. For example, checked items with price 150 and num
     * 2, and price 50 and num 1, give 350 before the conversion; unchecked items add nothing, and
     * a null list gives 0.
     */
    private void setAllCheckPrice() {
        float allPrice = 0;
        for (int i = 0; shopBeanlist != null && i < shopBeanlist.size(); i++) {
            for (int j = 0; j < shopBeanlist.get(i).getList().size(); j++) {
                if (shopBeanlist.get(i).getList().get(j).isCheckState()) {
                    float price = shopBeanlist.get(i).getList().get(j).getPrice();
                    allPrice += shopBeanlist.get(i).getList().get(j).getNum() * price;
                }
            }
        }
        tv_fragment_shopcart_total_price.setText("￥" + FenAndYuan.fromFenToYuan(allPrice));
    }

    /**
     * 设置全选状态值
     *
     * @param shopSelectAll
     */
    protected void setBeanListAll(boolean shopSelectAll) {
        // There is nothing to mark before the first reply or when the cart is empty.
        if (shopBeanlist == null || shopBeanlist.size() == 0) return;
        for (ShopBean extra : shopBeanlist) {
            extra.setCheckState(shopSelectAll);
            // Product items are set too, because setAllCheckPrice and checkout read the item
            // flags, not the shop flag.
            for (BuyerShopCartEntity.buyerShopCartProductItem list : extra.getList()) {
                list.setCheckState(shopSelectAll);
            }
        }

    }

    /**
     * 验证是否全选
     *
     * @return
     */
    private boolean isSelectAll() {
        boolean isSelectAll = true;
        // With no list or no shops the result is true; otherwise one unchecked shop makes it
        // false, and product item flags are not consulted.
        if (shopBeanlist == null || shopBeanlist.size() == 0) return isSelectAll;
        for (ShopBean bean : shopBeanlist) {
            if (!bean.isCheckState()) isSelectAll = false;
        }
        return isSelectAll;
    }

    /**
     * 显示登录时的状态
     */
    private void showLoginState() {
        // ll_fragment_shopcart is left as it is here; showProduct or showNoProduct sets it when a
        // cart reply is handled.
        lv_fragment_shopcart.setVisibility(View.VISIBLE);
        rl_fragment_shopcart_notlogin.setVisibility(View.GONE);
        rl_fragment_shopcart_nogood.setVisibility(View.GONE);
    }

    /**
     * 显示未登录状态
     */
    private void showNotLoginState() {
        ll_fragment_shopcart.setVisibility(View.GONE);
        lv_fragment_shopcart.setVisibility(View.GONE);
        rl_fragment_shopcart_nogood.setVisibility(View.GONE);
        rl_fragment_shopcart_notlogin.setVisibility(View.VISIBLE);
    }

    /**
     * 网络数据请求,获取购物车中的数据
     */
    private void getShopCartData() {
        Map<String, String> params = new HashMap<String, String>();
        String area_code = Util.getInstance().getStringSharedData(mContext, "local_area_code", "");
        params.put("area_code", area_code);
        // Without a stored area code no request is sent, so this call never reaches
        // onNetValuesFinished and the list keeps its earlier content.
        if (TextUtils.isEmpty(area_code)) {
            Util.getInstance().showToastS(mContext, "请在本地选择地址");
        } else {
            // The reply comes back through onNetValuesFinished under request code 1003.
            volleryUtils.postNetValues(getActivity(),
                    Constants.B2C2C_SHOP_CART, params, 1003);
        }
    }


    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public SharedPreferences getLoginUserSharedPre() {
        return null;
    }

    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Stores the helper that is later used both to send requests and to parse replies.
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        Log.e("打印购物车界面获取数据------->", result);
        // Util.getData decides whether the reply is usable; when it returns false nothing below
        // runs and the cart view stays as it was.
        if (Util.getInstance().getData(getActivity(), result, volleryUtils)) {
            switch (requstCode) {
                case 1003:// 购物车数据
                    BuyerShopCartEntity entity = volleryUtils.getEntity(result,
                            BuyerShopCartEntity.class);
                    // The list is replaced outright, so check states from before the reload are
                    // lost; onResume resets the header box and the total to match.
                    shopBeanlist = entity.getResponse_data().getList();
                    if (shopBeanlist.size() == 0) {
                        showNoProduct();
                    } else {
                        showProduct();
                    }
                    shopCartAdapter.setLists(shopBeanlist);
                    shopCartAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 有商品的页面
     */
    private void showProduct() {
        rl_fragment_shopcart_nogood.setVisibility(View.GONE);
        ll_fragment_shopcart.setVisibility(View.VISIBLE);
    }

    /**
     * 没有商品的页面
     */
    private void showNoProduct() {
        rl_fragment_shopcart_nogood.setVisibility(View.VISIBLE);
        ll_fragment_shopcart.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fragment_shopcart:// 跳转到登录
                intentJump(getActivity(), LoginActivity.class, null);
                break;
            case R.id.ll_fragment_shopcart_settlement:
                // With no reply yet there is nothing to submit.
                if (shopBeanlist == null) break;
                List<ShopBean> subShopList = new ArrayList<>();
                // Builds a filtered copy in which each shop with at least one checked item becomes
                // a new ShopBean holding just those items, and shops with none are dropped. For
                // example, shop A with two checked items and shop B with none give one entry, for
                // A, holding two items.
                for (ShopBean shopBean : shopBeanlist) {
                    /**
                     *根据选中的商品创建一个子元素*/
                    List<BuyerShopCartEntity.buyerShopCartProductItem> subProductList = new ArrayList<>();
                    for (BuyerShopCartEntity.buyerShopCartProductItem item : shopBean.getList()) {
                        if (item.isCheckState()) subProductList.add(item);
                    }

                    /**
                     * 添加子元素到新的店铺中*/
                    if (subProductList.size() != 0) {
                        // Only the item list is set on the new ShopBean; other fields of the
                        // source shop are not copied.
                        ShopBean shop = new ShopBean();
                        shop.setList(subProductList);
                        subShopList.add(shop);
                    }
                }


                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                bundle.putSerializable("myList", (Serializable) subShopList);
                // Exactly one shop must remain; with zero or several shops a toast is shown and
                // nothing is submitted.
                if (subShopList.size() == 0) {
                    Util.getInstance().showToastS(mContext, "请选择商品");
                } else if (subShopList.size() > 1) {
                    Util.getInstance().showToastS(mContext, "每次只能提交一家商铺的商品");
                } else {
                    boolean myStatus = true;
                    for (ShopBean subShopBean : subShopList) {
                        boolean isBreak = false;
                        for (BuyerShopCartEntity.buyerShopCartProductItem subProductBean : subShopBean.getList()) {
                            // Items with status "2" or "3" block submission. The first one found
                            // shows the toast once, and isBreak stops the outer loop as well.
                            if (subProductBean.getStatus().equals("2") || subProductBean.getStatus().equals("3")) {
                                Util.getInstance().showToastS(mContext, "您有无效商品或者是下架商品");
                                myStatus = false;
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak) break;
                    }

                    // OrderSubmitActivity receives status 1 and the filtered list under myList.
                    if (myStatus) intentJump(getActivity(), OrderSubmitActivity.class, bundle);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment does not run its resume and pause callbacks, so they are
        // called here; showing it again reloads the cart.
        if (hidden) {
            // 相当于Fragment的onPause表示隐藏。
            onPause();
        } else {
            // 相当于Fragment的onResume
            onResume();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // A non-null getUser_2 is treated as logged in.
        if (loginInfo.getUser_2() != null) {
            getShopCartData();
            tv_fragment_shopcart_total_price.setText("￥ 0.0");// 将已勾选的商品金额置为 0
            cb_fragment_shopcart_future_generations.setChecked(false);
            // The header box and its flag are reset together, so the next click selects all.
            isShopSelectAll = false;
            showLoginState();
        } else {
            showNotLoginState();
        }
    }
}
