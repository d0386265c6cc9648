/*
 * Shows the logged-in user's cart grouped by shop, keeps the select-all box in step with the shop
 * checks, and turns the checked products into an order submission. On each resume with a non-null
 * app.getUser_2(), onResume clears the total and select-all state and posts the cart request under
 * code 1003; with no user it shows the not-logged-in panel instead. The 1003 reply replaces
 * shopBeanlist, which the adapter, the select-all listener, the price sum and the settlement click
 * all read. Settlement gathers the checked products of each shop into new ShopBean groups. It
 * opens OrderSubmitActivity only when exactly one shop has checked products and none of them has
 * status "2" or "3".
 */
package com.zalralix.buy.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ShopCartAdapter;
import com.zalralix.buy.base.BaseActivity;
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

/**
 * 购物车
 */
public class ShopCartActivity extends BaseActivity implements View.OnClickListener {

    private static final long serialVersionUID = 1L;
    private ListView lv_fragment_shopcart;// 商品列表
    private LinearLayout ll_fragment_shopcart;// 底部购物车
    private RelativeLayout rl_fragment_shopcart_notlogin;// 未登录状态
    private CheckBox cb_fragment_shopcart_future_generations;// 全选
    private TextView tv_fragment_shopcart_total_price;// 总价
    private LinearLayout ll_fragment_shopcart_settlement;// 结算部分
    private Button btn_fragment_shopcart;// 立即登录按钮
    private RelativeLayout rl_fragment_shopcart_nogood;// 没有商品
    /**
     * Mirrors the select-all box: flipped on each click of the box and recomputed from the shop
     * flags whenever the adapter reports a shop change.
     */
    private boolean isShopSelectAll = false;
    private Button btn_fragment_shopcart_nogood;

    /**
     * Null until the first 1003 reply; the helpers below and the settlement branch each check for
     * that null before reading it.
     */
    private List<ShopBean> shopBeanlist;

    private ShopCartAdapter shopCartAdapter;
    /**
     * Scratch list, rebuilt for each shop on every settlement click.
     */
    private List<BuyerShopCartEntity.buyerShopCartProductItem> subProductList;
    List<ShopBean> subShopList;

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // 获取网络接口返回的jsonbean对象
        if (!Util.getInstance().getData(this, result, volleryUtils))
            return;
        switch (requstCode) {
            case 1003:
                BuyerShopCartEntity entity = volleryUtils
                        .getEntity(result, BuyerShopCartEntity.class);
                shopBeanlist = entity.getResponse_data().getList();
                // An empty list swaps in the no-goods panel, but the adapter is handed the list
                // either way.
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

    // 初始化页面控件，设置页面部分显示效果
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购物车");
    }

