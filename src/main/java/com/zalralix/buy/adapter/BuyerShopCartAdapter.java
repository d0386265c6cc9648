/*
 * Binds buyer cart items to rows with a checkbox, thumbnail, name, unit price converted from fen
 * to yuan, and quantity controls. The host passes in a select-all checkbox and a total TextView,
 * both of which the adapter keeps in sync. Every quantity change, from the row buttons or the edit
 * dialog, goes through setPosition to setNum, which posts the new number to the server. Only a
 * successful response with code 10003 updates the matching items, recomputes the total and
 * refreshes the list. setAllPrice sums quantity times price over the checked items.
 */
package com.zalralix.buy.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyerShopCartAdapter extends MyAdapter {
    /**
     * Row data; setLists swaps in the caller's list reference, so the caller and this adapter work
     * on the same items.
     */
    private List<BuyerShopCartEntity.buyerShopCartProductItem> lists = new ArrayList<>();
    /**
     * Select-all checkbox owned by the host; each row toggle sets it to true only when every item
     * is checked.
     */
    CheckBox cb;
    /**
     * Receives the yuan total of the checked items from setAllPrice.
     */
    TextView tv;
    private Context mContext;
    /**
     * Holds the most recently opened quantity dialog so its cancel and confirm handlers can
     * dismiss it.
     */
    Dialog mDialog;
    public BuyerShopCartAdapter(Context context,CheckBox cb,TextView tv) {
        super(context);
        mContext = context;
        this.cb = cb;
        this.tv = tv;
    }
    public List<BuyerShopCartEntity.buyerShopCartProductItem> getLists() {
        return lists;
    }

    public void setLists(List<BuyerShopCartEntity.buyerShopCartProductItem> lists) {
        this.lists = lists;
    }
    @Override
    public int getCount() {
        return lists.size();
    }
    @Override
    public Object getItem(int position) {
        // Returns the position rather than the item; items are read through getLists.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int itemLayoutRes() {
        return R.layout.item_shopcart_product_lv;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Final copy of the position so the anonymous listeners can capture it.
        final int index = position;
        CheckBox cb_item_shopcart_lv = (CheckBox) holder.obtainView(convertView, R.id.cb_item_shopcart_lv);
        ImageView img_item_shopcart_lv = (ImageView) holder.obtainView(convertView, R.id.img_item_shopcart_lv);
        TextView tv_item_shopcart_lv_product_name = (TextView) holder.obtainView(convertView, R.id.tv_item_shopcart_lv_product_name);
        TextView tv_item_shopcart_lv_product_unit_price = (TextView) holder.obtainView(convertView, R.id.tv_item_shopcart_lv_product_unit_price);
        LinearLayout ll_item_shopcart_lv_reduction = (LinearLayout) holder.obtainView(convertView, R.id.ll_item_shopcart_lv_reduction);
        LinearLayout ll_item_shopcart_lv_add = (LinearLayout) holder.obtainView(convertView, R.id.ll_item_shopcart_lv_add);
        final TextView tv_item_shopcart_lv_num = (TextView) holder.obtainView(convertView, R.id.tv_item_shopcart_lv_num);
        tv_item_shopcart_lv_product_name.setText(lists.get(position).getTitle());

        // The listener is replaced before setChecked below, so a recycled row never fires a
        // listener bound to its previous position. setChecked notifies only when the state
        // changes, and the listener then writes the same value back and recomputes the total.
        cb_item_shopcart_lv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                lists.get(index).setCheck(isChecked);
                setAllPrice();
                // An empty list leaves state false; the first unchecked item breaks out with
                // false; otherwise the loop ends with true.
                boolean state=false;
                for (BuyerShopCartEntity.buyerShopCartProductItem iterable_element : lists) {
                    if (iterable_element.isCheck() == false) {
                        state=false;
                        break;
                    } else {
                        state=true;
                    }
                }
                cb.setChecked(state);
            }
        });
        if (lists.get(position).isCheck()) {
            cb_item_shopcart_lv.setChecked(true);
        } else {
            cb_item_shopcart_lv.setChecked(false);
        }
        BitmapUtils bitmapUtils = new BitmapUtils(mContext);
        bitmapUtils.display(img_item_shopcart_lv, lists.get(position).getThumb());
        // Price is held in fen and shown converted to yuan after a ￥ sign.
        tv_item_shopcart_lv_product_unit_price.setText("￥ "+ FenAndYuan.fromFenToYuan((lists.get(position).getPrice())));
        tv_item_shopcart_lv_num.setText(lists.get(position).getNum()+"");
        ll_item_shopcart_lv_reduction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests one less only while the quantity is at least 1, so the lowest number
                // requested is 0; the shown number changes only after the server accepts it.
                if (lists.get(position).getNum()>=1){
                    setPosition(position, lists.get(position).getNum()-1);
                }
            }
        });
        ll_item_shopcart_lv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound 99: at 98 the request is for 99, and at 99 nothing is sent.
                if (lists.get(position).getNum()<=98){
                    setPosition(position, lists.get(position).getNum()+1);
                }
            }
        });
        tv_item_shopcart_lv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog = new Dialog(mContext, R.style.style_dialog);
                mDialog.setContentView(R.layout.dialog_edit_shopcart_num);
                Button btn_dialog_edit_shopcart_num_reduction =  (Button) mDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_reduction);
                final EditText edt_dialog_edit_shopcart_num =  (EditText) mDialog.findViewById(R.id.edt_dialog_edit_shopcart_num);
                Button btn_dialog_edit_shopcart_num_add =  (Button) mDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_add);
                Button btn_dialog_edit_shopcart_num_cancel =  (Button) mDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_cancel);
                Button btn_dialog_edit_shopcart_num_confirm =  (Button) mDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_confirm);
                // The dialog edits only the text field; nothing reaches the server until confirm.
                edt_dialog_edit_shopcart_num.setText(lists.get(position).getNum()+"");
                btn_dialog_edit_shopcart_num_reduction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same bounds as the row buttons, applied to the text field; blank text is
                        // left unchanged.
                        if (!edt_dialog_edit_shopcart_num.getText().toString().trim().equals("") && Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim()) >= 1) {
                            edt_dialog_edit_shopcart_num.setText((Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim()) - 1) + "");
                        }
                    }
                });
                btn_dialog_edit_shopcart_num_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!edt_dialog_edit_shopcart_num.getText().toString().trim().equals("") && Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim()) <= 98){
                            edt_dialog_edit_shopcart_num.setText((Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim()) + 1)+"");
                        }
                    }
                });
                btn_dialog_edit_shopcart_num_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                btn_dialog_edit_shopcart_num_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank input and 0 are rejected with a toast and the dialog stays open;
                        // any other number is sent.
                        if (edt_dialog_edit_shopcart_num.getText().toString().trim().equals("")){
                            Util.getInstance().showToastS(mContext,"请输入数量");
                        }else if (Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim())==0){
                            Util.getInstance().showToastS(mContext,"商品数量不能为0");
                        }else {
                            setPosition(position, Integer.parseInt(edt_dialog_edit_shopcart_num.getText().toString().trim()));
                            mDialog.dismiss();
                            // Runs before the server replies, so it still totals the old quantity;
                            // the response handler recomputes after updating the item.
                            setAllPrice();
                        }
                    }
                });
                mDialog.show();
            }
        });
        return convertView;
    }

    /**
     * Sums quantity times unit price in fen over the checked items, then converts once; e.g.
     * checked items 3 × 250 and 1 × 100 give 850 fen before conversion to yuan.
     */
    public void setAllPrice(){
        float allPrice=0;
        for (int i=0;i<lists.size();i++){
            if (lists.get(i).isCheck()==true){
                float price=lists.get(i).getPrice();
                allPrice+=lists.get(i).getNum()*price;
            }
        }
        tv.setText(""+ FenAndYuan.fromFenToYuan(allPrice));
    }
    public void setPosition(int position,int num) {
        // Maps the row to its product id; the list itself changes only in the response handler of
        // setNum.
        setNum(lists.get(position).getProduct_id(),num);
    }

    private void setNum(final String product_id,final int num){
        Map<String,String> params = new HashMap<String,String>();
        params.put("product_id",product_id);
        params.put("num",""+num);
        // A new helper per call, so each request has its own listener that captures this
        // product_id and num.
        final VolleryUtils request = new VolleryUtils();
        request.setNetValuesListen(new INetValuesListen() {
            @Override
            public void onNetValuesFinished(String result, int requstCode) {
                // Local state changes only when Util.getData accepts the result and the code is
                // 10003; otherwise the quantity stays as shown.
                if (Util.getInstance().getData(mContext, result, request) && requstCode == 10003) {
                    // Every item with the same product id gets the new quantity; TextUtils.equals
                    // also treats two null ids as equal.
                    for (BuyerShopCartEntity.buyerShopCartProductItem item : lists) {
                        if (TextUtils.equals(item.getProduct_id(), product_id)) {
                            item.setNum(num);
                        }
                    }
                    setAllPrice();
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onNetError(String errorCode) {

            }

            @Override
            public void connectCode(int coonectCode) {

            }
        });
        // Request code 10003 is matched in the listener above.
        request.postNetValues(mContext, Constants.SET_SHOP_CART,params,10003);
    }
}
