/*
 * Edits the user's contact address: a region made of province, city and district, plus a detail
 * line, which is then submitted. initView loads the current values with request code 1111 and
 * wires the title-bar submit. Tapping the region row opens a dialog whose list walks three levels
 * (0 provinces, 1 cities, 2 districts). Each child list is fetched with code 1008 or 1009 when the
 * shared Constants caches lack it. p_id, c_id and d_id hold the chosen codes, and all three must
 * be non-empty before a submit with code 1007, whose success closes the screen.
 */
package com.zalralix.buy.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalralix.buy.R;
import com.zalralix.buy.adapter.ProvincesAdapter;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.DistanceData;
import com.zalralix.buy.entity.GetUser;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系方式 -地址管理
 */
public class ContactWayAddress extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_activity_contactwayaddress_address)
    TextView tv_activity_contactwayaddress_address;
    @Bind(R.id.et_activity_contactwayaddress)
    EditText et_activity_contactwayaddress;
    private RelativeLayout rl_activity_contactwayaddress_address;              //地址管理
    /**
     * Header row of the dialog list. A TextView for each pick is appended to it, and because it is
     * a header, data rows start at position 1.
     */
    private LinearLayout textLiner;                                            //存放生成的TextView
    private String province;                                                   //省
    private String city;                                                       //市
    private Dialog dialog;
    private ListView lv_dialog_prodetailactivity;
    private com.zalralix.buy.adapter.ProvincesAdapter mAdapter;
    /**
     * Depth of the region picker: 0 provinces, 1 cities, 2 districts, and 3 once a district is
     * picked.
     */
    int level = 0;
    /**
     * An empty string means not chosen, and submit refuses to send while any of the three codes is
     * empty.
     */
    private String p_id="";//省份id
    private String c_id="";//城市id
    private String d_id="";//区域id
    String text="";
    @Override
    public void onNetValuesFinished(String data, int resquestCode) {
        if(Util.getInstance().getData(getCurrentActivity(),data,volleryUtils)){
            switch (resquestCode){

                case 1007://提交更新地址

                    finish();
                    break;

                case 1008://获取地址--city

                    DistanceData distanceCity=volleryUtils.getEntity(data, DistanceData.class);
                    // Caches the cities under the province code, so picking the same province
                    // again skips the request.
                    Constants.MAPS_CITY.put(p_id,distanceCity.getResponse_data());

                    mAdapter.setLists(distanceCity.getResponse_data());
                    // level moves to 1 only when the cities arrive, so taps made before then are
                    // still handled as province picks.
                    level = 1;
                    mAdapter.notifyDataSetInvalidated();

                    break;

                case 1009://获取地址--area
                    DistanceData distanceArea=volleryUtils.getEntity(data, DistanceData.class);
                    // Caches the districts under the city code for later openings of the dialog.
                    Constants.MAPS_DISTRICT.put(c_id,distanceArea.getResponse_data());

                    mAdapter.setLists(distanceArea.getResponse_data());
                    level = 2;
                    mAdapter.notifyDataSetInvalidated();
                    break;
                case 1111://获取用户信息

                    GetUser userMessage = volleryUtils.getEntity(data, GetUser.class);
                    tv_activity_contactwayaddress_address.setText(userMessage.getResponse_data().getArea_name());
                    et_activity_contactwayaddress.setText(userMessage.getResponse_data().getAddress());
                    // Seeding the codes from the profile lets a changed detail line be submitted
                    // without reopening the picker.
                    p_id=userMessage.getResponse_data().getProvince();
                    c_id=userMessage.getResponse_data().getCity();
                    d_id=userMessage.getResponse_data().getArea();
                    break;
            }
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(mContext, R.layout.activity_contactwayaddress, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle(R.string.CONTENTWAY_ADDRESS_MANAGEMENT);
        rl_activity_contactwayaddress_address= (RelativeLayout) findViewById(R.id.rl_activity_contactwayaddress_address);
        rl_activity_contactwayaddress_address.setOnClickListener(this);
        tv_activity_contactwayaddress_address= (TextView) findViewById(R.id.tv_activity_contactwayaddress_address);
        et_activity_contactwayaddress= (EditText) findViewById(R.id.et_activity_contactwayaddress);

        //获取信息
        getData();

        // The view returned by getRight serves as the submit button.
        TextView sub = getRight();
        sub.setText("提交");
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String addressInfo= et_activity_contactwayaddress.getText().toString().trim();
                // Checks run in order: empty detail, then Util.islegal, then all three region
                // codes. The first failure shows a toast and stops the submit.
                if (et_activity_contactwayaddress.getText().toString().trim().isEmpty()){
                    Util.getInstance().showToastR(getCurrentActivity(), R.string.ADDRESS_DETAIL_MANAGER);
                    return;
                }
                //验证合法性
                if (!Util.islegal(addressInfo)){
                    Util.getInstance().showToastS(mContext,"请输入正确的地址");
                    return;
                }
                if(p_id.equals("")||c_id.equals("")||d_id.equals("")){
                    Util.getInstance().showToastS( mContext,"请选择区域");
                    return;
                }
                Map<String,String> params =new HashMap<String,String>();
                params.put("address",addressInfo+"");
                params.put("province",p_id);
                params.put("city",c_id);
                params.put("area",d_id);
                // Code 1007 makes a successful reply finish the activity.
                volleryUtils.postNetValues(mContext, Constants.CONTACT_ADDRESS,params,1007);
            }
        });
    }
    public void getData(){
        Map<String,String> params=new HashMap<String,String>();
        // Sent with empty params. The 1111 reply fills the address text, the detail field and the
        // three region codes.
        volleryUtils.postNetValues(getCurrentActivity(),Constants.GET_USER,params,1111);
    }

    //显示地区选择（弹窗）
    private void showDialog() {
        // Every opening starts over at provinces, with a fresh adapter over
        // Constants.LISTS_DISTANCE.
        level = 0;
        mAdapter = new ProvincesAdapter(getCurrentActivity());
        mAdapter.setLists(Constants.LISTS_DISTANCE);

        dialog = new Dialog(this, R.style.myDialogTheme);
        dialog.setContentView(R.layout.dialog_prodetailactivity);

        lv_dialog_prodetailactivity = (ListView) dialog.findViewById(R.id.lv_dialog_prodetailactivity);
        // Adding the header before setAdapter puts textLiner at position 0, which onItemClick
        // skips and offsets by one.
        lv_dialog_prodetailactivity.addHeaderView(textLiner);
        lv_dialog_prodetailactivity.setAdapter(mAdapter);
        lv_dialog_prodetailactivity.setOnItemClickListener(this);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.x = 0; // 新位置X坐标
        p.width = (int) (d.getWidth() * 0.8); // 宽度
        // The window sits at the top right, sized from the display: on a 1080x1920 screen the
        // dialog is 864 by 1728 pixels.
        p.height = (int) (d.getHeight() * 0.9); // 高度

        dialogWindow.setAttributes(p);
        dialog.show();
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rl_activity_contactwayaddress_address://地址管理
                // A fresh header layout is created for each opening, so the breadcrumb starts
                // empty.
                textLiner = new LinearLayout(this);
                textLiner.setOrientation(LinearLayout.HORIZONTAL);
                textLiner.removeAllViews();
                showDialog();
                break;
            default:
                break;
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the breadcrumb header. A tap on position 3 therefore reads list index 2.
        if (position != 0) {
            TextView textView = new TextView(getCurrentActivity());
            textView.setTextColor(Color.RED);
            if (level == 0) {
                p_id=Constants.LISTS_DISTANCE.get(position-1).getCode();
                // Choosing a province clears the city and district, so a stale lower choice cannot
                // pass the submit check.
                c_id="";d_id="";
                province=Constants.LISTS_DISTANCE.get(position-1).getName();
                textView.setText(province+">");
                //获取城市数据
                if (Constants.MAPS_CITY.get(Constants.LISTS_DISTANCE.get(position-1).getCode())==null){
                    getDistanceData(1008,p_id);
                }else {
                    level++;
                    mAdapter.setLists(Constants.MAPS_CITY.get(p_id));
                    mAdapter.notifyDataSetInvalidated();
                }
            }else if (level == 1) {
                // City rows come from the cache under p_id, which the city reply or an earlier
                // pick filled.
                c_id=Constants.MAPS_CITY.get(p_id).get(position-1).getCode();
                d_id="";
                city=Constants.MAPS_CITY.get(p_id).get(position-1).getName();
                textView.setText(city + ">");
                //获取区域数据
                if (Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position-1).getCode())==null){
                    getDistanceData(1009,c_id);
                }else {
                    level++;
                    mAdapter.setLists(Constants.MAPS_DISTRICT.get(Constants.MAPS_CITY.get(p_id).get(position-1).getCode()));
                    mAdapter.notifyDataSetInvalidated();
                }
            } else if(level == 2){
                level++;
                d_id=Constants.MAPS_DISTRICT.get(c_id).get(position-1).getCode();
                String direct = Constants.MAPS_DISTRICT.get(c_id).get(position-1).getName();
                // The last pick completes the path: provinces P, C and D show as "P-C-D", and the
                // dialog closes.
                tv_activity_contactwayaddress_address.setText(province+"-"+city+"-"+direct);
                dialog.dismiss();
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each data-row tap appends its TextView to the header, building a breadcrumb such as
            // "Province>City>". The district tap's TextView has no text set.
            textLiner.addView(textView, params);
        }
    }
    private void getDistanceData(int requesCode,String id){
        Map<String,String> params=new HashMap<String,String>();
        // parent_code is the province code for a city request (1008) or the city code for a
        // district request (1009), and the request code picks the case in onNetValuesFinished that
        // handles the reply.
        params.put("parent_code",id);
        volleryUtils.postNetValues(getCurrentActivity(), Constants.GET_DISTANCE,params,requesCode);
    }
}
