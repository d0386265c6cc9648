/*
 * Shows a direct-purchase order confirmation screen: it loads the shipping address, requests an
 * order preview for the passed-in products, shows prices with optional voucher and
 * purchase-account deductions, and submits the order. Each time the screen resumes, the address
 * request (1006) runs; when its area code differs from the last one, the preview request (1005)
 * runs, and its reply fills the product list and prices through setData and setPrice. The submit
 * button checks item statuses, may ask for a pay password, and then posts the order (2006). The
 * new order number then drives a status query (748) that routes to a success or payment screen.
 * All replies arrive in onNetValuesFinished, keyed by request code, and share state through fields
 * such as entity, the address fields, orderId and pay_password.
 */
package com.zalralix.buy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalralix.buy.R;
import com.zalralix.buy.adapter.SubmitOrderAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.GetNeedPay;
import com.zalralix.buy.entity.GetOrderId;
import com.zalralix.buy.entity.ShopCartEntity;
import com.zalralix.buy.entity.SubmitAddressDefaut;
import com.zalralix.buy.entity.SubmitOrder;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.DES;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;
import com.zalralix.buy.view.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single onClick serves both the screen's own views and the views of the pay-password dialog,
 * matched by view id.
 */
public class OrderSubmitDirectActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_consignee_title;
    private TextView tv_consignee_address;
    private TextView tv_consignee_phone;
    private TextView tv_activity_order_submit_voucher;
    private TextView tv_activity_order_submit_purchase;
    private TextView tv_activity_order_submit_all_price;
    private Button bt_activity_order_submit;
    /**
     * Total order price from the preview reply, and the starting point for the payable amount
     * computed in setPrice.
     */
    private float totalPrice;
    private ImageView iv_activity_order_submit_edit;
    private MyListView lv_activity_order_submit_list;
    private ToggleButton togglebutton_purchase;
    private ToggleButton togglebutton_voucher;
    private ScrollView sv_activity_submit;
    /**
     * 确认订单获取到的数据
     */
    private SubmitOrder entity;
    private float voucher;
    private float purchaseAccount;
    /**
     * 支付密码弹出框
     */
    private Dialog mDialog;
    /**
     * 密码输入框
     */
    private EditText edt_dialog_edit_pay_password;
    /**
     * 删除按钮
     */
    private ImageView iv_dialog_edit_pay_delete;
    /**
     * 显示密码按钮
     */
    private ImageView iv_dialog_edit_pay_eyes;
    /**
     * 提交按钮
     */
    private Button btn_dialog_edit_pay_password_submit;
    /**
     * 显示密码按钮的点击次数
     */
    private int num = 0;
    /**
     * Created in initView, but attached to the list only after the first preview reply has filled
     * its product list.
     */
    private SubmitOrderAdapter mAdapter;
    /**
     * 取消按钮
     */
    private Button btn_dialog_edit_pay_password_cancel;
    /**
     * 支付密码
     */
    private String pay_password = "";
    private SubmitAddressDefaut addressEntity;
    private String name;
    private String address;
    /**
     * Sent as area_code in the preview request and as receipt_area in the submission.
     */
    private String areaCode;
    private String cityCode;
    private String provinceCode;
    private String orderId;
    private String phone;
    /**
     * Shown in preference to phone unless empty, and sent as the submission's mobile field.
     */
    private String mobile;
    /**
     * Products passed in the "myList" bundle entry, read only when building the preview request.
     */
    private ArrayList<ShopCartEntity.shopCartItem> lists;
    private String buy_type;
    /**
     * Read from the launching bundle; a value of 1 selects buy type "2" and makes the submission
     * carry salesOrderId and salesSubOrderId.
     */
    private int status = 0;
    private String salesOrderId = "";
    private String salesSubOrderId = "";
    /**
     * 发票信息
     * 2--不开发票 3--带发票抬头
     */
    private int invoice_type = 2;
    /**
     * 1--办公用品(纸质) 2--明细(纸质) 
     */
    private int invoice_content = 2;
    /**
     * 发票抬头
     */
    private String invoice_title = "";
    /**
     * 为用户选择的地区默认为原始地区的code
     */
    private String originalCode = "";
    /**
     * True once setData finds at least one product item whose status is not 1, meaning there is
     * something to submit.
     */
    private boolean btnStatus;
    private float needVoucher;
    /**
     * The smaller of totalPrice and purchaseAccount, so the deduction never exceeds the order
     * total.
     */
    private float needPurchaseAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.SUBMIT_ORDER);

    }

    @Override
    public void onNetValuesFinished(String requstData, int requstCode) {
        // Replies are handled only when this check returns true; otherwise they are ignored.
        if (Util.getInstance().getData(getCurrentActivity(), requstData, volleryUtils)) {
            // Reply to the order submission from putData: the order number is kept and its status
            // is queried under code 748.
            if (requstCode == 2006) {
                GetOrderId entity = volleryUtils.getEntity(requstData, GetOrderId.class);
                Map<String, String> params = new HashMap<String, String>();
                orderId = entity.getResponse_data().getOrder_number();
                params.put("order_number", entity.getResponse_data().getOrder_number());
                params.put("order_type", "2");
                volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_ORDER_STATUS, params,
                        748);
            } else if (requstCode == 1005) {
                // Preview reply: setData must fill the adapter before it is attached to the list.
                entity = volleryUtils.getEntity(requstData, SubmitOrder.class);
                setData();
                lv_activity_order_submit_list.setAdapter(mAdapter);
            } else if (requstCode == 1006) {
                addressEntity = volleryUtils.getEntity(requstData, SubmitAddressDefaut.class);
                // With no saved address the order cannot be shipped, so the user is sent to the
                // address screen and this screen closes.
                if (addressEntity.getResponse_data().getAddress() == null) {
                    intentJump(getCurrentActivity(), ShoppingAddressActivity.class, null);
                    getCurrentActivity().finish();
                } else {
                    name = addressEntity.getResponse_data().getName();
                    tv_consignee_title.setText(name);
                    phone = addressEntity.getResponse_data().getPhone();
                    mobile = addressEntity.getResponse_data().getMobile();
                    if (mobile.equals("")) {
                        tv_consignee_phone.setText(phone);
                    } else {
                        tv_consignee_phone.setText(mobile);
                    }
                    // The area name and street address are joined for display, and the same string
                    // is sent as receipt_address.
                    address = addressEntity.getResponse_data().getArea_name() + addressEntity.getResponse_data().getAddress();
                    tv_consignee_address.setText(address);
                    provinceCode = addressEntity.getResponse_data().getProvince();
                    cityCode = addressEntity.getResponse_data().getCity();
                    areaCode = addressEntity.getResponse_data().getArea();
                    // The preview is requested only when the area code changes. originalCode
                    // starts as "", so the first address with a non-null area always triggers it,
                    // while later resumes with the same area do not.
                    if (areaCode != null) {
                        if (!originalCode.equals(areaCode)) {
                            originalCode = areaCode;
                            submitOrder(lists);
                        }
                    }
                }
            } else if (requstCode == 748) {
                GetNeedPay entity = volleryUtils.getEntity(requstData, GetNeedPay.class);
                // A status of 1 opens the pay-success screen; any other value opens the payment
                // screen. Both receive orderId, and this screen closes either way.
                if (entity.getResponse_data().getStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    intentJump(getCurrentActivity(), PaySuccessActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        intentJump(getCurrentActivity(), OrderPaymentActivity.class, bundle);
                    }
                    getCurrentActivity().finish();
            }
        }
    }

    /**
     * 设置值
     * */
    private void setData() {
        // Copies the preview reply into the amount fields and button states, then refreshes the
        // price text.
        mAdapter.setmProductList(entity.getResponse_data().getProduct_info());
        needVoucher = entity.getResponse_data().getVoucher_need_pay();
        voucher = entity.getResponse_data().getMy_voucher();
        purchaseAccount = entity.getResponse_data().getMy_purchase_account();
        totalPrice = entity.getResponse_data().getTotal_price();
        // For example, a total of 100 with a balance of 30 gives 30, and a balance of 150 gives
        // 100.
        if (totalPrice < purchaseAccount) {
            needPurchaseAccount = totalPrice;
        } else {
            needPurchaseAccount = purchaseAccount;
        }
        
        btnStatus = false;
        // The labeled loop stops at the first item whose status is not 1, since one such item is
        // enough to allow submission.
        outer:
        for (SubmitOrder.listData item :  entity.getResponse_data().getProduct_info()) {
            for (int i = 0; i < item.getLists().size(); i++) {
                if (item.getLists().get(i).getStatus() != 1) {
                    btnStatus = true;
                    break outer;
                }
            }
        }
        
        // Greying the button is only visual; onClick checks btnStatus again and shows a notice
        // instead of submitting.
        if (!btnStatus) {
            bt_activity_order_submit.setBackgroundColor(getResources().getColor(R.color.in_the_ash_font));
        }
        
        // A zero usable amount makes the matching toggle ignore clicks, so it cannot be switched
        // on.
        if (needVoucher == 0f) {
            togglebutton_voucher.setClickable(false);
        }
        
        if (needPurchaseAccount == 0f) {
            togglebutton_purchase.setClickable(false);
        }
        
        setPrice();
    }
    /**
     * 设置价格
     * */
    private void setPrice() {
        // The payable amount starts at the total and is reduced by whichever deductions are
        // switched on; both labels are rewritten on every call.
        float i = totalPrice;
        /**
         * 两个按钮同时被选中
         * */
        if (togglebutton_purchase.isCheck() && togglebutton_voucher.isCheck()) {
            tv_activity_order_submit_voucher.setText("购物券" + "   共"+ Util.getFloat(voucher) + " 可用" + Util.getFloat(needVoucher));
            if (purchaseAccount <= totalPrice - needVoucher) {
                tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(needPurchaseAccount));
                i = totalPrice - needPurchaseAccount - needVoucher;
            } else {
                tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(totalPrice - needVoucher));
                i = 0;
            }
            } else if (togglebutton_purchase.isCheck()) {
                i = i -needPurchaseAccount;
                tv_activity_order_submit_voucher.setText("购物券" + "   共"+ Util.getFloat(voucher) + " 可用" + Util.getFloat(needVoucher));
                if (purchaseAccount <= totalPrice) {
                    tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(purchaseAccount));
                } else {
                    tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(totalPrice));
                }
            } else if (togglebutton_voucher.isCheck()) {
                i = i -needVoucher;
                tv_activity_order_submit_voucher.setText("购物券" + "   共"+ Util.getFloat(voucher) + " 可用" + Util.getFloat(needVoucher));
                if (needPurchaseAccount >= totalPrice - needVoucher) {
                    tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(totalPrice - needVoucher));
                } else {
                    tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(needPurchaseAccount));
                }
            } else {
                tv_activity_order_submit_voucher.setText("购物券" + "   共"+ Util.getFloat(voucher) + " 可用" + Util.getFloat(needVoucher));
                tv_activity_order_submit_purchase.setText("进货币" + "   共"+ Util.getFloat(purchaseAccount) + " 可用" + Util.getFloat(needPurchaseAccount));
            }
            // Util.getFloat formats the amount before display.
            tv_activity_order_submit_all_price.setText("" + Util.getFloat(i));
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(this, R.layout.activity_order_direct_submit, null);
        return view;
    }

    @Override
    public void initView() {
        // The launching intent must carry a "bundle" extra, because its fields are read without a
        // null check.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        status = bundle.getInt("status");
        // Status 1 carries the two order numbers later sent as b2c2c_order_number and
        // b2c2c_sub_order_number.
        if (status == 1) {
            salesOrderId = bundle.getString("orderId");
            salesSubOrderId = bundle.getString("subOrderId");
            buy_type = "2";
        } else {
            buy_type = "1";
        }
        lists =  ( ArrayList<ShopCartEntity.shopCartItem>) bundle.getSerializable("myList");
        lv_activity_order_submit_list = (MyListView) getLyContentView().findViewById(R.id.lv_activity_order_submit_list);
        tv_consignee_title = (TextView) findViewById(R.id.tv_consignee_title);
        tv_consignee_address = (TextView) findViewById(R.id.tv_consignee_address);
        tv_consignee_phone = (TextView) findViewById(R.id.tv_consignee_phone);
        tv_activity_order_submit_voucher = (TextView) findViewById(R.id.tv_activity_order_submit_voucher);
        tv_activity_order_submit_purchase = (TextView) findViewById(R.id.tv_activity_order_submit_purchase);
        tv_activity_order_submit_all_price = (TextView) getLyContentView()
                .findViewById(R.id.tv_activity_order_submit_all_price);
        sv_activity_submit = (ScrollView) findViewById(R.id.sv_activity_submit);
        // Starts the page scrolled to the top.
        sv_activity_submit.smoothScrollTo(0, 0);
        mAdapter = new SubmitOrderAdapter(OrderSubmitDirectActivity.this);
        togglebutton_voucher = (ToggleButton) findViewById(R.id.togglebutton_voucher);
        // Both toggles recompute the displayed prices on every change, without a new request.
        togglebutton_voucher.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                setPrice();
            }
        });
        iv_activity_order_submit_edit = (ImageView) getLyContentView()
                .findViewById(R.id.iv_activity_order_submit_edit);
        iv_activity_order_submit_edit.setOnClickListener(this);
        bt_activity_order_submit = (Button) getLyContentView().findViewById(R.id.bt_activity_order_submit);
        togglebutton_purchase = (ToggleButton) findViewById(R.id.togglebutton_purchase);
        togglebutton_purchase.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                setPrice();
            }
        });
        bt_activity_order_submit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressData();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
        case R.id.iv_activity_order_submit_edit:
            mIntent.setClass(getCurrentActivity(), ShoppingAddressActivity.class);
            // The address chosen there is read back by the address request in onResume;
            // onActivityResult only handles request code 1001.
            startActivityForResult(mIntent, 10086);
            break;
        case R.id.bt_activity_order_submit:
            
            AlertDialog.Builder builder = null;
            // Without a submittable item, the else branch only shows a notice.
            if (btnStatus) {
                // Items with status 1 are left out of the submitted product_info, so the user is
                // asked whether to continue without them.
                boolean hasFailure = false;
                outer:
                for (SubmitOrder.listData item : entity.getResponse_data().getProduct_info()) {
                    for (int i = 0; i < item.getLists().size(); i++) {
                        if (item.getLists().get(i).getStatus() == 1) {
                            hasFailure = true;
                            break outer;
                        }
                    }
                }
                if (!hasFailure) {
                    // With neither deduction on, no password is needed, and putData sends the
                    // current pay_password, which starts as "".
                    if (!togglebutton_voucher.isCheck() && !togglebutton_purchase.isCheck()) {
                        putData();
                    } else {
                        showPayPassword();
                    }
                    // Returning here skips the show call below, because builder is still null on
                    // this path.
                    return;
                } else {
                    builder = new AlertDialog.Builder(OrderSubmitDirectActivity.this);
                    builder.setTitle("提示");
                    builder.setMessage("此订单内含有失效商品，是否继续");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (!togglebutton_voucher.isCheck() && !togglebutton_purchase.isCheck()) {
                                putData();
                            } else {
                                showPayPassword();
                            }
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                      });
                }
            } else {
                builder = new AlertDialog.Builder(OrderSubmitDirectActivity.this);
                builder.setTitle("提示");
                builder.setMessage("此订单没有可提交的商品");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }
            // Either branch that reaches this line has set builder.
            builder.create().show();
            break;
        case R.id.iv_dialog_edit_pay_delete:
            edt_dialog_edit_pay_password.setText("");
            break;
        case R.id.iv_dialog_edit_pay_eyes:
            // Odd click counts show the password and even counts hide it. num is never reset, so
            // the count carries over to later dialogs.
            num++;
            if (num % 2 == 0) {
                edt_dialog_edit_pay_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                edt_dialog_edit_pay_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            break;
        case R.id.btn_dialog_edit_pay_password_submit:
            // The password is stored before putData runs, because putData encrypts this field.
            pay_password = edt_dialog_edit_pay_password.getText().toString();
            mDialog.dismiss();
            putData();
            break;
        case R.id.btn_dialog_edit_pay_password_cancel:
            mDialog.dismiss();
            break;
        }
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        // Unchecked cast to whatever subtype the caller expects.
        return (T) this;
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        // Keeps the helper that every request in this class uses.
        this.volleryUtils = volleryUtils;
    }

    @Override
    public void onNetError(String errorCode) {

    }

    /**
     * 提交订单时传递的数据
     * */
    private void putData() {
        Map<String, String> params = new HashMap<String, String>();
        /**
         * 支付类型
         */
        int pay_type = 1;
        // Maps the toggles to a pay type: both on gives 7, voucher only 2, purchase account only
        // 6, and neither 1.
        if (togglebutton_voucher.isCheck() && togglebutton_purchase.isCheck()) {
            pay_type = 7;
        } else if (togglebutton_voucher.isCheck()) {
            pay_type = 2;
        } else if (togglebutton_purchase.isCheck()) {
            pay_type = 6;
        }
        params.put("pay_type", pay_type + "");
        // If encryption throws, the pay_password field is left out and the request is still sent.
        try {
            params.put("pay_password", DES.encrypt(pay_password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("receipt_province", provinceCode);
        params.put("receipt_city", cityCode);
        params.put("receipt_area", areaCode);
        params.put("stock_id", entity.getResponse_data().getStock_id()+ "");
        params.put("receipt_name", name);
        params.put("receipt_address", address);
        params.put("mobile", mobile);
        JsonArray arrayRemark = new JsonArray();
        List<SubmitOrder.listData> product_info =  entity.getResponse_data().getProduct_info();
        // Remarks are matched to shops by index, so the list's ith child view must be the row for
        // the ith shop.
        for (int i = 0; i < product_info.size(); i++) {
            String shop_id = product_info.get(i).getShop_info().getShop_id();
            JsonObject jsonObject = new JsonObject(); 
            jsonObject.addProperty("b_id", shop_id); 
            EditText et_item_order_submit_remark = (EditText) lv_activity_order_submit_list.getChildAt(i)
                    .findViewById(R.id.et_item_order_submit_remark);
            String editRemark = et_item_order_submit_remark.getText().toString().trim();
            // An empty or blank remark is still sent, as "", so every shop gets an entry.
            if (!TextUtils.isEmpty(editRemark)) {
                jsonObject.addProperty("remark", editRemark);
            } else {
                jsonObject.addProperty("remark", "");
            }
            arrayRemark.add(jsonObject);
        }
        params.put("remark", arrayRemark.toString());
        JsonArray arrayProduct = new JsonArray();
        // Only items whose status is not 1 are ordered, which matches the check done in onClick.
        for (SubmitOrder.listData item :  entity.getResponse_data().getProduct_info()) {
            for (int i = 0; i < item.getLists().size(); i++) {
                if (item.getLists().get(i).getStatus() != 1) {
                    JsonObject obj = new JsonObject(); 
                    obj.addProperty("id", item.getLists().get(i).getId()); 
                    obj.addProperty("num", item.getLists().get(i).getBuy_num());
                    arrayProduct.add(obj);
                }
            }
        }
        params.put("product_info", arrayProduct.toString());
        if (status == 1) {
            params.put("buy_type", "2");
            params.put("b2c2c_order_number", salesOrderId);
            params.put("b2c2c_sub_order_number", salesSubOrderId);
        } else {
            params.put("buy_type", "1");
        }
        params.put("invoice_type", invoice_type + "");
        params.put("invoice_content", invoice_content + "");
        params.put("order_type", "2");
        // A title is sent only for invoice type 3.
        if (invoice_type == 3) {
            params.put("invoice_title", invoice_title);
        }
        params.put("order_type", "2");
        // The reply arrives in onNetValuesFinished under code 2006.
        volleryUtils.postNetValues(getCurrentActivity(), Constants.ORDER_SUMIT, params,
                2006);

    }

    /**
     * 支付密码弹出框
     * */
    public final void showPayPassword() {
        // A new dialog is built on each call, and its views replace the fields that onClick reads.
        mDialog = new Dialog(getCurrentActivity(), R.style.style_dialog);
        mDialog.setContentView(R.layout.dialog_edit_direct_pay_password);
        edt_dialog_edit_pay_password = (EditText) mDialog.findViewById(R.id.edt_dialog_edit_pay_password);
        // The watcher uses iv_dialog_edit_pay_delete, which is assigned below; it only fires on
        // typing after the dialog is shown, by which time the field is set.
        edt_dialog_edit_pay_password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    iv_dialog_edit_pay_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_dialog_edit_pay_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        iv_dialog_edit_pay_delete = (ImageView) mDialog.findViewById(R.id.iv_dialog_edit_pay_delete);
        // The delete icon stays hidden until the field holds text.
        iv_dialog_edit_pay_delete.setVisibility(View.GONE);
        iv_dialog_edit_pay_delete.setOnClickListener(this);
        iv_dialog_edit_pay_eyes = (ImageView) mDialog.findViewById(R.id.iv_dialog_edit_pay_eyes);
        iv_dialog_edit_pay_eyes.setOnClickListener(this);
        btn_dialog_edit_pay_password_submit = (Button) mDialog
                .findViewById(R.id.btn_dialog_edit_pay_password_submit);
        btn_dialog_edit_pay_password_submit.setOnClickListener(this);
        btn_dialog_edit_pay_password_cancel = (Button) mDialog
                .findViewById(R.id.btn_dialog_edit_pay_password_cancel);
        btn_dialog_edit_pay_password_cancel.setOnClickListener(this);
        mDialog.show();
    }

    /**
     *  获取收货地址
     * */
    private void getAddressData() {
        // No parameters are sent; the reply is handled under code 1006.
        Map<String, String> params = new HashMap<String, String>();
        volleryUtils.postNetValues(getCurrentActivity(), Constants.ORDER_ADDRESS, params,
                1006);
    }

    /**
     * 解析发票数据
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies that carry data for request 1001 are read; all others are ignored.
        if (data != null) {
            if (requestCode == 1001) {
                invoice_type = data.getExtras().getInt("invoice_type");
                invoice_content = data.getExtras().getInt("invoice_content");
                // The index of the shop in product_info whose invoice text is updated.
                int position = data.getExtras().getInt("position");
                if (invoice_type == 3) {
                    invoice_title = data.getExtras().getString("invoice_title");
                }
                String context = "";
                // Invoice types 1 and 3 take their text from invoice_content, type 2 means no
                // invoice, and any other type leaves the text empty.
                switch (invoice_type) {
                case 1:
                    if (invoice_content == 1) {
                        context = "办公用品(纸质)-个人";
                    } else {
                        context = "明细(纸质)-个人";
                    }
                    break;
                case 2:
                    context = "不开发票";
                    break;
                case 3:
                    if (invoice_content == 1) {
                        context = "办公用品(纸质)-" + invoice_title;
                    } else {
                        context = "明细(纸质)-" + invoice_title;
                    }
                    break;
                default:
                    break;
                }
                // The text is stored on the shop info that the adapter displays, then the list is
                // redrawn.
                entity.getResponse_data().getProduct_info().get(position).getShop_info().setInvoiceInformation(context);
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Requests the order preview for the passed products in the current area; the reply arrives
     * under code 1005.
     */
    private void submitOrder(List<ShopCartEntity.shopCartItem> productList) {
        Map<String, String> params = new HashMap<String, String>();
        JsonArray array = new JsonArray(); 
        for (int i = 0; i < productList.size(); i++) {
            JsonObject obj = new JsonObject(); 
            // Items without an id fall back to their product id.
            if (productList.get(i).getId() == null) {
                obj.addProperty("id", productList.get(i).getProduct_id()); 
            } else {
                obj.addProperty("id", productList.get(i).getId()); 
            }
            obj.addProperty("num", productList.get(i).getNum()); 
            array.add(obj); 
        }
        params.put("product_info", array.toString());
        params.put("area_code", areaCode);
        params.put("buy_type", buy_type);
        params.put("os_type", "2");
        params.put("order_type", "2");
        volleryUtils.postNetValues(getCurrentActivity(), Constants.SUBMIT_DIRECT_ORDER, params,
                1005);
        
    }
}
