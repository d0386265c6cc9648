/*
 * Binds shopping-cart product rows and lets the buyer change each row's quantity with minus/plus
 * controls or an edit dialog. Every quantity change goes through setPosition. It posts the product
 * id, count and area code to the cart endpoint with request code 103. The new count is written
 * into the item, and the list refreshed, only once that response is accepted. Check, delete and
 * count events go to listeners set by the owner. The dialog window and its text field live in
 * fields shared by the dialog handlers and the adapter's own onClick.
 */
package com.zalralix.buy.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.BuyerShopCartEntity.buyerShopCartProductItem;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.FenAndYuan;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.VolleryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartProductAdapter extends MyAdapter implements OnClickListener{
	/**
	 * Backing list for the rows; setLists replaces the reference, so the adapter works on the
	 * caller's list and setPosition updates its items in place.
	 */
	List<buyerShopCartProductItem> productList=new ArrayList<buyerShopCartProductItem>();//商品一列表
	/**
	 * Hold the most recently opened quantity dialog and its text field; showEditNumDialog
	 * overwrites both and onClick reads them, so the handlers always act on the latest dialog.
	 */
	private Dialog numDialog;
	private EditText edt_dialog_edit_shopcart_num;
	private ProductNumListener productNumListener;
	private  DeleteProductListener deleteProductListener;
	/**
	 * Refreshed from shared preferences on every getView and sent by setNum, so a count update
	 * carries the value read during the last row binding.
	 */
	private String area_code;
	private Context mContext;
	CheckBox cb ;
	private ProductCheckStateListener mProductCheckStateListener;
	public ShopCartProductAdapter(Context context) {
		super(context);
		mContext=context;
	}

	public List<buyerShopCartProductItem> getLists() {
		return productList;
	}

	public void setLists(List<buyerShopCartProductItem> mdata) {
		this.productList = mdata;
	}
	
	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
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
	public View getView(final int childPosition,View convertView, ViewGroup parent, ViewHolder holder) {
		final int index = childPosition;
		final CheckBox cb_item_shopcart_lv  = holder.obtainView(convertView, R.id.cb_item_shopcart_lv);
		ImageView img_item_shopcart_lv = holder.obtainView(convertView, R.id.img_item_shopcart_lv);
		LinearLayout ll_item_shopcart_product_lv_benbu = holder.obtainView(convertView, R.id.ll_item_shopcart_product_lv_benbu);
		ImageView iv_item_shopcart_product_lv_te = holder.obtainView(convertView, R.id.iv_item_shopcart_product_lv_te);
		ImageView iv_item_shopcart_product_lv_bu = holder.obtainView(convertView, R.id.iv_item_shopcart_product_lv_bu);
		ImageView iv_item_shopcart_product_lv_ben = holder.obtainView(convertView, R.id.iv_item_shopcart_product_lv_ben);
		final TextView tv_item_shopcart_lv_product_title = holder.obtainView(convertView, R.id.tv_item_shopcart_lv_product_title);
		final TextView tv_item_shopcart_lv_product_unit_price = holder.obtainView(convertView, R.id.tv_item_shopcart_lv_product_unit_price);
		ImageView iv_item_shopcart_lv_product_delete = holder.obtainView(convertView, R.id.iv_item_shopcart_lv_product_delete);
		RelativeLayout rl_item_shopcart_product_lv_num = holder.obtainView(convertView, R.id.rl_item_shopcart_product_lv_num);
		final TextView tv_item_shopcart_lv_num = holder.obtainView(convertView, R.id.tv_item_shopcart_lv_num);
		LinearLayout ll_item_shopcart_lv_add = holder.obtainView(convertView, R.id.ll_item_shopcart_lv_add);
		LinearLayout ll_item_shopcart_lv_reduction = holder.obtainView(convertView, R.id.ll_item_shopcart_lv_reduction);
		area_code = Util.getInstance().getStringSharedData(mContext, "local_area_code", "");
		tv_item_shopcart_lv_product_title.setText(productList.get(childPosition).getTitle());
		String is_seller=productList.get(childPosition).getIs_seller();
		if(is_seller.equals("1")){
			iv_item_shopcart_product_lv_te.setVisibility(View.VISIBLE);
		}else{
			iv_item_shopcart_product_lv_te.setVisibility(View.GONE);
		}
		
		int product_type=productList.get(childPosition).getProduct_type();//本地和不限购
		// Type 1 shows both the ben and bu badges, 2 only bu, 3 only ben.
		switch (product_type) {
		case 1:
			iv_item_shopcart_product_lv_ben.setVisibility(View.VISIBLE);
			iv_item_shopcart_product_lv_bu.setVisibility(View.VISIBLE);
			break;
		case 2:
			iv_item_shopcart_product_lv_ben.setVisibility(View.GONE);
			iv_item_shopcart_product_lv_bu.setVisibility(View.VISIBLE);
			break;
		case 3:
			iv_item_shopcart_product_lv_ben.setVisibility(View.VISIBLE);
			iv_item_shopcart_product_lv_bu.setVisibility(View.GONE);
			break;
		}
		String status=productList.get(childPosition).getStatus();
		// The first time a price view is bound, its original text colours are stored as a tag
		// keyed by its own id; status "1" restores them from that tag, so a recycled row that was
		// red for a removed product gets its normal colour back.
		if(tv_item_shopcart_lv_product_unit_price.getTag(R.id.tv_item_shopcart_lv_product_unit_price)==null){
			tv_item_shopcart_lv_product_unit_price.setTag(R.id.tv_item_shopcart_lv_product_unit_price, tv_item_shopcart_lv_product_unit_price.getTextColors());
		}
		switch (status) {
		case "1":
			//1:正常  2:已下架  3:已删除
			convertView.setBackgroundResource(R.color.white);
			float floatPrice=productList.get(childPosition).getPrice();
			String strPrice="￥"+FenAndYuan.fromFenToYuan(floatPrice);
			tv_item_shopcart_lv_product_unit_price.setText(strPrice);
			tv_item_shopcart_lv_product_unit_price.setTextColor((ColorStateList) tv_item_shopcart_lv_product_unit_price.getTag(R.id.tv_item_shopcart_lv_product_unit_price));
			ll_item_shopcart_product_lv_benbu.setVisibility(View.VISIBLE);
			rl_item_shopcart_product_lv_num.setVisibility(View.VISIBLE);
			break;
		case "2":
			// Statuses 2 and 3 grey the row, put a red notice in the price slot and hide the
			// badges and count controls, so these items' quantities cannot be changed from the
			// row.
			ll_item_shopcart_product_lv_benbu.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.color.grey_bg);
			tv_item_shopcart_lv_product_unit_price.setText("对不起,该商品已下架");
			tv_item_shopcart_lv_product_unit_price.setTextColor(Color.RED);
			rl_item_shopcart_product_lv_num.setVisibility(View.GONE);
			break;
		case "3":
			ll_item_shopcart_product_lv_benbu.setVisibility(View.GONE);
			convertView.setBackgroundResource(R.color.grey_bg);
			tv_item_shopcart_lv_product_unit_price.setText("商品已删除");
			rl_item_shopcart_product_lv_num.setVisibility(View.GONE);
			tv_item_shopcart_lv_product_unit_price.setTextColor(Color.RED);
			break;
		}
		// The listener is replaced before setChecked at the end of this method, so when a recycled
		// checkbox flips to this item's stored state the callback reports this row's item rather
		// than the one that used the view before.
		cb_item_shopcart_lv.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checkState) {
				if(mProductCheckStateListener!=null){
					mProductCheckStateListener.productCheckState(productList.get(childPosition), checkState);
				}
			}
		});
		iv_item_shopcart_lv_product_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(deleteProductListener!=null){
					// Only the position is reported; this adapter neither removes the item nor
					// contacts the server here.
					deleteProductListener.deleteProduct(childPosition);
				}
			}
		});
		Glide.with(mContext).load(productList.get(childPosition).getThumb())
		.into(img_item_shopcart_lv);
		int productNum=productList.get(childPosition).getNum();
		tv_item_shopcart_lv_num.setText(productNum+"");
		ll_item_shopcart_lv_reduction.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads the count shown on screen rather than the item, e.g. "5" calls
				// setPosition(index, 4) while "1" only shows the minimum toast; productNumChange
				// is called in both cases, whether or not a request was sent.
				String reductionNum=tv_item_shopcart_lv_num.getText().toString().trim();
				if(Integer.parseInt(reductionNum)>1){
					setPosition(index, Integer.parseInt(reductionNum)-1);
				}else{
					Util.getInstance().showToastS(mContext, "最小数量为1");
				}
				productNumListener.productNumChange();
			}
		});
		ll_item_shopcart_lv_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Same as minus with an upper bound: "998" requests 999, while "999" shows the
				// maximum toast and sends nothing.
				String addNum=tv_item_shopcart_lv_num.getText().toString().trim();
				if(Integer.parseInt(addNum)<999){
					setPosition(index, Integer.parseInt(addNum)+1);
				}else{
					Util.getInstance().showToastS(mContext, "最大数量为999");
				}
				productNumListener.productNumChange();
			}
		});
		tv_item_shopcart_lv_num.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the edit dialog preloaded with the count currently displayed.
				showEditNumDialog(tv_item_shopcart_lv_num.getText().toString().trim(),index);//修改数量
			}
		});
		if(productList.get(childPosition).isCheckState()){
			cb_item_shopcart_lv.setChecked(true);
		}else{
			cb_item_shopcart_lv.setChecked(false);
		}
		return convertView;
	}
	/**
	 * Builds a new dialog on each call, centred and sized to 60% of the window's height and width;
	 * minus, plus and cancel go to this adapter's onClick, while confirm validates the field and
	 * commits the value for positon.
	 */
	protected void showEditNumDialog(String num,final int positon) {
		numDialog =new Dialog(mContext,R.style.style_dialog);
		Window dialogWindow=numDialog.getWindow();
		LayoutParams lp=dialogWindow.getAttributes();
		lp.height=(int) (Util.getInstance().getWindowHeigh(mContext)*0.6);
		lp.width=(int) (Util.getInstance().getWindowWith(mContext)*0.6);
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(lp);
		numDialog.setContentView(R.layout.dialog_edit_shopcart_num);
		Button btn_dialog_edit_shopcart_num_reduction = (Button) numDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_reduction);
		edt_dialog_edit_shopcart_num = (EditText) numDialog.findViewById(R.id.edt_dialog_edit_shopcart_num);
		Button btn_dialog_edit_shopcart_num_add = (Button) numDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_add);
		Button btn_dialog_edit_shopcart_num_cancel = (Button) numDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_cancel);
		Button btn_dialog_edit_shopcart_num_confirm = (Button) numDialog.findViewById(R.id.btn_dialog_edit_shopcart_num_confirm);
		edt_dialog_edit_shopcart_num.setText(num);
		edt_dialog_edit_shopcart_num.setOnClickListener(this);
		btn_dialog_edit_shopcart_num_reduction.setOnClickListener(this);
		btn_dialog_edit_shopcart_num_add.setOnClickListener(this);
		btn_dialog_edit_shopcart_num_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Empty input or 0 shows a toast and leaves the dialog open; a value above 999,
				// e.g. "1000", shows a toast and returns before productNumChange; any other value
				// goes through setPosition and closes the dialog.
				String editConfimNum=edt_dialog_edit_shopcart_num.getText().toString().trim();
				if(TextUtils.isEmpty(editConfimNum)){
					Util.getInstance().showToastS(mContext, "请输入商品数量");
				}else{
					if(Integer.parseInt(editConfimNum)==0){
						Util.getInstance().showToastS(mContext, "商品数量不能为0");
					}else if(Integer.parseInt(editConfimNum)>999){
						 Util.getInstance().showToastS(mContext, "最大数量为999",1);
						 return;
					}else{
						setPosition(positon, Integer.parseInt(editConfimNum));
						numDialog.dismiss();
					}
				}
				productNumListener.productNumChange();
			}
		});
		btn_dialog_edit_shopcart_num_cancel.setOnClickListener(this);
		numDialog.show();
	}
	//将有关数据上传给服务器
	public void setPosition(int childPosition,final int num){
		final buyerShopCartProductItem item=productList.get(childPosition);
		final VolleryUtils request=new VolleryUtils();
		request.setNetValuesListen(new INetValuesListen() {
			@Override
			public void onNetValuesFinished(String response, int requstCode) {
				if(requstCode==103&&Util.getInstance().getData(mContext, response, request)){
					item.setNum(num);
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
		setNum(item.getProduct_id(),num,request);
	}
	private void setNum(String product_id,int num,VolleryUtils request) {
		// All values are sent as strings; the response reaches the listener that setPosition
		// attached to this request, under code 103.
		Map<String,String> params=new HashMap<String, String>();
		params.put("area_code", area_code);
		params.put("product_id", product_id);
		params.put("num", num+"");
		request.postNetValues(mContext, Constants.SET_SHOP_CART, params, 103);
	}
	public interface ProductNumListener{//监听商品数量变化的回调接口
		public void productNumChange();
	}
	public void SetProductNumListener(ProductNumListener productNumListener){//商品数量变化回调
		this.productNumListener=productNumListener;
	}
	public interface DeleteProductListener{//商品删除的回调接口
		public void deleteProduct(int position);
	}
	public void SetDeleteProductListener(DeleteProductListener deleteProductListener){//商品删除的回调接口
		this.deleteProductListener=deleteProductListener;
	}

	public interface ProductCheckStateListener{//商品选中状态监听的回调接口
		public void productCheckState(buyerShopCartProductItem productItem,boolean checkIfCheck);
	}
	public void setProductCheckStateListener(ProductCheckStateListener productCheckStateListener){//商品选中状态监听
		this.mProductCheckStateListener=productCheckStateListener;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_edit_shopcart_num_reduction:
			String editReductionNum=edt_dialog_edit_shopcart_num.getText().toString().trim();
			if(!TextUtils.isEmpty(editReductionNum)){
				if(Integer.parseInt(editReductionNum)>=1){
					edt_dialog_edit_shopcart_num.setText((Integer.parseInt(editReductionNum)-1)+"");
				}
			}
			break;
		case R.id.btn_dialog_edit_shopcart_num_add:
			String editAddNum=edt_dialog_edit_shopcart_num.getText().toString().trim();
			if(!TextUtils.isEmpty(editAddNum)){
				if(Integer.parseInt(editAddNum)<999){
					edt_dialog_edit_shopcart_num.setText((Integer.parseInt(editAddNum)+1)+"");
				}
			}	
			break;
		case R.id.btn_dialog_edit_shopcart_num_cancel:
			numDialog.dismiss();
			break;
		}
	}
	
}
