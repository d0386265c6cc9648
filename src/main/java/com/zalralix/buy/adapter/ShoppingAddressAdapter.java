/*
 * Shows a list of shipping addresses and sends default-setting and delete requests for them.
 * getView fills a row from lists and wires three clicks. The radio button posts
 * Constants.SET_DEFAULT with request code 1005, the delete icon posts Constants.ADDRESS_DELETE
 * with code 1003, and the edit icon opens AddressEditActivity. The constructor registers the
 * adapter with its VolleryUtils, so replies arrive in onNetValuesFinished, which uses the request
 * code to choose between removing a row and moving the default flag. The callback gets only the
 * result and the code, so the tapped row is kept in defaultPosition or deletePosition between the
 * click and the reply.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingAddressAdapter extends MyAdapter implements INetValuesListen {
    private List<GetAddress.addressItem> lists = new ArrayList<>();
    /**
     * Row index of the last default-address tap, read when the 1005 reply arrives.
     */
    private int defaultPosition;
    /**
     * Row index of the last delete tap, read when the 1003 reply arrives to choose which item to
     * remove.
     */
    private int deletePosition;

    private VolleryUtils volleryUtils = new VolleryUtils();

    public ShoppingAddressAdapter(Context mContext) {
        super(mContext);
        // Sets this adapter as the INetValuesListen of the VolleryUtils that posts the requests
        // below, so their replies reach onNetValuesFinished.
        volleryUtils.setNetValuesListen(this);
    }

    public List<GetAddress.addressItem> getLists() {
        return lists;
    }

    /**
     * Keeps the caller's list object itself and does not call notifyDataSetChanged, so the caller
     * must refresh; later removals and flag changes in onNetValuesFinished act on that same list.
     */
    public void setLists(List<GetAddress.addressItem> lists) {
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_shopping_direct_address;
    }

    public Adapter getAdapter() {
        return this;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_item_shipping_address_name = holder.obtainView(convertView, R.id.tv_item_shipping_address_name);

        ImageView iv_item_shipping_address_check = holder.obtainView(convertView, R.id.iv_item_shipping_address_check);
        // The check icon is hidden in every row this adapter draws.
        iv_item_shipping_address_check.setVisibility(View.GONE);

        TextView tv_item_shipping_address_phone = holder.obtainView(convertView, R.id.tv_item_shipping_address_phone);

        TextView tv_item_shipping_address_mobile = holder.obtainView(convertView, R.id.tv_item_shipping_address_mobile);
        TextView tv_item_shipping_address_detail = holder.obtainView(convertView, R.id.tv_item_shipping_address_detail);

        final RadioButton rbtn_item_shipping_address_default = holder.obtainView(convertView, R.id.rbtn_item_shipping_address_default);

        ImageView iv_item_shipping_address_delete = holder.obtainView(convertView, R.id.iv_item_shipping_address_delete);
        ImageView btn_item_shipping_address_edit = holder.obtainView(convertView, R.id.iv_item_shipping_address_edit);
        tv_item_shipping_address_name.setText(lists.get(position).getName());
        // Phone values shorter than 8 characters show as empty text; for example "1234567" (7
        // characters) gives an empty line, while "12345678" is shown as is.
        if (lists.get(position).getPhone().length() < 8) {//电话号码至少为8位
            tv_item_shipping_address_phone.setText("");
        } else {
            tv_item_shipping_address_phone.setText(lists.get(position).getPhone());
        }

        tv_item_shipping_address_mobile.setText(lists.get(position).getMobile());
        // Area name and street address are joined with no separator between them.
        tv_item_shipping_address_detail.setText((lists.get(position).getArea_name() + lists.get(position).getAddress()));
        // Only an is_default of exactly "1" checks the button; any other string unchecks it, which
        // also resets a reused row.
        if (lists.get(position).getIs_default().equals("1")) {
            rbtn_item_shipping_address_default.setChecked(true);
        } else {
            rbtn_item_shipping_address_default.setChecked(false);
        }
        rbtn_item_shipping_address_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when the button is checked after the click, and the row
                // index is saved first so the reply can find the item.
                if (rbtn_item_shipping_address_default.isChecked()) {
                    defaultPosition = position;
                    Map<String, String> params = new HashMap<>();
                    params.put("id", lists.get(position).getId());
                    volleryUtils.postNetValues(mContext, Constants.SET_DEFAULT, params, 1005);
                }
            }
        });
        btn_item_shipping_address_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" and the whole address item are passed in a bundle stored under the
                // key "bundle"; the Serializable cast throws ClassCastException at runtime if the
                // item type does not implement Serializable.
                Bundle bundle = new Bundle();
                bundle.putString("status", "1");
                bundle.putSerializable("value", (Serializable) lists.get(position));
                // The context is cast to Activity to start the editor, so this adapter must be
                // built with an Activity context.
                Intent mIntent = new Intent(mContext, AddressEditActivity.class);
                mIntent.putExtra("bundle", bundle);
                ((Activity) mContext).startActivity(mIntent);
            }
        });
        iv_item_shipping_address_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the post because the reply carries only the request
                // code.
                deletePosition = position;
                Map<String, String> params = new HashMap<>();
                params.put("id", lists.get(position).getId());
                volleryUtils.postNetValues(mContext, Constants.ADDRESS_DELETE, params, 1003);
            }
        });
        return convertView;
    }

    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    public void connectCode(int coonectCode) {

    }

    @Override
    public void onNetValuesFinished(String result, int requstCode) {
        // Rows change only when Util.getInstance().getData accepts the result; otherwise nothing
        // is removed or redrawn.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {
            // Code 1003 removes the item at deletePosition; for example, deleting row 2 of five
            // leaves four items, and the later rows move up by one.
            if (requstCode == 1003) {
                //删除收货地址
                lists.remove(deletePosition);
                Util.getInstance().showToastS(mContext, "删除成功");

            } else if (requstCode == 1005) {
                //设定默认收货地址
                for (GetAddress.addressItem mItem : lists) {
                    mItem.setIs_default("0");
                }
                // Every item is first set to "0" and then the tapped one is set to "1", so one
                // item ends up flagged; for example, tapping row 3 of five clears rows 0 to 4 and
                // then marks row 3.
                lists.get(defaultPosition).setIs_default("1");
            }

            // Redraws after either code so getView rereads is_default and the shortened list.
            notifyDataSetChanged();
        }
    }
}