    // 初始化页面视图
    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.fragment_shopcart, null);
        return view;
    }

    // 获取页面控件，设置监听
    @Override
    public void initView() {
        lv_fragment_shopcart = (ListView) findViewById(R.id.lv_fragment_shopcart);
        ll_fragment_shopcart = (LinearLayout) findViewById(R.id.ll_fragment_shopcart);
        rl_fragment_shopcart_notlogin = (RelativeLayout) findViewById(R.id.rl_fragment_shopcart_notlogin);
        cb_fragment_shopcart_future_generations = (CheckBox) findViewById(R.id.cb_fragment_shopcart_future_generations);
        tv_fragment_shopcart_total_price = (TextView) findViewById(R.id.tv_fragment_shopcart_total_price);
        ll_fragment_shopcart_settlement = (LinearLayout) findViewById(R.id.ll_fragment_shopcart_settlement);
        btn_fragment_shopcart = (Button) findViewById(R.id.btn_fragment_shopcart);
        rl_fragment_shopcart_nogood = (RelativeLayout) findViewById(R.id.rl_fragment_shopcart_nogood);

        // The adapter also receives the total price view.
        shopCartAdapter = new ShopCartAdapter(mContext,
                tv_fragment_shopcart_total_price);
        lv_fragment_shopcart.setAdapter(shopCartAdapter);

        cb_fragment_shopcart_future_generations
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the flag rather than reading the box's own state; both branches
                        // pass the new flag, so every shop and every product takes that value.
                        isShopSelectAll = !isShopSelectAll;
                        if (isShopSelectAll) {
                            setBeanListAll(isShopSelectAll);

                        } else {
                            setBeanListAll(isShopSelectAll);

                        }
                        // The total is recomputed after the check states change and before the
                        // rows are redrawn.
                        setAllCheckPrice();

                        shopCartAdapter.notifyDataSetChanged();
                    }
                });

        shopCartAdapter.SetShopCbCheckListener(new ShopCartAdapter.ShopCbCheckListener() {
            @Override
            public void shopCbCheckState(ShopBean shopbean, boolean isCheckState) {
                // Only the shop's own flag is set here; select-all becomes true only when every
                // shop flag is true.
                shopbean.setCheckState(isCheckState);
                isShopSelectAll = isSelectAll();
                cb_fragment_shopcart_future_generations
                        .setChecked(isShopSelectAll);
            }
        });

        btn_fragment_shopcart.setOnClickListener(this);
        ll_fragment_shopcart_settlement.setOnClickListener(this);
    }

    // 计算选中商品的总价（单位：分）并显示
    private void setAllCheckPrice() {
        float allPrice = 0;
        for (int i = 0; shopBeanlist != null && i < shopBeanlist.size(); i++) {
            for (int j = 0; j < shopBeanlist.get(i).getList().size(); j++) {
                if (shopBeanlist.get(i).getList().get(j).isCheckState()) {
                    float price = shopBeanlist.get(i).getList().get(j)
                            .getPrice();
                    // Sums price times num over each checked product in every shop; for example,
                    // checked items of 250 with num 2 and 100 with num 1 give 600 before
                    // FenAndYuan converts it for display.
                    allPrice += (price * shopBeanlist.get(i).getList().get(j)
                            .getNum());
                }
            }
        }

        tv_fragment_shopcart_total_price.setText(FenAndYuan
                .fromFenToYuan(allPrice));

    }

    // 按钮全选
    protected void setBeanListAll(boolean check) {
        // With no cart data nothing changes, and the following price sum stays 0.
        if (shopBeanlist == null || shopBeanlist.size() == 0) {
            return;
        }

        for (ShopBean shopBean : shopBeanlist) {
            shopBean.setCheckState(check);
            for (BuyerShopCartEntity.buyerShopCartProductItem productBean : shopBean.getList()) {
                productBean.setCheckState(check);
            }
        }

    }

    // 判断商品是否全部选中
    private boolean isSelectAll() {
        // An empty or missing list counts as fully selected, so true is returned.
        boolean isSelectAll = true;
        if (shopBeanlist == null || shopBeanlist.size() == 0) {
            return isSelectAll;
        }
        // Only shop-level flags are compared here, not product flags; one unchecked shop makes the
        // result false.
        for (ShopBean bean : shopBeanlist) {
            if (!bean.isCheckState()) {
                isSelectAll = false;
            }
        }
        return isSelectAll;
    }

    // 设置页面登录状态显示和未登录状态的显示
    // 显示登录状态
    private void showLoginState() {
        lv_fragment_shopcart.setVisibility(View.VISIBLE);

        rl_fragment_shopcart_notlogin.setVisibility(View.GONE);
    }

    // 显示未登录状态
    private void showNotLoginState() {
        // Hides the list, the bottom bar and the no-goods panel, so only the login prompt remains.
        ll_fragment_shopcart.setVisibility(View.GONE);
        lv_fragment_shopcart.setVisibility(View.GONE);

        rl_fragment_shopcart_nogood.setVisibility(View.GONE);

        rl_fragment_shopcart_notlogin.setVisibility(View.VISIBLE);
    }

    // 加载出有商品的页面
    private void showProduct() {
        rl_fragment_shopcart_nogood.setVisibility(View.GONE);

        ll_fragment_shopcart.setVisibility(View.VISIBLE);

    }

    // 加载购物车没有商品的视图
    private void showNoProduct() {
        rl_fragment_shopcart_nogood.setVisibility(View.VISIBLE);

        ll_fragment_shopcart.setVisibility(View.GONE);

    }

    // 获取网络数据
    private void getShopCartData() {
        Map<String, String> params = new HashMap<String, String>();
        // The stored local_area_code, or an empty string when none was saved, is sent as
        // area_code.
        String stringSharedData = Util.getInstance().getStringSharedData(
                mContext, "local_area_code", "");
        params.put("area_code", stringSharedData);
        volleryUtils.postNetValues(getCurrentActivity(), Constants.B2C2C_SHOP_CART,
                params, 1003);

    }

    // 实现点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fragment_shopcart:
                // 登陆按钮
                intentJump(getCurrentActivity(), LoginActivity.class, null);
                break;
            case R.id.ll_fragment_shopcart_settlement:
                // 点击结算后
                subShopList = new ArrayList<ShopBean>();
                // A missing list is treated as empty, which ends in the "select goods" toast
                // below.
                for (ShopBean shopbean : shopBeanlist != null ? shopBeanlist
                        : new ArrayList<ShopBean>()) {
                    subProductList = new ArrayList<BuyerShopCartEntity.buyerShopCartProductItem>();
                    for (BuyerShopCartEntity.buyerShopCartProductItem productBean : shopbean
                            .getList()) {
                        if (productBean.isCheckState()) {
                            subProductList.add(productBean);
                        }
                    }

                    // Shops with no checked product are left out, so subShopList counts only the
                    // shops that have something to buy.
                    if (subProductList != null && subProductList.size() != 0) {
                        ShopBean shop = new ShopBean();
                        // Only the product list goes into the new ShopBean; its other fields keep
                        // whatever the constructor gives them.
                        shop.setList(subProductList);
                        subShopList.add(shop);
                    }

                }
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                // The bundle is built before the checks but used only if they all pass; the cast
                // holds because subShopList is an ArrayList, which is Serializable.
                bundle.putSerializable("myList", (Serializable) subShopList);

                if (subShopList.size() == 0) {
                    Util.getInstance().showToastS(mContext, "请选择商品");

                    return;
                }
                // For example, checked products in two different shops make the size 2 and stop
                // here with a toast.
                if (subShopList.size() > 1) {
                    Util.getInstance()
                            .showToastS(mContext, "每次只能提交一家商铺的商品");
                    return;
                }
                boolean myStatus = true;
                loop: for (ShopBean subShopBean : subShopList) {
                    for (BuyerShopCartEntity.buyerShopCartProductItem subProductBean : subShopBean
                            .getList()) {
                        String status = subProductBean.getStatus();
                        // Status "2" or "3" blocks the order; the labelled break stops at the
                        // first such product, so only one toast is shown.
                        if (status.equals("2") || status.equals("3")) {
                            Util.getInstance().showToastS(mContext,
                                    "您有无效商品或者是下架商品");
                            myStatus = false;
                            break loop;
                        }
                    }
                }

                if (myStatus) {

                    intentJump(getCurrentActivity(), OrderSubmitActivity.class,
                            bundle);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 页面展示的时候调用 如果是登录状态,那么就显示购物车,并请求网络上的购物车数据
     */
    @Override
    public void onResume() {
        super.onResume();

        if (app.getUser_2() != null) {// 是否已登录
            // Resetting the price text, the box and the flag before the request keeps the previous
            // visit's selection from showing while the new cart loads.
            tv_fragment_shopcart_total_price.setText("￥ 0.0");
            cb_fragment_shopcart_future_generations.setChecked(false);
            isShopSelectAll = false;
            getShopCartData();
            showLoginState();

        } else {
            showNotLoginState();

        }
    }

    @Override
    public Context getContext() {
        return getCurrentActivity();
    }

    @Override
    public SharedPreferences getLoginUserSharedPre() {
        return null;
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

}
