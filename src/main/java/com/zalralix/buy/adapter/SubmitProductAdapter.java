/*
 * Shows shopping cart products for order submission. setStockList stores the list without
 * refreshing, and getCount treats a null list as empty. getView writes the quantity, stock name,
 * title and price, then sets three badge icons from two fields. An is_seller of "1" shows the 特
 * icon, and product_type 1, 2 or 3 picks which of the 自营 and 包邮 icons appear. Images load through
 * a BitmapUtils created for each bound row, and each price string is parsed with Float.valueOf and
 * passed through FenAndYuan.fromFenToYuan.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.util.FenAndYuan;

import java.util.List;

/**
 * 提交订单页面
 */
public class SubmitProductAdapter extends MyAdapter {
    private Context mContext;
    private List<BuyerShopCartEntity.buyerShopCartProductItem> stockList;

    public SubmitProductAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public List<BuyerShopCartEntity.buyerShopCartProductItem> getStockList() {
        return stockList;
    }

    public void setStockList(List<BuyerShopCartEntity.buyerShopCartProductItem> stockList) {
        // Does not call notifyDataSetChanged; the caller must refresh the list after replacing it.
        this.stockList = stockList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be bound before data arrives.
        return stockList == null ? 0 : stockList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_listview_activity_list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        TextView tv_itel_listview_activity_list_describe = holder.obtainView(convertView, R.id.tv_itel_listview_activity_list_describe);
        // The description line is made visible in every row.
        tv_itel_listview_activity_list_describe.setVisibility(View.VISIBLE);
        ImageView iv_litem_listview_activity_list = holder.obtainView(convertView, R.id.iv_litem_listview_activity_list);

        TextView tv_item_listview_activity_list_title = holder.obtainView(convertView, R.id.tv_item_listview_activity_list_title);
        TextView tv_item_listview_activity_list_price = holder.obtainView(convertView, R.id.tv_item_listview_activity_list_price);

        //自营标识
        ImageView iv_item_lv_activity_list_ben = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_ben);
        //包邮
        ImageView iv_item_lv_activity_list_bu = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_bu);
        //特
        ImageView iv_item_lv_activity_list_te = holder.obtainView(convertView, R.id.iv_item_lv_activity_list_te);

        TextView tv_item_submit_order_product_num = holder.obtainView(convertView, R.id.tv_item_submit_order_product_num);
        // Quantity is shown with a lowercase "x" prefix; for example, num 3 gives "x3".
        tv_item_submit_order_product_num.setText("x" + stockList.get(position).getNum());
        String stockName = stockList.get(position).getStock().getName();
        //商品描述
        tv_itel_listview_activity_list_describe.setText(stockName);
        // Only an is_seller of exactly "1" shows the 特 icon; any other value hides it.
        if (stockList.get(position).getIs_seller().equals("1")) {
            iv_item_lv_activity_list_te.setVisibility(View.VISIBLE);
        } else {
            iv_item_lv_activity_list_te.setVisibility(View.GONE);
        }
        //根据商品类型显示对应ICON
        int product_type = stockList.get(position).getProduct_type();
        // Type 1 shows both icons, type 2 only 包邮 and type 3 only 自营; any other value matches no
        // case and leaves both icons as the row view last had them.
        switch (product_type) {
            case 1:
                iv_item_lv_activity_list_ben.setVisibility(View.VISIBLE);
                iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_item_lv_activity_list_ben.setVisibility(View.GONE);
                iv_item_lv_activity_list_bu.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_item_lv_activity_list_ben.setVisibility(View.VISIBLE);
                iv_item_lv_activity_list_bu.setVisibility(View.GONE);
                break;
        }
        //异步请求图片
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        // A new BitmapUtils is built each time a row is bound, and the thumbnail URL is passed to
        // it for display.
        bitmapUtils.display(iv_litem_listview_activity_list, stockList.get(position).getThumb());

        //商品名称
        tv_item_listview_activity_list_title.setText(stockList.get(position).getTitle());
        //商品价格
        tv_item_listview_activity_list_price.setText("￥" +
                FenAndYuan.fromFenToYuan(Float.valueOf(stockList.get(position).getPrice())));

        return convertView;
    }
}
