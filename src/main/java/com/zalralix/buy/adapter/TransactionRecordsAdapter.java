/*
 * Shows account transactions, one row each with type name, signed amount and time. An outgoing
 * entry gets a minus sign in the view's original text colour. Any other entry gets a plus sign in
 * red. The original colour is cached on the view so recycled rows can return to it.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.TransactionRecords;

import java.util.List;

/**
 * 消费记录adapter
 */
public class TransactionRecordsAdapter extends MyAdapter {
    private List<TransactionRecords.transactionRecordsItem> lists;
    private Context mContext;
    public TransactionRecordsAdapter(Context mContext,List<TransactionRecords.transactionRecordsItem> lists) {
        super(mContext);
        this.mContext=mContext;
        this.lists=lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return  lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_transaction_records;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_transaction_records_object=holder.obtainView(convertView, R.id.tv_transaction_records_object);
        TextView tv_transaction_records_price=holder.obtainView(convertView, R.id.tv_transaction_records_price);
        TextView tv_transaction_records_date=holder.obtainView(convertView, R.id.tv_transaction_records_date);
        // A null entry leaves the row untouched, so a recycled view keeps the texts of whatever
        // row it showed before.
        if (lists.get(position)!=null){
            tv_transaction_records_object.setText(lists.get(position).getType_name());
            // The first bind of a view stores its default ColorStateList in a tag keyed by the
            // view's own id. Later binds restore that colour, because a recycled view may still be
            // red from an income row.
            if (tv_transaction_records_price.getTag(R.id.tv_transaction_records_price)==null){
                tv_transaction_records_price.setTag(R.id.tv_transaction_records_price, tv_transaction_records_price.getTextColors());
            }
            // Only "0" counts as outgoing: value "25" shows as "-25" in the default colour. "1" or
            // any other code shows "+25" in red.
            if (lists.get(position).getIn_or_out().equals("0")){
                tv_transaction_records_price.setTextColor((ColorStateList) tv_transaction_records_price.getTag(R.id.tv_transaction_records_price));
                tv_transaction_records_price.setText("-"+lists.get(position).getValue());
            }else {
                tv_transaction_records_price.setTextColor(Color.RED);
                tv_transaction_records_price.setText("+"+lists.get(position).getValue());
            }
            tv_transaction_records_date.setText(lists.get(position).getTime());


        }
        return convertView;
    }
}
