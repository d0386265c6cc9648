/*
 * Shows one product, picked by the product_id extra, and lets the user add it to the cart, open
 * the cart, visit the shop, read the long description or chat with the seller. initView wires the
 * clicks and fires three requests, and every reply returns through onNetValuesFinished, routed by
 * task id. The product reply (1004) stores response_data, shop_id and real_name, and only then
 * requests the shop (1009), whose reply fills the fields the shop-entrance click passes on. Cart
 * count (1007) is fetched on resume and after each add (1008). The chat path logs in to EMClient
 * before asking for the seller's account (task 1).
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.chat.activity.ChatActivity;
import com.chat.entity.HuanXinSeller;
import com.chat.utils.DemoHelper;
import com.chat.utils.LoginUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetProductContent;
import com.zalralix.buy.entity.ProductDetail;
import com.zalralix.buy.entity.ProductImage;
import com.zalralix.buy.entity.ShopCarNum;
import com.zalralix.buy.entity.ShopDetailEntity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.ProcessDialogUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情界面
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Task id of the seller chat-account lookup. The other requests use the literal ids 1004 to
     * 1009, and every id must stay distinct because onNetValuesFinished tells replies apart only
     * by this number.
     */
    private static final int CODE_REQUEST_GET_HUANXIN = 1;
    @Bind(R.id.tv_activity_buy_product_detail_ben)
    TextView tv_activity_buy_product_detail_ben;
    @Bind(R.id.ll_activity_buy_product_detail_buyprofit)
    LinearLayout ll_activity_buy_product_detail_buyprofit;
    @Bind(R.id.tv_tv_activity_buy_product_detail_shop_entrance)
    TextView tv_tv_activity_buy_product_detail_shop_entrance;
    @Bind(R.id.tv_buy_product_detail_inventory)
    TextView tv_buy_product_detail_inventory;
    @Bind(R.id.tv_buy_product_detail_price)
    TextView tv_buy_product_detail_price;
    @Bind(R.id.tv_buy_product_detail_title)
    TextView tv_buy_product_detail_title;
    @Bind(R.id.tv_activity_buy_product_detail_notice)
    TextView tv_activity_buy_product_detail_notice;
    @Bind(R.id.tv_activity_buy_product_detail_buyprofit)
    TextView tv_activity_buy_product_detail_buyprofit;
    @Bind(R.id.tv_activity_buy_product_detail_bu)
    TextView tv_activity_buy_product_detail_bu;
    @Bind(R.id.tv_activity_buy_product_detail_shop_title)
    TextView tv_activity_buy_product_detail_shop_title;
    @Bind(R.id.iv_activity_buy_product_detail_logo)
    ImageView iv_activity_buy_product_detail_logo;
    @Bind(R.id.tv_activity_buy_product_detail_num)
    TextView tv_activity_buy_product_detail_num;
    @Bind(R.id.tv_activity_buy_product_detail_realname)
    TextView tv_activity_buy_product_detail_realname;
    @Bind(R.id.iv_activity_buy_product_detail_owner_seller)
    ImageView iv_activity_buy_product_detail_owner_seller;
    @Bind(R.id.bt_buy_product_detail_addtocart)
    Button bt_buy_product_detail_addtocart;
    @Bind(R.id.rl_product_detail_shopcart)
    RelativeLayout rl_product_detail_shopcart;
    @Bind(R.id.tv_activity_buy_product_detail_te)
    TextView tv_activity_buy_product_detail_te;
    @Bind(R.id.vp_product_detail_header)
    AutoScrollViewPager vp_product_detail_header;
    @Bind(R.id.tv_activity_buy_product_detail_shop_name)
    TextView tv_activity_buy_product_detail_shop_name;
    @Bind(R.id.tv_buy_product_detail_describe)
    TextView tv_buy_product_detail_describe;
    /**
     * Product body from the 1004 reply. It is null until that reply arrives, which is why
     * getSellerHuanXin sends an empty shop_id in that case.
     */
    private ProductDetail.ProductDetailBody response_data;
    /**
     * Content from the 1005 reply, passed to WebActivity. It stays empty if the detail view is
     * tapped before that reply arrives.
     */
    private String product_content = "";
    /**
     * Image sources from the 1006 reply, appended in reply order and handed to the header pager.
     */
    private List<String> srcList = new ArrayList<>();
    private String product_id;
    /**
     * Set by the 1004 reply. getShopInfo and the shop-entrance click both read it, and it is null
     * before that reply.
     */
    private String shop_id;
    private TextView tvContact;
    /**
     * logo, name, description and contact are filled only by the 1009 reply and are null before
     * it.
     */
    private String logo;
    private String name;
    private String description;
    private String contact;
    /**
     * Seller name stored by the 1004 reply and shown by the 1009 handler.
     */
    private String real_name;
    /**
     * Latest cart count from the 1007 reply.
     */
    private int num;
    private TextView tv_buy_product_detail_productdetail;

    /**
     * Only sets the title here; the views are set up in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.GOODS_DETAILS);
    }

    /**
     * Supplies the activity_buy_product_detail layout. The bound fields and the findViewById calls
     * in initView all refer to ids inside it.
     */
    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(),
                R.layout.activity_buy_product_detail, null);
        return view;
    }

    @Override
    public void initView() {

        // The pager gets Util.getWindowWith(mContext) for both width and height, so it is square.
        vp_product_detail_header.setLayoutParams(new LinearLayout.LayoutParams(
                Util.getInstance().getWindowWith(mContext), Util.getInstance()
                .getWindowWith(mContext)));

        Intent intent = getIntent();
        // Read before getData so all three requests carry it. A missing extra leaves it null.
        product_id = intent.getStringExtra("product_id");

        getTitleView().findViewById(R.id.rl_title).setBackgroundResource(R.color.dark_bule);
        // tvContact and the product-detail text view are not @Bind fields, so they are looked up
        // by hand in getLyContentView().
        tvContact = (TextView) getLyContentView().findViewById(
                R.id.tv_activity_buy_product_detail_contact);
        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactSeller();
            }
        });
        // The cart, add-to-cart, product-detail and shop-entrance views all route to onClick,
        // which tells them apart by view id. The contact view has its own listener.
        rl_product_detail_shopcart.setOnClickListener(this);

        bt_buy_product_detail_addtocart.setOnClickListener(this);

        tv_buy_product_detail_productdetail = (TextView) getLyContentView().
                findViewById(R.id.tv_buy_product_detail_productdetail);
        tv_buy_product_detail_productdetail.setOnClickListener(this);
        tv_tv_activity_buy_product_detail_shop_entrance.setOnClickListener(this);

        vp_product_detail_header.SetOnItemClickListener(new AutoScrollViewPager.ItemClickListener() {
            @Override
            public void OnItemClick(int index) {
            }
        });
        // Fires the three product requests. The cart count is requested in onResume instead.
        getData();
    }

    /**
     * Shows a progress dialog and takes one of three paths. If the chat client is already logged
     * in, it goes straight to getSellerHuanXin. If no user is stored, it hands over to
     * LoginUtils.getHuanXinData. Otherwise it first logs in with the stored IM username and
     * password.
     */
    private void contactSeller() {
        ProcessDialogUtils.showProcessDialog(this);
        if (DemoHelper.getInstance().isLoggedIn()) {
            getSellerHuanXin();
        } else if (LoginUtils.getUser() == null) {
            LoginUtils.getHuanXinData(this, null);
        } else {
            // On success it loads the conversations and starts the current-profile fetch before
            // the seller lookup. On error it closes the dialog and shows a retry toast.
            EMClient.getInstance().login(LoginUtils.getUser().getIm_username(), LoginUtils.getUser().getIm_password(), new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().chatManager().loadAllConversations();
                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                    getSellerHuanXin();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String message) {
                    ProcessDialogUtils.closeProgressDilog();
                    // A Toast must be shown on the main thread, and runOnUiThread posts it there
                    // even if the callback arrives on another thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ProductDetailActivity.this, "通讯异常，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    // 查询店铺对应的环信账号
    private void getSellerHuanXin() {
        // The reply comes back as CODE_REQUEST_GET_HUANXIN. shop_id is read from response_data
        // rather than the shop_id field, and is empty if the 1004 reply has not arrived yet.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("shop_id", response_data == null ? "" : response_data.getShop_id());
        volleryUtils.postNetValues(this,
                Constants.BASE_URL + "rest/2.0/im/user/user/get_info_by_ids",
                mapParam, CODE_REQUEST_GET_HUANXIN);
    }

    private void getCartNum() {
        Map<String, String> mapParam2 = new HashMap<String, String>();
        mapParam2.put("product_id", product_id);
        // area_code comes from shared data under local_area_code and is empty when unset.
        // addProduct reads the same key.
        String area_code = Util.getInstance().getStringSharedData(mContext,
                "local_area_code", "");
        mapParam2.put("area_code", area_code);
        // The 1007 reply updates the cart badge.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_SHOPCAR_NUMBER,
                mapParam2, 1007);
    }

    private void getShopInfo() {
        Map<String, String> mapParam3 = new HashMap<>();
        // Only the 1004 handler calls this, so shop_id is already set. The reply comes back as
        // task 1009.
        mapParam3.put("shop_id", shop_id);
        volleryUtils.postNetValues(mContext, Constants.SHOP_DETAIL, mapParam3, 1009);
    }

    private void getData() {
        Map<String, String> mapParam1 = new HashMap<String, String>();
        mapParam1.put("product_id", product_id);
        // All three GETs share one map holding product_id and go out together. Nothing here orders
        // their replies; each is handled on its own under 1004, 1005 or 1006.
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GET_PRODUCT_FULL,
                mapParam1, false, 1004);
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GER_PRODUCT_DETAIL_INFORMATION,
                mapParam1, false, 1005);
        volleryUtils.getNetValues(1, getCurrentActivity(), Constants.GET_PRODUCT_DETAIL_IMAGE,
                mapParam1, false, 1006);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // A non-null app.getUser_2() counts as logged in. Without a user the cart does not
            // open and only a toast appears, whereas add-to-cart below opens LoginActivity
            // instead.
            case R.id.rl_product_detail_shopcart:
                //跳转到购物车
                if (app.getUser_2() != null) {
                    Intent intenth = new Intent(this, NewShopCartActivity.class);
                    startActivity(intenth);
                } else {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_buy_product_detail_addtocart:
                if (app.getUser_2() != null) {
                    addProduct();//加入购物车
                } else {
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.tv_tv_activity_buy_product_detail_shop_entrance:
                //跳转进入店铺详情
                Bundle bundleInfo = new Bundle();
                bundleInfo.putString("shop_id", shop_id);
                // The + "" turns a null shop field into the string "null". For example, a tap
                // before the 1009 reply passes "null" for name, logo, description and contact.
                bundleInfo.putString("name", name + "");
                bundleInfo.putString("logo", logo + "");
                bundleInfo.putString("description", description + "");
                bundleInfo.putString("contact", contact + "");
                intentJump(getCurrentActivity(), ShopList.class, bundleInfo);

                break;
            case R.id.tv_buy_product_detail_productdetail:
                Bundle bundle = new Bundle();
                // WebActivity receives webStatus 2 and myContent. product_content is still empty
                // if the 1005 reply has not arrived.
                bundle.putInt("webStatus", 2);
                bundle.putString("myContent", product_content);
                intentJump(getCurrentActivity(), WebActivity.class, bundle);
                break;
        }
    }

    /**
     * Refreshes the cart badge every time the screen comes back, for example after
     * NewShopCartActivity, but only when a user is present.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (app.getUser_2() != null) {
            getCartNum();
        }
    }

    /**
     * Adds one unit (num "1") with order_type "2" for the stored area_code. product_id + "" sends
     * "null" if the extra was missing. The reply comes back as task 1008.
     */
    private void addProduct() {
        Map<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("product_id", product_id + "");
        mapParam.put("num", "1");
        mapParam.put("order_type", "2");
        String area_code = Util.getInstance().getStringSharedData(mContext,
                "local_area_code", "");
        mapParam.put("area_code", area_code);
        volleryUtils.postNetValues(getCurrentActivity(),
                Constants.B2C2C_ADD_SHOPCART, mapParam,
                1008);
    }

    @Override
    public void onNetValuesFinished(String str, int taskId) {
        // Util.getData decides first whether the reply is handled at all. When it returns false,
        // no branch runs and no field or view changes.
        if (Util.getInstance().getData(this, str, volleryUtils)) {
            switch (taskId) {
                case CODE_REQUEST_GET_HUANXIN: {
                    JSONObject json = null;
                    JSONObject json3 = null;
                    JSONArray json4 = null;
                    JSONObject json5 = null;
                    // Takes the first entry of response_data.list. An empty list or any
                    // JSONException leaves json5 null, which leads to the empty-record toast.
                    try {
                        json = new JSONObject(str);
                        json3 = json.getJSONObject("response_data");
                        json4 = json3.getJSONArray("list");
                        if (json4.length() > 0)
                            json5 = (JSONObject) json4
                                    .get(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json5 != null) {
                        HuanXinSeller seller = volleryUtils.getEntity(json5.toString(), HuanXinSeller.class);
                        ProcessDialogUtils.closeProgressDilog();
                        // Refuses to open a chat when the stored user's IM username equals the
                        // seller's.
                        if (LoginUtils.getUser().getIm_username().equals(seller.getIm_username())) {
                            Toast.makeText(this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // ChatActivity receives the seller's IM username as userId and IM nickname
                        // as nickName.
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", seller.getIm_username());
                        intent.putExtra("nickName", seller.getIm_nickname());
                        startActivity(intent);
                    }else {
                        Toast.makeText(this, "查询记录为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 1004:
                    // response_data, real_name and shop_id set here feed getSellerHuanXin, the
                    // 1009 handler and the shop-entrance click.
                    ProductDetail entity = volleryUtils.getEntity(str, ProductDetail.class);
                    response_data = entity.getResponse_data();
                    real_name = response_data.getShop_info().getReal_name();
                    shop_id = response_data.getShop_id();

                    // Requested here rather than in getData because it needs the shop_id just
                    // stored.
                    getShopInfo(); // 获取店铺信息

                    // The price passes through FenAndYuan.fromFenToYuan, then Util.getTwoDecimal,
                    // and gets a ￥ prefix.
                    tv_buy_product_detail_price.setText("￥"
                            + Util.getTwoDecimal(
                            FenAndYuan.fromFenToYuan(response_data.getPrice())));

                    String product_comment = response_data.getProduct_comment();

                    final String buyer_profit = response_data.getBuyer_profit();
                    final String b_type = response_data.getB_type();

                    String is_seller = response_data.getIs_seller();

                    // A seller sees the te tag, and anyone else has the buyprofit row hidden. The
                    // branches below can make that row visible again: b_type 2 or 3 with a
                    // non-empty profit, or product_type 3 with a profit other than "0".
                    if (is_seller.equals("1")) {
                        tv_activity_buy_product_detail_te.setVisibility(View.VISIBLE);
                    } else {
                        ll_activity_buy_product_detail_buyprofit.setVisibility(View.GONE);
                    }

                    final String product_type = response_data.getProduct_type();
                    // product_type picks the fill-in. 1 uses b_type and the stock name, 2 shows a
                    // fixed delivery text, and 3 shows the profit, hides the description and uses
                    // the stock name. Any other number leaves title, stock and profit views
                    // untouched, and a non-numeric value makes Integer.valueOf throw
                    // NumberFormatException.
                    switch (Integer.valueOf(product_type)) {
                        case 1:

                            tv_buy_product_detail_inventory.setText(response_data.getStock().getName());

                            switch (Integer.valueOf(b_type)) {

                                case 1:
                                    tv_activity_buy_product_detail_bu.setVisibility(View.VISIBLE);

                                    iv_activity_buy_product_detail_owner_seller.setVisibility(View.VISIBLE);
                                    // Only b_type 1 prefixes the title with four tab characters
                                    // and shows the owner_seller image. Its profit row is hidden
                                    // whatever buyer_profit holds.
                                    tv_buy_product_detail_title.setText("\t\t\t\t" + response_data.getTitle());

                                    ll_activity_buy_product_detail_buyprofit.setVisibility(View.GONE);

                                    ll_activity_buy_product_detail_buyprofit.setVisibility(View.GONE);

                                    break;
                                case 2:
                                    // An empty buyer_profit only hides the bu label; the row keeps
                                    // its earlier visibility and the text reads just 元. For "12",
                                    // both the label and the row show and the text reads 12元.
                                    if (buyer_profit.equals("")) {
                                        tv_activity_buy_product_detail_bu.setVisibility(View.GONE);
                                    } else {
                                        tv_activity_buy_product_detail_bu.setVisibility(View.VISIBLE);
                                        ll_activity_buy_product_detail_buyprofit.setVisibility(View.VISIBLE);
                                    }
                                    tv_activity_buy_product_detail_buyprofit.setText(buyer_profit + "元");
                                    tv_activity_buy_product_detail_notice.setText("品牌购物补贴,确认收货次日即可获得");
                                    tv_buy_product_detail_title.setText(response_data.getTitle());
                                    break;
                                case 3:
                                    if (buyer_profit.equals("")) {
                                        tv_activity_buy_product_detail_bu.setVisibility(View.GONE);
                                    } else {
                                        ll_activity_buy_product_detail_buyprofit.setVisibility(View.VISIBLE);
                                        tv_activity_buy_product_detail_bu.setVisibility(View.VISIBLE);
                                    }
                                    tv_activity_buy_product_detail_buyprofit.setText(buyer_profit + "元");
                                    tv_activity_buy_product_detail_notice.setText("买特产享补贴,确认收货次日即可获得");
                                    tv_activity_buy_product_detail_te.setVisibility(View.VISIBLE);
                                    tv_buy_product_detail_title.setText(response_data.getTitle());
                                    break;
                            }
                            // TextUtils.isEmpty treats null as empty too, so a missing
                            // product_comment hides the description.
                            if (TextUtils.isEmpty(product_comment)) {
                                tv_buy_product_detail_describe.setVisibility(View.GONE);
                            } else {
                                tv_buy_product_detail_describe.setVisibility(View.VISIBLE);
                                tv_buy_product_detail_describe.setText(product_comment);
                            }
                            break;
                        case 2:
                            tv_buy_product_detail_title.setText(response_data.getTitle());
                            // Type 2 shows this fixed text where the other types show the stock
                            // name.
                            tv_buy_product_detail_inventory.setText("四至七日收货");
                            if (TextUtils.isEmpty(product_comment)) {
                                tv_buy_product_detail_describe.setVisibility(View.GONE);
                            } else {
                                tv_buy_product_detail_describe.setVisibility(View.VISIBLE);
                                tv_buy_product_detail_describe.setText(product_comment);
                            }
                            break;
                        case 3:
                            tv_buy_product_detail_title.setText(response_data.getTitle());

                            // This test is against "0", not "". "0" hides the bu label, while an
                            // empty value shows the row with the text 元.
                            if (buyer_profit.equals("0")) {
                                tv_activity_buy_product_detail_bu.setVisibility(View.GONE);
                            } else {
                                ll_activity_buy_product_detail_buyprofit.setVisibility(View.VISIBLE);
                                tv_activity_buy_product_detail_bu.setVisibility(View.VISIBLE);
                            }

                            tv_activity_buy_product_detail_buyprofit.setText(buyer_profit + "元");
                            tv_activity_buy_product_detail_notice.setText("自传补贴，目前补贴金额即为应得购物补贴");

                            tv_buy_product_detail_describe.setVisibility(View.GONE);
                            tv_buy_product_detail_inventory.setText(response_data.getStock().getName());
                            break;
                        default:
                            break;
                    }
                    break;
                case 1005:
                    // Only stores the content for the detail click; nothing on screen changes.
                    GetProductContent content = volleryUtils.getEntity(str, GetProductContent.class);
                    product_content = content.getResponse_data().getContent();
                    break;
                case 1006:
                    ProductImage productImage = volleryUtils.getEntity(str, ProductImage.class);
                    List<ProductImage.ProductImageDetail> productImage2 = productImage.getResponse_data().getList();
                    // A null list leaves the pager untouched. Otherwise each src is appended to
                    // srcList, the pager gets the whole list, and updateView(0) starts at the
                    // first image.
                    if (productImage2 != null) {
                        for (int i = 0; i < productImage2.size(); i++) {
                            String src = productImage2.get(i).getSrc();
                            srcList.add(src);
                        }
                        vp_product_detail_header.setDataList(srcList);
                        vp_product_detail_header.updateView(0);
                    }

                    break;
                case 1007:
                    // Made visible before parsing; the zero case below then switches it to
                    // INVISIBLE, which keeps its space, unlike GONE.
                    tv_activity_buy_product_detail_num.setVisibility(View.VISIBLE);

                    ShopCarNum shopCarNum = volleryUtils.getEntity(str,
                            ShopCarNum.class);
                    num = shopCarNum.getResponse_data().getNum();
                    // The count is capped in the text only: 150 shows 99+, 7 shows 7, and 0 or
                    // less hides the badge.
                    if (num > 0) {
                        tv_activity_buy_product_detail_num.setVisibility(View.VISIBLE);
                        if (num > 99) {
                            tv_activity_buy_product_detail_num.setText("99+");
                        } else {
                            tv_activity_buy_product_detail_num.setText(String.valueOf(num));
                        }
                    } else {
                        tv_activity_buy_product_detail_num.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1008:
                    Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT)
                            .show();
                    // Requests the count again so the badge includes the unit just added.
                    getCartNum();
                    break;
                case 1009: {
                    ShopDetailEntity shopEntity = volleryUtils.getEntity(str, ShopDetailEntity.class);
                    ShopDetailEntity.ShopDetail shopDetail = shopEntity.getResponse_data();
                    name = shopDetail.getName();
                    logo = shopDetail.getLogo();
                    description = shopDetail.getDescription();
                    contact = shopDetail.getContact();
                    // Glide runs only for a non-empty logo, so the image view keeps what it showed
                    // before otherwise.
                    if (!TextUtils.isEmpty(logo)) {
                        Glide.with(getCurrentActivity())
                                .load(logo)
                                .into(iv_activity_buy_product_detail_logo);
                    }
                    tv_activity_buy_product_detail_shop_title.setText(name + "");
                    // real_name was stored by the 1004 reply before getShopInfo ran, and
                    // getShopInfo has no other caller, so it is set by the time this runs.
                    tv_activity_buy_product_detail_shop_name.setText("卖家:" + real_name);
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the VolleryUtils instance that every request and getEntity parse in this activity
     * goes through.
     */
    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    /**
     * Unchecked cast to the caller's T. It holds only when T is a type this activity actually is;
     * otherwise the caller gets a ClassCastException where the result is used.
     */
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }
}
