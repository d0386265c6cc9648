/*
 * Lets the user create a shipping address or edit an existing one, then submit it to the server.
 * initView reads a status flag from the launching intent, and for an edit it pre-fills the form
 * and the stored region codes. Tapping the region row opens a dialog that walks province, city and
 * district in turn. Each level comes from caches in Constants, or is fetched with request codes
 * 1005 and 1006 when not cached. The int field i records which level the list currently shows.
 * Saving validates the form, builds the request in getData, and closes the screen once the add or
 * edit call succeeds.
 */
package com.zalralix.buy.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ProvincesAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.DistanceData;
import com.zalralix.buy.entity.GetAddress;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks on the region row and the save button, and also receives the network callbacks
 * for saving and for region lookups.
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_address_edit_confirm)
    Button btn_address_edit_confirm;//保存按钮
    @Bind(R.id.ll_address_edit)
    LinearLayout ll_address_edit;//省市区layout
    @Bind(R.id.edt_address_edit_contact)
    EditText edt_address_edit_contact;//联系人名字
    @Bind(R.id.edt_address_edit_contact_mobile)
    EditText edt_address_edit_contact_mobile;//联系人手机号
    @Bind(R.id.edt_address_edit_detailed)
    EditText edt_address_edit_detailed;//详细地址
    @Bind(R.id.tv_address_edit_address)
    TextView tv_address_edit_address;//省市区
    @Bind(R.id.rbtn_address_edit_yes)
    RadioButton rbtn_address_edit_yes;
    @Bind(R.id.rbtn_address_edit_no)
    RadioButton rbtn_address_edit_no;
    @Bind(R.id.rg_address_edit_default_address_lable)
    RadioGroup rg_address_edit_default_address_lable;
    /**
     * getData posts to the add endpoint only when this is exactly "0"; any other value goes to the
     * edit endpoint.
     */
    private String status;//0代表新增，1代表编辑
    private String name;//联系人名字
    private String mobile;//联系电话
    private String address;//详细地址
    /**
     * Stays "" for a new address, and is still sent in the add request.
     */
    private String id = "";//编辑id
    /**
     * An empty string means the level has not been chosen. getData refuses to submit until p_id,
     * c_id and d_id are all non-empty.
     */
    private String p_id = "";//编辑p_id
    private String c_id = "";//编辑c_id
    private String d_id = "";//编辑d_id
    private ProvincesAdapter mAdapter;//地址适配
    private Dialog dialog;//dialog
    private ListView lv_dialog_prodetailactivity;//dialog中的listview
    private LinearLayout textLiner;//textview容器
    /**
     * Dialog level: 0 lists provinces, 1 cities, 2 districts, and 3 after a district is picked.
     */
    int i;
    @Bind(R.id.edt_address_edit_fixed_telephone)
    EditText edt_address_edit_fixed_telephone;
    @Bind(R.id.edt_address_edit_fixed_area)
    EditText edt_address_edit_fixed_area;
    /**
     * province and city hold the chosen names so the final label can be built when the district is
     * picked.
     */
    private String province;
    private String city;
    String text = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.SHIPPING_ADDRESS_ESIT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_edit://跳到选择省市区的Dialog
                // A fresh header is made on every open, so breadcrumbs from an earlier pick never
                // carry over. showDialog attaches it to the list.
                textLiner = new LinearLayout(AddressEditActivity.this);
                textLiner.setOrientation(LinearLayout.HORIZONTAL);
                textLiner.removeAllViews();
                showDialog();
                break;
            case R.id.btn_address_edit_confirm://保存按钮

                name = edt_address_edit_contact.getText().toString().trim();
                // Each check shows its own message and stops the chain, so at most one error toast
                // appears per tap.
                if (name.equals("")) {
                    Util.getInstance().showToastR(getCurrentActivity(), R.string.EDIT_ADDRESS_ERROR);
                } else if (!Util.islegal(name) || name.length() > 9) {
                    Util.getInstance().showToastS(getCurrentActivity(), "请输入合法的姓名");
                    break;
                } else {
                    mobile = edt_address_edit_contact_mobile.getText().toString().trim();
                    if (mobile.equals("")) {
                        Util.getInstance().showToastR(getCurrentActivity(), R.string.EDIT_ADDRESS_ERROR1);
                    } else if (mobile.length() < 11) {
                        Toast.makeText(mContext, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        address = edt_address_edit_detailed.getText().toString().trim();
                        if (address.equals("")) {
                            Util.getInstance().showToastR(getCurrentActivity(), R.string.EDIT_ADDRESS_ERROR2);
                        } else if (!Util.isSpeciallegal(address)) {
                            Util.getInstance().showToastS(getCurrentActivity(), "请输入正确的地址");
                            break;
                        } else {
                            // Reached only when name, mobile and detailed address all pass.
                            // getData still checks the landline fields and the region codes.
                            getData();
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * Builds the save request from the validated fields and the chosen region codes, then posts
     * it. The response arrives in onNetValuesFinished under 1001 for add or 1002 for edit.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The landline is optional, but it is all or nothing. Leaving both parts empty omits
        // "phone" from the request; filling only one shows a toast and sends nothing.
        String areaNum = edt_address_edit_fixed_area.getText().toString().trim();
        String telePhoneNum = edt_address_edit_fixed_telephone.getText().toString().trim();
        if (!areaNum.isEmpty() || !telePhoneNum.isEmpty()) {
            if (areaNum.isEmpty() || telePhoneNum.isEmpty()) {
                Util.getInstance().showToastS(mContext, "请输入完整的固定电话");
                return;
            } else {
                // The two parts are joined with a dash, e.g. area "010" and number "12345678" send
                // "010-12345678". initView splits on the same dash when pre-filling.
                params.put("phone", areaNum + "-" + telePhoneNum);
            }
        }
        params.put("mobile", mobile);
        // A region counts as chosen only when all three codes are set. Picking a new province
        // clears c_id and d_id, so a half-finished dialog blocks the save.
        if (p_id.equals("") || c_id.equals("") || d_id.equals("")) {
            Toast.makeText(this, "请选择地址", 1000).show();
        } else {
            params.put("province", p_id);
            params.put("city", c_id);
            params.put("area", d_id);
            params.put("address", address);
            // The radio group's checked id maps to is_default "1" for yes and "0" for anything
            // else.
            if (rg_address_edit_default_address_lable.getCheckedRadioButtonId() == R.id.rbtn_address_edit_yes) {
                params.put("is_default", "1");
            } else {
                params.put("is_default", "0");
            }
            // Both branches send id. For a new address it is still the initial "".
            if (status.equals("0")) {
                params.put("id", id);
                volleryUtils.postNetValues(getCurrentActivity(), Constants.ADDRESS_ADD,
                        params, 1001);
            } else {
                params.put("id", id);
                volleryUtils.postNetValues(getCurrentActivity(), Constants.ADDRESS_EDIT,
                        params, 1002);
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(), R.layout.activity_address_edit, null);
        return view;
    }

    @Override
    public void initView() {
        // Expects the launching intent to carry a bundle under "bundle" with a "status" string;
        // without it this line throws.
        status = getIntent().getExtras().getBundle("bundle")
                .getString("status");
        // Defaults to not setting the address as default. An edit overrides this from the stored
        // item just below.
        rg_address_edit_default_address_lable.check(R.id.rbtn_address_edit_no);
        if (status.equals("1")) {
            GetAddress.addressItem item = (GetAddress.addressItem) getIntent().getExtras().getBundle("bundle")
                    .getSerializable("value");
            edt_address_edit_contact.setText(item.getName());//填充名字
            edt_address_edit_contact_mobile.setText(item.getMobile());//填充电话
            // The raw phone is set first and only replaced for zero, one or two dash-separated
            // parts. With three or more parts the field keeps the whole string.
            edt_address_edit_fixed_telephone.setText(item.getPhone());
            // For "010-12345678" the parts are "010" and "12345678", which fill area and number. A
            // value without a dash lands whole in the number field.
            String[] listStr = item.getPhone().split("-");
            if (listStr.length == 0) {
                edt_address_edit_fixed_telephone.setText("");
            }
            if (listStr.length == 1) {
                edt_address_edit_fixed_telephone.setText(listStr[0]);
            }
            if (listStr.length == 2) {
                edt_address_edit_fixed_area.setText(listStr[0]);
                edt_address_edit_fixed_telephone.setText(listStr[1]);
            }
            edt_address_edit_detailed.setText(item.getAddress());//填充详细信息
            if (item.getIs_default().equals("0")) {
                rg_address_edit_default_address_lable.check(rbtn_address_edit_no.getId());
            } else {
                rg_address_edit_default_address_lable
                        .check(rbtn_address_edit_yes.getId());
            }
            // Copying the stored codes lets an edit be saved without reopening the region dialog.
            // The label shows the stored area name until a new pick replaces it.
            id = item.getId();
            p_id = item.getProvince();
            c_id = item.getCity();
            d_id = item.getArea();
            tv_address_edit_address.setText(item.getArea_name());
        }
        // Listeners are set after the form is filled.
        btn_address_edit_confirm.setOnClickListener(this);
        ll_address_edit.setOnClickListener(this);
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    /**
     * Returns this activity cast to whatever BaseActivity subtype the caller expects. The cast is
     * unchecked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends BaseActivity> T getCurrentActivity() {

        return (T) this;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Responses are handled only when Util.getData accepts the result.
        if (Util.getInstance().getData(getCurrentActivity(), result, volleryUtils)) {
            switch (requstCode) {
                case 1001:
                    Util.getInstance().showToastS(getCurrentActivity(), "添加成功");
                    finish();
                    break;
                case 1002:
                    Util.getInstance().showToastS(getCurrentActivity(), "修改成功");
                    finish();
                    break;
                case 1005:
                    // The city list is cached under the province code current when the response
                    // arrives, and i moves to 1.
                    DistanceData distanceCity = volleryUtils.getEntity(result,
                            DistanceData.class);
                    // Besides updating the list, this fills the cache, so reopening the dialog and
                    // picking the same province skips the request.
                    Constants.MAPS_CITY.put(p_id,
                            distanceCity.getResponse_data());
                    mAdapter.setLists(distanceCity.getResponse_data());
                    i = 1;
                    mAdapter.notifyDataSetInvalidated();
                    break;
                case 1006:
                    // The district list is cached under c_id, and i moves to 2.
                    DistanceData distanceArea = volleryUtils.getEntity(result,
                            DistanceData.class);
                    Constants.MAPS_DISTRICT.put(c_id,
                            distanceArea.getResponse_data());
                    mAdapter.setLists(distanceArea.getResponse_data());
                    i = 2;
                    mAdapter.notifyDataSetInvalidated();
                    break;
            }
        }
    }

    @Override
    public void onNetError(String errorCode) {
    }

    /**
     * Opens the region picker. The list starts at provinces, and each pick either moves to the
     * next level at once from cache or after its response arrives.
     */
    private void showDialog() {
        // Resets the level so every opening starts at provinces, whatever was chosen before.
        i = 0;
        mAdapter = new ProvincesAdapter(getCurrentActivity());
        // The province list is used only if it is already present in Constants.LISTS_DISTANCE.
        if (Constants.LISTS_DISTANCE != null) {
            mAdapter.setLists(Constants.LISTS_DISTANCE);
        }
        dialog = new Dialog(AddressEditActivity.this,
                R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_prodetailactivity);
        lv_dialog_prodetailactivity = (ListView) dialog
                .findViewById(R.id.lv_dialog_prodetailactivity);
        // The breadcrumb row is the list's header, so it occupies position 0 and every data row is
        // shifted down by one.
        lv_dialog_prodetailactivity.addHeaderView(textLiner);
        lv_dialog_prodetailactivity.setAdapter(mAdapter);
        lv_dialog_prodetailactivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                               @Override
                                                               public void onItemClick(AdapterView<?> parent, View view,
                                                                                       int position, long id) {

                                                                   // Position 0 is the header and is ignored. Data rows
                                                                   // use position - 1: tapping position 3 picks the
                                                                   // third item, index 2.
                                                                   if (position != 0) {
                                                                       TextView textView = new TextView(
                                                                               getCurrentActivity());
                                                                       textView.setTextColor(Color.RED);
                                                                       if (i == 0) {
                                                                           p_id = Constants.LISTS_DISTANCE.get(position - 1).getCode();
                                                                           // Clearing the lower codes means a changed province
                                                                           // cannot be saved with a city or district from the
                                                                           // previous one.
                                                                           c_id = "";
                                                                           d_id = "";
                                                                           province = Constants.LISTS_DISTANCE.get(position - 1).getName();
                                                                           textView.setText(province + ">");
                                                                           // Without cached cities, request 1005 is sent and i
                                                                           // stays 0 until the response arrives. Until then the
                                                                           // list still shows provinces.
                                                                           if (Constants.MAPS_CITY.get(Constants.LISTS_DISTANCE.get(position - 1).getCode()) == null) {
                                                                               getDistanceData(1005, p_id);
                                                                           } else {
                                                                               // With the cities cached, the level advances
                                                                               // immediately without a request.
                                                                               i++;
                                                                               mAdapter.setLists(Constants.MAPS_CITY.get(p_id));
                                                                               mAdapter.notifyDataSetInvalidated();
                                                                           }
                                                                       } else if (i == 1) {
                                                                           // Indexes the cached city list for the current p_id,
                                                                           // the same list shown at this level.
                                                                           c_id = Constants.MAPS_CITY.get(p_id).get(position - 1).getCode();
                                                                           city = Constants.MAPS_CITY.get(p_id).get(position - 1).getName();
                                                                           textView.setText(city + ">");
                                                                           if (Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()) == null) {
                                                                               getDistanceData(1006, c_id);
                                                                           } else {
                                                                               i++;
                                                                               mAdapter.setLists(Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position - 1).getCode()));
                                                                               mAdapter.notifyDataSetInvalidated();
                                                                           }
                                                                       } else if (i == 2) {
                                                                           // Moves i to 3, past every handled level.
                                                                           i++;
                                                                           // 地区id
                                                                           d_id = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getCode();
                                                                           // 地区名称
                                                                           String direct = Constants.MAPS_DISTRICT.get(c_id).get(position - 1).getName();
                                                                           // The label is built from the three names, e.g.
                                                                           // province, city and district joined as "A-B-C".
                                                                           // d_id holds the matching code for getData.
                                                                           tv_address_edit_address.setText(province
                                                                                   + "-" + city + "-" + direct);
                                                                           dialog.dismiss();
                                                                       }
                                                                       ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                               ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                       // A red "name>" breadcrumb is appended to the header
                                                                       // after each pick, building a trail such as "A>B>".
                                                                       textLiner.addView(textView, params);
                                                                   }
                                                               }

                                                           }

        );
        // 获取窗体管理器
        WindowManager windowManager = getWindowManager();
        // 获取屏幕默认显示对象
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the top right. With lp.x at 0 it sits flush with the right edge.
        dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // The window is sized from the display: 80% of its width and 90% of its height, e.g. 864
        // by 1728 on a 1080 by 1920 screen.
        lp.width = (int) (defaultDisplay.getWidth() * 0.8);
        lp.height = (int) (defaultDisplay.getHeight() * 0.9);
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    /**
     * Asks for the children of a region code: a province code returns its cities, a city code its
     * districts. requesCode tells onNetValuesFinished which level and cache to fill.
     */
    private void getDistanceData(int requesCode, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("parent_code", id);
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_DISTANCE,
                params, requesCode);
    }

}
