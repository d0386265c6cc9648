/*
 * Drives a shop-grouped cart where each row is one ShopBean with a checkbox, a shop name and a
 * nested MyListView fed by its own ShopCartProductAdapter. Check state lives on the ShopBean and
 * product item objects. The shop checkbox selects or clears all of its products, and each product
 * toggle recomputes the shop checkbox. Every change reruns setAllPrice, which writes the sum of
 * num times price over checked products into the supplied TextView. Deleting a product goes
 * through a confirm dialog and request 1006. On success the reply removes the item, and the shop
 * too if it becomes empty, using parentIndex and childIndex.
 */
package com.zalralix.buy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartAdapter extends MyAdapter implements INetValuesListen{
    /**
     * Caller-owned TextView that setAllPrice overwrites with the cart total.
     */
    private TextView mTotal_price;

    /**
     * Declared again here, so this class reads its own copy. The constructor assigns it the same
     * context passed to super.
     */
    private Context mContext;
    private VolleryUtils volleryUtils = new VolleryUtils();
    /**
     * parentIndex and childIndex hold the last confirmed delete only. A second confirm before the
     * reply overwrites them, and the reply then removes that later item.
     */
    int parentIndex;
    int childIndex;

    public ShopCartAdapter(Context mContext, TextView total_price) {
        super(mContext);
        volleryUtils.setNetValuesListen(this);
        this.mContext = mContext;
        mTotal_price = total_price;
    }

    /**
     * Starts empty, and setLists swaps in the caller's list object.
     */
    private List<ShopBean> shopList = new ArrayList<>();

    public List<ShopBean> getLists() {
        return shopList;
    }

    public void setLists(List<ShopBean> lists) {
        this.shopList = lists;
    }

    @Override
    public int getCount() {
        return shopList.size();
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
        return R.layout.item_shopcart_lv;
    }

    @Override
    public View getView(final int parentPosition, View convertView, ViewGroup parent, ViewHolder holder) {
        final CheckBox cb_item_shopcart_store = holder.obtainView(convertView, R.id.cb_item_shopcart_store);
        TextView tv_item_shopcart_store_name = holder.obtainView(convertView, R.id.tv_item_shopcart_store_name);
        MyListView lv_item_shopcart_product = holder.obtainView(convertView, R.id.lv_item_shopcart_product);

        // A new product adapter is built on every bind, so the listeners below capture this row's
        // parentPosition and this row's checkbox.
        final ShopCartProductAdapter shopCartProductAdapter = new ShopCartProductAdapter(mContext);


        tv_item_shopcart_store_name.setText(shopList.get(parentPosition).getShop_info().getReal_name());
        shopCartProductAdapter.setLists(shopList.get(parentPosition).getList());
        lv_item_shopcart_product.setAdapter(shopCartProductAdapter);

        // Android also calls this when setChecked changes the state from code, as at the bind and
        // in the product listener, so the outside listener hears those changes too. The loops
        // below only log sizes.
        cb_item_shopcart_store.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("=======",shopList.size()+"");

                for (int i=0; i<shopList.size();i++){
                    for(int j=0; j<shopList.get(i).getList().size();j++){
                        Log.e("",shopList.get(i).getList().size()+"");
                    }
                }

                if (mShopCbCheckListener!=null)
                {
                    // Skipped when no outside listener is set, and shop box changes are then
                    // reported nowhere.
                    mShopCbCheckListener.shopCbCheckState(shopList.get(parentPosition),isChecked);
                }
            }
        });
        // Sets the product flag, then mirrors "all products checked" onto the shop box. The
        // ShopBean's own flag is not updated on this path.
        shopCartProductAdapter.setProductCheckStateListener(new ShopCartProductAdapter.ProductCheckStateListener() {
            @Override
            public void productCheckState(BuyerShopCartEntity.buyerShopCartProductItem bean, boolean isCheck) {
                bean.setCheckState(isCheck);
                cb_item_shopcart_store.setChecked(isChildSelectAll(parentPosition));
                setAllPrice();
            }
        });

        shopCartProductAdapter.SetDeleteProductListener(new ShopCartProductAdapter.DeleteProductListener() {
            @Override
            public void deleteProduct(final int childPosition) {
                // The request is sent only if the user confirms, and cancel does nothing.
                new AlertDialog.Builder(mContext)
                        .setTitle("确定删除该件商品吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Map<String, String> params = new HashMap<String, String>();
                                String product_id = shopList.get(parentPosition).getList().get(childPosition).getProduct_id();
                                params.put("product_id",product_id);
                                // The area code is read from shared data under "local_area_code"
                                // and defaults to an empty string.
                                String area_code = Util.getInstance().getStringSharedData(mContext,"local_area_code","");
                                params.put("area_code",area_code);
                                // Indices are stored just before posting because the reply handler
                                // has no other way to know which item to remove.
                                parentIndex = parentPosition;
                                childIndex = childPosition;
                                volleryUtils.postNetValues(mContext, Constants.DELETE_SHOP_CART, params, 1006);

                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        });
        shopCartProductAdapter.SetProductNumListener(new ShopCartProductAdapter.ProductNumListener() {
            @Override
            public void productNumChange() {
                setAllPrice();
            }
        });


        // The handler ignores the box's new state and decides from the products instead. If all
        // are checked it clears them all, otherwise it checks all of them. With 2 of 3 checked,
        // all 3 become checked and the shop flag becomes true.
        cb_item_shopcart_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i("=======",shopList.size()+"");

                for (int i=0; i<shopList.size();i++){
                    for(int j=0; j<shopList.get(i).getList().size();j++){
                        Log.e("",shopList.get(i).getList().size()+"");
                    }
                }

                boolean isChildSelectAll = isChildSelectAll(parentPosition);
                shopList.get(parentPosition).setCheckState(!isChildSelectAll);
                setChildBeanListAll(!isChildSelectAll, parentPosition);
                setAllPrice();
                // The rebind rebuilds the child adapters so the products show their new flags, and
                // it resets this box from the shop flag.
                notifyDataSetChanged();
            }
        });
        // On every bind the box is restored from the ShopBean flag, so recycled rows show this
        // shop's state.
        if (shopList.get(parentPosition).isCheckState()) {
            cb_item_shopcart_store.setChecked(true);
        } else {
            cb_item_shopcart_store.setChecked(false);
        }

        return convertView;
    }

    /**
     * 购物车物品选中或取消全部子商品
     *
     * @param check true or false
     */
    private void setChildBeanListAll(boolean check, int parentPosition) {
        // parentPosition must be a valid index into shopList.
        List<BuyerShopCartEntity.buyerShopCartProductItem> data = shopList.get(parentPosition).getList();
        for (BuyerShopCartEntity.buyerShopCartProductItem productBean : data) {
            productBean.setCheckState(check);
        }
    }
    /**
     * 判断是否所有子商品选中状态
     *
     * @return 全部选中或包含未选中
     */
    private boolean isChildSelectAll(int parentPosition) {
        // An empty product list stays true, so a shop with no products counts as fully selected.
        boolean isSelectAll = true;

        List<BuyerShopCartEntity.buyerShopCartProductItem> data = shopList.get(parentPosition).getList();
        for (BuyerShopCartEntity.buyerShopCartProductItem productBean : data) {
            if (!productBean.isCheckState()) {
                isSelectAll = false;
            }
        }
        return isSelectAll;
    }

    /**
     * Optional, and null means shop box changes are not reported.
     */
    private  ShopCbCheckListener mShopCbCheckListener;

    public interface ShopCbCheckListener{
        void shopCbCheckState(ShopBean shopBean , boolean checkState);
    }


    public void SetShopCbCheckListener(
            ShopCbCheckListener cbCheckListener) {
        mShopCbCheckListener = cbCheckListener;
    }

    /**
     * The total is rebuilt from scratch over all shops each time. For example, a checked item with
     * price 1250 and num 2 plus an unchecked one with price 300 gives 2500 fen, which is passed to
     * fromFenToYuan.
     */
    public void setAllPrice() {
        float allPrice = 0;
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).getList().size(); j++) {
                if (shopList.get(i).getList().get(j).isCheckState()) {
                    float price = shopList.get(i).getList().get(j).getPrice();
                    allPrice += (shopList.get(i).getList().get(j).getNum()
                            * price );
                }
            }
        }
        mTotal_price.setText("￥"+FenAndYuan.fromFenToYuan(allPrice));
    }
    @Override
    public void onNetValuesFinished(String result, int requstCode) {

        // Only replies that pass Util.getData change the cart, so a failed delete leaves the list
        // as it was.
        if (Util.getInstance().getData(mContext, result, volleryUtils)) {

            switch (requstCode){
                case 1006:{

                    // The product is removed first, and the shop is dropped if it is now empty.
                    // The total is recomputed because the removed item may have been checked.
                    shopList.get(parentIndex).getList().remove(childIndex);
                    if(shopList.get(parentIndex).getList().size() == 0){
                        shopList.remove(parentIndex);
                    }
                    Util.getInstance().showToastS(mContext,"删除成功");
                    setAllPrice();
                    notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Errors are ignored, and parentIndex and childIndex keep their last values.
     */
    @Override
    public void onNetError(String errorCode) {

    }

    @Override
    public void connectCode(int coonectCode) {

    }
}
