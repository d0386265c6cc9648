/*
 * Lists the products of one shop on the order submission screen. SubmitOrderAdapter creates one of
 * these per shop row. It calls setmProductList with that shop's product list and shop id, which
 * stores them and refreshes. getView loads the thumbnail with Glide, using the mine_touxiang
 * drawable on error, and formats voucher and price through Util.getFloat. It picks row decorations
 * from two fields: product_type decides between a weight line and the proprietary icon, and status
 * 1 shows the status text with its shadow overlay.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.SubmitOrder;
import com.zalralix.buy.util.Util;

import java.util.List;

public class SubmitDirectProductAdapter extends MyAdapter {

    private List<SubmitOrder.productItem> stockList;
    /**
     * Holds the same Context passed to the base constructor; Glide uses it here.
     */
    private Context mContext;
    private String b_id;

    public SubmitDirectProductAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * Must be called before the list is shown, since the field starts null and getCount reads
     * stockList.size().
     */
    public void setmProductList(List<SubmitOrder.productItem> stockList, String shopId) {
        this.b_id = shopId;
        this.stockList = stockList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stockList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the product, so callers get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_submit_order_product;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        //网络图片框
        ImageView iv_item_submit_order = holder.obtainView(convertView, R.id.iv_item_submit_order);
        //商品名称
        TextView tv_item_submit_order_title = holder.obtainView(convertView, R.id.tv_item_submit_order_title);
        //优惠卷抵扣
        TextView tv_item_submit_order_voucher = holder.obtainView(convertView, R.id.tv_item_submit_order_voucher);
        //商品价格
        TextView tv_item_submit_order_price = holder.obtainView(convertView, R.id.tv_item_submit_order_price);
        //商品数量
        TextView tv_item_submit_order_product_num = holder.obtainView(convertView, R.id.tv_item_submit_order_product_num);
        //商品重量
        TextView tv_item_submit_order_weight = holder.obtainView(convertView, R.id.tv_item_submit_order_weight);
        //库存状态
        TextView tv_item_submit_order_product_stock = holder.obtainView(convertView, R.id.tv_item_submit_order_product_stock);
        //是否为自营包邮
        ImageView img_item_submit_order_proprietary = holder.obtainView(convertView, R.id.img_item_submit_order_proprietary);
        //库存状态遮罩
        TextView tv_item_submit_order_product_shadow = holder.obtainView(convertView, R.id.tv_item_submit_order_product_shadow);

        //设置网络图片-商品图片
        Glide.with(mContext).load(stockList.get(position).getThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.mine_touxiang).into(iv_item_submit_order);
        //设置商品标题
        tv_item_submit_order_title.setText(stockList.get(position).getTitle());
        //设置优惠卷
        tv_item_submit_order_voucher.setText("购物券抵扣" + Util.getFloat(stockList.get(position).getVoucher()));
        // 设置商品单价
        tv_item_submit_order_price.setText("¥" + Util.getFloat(stockList.get(position).getPrice()));
        // Integer.valueOf parses the product_type string, so a non-numeric value throws
        // NumberFormatException while the row is drawn.
        int type = Integer.valueOf(stockList.get(position).getProduct_type());
        //商品自营商品显示自营ICON
        if (type != 1) {
            // Any type other than 1 shows the per-item weight and hides the proprietary icon; for
            // example, weight "2.5" becomes "单个重量2.5公斤". Each branch sets both views, so the
            // result does not depend on what a reused row showed before.
            tv_item_submit_order_weight.setVisibility(View.VISIBLE);
            tv_item_submit_order_weight.setText("单个重量" + stockList.get(position).getWeight() + "公斤");
            img_item_submit_order_proprietary.setVisibility(View.GONE);
        } else {
            tv_item_submit_order_weight.setVisibility(View.GONE);
            img_item_submit_order_proprietary.setVisibility(View.VISIBLE);
        }

        // 商品数量
        tv_item_submit_order_product_num.setText("X" + stockList.get(position).getBuy_num());

        //库存状态为1时，显示库存信息
        if (stockList.get(position).getStatus() == 1) {
            // Status 1 shows the status_name text and the shadow over the row; any other status
            // hides both.
            tv_item_submit_order_product_stock.setVisibility(View.VISIBLE);
            tv_item_submit_order_product_stock.setText(stockList.get(position).getStatus_name());
            tv_item_submit_order_product_shadow.setVisibility(View.VISIBLE);
        } else {
            tv_item_submit_order_product_stock.setVisibility(View.GONE);
            tv_item_submit_order_product_shadow.setVisibility(View.GONE);

        }
        return convertView;
    }
}
