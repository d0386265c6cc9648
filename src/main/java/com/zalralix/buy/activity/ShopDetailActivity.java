/*
 * Shows one shop's details and lets a logged-in user follow or unfollow that shop. initView takes
 * shop_id from the launching intent and requests the details under code 1005. onResume requests
 * the follow state (1009) when a user is present, and a tap on the title's right view sends a
 * follow change (1010). Every reply comes back through onNetValuesFinished, which switches on the
 * request code to fill the text views or repaint the follow button. A "more" icon in the title
 * opens a popup whose two entries are handled by the same onClick.
 */
package com.zalralix.buy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.zalralix.buy.MainActivity;
import com.zalralix.buy.R;
import com.zalralix.buy.base.BaseActivity;
import com.zalralix.buy.entity.ShopDetailEntity;
import com.zalralix.buy.entity.ShopFollowStateEntity;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_activity_shop_detail_seller)
    TextView tv_activity_shop_detail_seller;
    @Bind(R.id.tv_activity_shop_detail_time)
    TextView tv_activity_shop_detail_time;
    @Bind(R.id.tv_activity_shop_detail_notice)
    TextView tv_activity_shop_detail_notice;
    @Bind(R.id.tv_activity_shop_detail_title)
    TextView tv_activity_shop_detail_title;
    @Bind(R.id.cv_activity_shop_detail)
    CircleImageView cv_activity_shop_detail;
    @Bind(R.id.tv_activity_shop_detail_address)
    TextView tv_activity_shop_detail_address;
    @Bind(R.id.tv_activity_shop_detail_phone)
    TextView tv_activity_shop_detail_phone;
    private TextView tv_popw_shop_content_home;
    private TextView tv_popw_shop_content_message;
    private ImageView iv_title_right_more;
    private TextView tv_title_right;
    /**
     * Follow state as last confirmed by a 1009 or 1010 reply; it decides which type the next tap
     * on the title's right view sends.
     */
    private boolean isFollow;
    /**
     * State asked for by the latest follow tap; the 1010 branch copies it into isFollow.
     */
    private boolean pendingFollow;
    /**
     * The most recently shown more-popup; its entries dismiss this one, and each
     * showMorePopupWindow call replaces it.
     */
    private PopupWindow popw_more;
    private String shop_id;
    private String is_followed_state;//1关注，0未关注
    /**
     * Read once in initView from shared data under "local_area_code", with an empty string as the
     * fallback, and sent with every follow change.
     */
    private String area_code;
    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // When the shared check on the reply returns false, no branch below runs and the screen
        // keeps what it already showed.
        if (!Util.getInstance().getData(this, result,
                volleryUtils)) {
            return;
        }
        switch (requstCode) {
            case 1005:
                ShopDetailEntity shopEntity=volleryUtils.getEntity(result,ShopDetailEntity.class);
                ShopDetailEntity.ShopDetail shopDetail=shopEntity.getResponse_data();
                //获取头像
                String logo=shopDetail.getLogo();
                // An empty or null logo skips the image load and leaves the circle view's current
                // picture.
                if(!TextUtils.isEmpty(logo)){
                    Glide.with(mContext).load(logo).into(cv_activity_shop_detail);
                }
                tv_activity_shop_detail_title.setText(shopDetail.getName());
                tv_activity_shop_detail_seller.setText(shopDetail.getReal_name());
                tv_activity_shop_detail_phone.setText(shopDetail.getContact());
                tv_activity_shop_detail_time.setText(shopDetail.getBusiness_hours());
                // The address text is prefixed with five tab characters and the notice below with
                // four.
                tv_activity_shop_detail_address.setText("\t\t\t\t\t"+shopDetail.getAddress());
                tv_activity_shop_detail_notice.setText("\t\t\t\t"+shopDetail.getNotice());
                break;

            case 1009:
                ShopFollowStateEntity shopFollowStateEntity=volleryUtils.getEntity(result,ShopFollowStateEntity.class);
                is_followed_state=shopFollowStateEntity.getResponse_data().getIs_followed();
                // Only "1" and "0" change anything; for any other value both isFollow and the
                // button background keep their previous state.
                if(is_followed_state.equals("1")){
                    //关注
                    isFollow=true;
                    tv_title_right.setBackgroundResource(R.drawable.follow_on);
                }else if(is_followed_state.equals("0")){
                    isFollow=false;
                    //未关注
                    tv_title_right.setBackgroundResource(R.drawable.follow_off);
                }
                break;
            // isFollow takes the state requested in onClick only once this reply succeeds. This
            // branch does not read the response body.
            case 1010:
            isFollow=pendingFollow;
            // The button and toast follow the requested state. For example, a tap while isFollow
            // was true sends type "0" and sets pendingFollow to false, so this branch then shows
            // follow_off.
            if(isFollow){
                tv_title_right.setBackgroundResource(R.drawable.follow_on);
                Util.getInstance().showToastS(mContext, "关注成功");
            }else{
                tv_title_right.setBackgroundResource(R.drawable.follow_off);
                Util.getInstance().showToastS(mContext, "取消关注成功");
            }
            break;
        }
    }

    @Override
    protected View createSuccessView() {
        View view = View.inflate(getCurrentActivity(),
                R.layout.activity_shop_detail, null);
        return view;
    }

    @Override
    public void initView() {
        setTitle("商铺信息");
        area_code= Util.getInstance().getStringSharedData(mContext, "local_area_code", "");
        // tv_title_right is set only here and is used in onResume and in the 1009 and 1010
        // branches, so those depend on initView having run first.
        tv_title_right = getRight();
        tv_title_right.setOnClickListener(this);
        iv_title_right_more = getRightMore();
        iv_title_right_more.setVisibility(View.VISIBLE);
        iv_title_right_more.setOnClickListener(this);
        tv_activity_shop_detail_phone.setOnClickListener(this);
        //获取传过来的shop_id
        Intent intent=getIntent();
        // The launching intent must carry a Bundle under "bundle" holding "shop_id"; that id is
        // sent with all three requests.
        Bundle bundle= intent.getBundleExtra("bundle");
        shop_id = bundle.getString("shop_id");
        getData();
    }
    /**
     * Requests the shop details; the 1005 branch of onNetValuesFinished fills the views from the
     * reply.
     */
    private void getData(){
        Map<String, String> param = new HashMap<>();
        param.put("shop_id",shop_id);//获取商铺id
        volleryUtils.postNetValues(mContext,Constants.SHOP_DETAIL,param,1005);
    }
    /**
     *
     * @param type       0代表取消关注，1代表关注
     */
    private void setFollowShop(String type){
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id",shop_id);
        params.put("type",type);
        params.put("area_code",area_code);
        // Sends shop_id, the type and area_code; the 1010 branch shows the outcome.
        volleryUtils.postNetValues(mContext,Constants.FOLLOW_SHOP,params,1010);
    }
    /**
     * 获取是否关注状态
     */
    private void getIsFollowState(){
        Map<String,String> param=new HashMap<String, String>();
        param.put("shop_id",shop_id);
        volleryUtils.postNetValues(mContext, Constants.SHOP_IS_FOLLOW,param,1009);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the follow state is read again after returning, for
        // example from the login screen. With no user the button shows not-followed, but isFollow
        // keeps its value.
        if (app.getUser_2()!=null){
            getIsFollowState();
        }else{
            //状态为未关注
            tv_title_right.setBackgroundResource(R.drawable.follow_off);
        }
    }

    @Override
    public void netValues(VolleryUtils volleryUtils) {
        this.volleryUtils = volleryUtils;
    }

    @Override
    public <T extends BaseActivity> T getCurrentActivity() {
        return (T) this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_activity_shop_detail_phone:
                //点击拨打电话
                String phone=tv_activity_shop_detail_phone.getText().toString().trim();
                // The trimmed text is dialled only when it is non-empty, so a shop without a
                // contact number ignores the tap.
                if(!TextUtils.isEmpty(phone)){
                    Util.getInstance().CallPhone(mContext,phone);
                }
                break;
            case R.id.tv_popw_shop_content_message:
                // Popup entries dismiss the popup first; with no user logged in, the message entry
                // opens the login screen instead.
                popw_more.dismiss();
                if (app.getUser_2()!=null){
                    intentJump(getCurrentActivity(), MessageCenterActivity.class, null);
                }else{
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.tv_popw_shop_content_home:
                popw_more.dismiss();
                // NEW_TASK combined with CLEAR_TASK removes every activity of the task, this one
                // included, before MainActivity starts.
                Intent intent=new Intent(this, MainActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.tv_title_right:
                //点击标题右边的"关注"/"已关注"/
                //判断是是否登录
                if (app.getUser_2()!=null){
                    // isFollow changes only when the 1010 reply arrives; a second tap before that
                    // reply sends the same type again.
                    if(isFollow){
                        //如果已经关注状态，设置为没有关注状态
                        setFollowShop("0");
                        pendingFollow=false;
                    }else{
                        //如果没有关注状态，设置为已关注状态
                        setFollowShop("1");
                        pendingFollow=true;
                    }
                }else{
                    intentJump(getCurrentActivity(), LoginActivity.class, null);
                }
                break;
            case R.id.iv_title_right_more:
                //点击右边的"更多"
                showMorePopupWindow(iv_title_right_more);
                break;
        }
    }

    /**
     * Inflates a new popup view on every call and points the two entry fields and popw_more at it,
     * so onClick always acts on the latest popup. The window is focusable, gets a background
     * drawable and is anchored below the view passed in, here the more icon.
     */
    private void showMorePopupWindow(View parent) {
        // 一个自定义的布局，作为显示的内容
        View popwView = LayoutInflater.from(mContext).inflate(
                R.layout.popw_shop_content, null);
        // 设置按钮的点击事件
        tv_popw_shop_content_home=(TextView) popwView.findViewById(R.id.tv_popw_shop_content_home);
        tv_popw_shop_content_home.setOnClickListener(this);
        tv_popw_shop_content_message=(TextView) popwView.findViewById(R.id.tv_popw_shop_content_message);
        tv_popw_shop_content_message.setOnClickListener(this);
        final PopupWindow popw = new PopupWindow(popwView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popw_more = popw;
        popw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PoppWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popw.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.popw_bj));
        // 设置好参数之后再show
        popw.showAsDropDown(parent);
    }
}
