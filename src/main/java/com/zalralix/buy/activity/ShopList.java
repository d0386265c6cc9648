/*
 * Shows one shop's products in a pull-to-refresh grid, under a header built from the name,
 * description and logo in the launching intent's "bundle" extra. The screen also has sort tabs, a
 * filter popup, a follow toggle and a menu popup. Every product query goes through getData, which
 * builds the page, size, shop, type, sort and price-range parameters and posts them with request
 * code 10086. onNetValuesFinished then replaces or appends the list according to the page. Sort
 * tabs set Select_Type and reset page, upData turns Select_Type, the saved price bounds and the
 * filter flags back into a query, and pull gestures reuse upData for the first or next page. The
 * follow state is fetched on each resume with code 1009 and changed with a 1010 request.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chat.activity.ChatActivity;
import com.chat.entity.HuanXinSeller;
import com.chat.utils.ContactUtils;
import com.chat.utils.LoginUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zalralix.buy.MainActivity;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ListLvAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ProductList;
import com.zalralix.buy.entity.ShopFollowStateEntity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.ProcessDialogUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.CircleImageView;
import com.zalralix.buy.view.MyGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every click on the screen and on both popups goes to the single onClick below, which dispatches
 * on the view id.
 */
public class ShopList extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ptrs_activity_shop_list)
    PullToRefreshScrollView ptrs_activity_shop_list;
    private TextView tv_title_right;
    private ImageView iv_title_right_more;
    @Bind(R.id.tv_activity_shop_list_head_shopname)
    TextView tv_activity_shop_list_head_shopname;
    @Bind(R.id.tv_activity_shop_list_head_shopdescribe)
    TextView tv_activity_shop_list_head_shopdescribe;
    private Button bt_popup_buy_fragment_reset, btn_buy_fragment_submit;
    private EditText et_buy_fragment_hight, et_buy_fragment_low;
    @Bind(R.id.rl_activity_shop_screen_screen)
    RelativeLayout rl_activity_shop_screen_screen;
    @Bind(R.id.mlv_activity_shop_list)
    MyGridView mlv_activity_shop_list;
    @Bind(R.id.bt_activity_shop_list_phone)
    Button bt_activity_shop_list_phone;
    @Bind(R.id.bt_activity_shop_list_detail)
    Button bt_activity_shop_list_detail;
    @Bind(R.id.bt_activity_shop_list_classification)
    Button bt_activity_shop_list_classification;
    @Bind(R.id.iv_activity_shop_screen_condation)
    ImageView iv_activity_shop_screen_condation;
    @Bind(R.id.tv_activity_shop_screen_sale)
    TextView tv_activity_shop_screen_sale;
    @Bind(R.id.tv_activity_shop_screen_zonghe)
    TextView tv_activity_shop_screen_zonghe;
    @Bind(R.id.iv_activity_shop_screen_price)
    ImageView iv_activity_shop_screen_price;
    @Bind(R.id.cv_activity_shop_list_head)
    CircleImageView cv_activity_shop_list_head;
    @Bind(R.id.rl_activity_shop_screen_price)
    RelativeLayout rl_activity_shop_screen_price;
    private TextView tv_popup_buy_filtrate_all;
    private TextView tv_popup_buy_filtrate_bu;
    private TextView tv_popup_buy_filtrate_local;
    private Bundle bundle;
    private PopupWindow popupWindow;
    /**
     * Filter flags from the popup. allSelector excludes the other two, while buSelector and
     * localSelector may both be on. The flags keep their values after the popup closes and set its
     * look when it reopens.
     */
    private boolean buSelector, localSelector, allSelector;
    private RadioGroup rg_buy_fragment_type;
    private RadioButton rdb_buy_fragment_shop_type, rdb_buy_fragment_local_type;
    private String shop_id;
    private String area_code;
    /**
     * true means the next price query sorts with price_up. Each price-tab click flips this value
     * before querying, so the first click sends price_down.
     */
    private boolean priceType = true;
    /**
     * 1-based page number sent with each product query; page 1 replaces the shown list, and higher
     * pages append to it.
     */
    private int page = 1;
    /**
     * Page size; a reply with fewer items than this is treated as the last page.
     */
    private int num = 20;
    private ListLvAdapter listLvAdapter;
    /**
     * Products currently shown. The grid position indexes this list on item click, and a new
     * adapter receives it when the display mode changes.
     */
    private List<ProductList.Product> initList;
    /**
     * Price bounds from the filter popup; null means no range. Submit can leave them as empty
     * strings, which upData still counts as a range, but which add no price_range.
     */
    private String lowPrice, highPrice;
    /**
     * The values 0 to 3 match the case labels in upData and getScreenData.
     */
    private int COMPREHENSIVE_TYPE = 0;
    private int SALE_TYPE = 1;
    private int PRICE_TYPE = 2;
    private int SCREEN_TYPE = 3;
    private int Select_Type = COMPREHENSIVE_TYPE;
    /**
     * Product type chosen by the last getSelector call, sent as text by getScreenData. The
     * no-filter branch of getSelector leaves it unchanged.
     */
    int productType = 0;
    private HashMap<String, String> params;
    private String contact;
    private TextView tv_popw_shop_content_home, tv_popw_shop_content_message;
    private boolean isFollow;
    /**
     * Target state of the follow request in flight; the 1010 reply copies it into isFollow.
     */
    private boolean pendingFollow;
    private PopupWindow popw_more;
    private String is_followed_state;
    /**
     * true while the grid shows one column with adapter style "1", false for two columns with
     * style "2".
     */
    private boolean listMode = true;

    /**
     * Ends the refresh animation for every reply. It then handles the reply only when Util.getData
     * accepts the result, dispatching on the request code that was given to postNetValues.
     */
    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        ptrs_activity_shop_list.onRefreshComplete();
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode) {
                case 1009:
                    ShopFollowStateEntity shopFollowStateEntity = volleryUtils.getEntity(result, ShopFollowStateEntity.class);
                    is_followed_state = shopFollowStateEntity.getResponse_data().getIs_followed();
                    // Only "1" and "0" change the state; any other value leaves isFollow and the
                    // icon as they were.
                    if (is_followed_state.equals("1")) {
                        isFollow = true;
                        tv_title_right.setBackgroundResource(R.drawable.follow_on);
                    } else if (is_followed_state.equals("0")) {
                        isFollow = false;
                        tv_title_right.setBackgroundResource(R.drawable.follow_off);
                    }
                    break;
                case 1010:
                    // isFollow takes the requested state only once the server accepts the
                    // request, so this branch reports the state just requested.
                    isFollow = pendingFollow;
                    if (isFollow) {
                        tv_title_right.setBackgroundResource(R.drawable.follow_on);
                        Util.getInstance().showToastS(mContext, "关注成功", 1);
                    } else {
                        tv_title_right.setBackgroundResource(R.drawable.follow_off);
                        Util.getInstance().showToastS(mContext, "取消关注成功", 1);
                    }
                    break;
                case 10086:
                    ProductList productList = volleryUtils.getEntity(result,
                            ProductList.class);
                    // Page 1 swaps in a new list and hands it to the adapter. Later pages append
                    // to initList, so page 2 after a full page 1 of 20 items makes 40.
                    if (page == 1) {
                        initList = productList.getResponse_data()
                                .getList();
                        listLvAdapter.setmProductList(initList);
                    } else {
                        initList.addAll(productList.getResponse_data()
                                .getList());
                    }
                    // A short page ends paging. 15 items against num 20 allows only pull-down,
                    // while a full 20 keeps pull-up on for the next page.
                    if (productList.getResponse_data().getList().size() < num) {
                        ptrs_activity_shop_list
                                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        ptrs_activity_shop_list.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    listLvAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }
        }

    }

    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_shop_list, null);
        return view;
    }

    /**
     * Wires the title-bar, tab and button listeners, fills the shop header from the intent, sets
     * up pull-to-refresh and the adapter, then requests page 1 with no filters.
     */
    public void initView() {
        tv_title_right = getRight();
        tv_title_right.setOnClickListener(this);
        iv_title_right_more = getRightMore();
        iv_title_right_more.setVisibility(View.VISIBLE);
        iv_title_right_more.setOnClickListener(this);
        EditText et_search_text = getEditText();
        et_search_text.setVisibility(View.VISIBLE);
        // Not focusable, so a tap reaches onClick and opens the shop search instead of the
        // keyboard.
        et_search_text.setFocusable(false);
        et_search_text.setOnClickListener(this);
        area_code = Util.getInstance().getStringSharedData(mContext, "local_area_code", "");
        tv_activity_shop_screen_zonghe.setOnClickListener(this);
        tv_activity_shop_screen_sale.setOnClickListener(this);
        rl_activity_shop_screen_price.setOnClickListener(this);
        rl_activity_shop_screen_screen.setOnClickListener(this);
        iv_activity_shop_screen_condation.setOnClickListener(this);

        bt_activity_shop_list_detail.setOnClickListener(this);

        bt_activity_shop_list_classification.setOnClickListener(this);
        bt_activity_shop_list_phone.setOnClickListener(this);
        // 店铺的id
        shop_id = getIntent().getBundleExtra("bundle").getString("shop_id");
        String name = getIntent().getBundleExtra("bundle").getString("name");
        String logo = getIntent().getBundleExtra("bundle").getString("logo");
        String description = getIntent().getBundleExtra("bundle").getString(
                "description");
        contact = getIntent().getBundleExtra("bundle").getString("contact");
        tv_activity_shop_list_head_shopname.setText(name);
        tv_activity_shop_list_head_shopdescribe.setText(description);
        // The logo is loaded only when one is given; otherwise the header image keeps its layout
        // default.
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(getCurrentActivity()).load(logo).into(cv_activity_shop_list_head);
        }
        ptrs_activity_shop_list.setMode(PullToRefreshBase.Mode.BOTH);
        ptrs_activity_shop_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Pull-down restarts at page 1 and turns pull-up back on, which an earlier
                        // short page may have disabled.
                        page = 1;
                        ptrs_activity_shop_list.setMode(PullToRefreshBase.Mode.BOTH);
                        upData();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ScrollView> refreshView) {
                        // Pull-up asks for the next page with the same sort and filters, because
                        // upData reads the current Select_Type and price fields.
                        page++;
                        upData();
                    }

                });
        listLvAdapter = new ListLvAdapter(mContext, "1", false);
        mlv_activity_shop_list.setAdapter(listLvAdapter);
        // Marks the default tab, matching Select_Type's starting value COMPREHENSIVE_TYPE.
        tv_activity_shop_screen_zonghe.setSelected(true);
        getData("", "", "", "");
        mlv_activity_shop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(getCurrentActivity(),
                        ProductDetailActivity.class);
                // The grid position indexes initList directly, so the grid's rows must follow
                // initList's order.
                intent.putExtra("product_id", initList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Reloads the current page for the active sort. A price range counts only when lowPrice and
     * highPrice are both non-null, which submit sets and reset clears. With a range, the request
     * goes through getScreenData and also sends productType. Case 3 without a range sends the
     * selectors alone.
     */
    protected void upData() {
        switch (Select_Type) {
            case 0:// 综合展示
                if (highPrice != null && lowPrice != null) {
                    getScreenData(0, lowPrice, highPrice);
                } else {
                    getData("", "", "", "");
                }
                break;
            case 1:// 销量
                if (highPrice != null && lowPrice != null) {
                    getScreenData(1, lowPrice, highPrice);
                } else {
                    getData("", "sales", "", "");
                }
                break;
            case 2:// 价格
                if (highPrice != null && lowPrice != null) {
                    getScreenData(2, lowPrice, highPrice);
                } else {
                    if (priceType) {
                        getData("", "price_up", "", "");
                    } else {
                        getData("", "price_down", "", "");
                    }
                }
                break;
            case 3:// 筛选
                if (highPrice != null && lowPrice != null) {
                    getScreenData(3, lowPrice, highPrice);
                } else {
                    // Without a range, lowPrice and highPrice are null here, so getSelector sends
                    // no price_range.
                    getSelector();
                }
                break;

            default:
                break;
        }

    }

    /**
     * The parameters hide the fields of the same names. Cases 0 to 2 always send product_type,
     * because productType + "" turns 0 into "0", which is not empty. Case 3 ignores the passed
     * prices and lets getSelector read the fields instead.
     */
    private void getScreenData(int Select_Type, String lowPrice,
                               String highPrice) {
        switch (Select_Type) {
            case 0:// 综合展示
                getData(productType + "", "", lowPrice, highPrice);
                break;
            case 1:// 销量
                getData(productType + "", "sales", lowPrice, highPrice);
                break;
            case 2:// 价格
                String sort_type = "";
                if (priceType) {
                    sort_type = "price_up";
                } else {
                    sort_type = "price_down";
                }
                getData(productType + "", sort_type, lowPrice, highPrice);
                break;
            case 3:// 筛选
                getSelector();
                break;

            default:
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getData(String productType, String sortType, String startPrice,
                         String endPrice) {
        // A fresh map is built for each request; empty or null arguments are left out of it.
        params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("num", num + "");
        params.put("shop_id", shop_id);
        if (!TextUtils.isEmpty(productType)) {
            params.put("product_type", productType);
        }
        if (!TextUtils.isEmpty(sortType)) {
            params.put("sort_type", sortType + "");
        }
        // price_range holds one value when only one bound is given, or "low,high" when both are
        // given: 10 and 50 give "10,50". With neither bound, price_range is omitted.
        if (TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {// 截取从开始到这个值之间的价格
            params.put("price_range", endPrice);
        }
        if (!TextUtils.isEmpty(startPrice) && TextUtils.isEmpty(endPrice)) {// 截取从这个值到截至的价格
            params.put("price_range", startPrice);
        }
        if (!TextUtils.isEmpty(startPrice) && !TextUtils.isEmpty(endPrice)) {// 截取这两个值之间的价格
            params.put("price_range", startPrice + "," + endPrice);
        }
        // Every product query uses code 10086, which onNetValuesFinished routes to the list
        // update.
        volleryUtils.postNetValues(mContext, Constants.SHOP_LIST, params,
                10086);
    }

    /**
     * Stores the helper that every request here posts through, including the 1009, 1010 and 10086
     * requests.
     */
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetError(String errorCode) {
        // Stops the refresh spinner when a request fails.
        ptrs_activity_shop_list.onRefreshComplete();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        // Clicks that send a new query reset page, so the query starts again from page 1.
        switch (v.getId()) {
            case R.id.bt_activity_shop_list_classification:// 全部分类

                bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                intentJump(getCurrentActivity(), ClassificationActivity.class,
                        bundle);
                break;
            case R.id.bt_activity_shop_list_detail:// 店铺详情

                bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                intentJump(getCurrentActivity(), ShopDetailActivity.class,
                        bundle);
                break;
            case R.id.bt_activity_shop_list_phone:// 联系卖家
                // onSuccess closes the progress dialog. It opens the chat unless the seller's IM
                // user name equals the logged-in user's, in which case only a toast is shown.
                ContactUtils.contactSeller(this, shop_id, new ContactUtils.OnContactGetLisenter() {
                    @Override
                    public void onSuccess(HuanXinSeller seller) {
                        ProcessDialogUtils.closeProgressDilog();
                        if (LoginUtils.getUser().getIm_username()
                                .equals(seller.getIm_username())) {
                            // 不能给自己聊天
                            Toast.makeText(ShopList.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            Intent intent = new Intent(ShopList.this, ChatActivity.class);
                            // 聊天用户名
                            intent.putExtra("userId", seller.getIm_username());
                            // 昵称
                            intent.putExtra("nickName", seller.getIm_nickname());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFaild() {

                    }
                });
                break;
            case R.id.tv_activity_shop_screen_zonghe:// 综合展示
                // Clicking the tab that is already selected skips the visual reset but still
                // reloads page 1.
                if (!tv_activity_shop_screen_zonghe.isSelected()) {
                    tv_activity_shop_screen_zonghe.setSelected(true);
                    tv_activity_shop_screen_sale.setSelected(false);
                    rl_activity_shop_screen_price.setSelected(false);
                    rl_activity_shop_screen_screen.setSelected(false);
                    iv_activity_shop_screen_price.setBackgroundColor(Color.TRANSPARENT);
                }
                Select_Type = COMPREHENSIVE_TYPE;
                page = 1;
                upData();
                break;
            case R.id.tv_activity_shop_screen_sale:// 销量
                tv_activity_shop_screen_sale.setSelected(true);
                tv_activity_shop_screen_zonghe.setSelected(false);
                rl_activity_shop_screen_price.setSelected(false);
                rl_activity_shop_screen_screen.setSelected(false);
                iv_activity_shop_screen_price.setBackgroundColor(Color.TRANSPARENT);
                Select_Type = SALE_TYPE;
                page = 1;
                upData();
                break;
            case R.id.rl_activity_shop_screen_price:// 价格
                rl_activity_shop_screen_price.setSelected(true);
                rl_activity_shop_screen_screen.setSelected(false);
                tv_activity_shop_screen_sale.setSelected(false);
                tv_activity_shop_screen_zonghe.setSelected(false);
                // Flips priceType and its arrow before querying, so each click reverses the order:
                // xia goes with price_down, shang with price_up.
                if (priceType) {
                    iv_activity_shop_screen_price
                            .setBackgroundResource(R.drawable.xia);
                    priceType = false;
                } else {
                    iv_activity_shop_screen_price
                            .setBackgroundResource(R.drawable.shang);
                    priceType = true;
                }
                Select_Type = PRICE_TYPE;
                page = 1;
                upData();
                break;
            case R.id.rl_activity_shop_screen_screen:// 筛选
                rl_activity_shop_screen_screen.setSelected(true);
                rl_activity_shop_screen_price.setSelected(false);
                tv_activity_shop_screen_sale.setSelected(false);
                tv_activity_shop_screen_zonghe.setSelected(false);
                // Only sets the mode and opens the filter popup; the query runs later, from submit
                // or reset.
                Select_Type = SCREEN_TYPE;
                iv_activity_shop_screen_price.setBackgroundColor(Color.TRANSPARENT);
                showPopupWindow(rl_activity_shop_screen_screen);
                break;
            case R.id.iv_activity_shop_screen_condation:// 展示模式
                // Switches to a new adapter of the other style and column count, refills it from
                // initList and scrolls to the top, without sending a request.
                if (listMode) {
                    mlv_activity_shop_list.setNumColumns(2);
                    listLvAdapter = new ListLvAdapter(mContext, "2", false);
                    iv_activity_shop_screen_condation.setBackgroundResource(R.drawable.shop_horizontal);
                    listMode = false;
                } else {
                    mlv_activity_shop_list.setNumColumns(1);
                    listLvAdapter = new ListLvAdapter(mContext, "1", false);
                    iv_activity_shop_screen_condation.setBackgroundResource(R.drawable.shop_list);
                    listMode = true;
                }
                mlv_activity_shop_list.setAdapter(listLvAdapter);
                listLvAdapter.setmProductList(initList);
                listLvAdapter.notifyDataSetChanged();
                ptrs_activity_shop_list.getRefreshableView().smoothScrollTo(0, 0);
                break;
            // All clears the other two options, while part and local each clear All but may be on
            // together. Each click toggles its own flag after updating the view.
            case R.id.tv_popup_buy_filtrate_all:// 全部
                if (!allSelector) {
                    openState(tv_popup_buy_filtrate_all);
                    closeState(tv_popup_buy_filtrate_bu);
                    buSelector = false;
                    closeState(tv_popup_buy_filtrate_local);
                    localSelector = false;
                } else {
                    closeState(tv_popup_buy_filtrate_all);
                }
                allSelector = allSelector ? false : true;
                break;
            case R.id.tv_popup_buy_filtrate_bu:// 部分
                if (!buSelector) {
                    openState(tv_popup_buy_filtrate_bu);
                    closeState(tv_popup_buy_filtrate_all);
                    allSelector = false;
                } else {
                    closeState(tv_popup_buy_filtrate_bu);
                }
                buSelector = buSelector ? false : true;
                break;
            case R.id.tv_popup_buy_filtrate_local:// 本地
                if (!localSelector) {
                    openState(tv_popup_buy_filtrate_local);
                    closeState(tv_popup_buy_filtrate_all);
                    allSelector = false;
                } else {
                    closeState(tv_popup_buy_filtrate_local);
                }
                localSelector = localSelector ? false : true;
                break;
            case R.id.bt_popup_buy_fragment_reset:// 还原
                // The fields show 0, but the saved bounds become null, so upData later takes its
                // no-range branches. The reload here sends no type, sort or price.
                et_buy_fragment_low.setText("0");
                et_buy_fragment_hight.setText("0");
                closeState(tv_popup_buy_filtrate_all);
                allSelector = false;
                closeState(tv_popup_buy_filtrate_bu);
                buSelector = false;
                closeState(tv_popup_buy_filtrate_local);
                localSelector = false;
                lowPrice = null;
                highPrice = null;
                page = 1;
                getData("", "", "", "");
                popupWindow.dismiss();
                break;
            case R.id.btn_buy_fragment_submit:// 提交
                // The bounds are stored before the check. A pair of 50 and 10 shows the toast,
                // sends nothing and keeps the popup open. If either bound is empty the check is
                // skipped, and getData sends only the other one.
                lowPrice = et_buy_fragment_low.getText().toString().trim();
                highPrice = et_buy_fragment_hight.getText().toString().trim();
                if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)) {// 当两者都有值的时候获取值
                    int lowInt = Integer.parseInt(lowPrice);
                    int hightInt = Integer.parseInt(highPrice);
                    if (lowInt > hightInt) {
                        Util.getInstance()
                                .showToastS(mContext, "请输入正确的价格区间");
                        return;
                    }
                }
                page = 1;
                getSelector();
                popupWindow.dismiss();
                break;
            case R.id.tv_popw_shop_content_message:
                popw_more.dismiss();
                // The message center needs a logged-in user; without one, the login screen opens
                // instead.
                if (app.getUser_2() != null) {
                    intentJump(getCurrentActivity(),
                            MessageCenterActivity.class, null);
                } else {
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.tv_popw_shop_content_home:
                popw_more.dismiss();
                // NEW_TASK with CLEAR_TASK removes the activities of the current task, so
                // MainActivity becomes the root.
                Intent intent = new Intent(this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tv_title_right:
                // Following needs a login. The flag changes when the 1010 reply is accepted, which
                // also shows the matching toast.
                if (app.getUser_2() != null) {
                    if (isFollow) {
                        setFollowShop("0");
                        pendingFollow = false;
                    } else {
                        setFollowShop("1");
                        pendingFollow = true;
                    }
                } else {
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.iv_title_right_more:
                showMorePopupWindow(iv_title_right_more);
                break;
            case R.id.et_search_text:
                bundle = new Bundle();
                bundle.putString("shop_id", shop_id);
                intentJump(getCurrentActivity(), SearchShopProductActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the filter flags to product_type and queries with the saved bounds, which may be null
     * or empty and then add no price_range. Local and part together give productType 3 and send
     * "3". All sends no type but records 0. With nothing selected, no type is sent and productType
     * keeps its last value.
     */
    private void getSelector() {
        if (allSelector) {// 全部
            productType = 0;
            getData("", "", lowPrice, highPrice);
        } else if (localSelector && buSelector) {// 同时选择了本地产品和部分
            productType = 3;
            getData("3", "", lowPrice, highPrice);
        } else if (localSelector) {
            productType = 1;
            getData("1", "", lowPrice, highPrice);
        } else if (buSelector) {
            productType = 2;
            getData("2", "", lowPrice, highPrice);
        } else {
            getData("", "", lowPrice, highPrice);
        }
    }

    private void openState(TextView tv) {
        tv.setSelected(true);
    }

    private void closeState(TextView tv) {
        tv.setSelected(false);
    }

    /**
     * Builds a fresh popup on each open, and the last argument true makes it focusable. popw_more
     * keeps it, so the item clicks in onClick can dismiss it. The interceptor returns false, so
     * touches reach the popup as usual.
     */
    private void showMorePopupWindow(View parent) {
        View popwView = LayoutInflater.from(mContext).inflate(R.layout.popw_shop_content, null);
        tv_popw_shop_content_home = (TextView) popwView.findViewById(R.id.tv_popw_shop_content_home);
        tv_popw_shop_content_home.setOnClickListener(this);
        tv_popw_shop_content_message = (TextView) popwView.findViewById(R.id.tv_popw_shop_content_message);
        tv_popw_shop_content_message.setOnClickListener(this);
        PopupWindow popw = new PopupWindow(popwView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popw_more = popw;
        popw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popw.setBackgroundDrawable(getResources().getDrawable(R.drawable.popw_bj));
        popw.showAsDropDown(parent);
    }

    /**
     * type "1" follows and "0" unfollows, as onClick sends them. area_code comes from the
     * local_area_code preference read in initView, with an empty default. The reply arrives with
     * code 1010.
     */
    private void setFollowShop(String type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", shop_id);
        params.put("type", type);
        params.put("area_code", area_code);
        volleryUtils.postNetValues(mContext,
                Constants.FOLLOW_SHOP, params,
                1010);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (app.getUser_2() != null) {
            getIsFollowState();
        } else {
            tv_title_right.setBackgroundResource(R.drawable.follow_off);
        }
    }

    /**
     * Asks the server for the follow state; the 1009 reply sets isFollow and the icon.
     */
    private void getIsFollowState() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("shop_id", shop_id);
        volleryUtils.postNetValues(mContext, Constants.SHOP_IS_FOLLOW, param, 1009);
    }

    /**
     * Inflates a new filter popup each time and restores it from the saved bounds and flags, so it
     * shows the last stored prices and the current toggles. The edit fields and buttons are kept
     * in fields, so onClick can read them, and submit or reset can dismiss popupWindow.
     */
    private void showPopupWindow(View parent) {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_buy_filtrate, null);
        et_buy_fragment_low = (EditText) popupWindow_view.findViewById(R.id.et_buy_fragment_low);
        et_buy_fragment_hight = (EditText) popupWindow_view.findViewById(R.id.et_buy_fragment_hight);
        tv_popup_buy_filtrate_all = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_all);
        tv_popup_buy_filtrate_all.setOnClickListener(this);
        tv_popup_buy_filtrate_bu = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_bu);
        tv_popup_buy_filtrate_bu.setOnClickListener(this);
        tv_popup_buy_filtrate_local = (TextView) popupWindow_view.findViewById(R.id.tv_popup_buy_filtrate_local);
        tv_popup_buy_filtrate_local.setOnClickListener(this);
        // Empty bounds are not written back, so the field keeps its layout default.
        if (lowPrice != null && !TextUtils.isEmpty(lowPrice)) {
            et_buy_fragment_low.setText(lowPrice);
        }
        if (highPrice != null && !TextUtils.isEmpty(highPrice)) {
            et_buy_fragment_hight.setText(highPrice);
        }
        initState(allSelector, tv_popup_buy_filtrate_all);
        initState(buSelector, tv_popup_buy_filtrate_bu);
        initState(localSelector, tv_popup_buy_filtrate_local);
        bt_popup_buy_fragment_reset = (Button) popupWindow_view
                .findViewById(R.id.bt_popup_buy_fragment_reset);
        bt_popup_buy_fragment_reset.setOnClickListener(this);
        btn_buy_fragment_submit = (Button) popupWindow_view
                .findViewById(R.id.btn_buy_fragment_submit);
        btn_buy_fragment_submit.setOnClickListener(this);
        popupWindow = new PopupWindow(popupWindow_view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_pop));
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Copies a flag onto the view's selected state, which openState and closeState set.
     */
    private void initState(boolean state, TextView textView) {
        if (state) {
            openState(textView);
        } else {
            closeState(textView);
        }
    }

}
