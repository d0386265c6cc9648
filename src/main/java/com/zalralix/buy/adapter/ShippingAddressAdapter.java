/*
 * Lists shipping addresses, and each row can mark itself as default, open the edit screen, or be
 * deleted. The default and delete actions post through one VolleryUtils whose replies come back to
 * onNetValuesFinished with code 1005 or 1003. The adapter works on the caller's list object and
 * changes it only after a reply passes Util.getData. It then invalidates the view. The row index
 * is remembered at click time and is used when the reply arrives.
 */
package com.zalralix.buy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.activity.AddressEditActivity;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.GetAddress;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShippingAddressAdapter extends MyAdapter implements INetValuesListen{

    /**
     * This is the caller's list instance, so removals and default flags set here are visible to
     * the caller too.
     */
    private List<GetAddress.addressItem> lists;
    private VolleryUtils volleryUtils;
    /**
     * Only one pending index of each kind is kept. If a second default request goes out before the
     * first reply, that reply acts on the latest index. A delete is not sent while one is pending.
     */
    private int defaultPosition;
    /**
     * Index captured at the delete click and removed from lists when the 1003 reply succeeds.
     */
    private int deletePosition;
    /**
     * Set when a delete is posted. It is cleared by any 1003 reply, success or not, and by any
     * network error.
     */
    private boolean deletePending;

    public ShippingAddressAdapter(Context mContext, List<GetAddress.addressItem> lists) {
        super(mContext);
        this.lists = lists;
        // One requester serves both request kinds, with this adapter as its listener, so replies
        // are told apart only by request code.
        volleryUtils = new VolleryUtils();
        volleryUtils.setNetValuesListen(this);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers cannot fetch addresses through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_shopping_address;
    }

    /**
     * Returns this instance typed as the plain Adapter interface.
     */
    public Adapter getAdapter() {
        return this;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_item_shipping_address_name = holder.obtainView(convertView,
                R.id.tv_item_shipping_address_name);
        TextView tv_item_shipping_address_phone = holder.obtainView(convertView,
                R.id.tv_item_shipping_address_phone);
        TextView tv_item_shipping_address_telephone = holder.obtainView(convertView,
                R.id.tv_item_shipping_address_telephone);
        TextView tv_item_shipping_address_detail = holder.obtainView(convertView,
                R.id.tv_item_shipping_address_detail);
        final RadioButton rbtn_item_shipping_address_default = holder.obtainView(convertView,
                R.id.rbtn_item_shipping_address_default);
        ImageView iv_item_shipping_address_delete = holder.obtainView(convertView,
                R.id.iv_item_shipping_address_delete);
        ImageView btn_item_shipping_address_edit = holder.obtainView(convertView,
                R.id.iv_item_shipping_address_edit);

        tv_item_shipping_address_name.setText(lists.get(position).getName());
        tv_item_shipping_address_phone.setText(lists.get(position).getMobile());
        tv_item_shipping_address_telephone.setText(lists.get(position).getPhone());
        // Area name and street are joined with no separator.
        tv_item_shipping_address_detail.setText(lists.get(position).getArea_name()+lists.get(position).getAddress());

        // Only the exact string "1" checks the button. Setting it explicitly in both cases keeps
        // recycled rows from showing an earlier row's state, and a null flag throws here.
        if (lists.get(position).getIs_default().equals("1")){
            rbtn_item_shipping_address_default.setChecked(true);
        }else {
            rbtn_item_shipping_address_default.setChecked(false);
        }
        rbtn_item_shipping_address_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is posted only when the button is checked after the click. Local
                // default flags are not changed until the reply succeeds.
                if (rbtn_item_shipping_address_default.isChecked()) {
                    defaultPosition = position;
                    Map<String,String> params = new HashMap<>();
                    params.put("id", lists.get(position).getId());
                    volleryUtils.postNetValues(mContext, Constants.SET_DEFAULT, params,1005);
                }
            }
        });


        btn_item_shipping_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "1");
                // The item is passed as a Serializable with status "1" in a bundle under the extra
                // key "bundle".
                bundle.putSerializable("value", (Serializable) lists.get(position));
                Intent mIntent = new Intent(mContext, AddressEditActivity.class);
                mIntent.putExtra("bundle",bundle);
                ((Activity)mContext).startActivity(mIntent);
            }
        });

        iv_item_shipping_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores further delete taps until the current delete gets a reply or an error.
                if (deletePending) {
                    return;
                }
                deletePending = true;
                deletePosition = position;
                Map<String,String> params = new HashMap<>();
                params.put("id", lists.get(position).getId());
                volleryUtils.postNetValues(mContext, Constants.ADDRESS_DELETE, params,1003);
            }
        });
        return convertView;
    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        if (requstCode == 1003) {
            // Cleared before the success check so that a failed reply still allows another delete.
            deletePending = false;
        }

        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            switch (requstCode){
                case 1003:{
                    // Removal is by stored index. Deleting index 1 of a 3-item list leaves 2
                    // items, with the old index 2 moving to 1.
                    lists.remove(deletePosition);
                    Util.getInstance().showToastS(mContext,"删除成功");
                    break;
                }case 1005:{
                    // All flags are cleared and then one is set, so exactly one address is default
                    // locally. With defaultPosition 2 in a 4-item list, flags become
                    // "0","0","1","0".
                    for(GetAddress.addressItem itemAddress:lists){
                        itemAddress.setIs_default("0");
                    }
                    lists.get(defaultPosition).setIs_default("1");
                    break;
                }
            }
            // Invalidating the whole list rebinds every row so the radio buttons reflect the new
            // flags.
            notifyDataSetInvalidated();
        }
    }

    @Override
    public void onNetError(String errorCode) {
        // Clears the delete guard whichever request failed.
        deletePending = false;
    }

    @Override
    public void connectCode(int coonectCode) {

    }
}
