/*
 * Shows one product's detail screen. On start it requests the images, details and origin content
 * for the product ID passed in the launching intent, and renders each reply in
 * onNetValuesFinished, which dispatches on the request code (1001 to 1009) given when the request
 * was sent. A chain links location to stock: a saved or newly picked province, city and district
 * go to postData (1006), the returned area code goes to checkStock (1007), and the stock status
 * text is shown. showDialog drives a three-level province, city and district picker whose level is
 * held in selectIndex and whose lists are cached in Constants maps. Adding to the cart (1008)
 * triggers a cart-count refresh (1009) for the badge.
 */
package com.zalralix.buy.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ProvincesAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.CountryProductDetailEntity;
import com.zalralix.buy.entity.DistanceData;
import com.zalralix.buy.entity.GetProductContent;
import com.zalralix.buy.entity.GetStockData;
import com.zalralix.buy.entity.HomeAreaCode;
import com.zalralix.buy.entity.ProductImage;
import com.zalralix.buy.entity.ShopCarNum;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//商品详情
public class CountryProductDetail extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.vp_country_productdetail_header)
    AutoScrollViewPager vp_country_productdetail_header;   //顶部图片轮播

    @Bind(R.id.bt_country_productdetail_addtocart)
    Button bt_country_productdetail_addtocart;     //加入购物车

    //补
    @Bind(R.id.tv_activity_countryproduct_detail_bu)
    TextView tv_activity_countryproduct_detail_bu;

    //特
    @Bind(R.id.tv_activity_countryproduct_detail_te)
    TextView tv_activity_countryproduct_detail_te;

    /**
     * Filled from the 1001 reply and handed to the header pager. Entries are only ever appended,
     * never cleared, so each further 1001 reply adds to the list already shown.
     */
    private List<String> srcList = new ArrayList<>();  //存放图片地址

    @Bind(R.id.iv_country_productdetail_ziying)
    ImageView iv_country_productdetail_ziying;

    @Bind(R.id.rl_country_productdetail_shopcart)
    RelativeLayout rl_country_productdetail_shopcart;   //跳转购物车

    @Bind(R.id.tv_country_productdetail_describe)
    TextView tv_country_productdetail_describe;    //商品描述

    @Bind(R.id.tv_country_productdetail_title)
    TextView tv_country_productdetail_title;       // 商品标题

    @Bind(R.id.tv_activity_productdetail_location)
    TextView tv_activity_productdetail_location;  //商品地址

    @Bind(R.id.tv_country_productdetail_num)
    TextView tv_country_productdetail_num;       //购物车角标

    @Bind(R.id.tv_activity_country_productdetail_notice)
    TextView tv_activity_country_productdetail_notice;   //补贴提示

    @Bind(R.id.tv_activity_country_productdetail_buyprofit)
    TextView tv_activity_country_productdetail_buyprofit; //补贴价格

    /**
     * Read from the launching intent in initView and sent with the detail, stock and add-to-cart
     * requests.
     */
    private String product_id;   //商品ID

    /**
     * Null until the 1003 reply arrives, so tapping the description before then passes null to
     * WebActivity.
     */
    private String product_content;  //商品描述

    /**
     * Quantity sent when adding to the cart; it stays 1 until the 1002 reply replaces it with the
     * product's pack number.
     */
    private int pack_num = 1;        //添加数量

    @Bind(R.id.tv_activity_productdetail_stock)
    TextView tv_activity_productdetail_stock;//现货库存

    /**
     * Breadcrumb row used as the picker list's header; each selection appends a red label to it.
     */
    private LinearLayout textLiner;  //弹窗LinerLayout
    private Dialog dialog;        //地区选择弹窗

    //补贴价格条
    @Bind(R.id.ll_activity_country_productdetail_buyprofit)
    LinearLayout ll_activity_country_productdetail_buyprofit;

    /**
     * Replies reach the switch only when Util.getInstance().getData accepts them; otherwise no
     * view changes. Each case parses the reply into the entity class that belongs to the request
     * code it was sent with.
     */
    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (Util.getInstance().getData(CountryProductDetail.this, result, volleryUtils)) {
            switch (requstCode) {
                case 1001:                //商品详情顶部商品图片
                    ProductImage productImage = volleryUtils.getEntity(result, ProductImage.class);
                    List<ProductImage.ProductImageDetail> productImageDetail = productImage.getResponse_data().getList();
                    for (int i = 0; i < productImageDetail.size(); i++) {
                        String src = productImageDetail.get(i).getSrc();
                        srcList.add(src);
                    }
                    // The pager receives the accumulated list and is redrawn starting at page 0.
                    vp_country_productdetail_header.setDataList(srcList);
                    vp_country_productdetail_header.updateView(0);
                    break;
                case 1002:                //商品详情
                    CountryProductDetailEntity entity = volleryUtils.getEntity(result, CountryProductDetailEntity.class);
                    CountryProductDetailEntity.PDetailItem response_data = entity.getResponse_data();
                    // Stored for addProduct, so an item added to the cart uses the product's pack
                    // size rather than the default 1.
                    pack_num = response_data.getPack_num();
                    String product_type = entity.getResponse_data().getProduct_type();
                    String is_have_subsidy = entity.getResponse_data().getIs_have_subsidy();
                    // product_type selects the labels. "0" shows the badge image and the subsidy
                    // label. "1" always shows the specialty label and adds the subsidy label and
                    // bar when is_have_subsidy is "1". "2" shows only the subsidy label and bar,
                    // under the same flag. Any other value matches no case, so the title text is
                    // not set.
                    switch (product_type) {
                        //自营商品
                        case "0":
                            iv_country_productdetail_ziying.setVisibility(View.VISIBLE);
                            // The four leading tabs indent the title in the only case where the
                            // badge image is shown.
                            tv_country_productdetail_title.setText("\t\t\t\t" + response_data.getTitle());
                            tv_activity_countryproduct_detail_bu.setVisibility(View.VISIBLE);
                            tv_activity_countryproduct_detail_te.setVisibility(View.GONE);
                            break;
                        //特产
                        case "1":
                            // Only the exact string "1" counts as having a subsidy. Any other
                            // value shows the specialty label alone and leaves the subsidy bar in
                            // its layout state.
                            if (is_have_subsidy.equals("1")) {
                                tv_activity_countryproduct_detail_te.setVisibility(View.VISIBLE);
                                tv_activity_countryproduct_detail_bu.setVisibility(View.VISIBLE);

                                ll_activity_country_productdetail_buyprofit.setVisibility(View.VISIBLE);
                                tv_activity_country_productdetail_notice.setText("买特产享补贴,确认收货次日即可获得");
                                tv_activity_country_productdetail_buyprofit.setText(String.valueOf(Util.getInstance().getFloat(response_data.getBuyer_profit())) + "元");
                            } else {
                                tv_activity_countryproduct_detail_te.setVisibility(View.VISIBLE);
                                tv_activity_countryproduct_detail_bu.setVisibility(View.GONE);
                            }
                            tv_country_productdetail_title.setText(response_data.getTitle());
                            break;
                        //品牌
                        case "2":
                            if (is_have_subsidy.equals("1")) {
                                tv_activity_countryproduct_detail_bu.setVisibility(View.VISIBLE);

                                ll_activity_country_productdetail_buyprofit.setVisibility(View.VISIBLE);
                                tv_activity_country_productdetail_notice.setText("品牌购物补贴,确认收货次日即可获得");
                                tv_activity_country_productdetail_buyprofit.setText(String.valueOf(Util.getInstance().getFloat(response_data.getBuyer_profit())) + "元");
                            }else {
                                tv_activity_countryproduct_detail_bu.setVisibility(View.GONE);
                                tv_activity_countryproduct_detail_te.setVisibility(View.GONE);
                            }
                            tv_country_productdetail_title.setText(response_data.getTitle());
                            break;
                    }
                    float salePrice = response_data.getPrice();
                    float origin_price = response_data.getOrigin_price();
                    // A zero original price means no discount, and only the sale price is shown
                    // after a bare ¥ sign. Otherwise both prices appear, each formatted by
                    // getFloat. For example, origin 99 and price 79 show the original struck
                    // through after 原价 and the sale price after 促销价.
                    if (origin_price == 0) {
                        tv_country_productdetail_orginprice.setVisibility(View.GONE);
                        tv_country_productdetail_sale.setText("¥" + Util.getInstance().getFloat(salePrice));
                    } else {
                        tv_country_productdetail_orginprice.setVisibility(View.VISIBLE);
                        // ORing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags
                        // while adding the line through the original price.
                        tv_country_productdetail_orginprice.setPaintFlags(tv_country_productdetail_orginprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_country_productdetail_orginprice.setText("原价 : ¥" + Util.getInstance().getFloat(origin_price));
                        tv_country_productdetail_sale.setText("促销价 : ¥" + Util.getInstance().getFloat(salePrice));
                    }
                    break;
                case 1003://商品产地详情
                    GetProductContent detailContent = volleryUtils.getEntity(result, GetProductContent.class);
                    product_content = detailContent.getResponse_data().getContent();
                    break;
                //城市列表
                case 1004:
                    DistanceData distanceCity = volleryUtils.getEntity(result, DistanceData.class);
                    // The city list is cached under the province code that was requested, so
                    // reopening the dialog skips the request. Setting selectIndex to 1 moves the
                    // dialog to the city level.
                    Constants.MAPS_CITY.put(p_id, distanceCity.getResponse_data());
                    mAdapter.setLists(distanceCity.getResponse_data());
                    selectIndex = 1;
                    mAdapter.notifyDataSetInvalidated();
                    break;
                //区域列表
                case 1005:

                    DistanceData distanceArea = volleryUtils.getEntity(result, DistanceData.class);
                    // Districts are cached under the city code c_id, mirroring the city cache.
                    // Setting selectIndex to 2 sends the next click to the district branch.
                    Constants.MAPS_DISTRICT.put(c_id, distanceArea.getResponse_data());
                    mAdapter.setLists(distanceArea.getResponse_data());

                    selectIndex = 2;
                    mAdapter.notifyDataSetInvalidated();
                    break;
                //区域code
                case 1006:
                    HomeAreaCode areaEntity = volleryUtils.getEntity(result, HomeAreaCode.class);
                    String areacode = areaEntity.getResponse_data().getArea().getCode();
                    // Stock is queried only after a location has been resolved to an area code,
                    // because checkStock needs this code.
                    checkStock(product_id, areacode);
                    break;
                case 1007://现货请求
                    GetStockData stockEntity = volleryUtils.getEntity(result, GetStockData.class);
                    GetStockData.StockData stockData = stockEntity.getResponse_data();
                    String status_name = stockData.getStatus_name();
                    tv_activity_productdetail_stock.setText(status_name);
                    break;
                case 1008://加入购物车
                    Util.getInstance().showToastS(mContext, "添加成功", Toast.LENGTH_LONG);
                    // A successful add re-requests the cart count, so the badge includes the new
                    // item.
                    getProductNum();
                    break;
                case 1009://获取购物车商品数量
                    ShopCarNum productEntity = volleryUtils.getEntity(result, ShopCarNum.class);
                    int num = productEntity.getResponse_data().getNum();
                    // Badge rule: a count of 0 or less hides the badge, 1 to 99 shows the number,
                    // and anything above shows 99+. For example, 150 shows 99+ and 7 shows 7.
                    if (num > 0) {
                        tv_country_productdetail_num.setVisibility(View.VISIBLE);
                        if (num > 99) {
                            tv_country_productdetail_num.setText("99+");
                        } else {
                            tv_country_productdetail_num.setText(num + "");
                        }
                    } else {
                        tv_country_productdetail_num.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Bind(R.id.tv_country_productdetail_sale)
    TextView tv_country_productdetail_sale;     //商品售价

    @Bind(R.id.tv_country_productdetail_orginprice)
    TextView tv_country_productdetail_orginprice;    //商品原价

    @Bind(R.id.ll_activity_productdetail_location)
    LinearLayout ll_activity_productdetail_location;//标题切换地址布局

    private ListView lv_dialog_prodetailactivity;//地址弹窗

    private ProvincesAdapter mAdapter;//Adapter

    private int page;

    //省份ID
    private String p_id;

    //城市ID
    private String c_id;

    //区域ID
    private String d_id;

    //省份
    private String selectProvince;

    //城市
    private String selectCity;

    //区域
    private String selectDistrict;

    {
        p_id = "";
        c_id = "";
        d_id = "";
    }
    /**
     * Picker level: 0 is province, 1 is city, 2 is district, and 3 once a district is chosen and
     * the dialog closes. Both onItemClick and the 1004 and 1005 replies advance it.
     */
    int selectIndex = 0;

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_country_product_detail, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle("商品详情");
        // Width and height are both set from getWindowWith, so the image header is a square whose
        // side is that value.
        vp_country_productdetail_header.setLayoutParams(new LinearLayout.LayoutParams(Util.getInstance().getWindowWith(mContext), Util.getInstance().getWindowWith(mContext)));
        // The launching intent must carry a bundle extra named bundle. Without it, getBundleExtra
        // returns null and this line throws.
        product_id = getIntent().getBundleExtra("bundle").getString("product_id");
        String province = Util.getInstance().getStringSharedData(mContext, "province", null);
        String city = Util.getInstance().getStringSharedData(mContext, "city", null);
        String district = Util.getInstance().getStringSharedData(mContext, "district", null);
        // A saved location is used only when all three parts are non-empty. It then starts the
        // area-code and stock chain and fills the location label.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            postData(province, city, district);
            tv_activity_productdetail_location.setText(province + ">" + city + ">" + district);
        }
        tv_country_productdetail_describe.setOnClickListener(this);
        ll_activity_productdetail_location.setOnClickListener(this);
        bt_country_productdetail_addtocart.setOnClickListener(this);
        rl_country_productdetail_shopcart.setOnClickListener(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed on every resume, such as after returning from the cart
        // screen, but only when app.getUser_2() is non-null, matching the login checks in onClick.
        if (app.getUser_2() != null) {
            getProductNum();
        }
    }

    /**
     * 获取商品详情
     */
    private void getData() {
        // One parameter map serves all three requests; request codes 1001, 1002 and 1003 route
        // each reply to its own case.
        Map<String, String> map = new HashMap<>();
        map.put("product_id", product_id);
        map.put("order_type", "2");
        map.put("order_type", "2");
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GET_COUNTRY_PRODUCT_DETAIL_IMAGE, map, false, 1001);
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GET_PRODUCT_DETAIL, map, false, 1002);
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GER_COUNTRY_INFORMATION, map, false, 1003);
    }

    /**
     * 查询省市区
     *
     * @param requesCode
     * @param id
     */
    private void getDistanceData(int requesCode, String id) {
        Map<String, String> mapProvice = new HashMap<>();
        // Callers pass the province code with 1004 and the city code with 1005, so each reply
        // fills the next level down in the picker.
        mapProvice.put("parent_code", id);
        volleryUtils.postNetValues(CountryProductDetail.this, Constants.GET_DISTANCE, mapProvice, requesCode);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {

    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // The cast is unchecked; if a caller expects a type other than this activity's, the
        // ClassCastException occurs at the call site.
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳转购物车
            case R.id.rl_country_productdetail_shopcart:
                // Unlike adding to the cart, opening the cart while logged out only shows a toast
                // and does not open the login screen.
                if (app.getUser_2() != null) {
                    Intent intent = new Intent(CountryProductDetail.this, NewShopCartActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(CountryProductDetail.this, "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
            //添加商品
            case R.id.bt_country_productdetail_addtocart:
                if (app.getUser_2() != null) {
                    addProduct();
                } else {
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            //跳转商品描述
            case R.id.tv_country_productdetail_describe:
                Bundle bundle = new Bundle();
                bundle.putInt("webStatus", 2);
                bundle.putString("myContent", product_content);
                intentJump(getCurrentActivity(), WebActivity.class, bundle);
                break;
            case R.id.ll_activity_productdetail_location:
                // A fresh breadcrumb row is built on every open, so labels from an earlier pick do
                // not carry over. It must exist before showDialog, which adds it as the list
                // header.
                textLiner = new LinearLayout(CountryProductDetail.this);
                textLiner.setOrientation(LinearLayout.HORIZONTAL);
                textLiner.removeAllViews();
                showDialog();
                break;
        }
    }

    /**
     * 获取商品数量
     */
    private void getProductNum() {
        Map<String, String> mapProduct = new HashMap<>();
        mapProduct.put("order_type", "2");
        // Only order_type is sent, and request code 1009 routes the count to the badge update.
        volleryUtils.postNetValues(mContext, Constants.PURCHASE_NUMBERS, mapProduct, 1009);
    }

    /**
     * 加入购物车
     */
    private void addProduct() {
        Map<String, String> map_addProduct = new HashMap<>();
        // product_info is a JSON string; for example, product_id "123" with pack_num 6 gives
        // {"id":"123","num":6}.
        JsonObject obj = new JsonObject();
        obj.addProperty("id", product_id);
        obj.addProperty("num", pack_num);
        map_addProduct.put("order_type", "2");
        map_addProduct.put("product_info", obj.toString());
        volleryUtils.postNetValues(getCurrentActivity(), Constants.ADD_SHOP_CART, map_addProduct, 1008);
    }

    private void showDialog() {
        // Each open restarts at the province level, with a new adapter over the province list in
        // Constants.LISTS_DISTANCE.
        selectIndex = 0;
        mAdapter = new ProvincesAdapter(CountryProductDetail.this);
        mAdapter.setLists(Constants.LISTS_DISTANCE);
        //获取Dialog
        dialog = new Dialog(CountryProductDetail.this, R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_prodetailactivity);
        //初始化自定义Dialog
        lv_dialog_prodetailactivity = (ListView) dialog.findViewById(R.id.lv_dialog_prodetailactivity);
        // The header takes position 0, so the region items are shifted by one. onItemClick ignores
        // taps on the header and subtracts 1 from the position to index the region lists.
        lv_dialog_prodetailactivity.addHeaderView(textLiner);
        lv_dialog_prodetailactivity.setAdapter(mAdapter);
        lv_dialog_prodetailactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    TextView textView = new TextView(CountryProductDetail.this);
                    textView.setTextColor(Color.RED);
                    // When the next level is already cached, the list switches here at once.
                    // Otherwise the 1004 or 1005 reply switches the list and sets selectIndex.
                    // Example: tapping position 3 reads province index 2, and if cities are cached
                    // under its code they show immediately.
                    if (selectIndex == 0) {
                        p_id = Constants.LISTS_DISTANCE.get(position - 1).getCode();
                        selectProvince = Constants.LISTS_DISTANCE.get(position - 1).getName();
                        textView.setText(selectProvince + ">");
                        if (Constants.MAPS_CITY.get(Constants.LISTS_DISTANCE.get(position - 1).getCode()) == null) {
                            getDistanceData(1004, p_id);
                        } else {
                            selectIndex++;
                            mAdapter.setLists(Constants.MAPS_CITY.get(p_id));
                            mAdapter.notifyDataSetInvalidated();
                        }
                    } else if (selectIndex == 1) {
                        // The city list is looked up under p_id, so the lookup assumes p_id still
                        // names the province whose cities are showing.
                        c_id = Constants.MAPS_CITY.get(p_id).get(position - 1).getCode();
                        selectCity = Constants.MAPS_CITY.get(p_id).get(position - 1).getName();
                        textView.setText(selectCity + ">");
                        if (Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()) == null) {
                            getDistanceData(1005, c_id);
                        } else {
                            selectIndex++;
                            mAdapter.setLists(Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()));
                            mAdapter.notifyDataSetInvalidated();

                        }

                    } else if (selectIndex == 2) {
                        // Moving past 2 makes this the final level. The chosen district code is
                        // saved under local_area_code, and the new location is shown and sent
                        // through postData to refresh the stock.
                        selectIndex++;
                        d_id = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getCode();
                        selectDistrict = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getName();
                        Util.getInstance().saveSharedData(CountryProductDetail.this, "local_area_code", d_id);
                        if (!TextUtils.isEmpty(selectProvince) && !TextUtils.isEmpty(selectCity) && !TextUtils.isEmpty(selectDistrict)) {
                            tv_activity_productdetail_location.setText(selectProvince + ">" + selectCity + ">" + selectDistrict);
                            postData(selectProvince, selectCity, selectDistrict);
                        }
                        dialog.dismiss();
                    }
                    // Every non-header tap appends the new TextView to the breadcrumb row.
                    // Province and city taps give it the name followed by >, and the district tap
                    // leaves its text unset.
                    LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    textLiner.addView(textView, textViewParams);

                }

            }
        });

        Window dialogWindow = dialog.getWindow();
        //设置显示在右上角
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        //设置宽度为屏幕80%
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.x = 0; // 新位置X坐标
        // Example: if getWindowWith returns 1080 and getWindowHeigh returns 1920, the dialog is
        // 864 by 1728. The int cast drops any fraction.
        p.width = (int) (Util.getInstance().getWindowWith(mContext) * 0.8); // 宽度
        p.height = (int) (Util.getInstance().getWindowHeigh(mContext) * 0.9); // 高度

        dialogWindow.setAttributes(p);

        dialog.show();

    }

    /**
     * 请求区域CODE
     *
     * @param province
     * @param city
     * @param district
     */
    private void postData(String province, String city, String district) {
        // The district is sent under the key area, and the 1006 reply supplies the area code that
        // checkStock needs.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("province", province);
        mapParams.put("city", city);
        mapParams.put("area", district);
        volleryUtils.postNetValues(CountryProductDetail.this, Constants.LOCATION_INFOMATION, mapParams, 1006);
    }

    /**
     * 查询是否有货
     *
     * @param product_id
     * @param area_code
     */
    private void checkStock(String product_id, String area_code) {
        // product_id comes from the intent and area_code from the 1006 reply. The 1007 reply's
        // status name then fills the stock label.
        Map<String, String> params = new HashMap<>();
        params.put("product_id", product_id);
        params.put("area_code", area_code);
        volleryUtils.postNetValues(CountryProductDetail.this, Constants.CHECK_STOCK, params, 1007);
    }
}
