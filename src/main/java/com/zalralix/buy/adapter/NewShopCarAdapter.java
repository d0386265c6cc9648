/*
 * Backs a shopping-cart list from one flat list of TypeItem rows, where each row's getType value
 * picks one of five layouts: shop header, cart product, total/checkout row, section title and
 * direct product. getView binds each row and wires click handlers that change the row objects in
 * place. Those handlers report selection and quantity changes through the optional
 * CheckedChangeEvent and post them through one VolleryUtils, whose listener only shows a toast
 * chosen by request code. Deleting a row edits the shared list by position, so section titles,
 * shop headers and total rows left empty are removed along with the last product. accountMoney
 * collects the checked rows into a Bundle and starts the matching order-submit activity, while the
 * remaining helpers scan the same list to relate products to their shop header.
 */
package com.zalralix.buy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zalralix.buy.R;
import com.zalralix.buy.activity.OrderSubmitActivity;
import com.zalralix.buy.activity.OrderSubmitDirectActivity;
import com.zalralix.buy.dao.CheckedChangeEvent;
import com.zalralix.buy.dao.TypeItem;
import com.zalralix.buy.entity.AccountType;
import com.zalralix.buy.entity.BuyerShopCartEntity;
import com.zalralix.buy.entity.ItemTitle;
import com.zalralix.buy.entity.ShopBean;
import com.zalralix.buy.entity.ShopCarData.DirectProduct;
import com.zalralix.buy.entity.ShopCarData.Product;
import com.zalralix.buy.entity.ShopCarData.ShopInfo;
import com.zalralix.buy.entity.ShopCartEntity;
import com.zalralix.buy.listen.INetValuesListen;
import com.zalralix.buy.util.Constants;
import com.zalralix.buy.util.GlideRoundTransform;
import com.zalralix.buy.util.ItemViewFactory;
import com.zalralix.buy.util.MoneyFormatUtils;
import com.zalralix.buy.util.Util;
import com.zalralix.buy.util.ViewHold;
import com.zalralix.buy.util.VolleryUtils;
import com.zalralix.buy.view.DeleteProductDialog;
import com.zalralix.buy.view.EditProductDialog;
import com.zalralix.buy.view.PriceTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewShopCarAdapter extends BaseAdapter {

	/**
	 * The caller's list itself, not a copy, so removeData shrinks the caller's list as well.
	 */
	private List<TypeItem> data;
	private Context context;
	/**
	 * Optional; every call site checks it for null before use.
	 */
	private CheckedChangeEvent checkedChangeEvent;
	
	/**
	 * Request codes passed to postNetValues and handed back to onNetValuesFinished to pick the
	 * toast; the two count-change senders pass the literals 2 and 3, which equal the last two
	 * codes.
	 */
	private static final int NET_CODE_DELETEPRODUCT = 0;
	private static final int NET_CODE_DELETEDIRECTPRODUCT = 1;
	private static final int NET_CODE_PRODUCT_COUNT_CHANGE = 2;
	private static final int NET_CODE_DIRECT_PRODUCT_COUNT_CHANGE = 3;
	
	/**
	 * One request helper for every call this adapter makes; its listener is set once in the
	 * constructor.
	 */
	private VolleryUtils utils;
	
	/**
	 * Scratch value filled from the quantity text by both minus buttons and the direct-product
	 * plus button.
	 */
	private int productCount = 0;

	public NewShopCarAdapter(Context context,List<TypeItem> data){
		this.data = data;
		this.context=context;

		utils = new VolleryUtils();
		utils.setNetValuesListen(new INetValuesListen() {
			
			@Override
			public void onNetValuesFinished(String result, int requstCode) {
				// A toast is shown only when Util.getData returns true for the response; the
				// request code then picks the delete or update message.
				if(Util.getInstance().getData(context, result, utils)){
					if(requstCode==NET_CODE_DELETEPRODUCT){
						Util.getInstance().showToastS(context, "删除成功");
						
					}else if(requstCode == NET_CODE_DELETEDIRECTPRODUCT){
						Util.getInstance().showToastS(context, "删除成功");
					}else if(requstCode == NET_CODE_PRODUCT_COUNT_CHANGE){
						Util.getInstance().showToastS(context, "操作成功");
					}else if(requstCode == NET_CODE_DIRECT_PRODUCT_COUNT_CHANGE){
						Util.getInstance().showToastS(context, "操作成功");
						
					}
				}

				
			}
			
			@Override
			public void onNetError(String errorCode) {
				// Any network error gets the same retry toast, whatever request caused it.
				Util.getInstance().showToastS(context, "网络异常，请重试");
				
			}
			@Override
			public void connectCode(int coonectCode) {
				
			}
			
		});
		
	}

	
	public void setCheckedChangeEvent(CheckedChangeEvent checkedChangeEvent) {
		this.checkedChangeEvent = checkedChangeEvent;
	}



	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	 
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
			final TypeItem item=data.get(position);
			int type=getItemViewType(position);
			
			if(convertView==null){
				convertView=ItemViewFactory.createItemView(type,context);
				// The layout's own background is saved on the view as a tag, keyed by an id used
				// only as a key, so a recycled product row drawn grey for a removed product can
				// get its normal background back later.
				convertView.setTag(R.id.rl_item_shopcart_product_count, copyBackground(convertView.getBackground()));
			}
			
			// Type 1 is a shop header row.
			if(type==1){
				
				final CheckBox checkBox=ViewHold.getView(convertView, R.id.cb_item_shopcart_shop);
				View space=ViewHold.getView(convertView,R.id.view_item_shopcart_shop_space);
				if(item instanceof ShopInfo){
					// The spacer is hidden only for the header at position 1 and shown for every
					// other header.
					space.setVisibility(View.GONE);
					if(position!=1){
						space.setVisibility(View.VISIBLE);
					}
					checkBox.setText("卖家："+((ShopInfo)item).real_name);
					checkBox.setChecked(((ShopInfo)item).isChecked);
					// The handler flips the model flag and the box together, then reports the new
					// state with this row's position; handlers are re-set on every bind, so a
					// recycled view always acts on its current row.
					checkBox.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(((ShopInfo)item).isChecked){
								((ShopInfo)item).isChecked=false;
								checkBox.setChecked(false);
							}else{
								((ShopInfo)item).isChecked=true;
								checkBox.setChecked(true);
							}
							if(checkedChangeEvent!=null){
								checkedChangeEvent.notifyCheckedChange(position, ((ShopInfo)item).isChecked);
							}
						}
					});
				}
			}else if(type==2){
				final CheckBox checkBox=ViewHold.getView(convertView, R.id.cb_item_shopcart_product);
				ImageView pic=ViewHold.getView(convertView, R.id.iv_item_shopcart_product_pic);
				ImageView delete=ViewHold.getView(convertView, R.id.iv_item_shopcart_product_delete);
				TextView title=ViewHold.getView(convertView, R.id.tv_item_shopcart_product_title);
				LinearLayout tagLayout=ViewHold.getView(convertView, R.id.lin_item_shopcart_product_tag);
				PriceTextView price=ViewHold.getView(convertView, R.id.tv_item_shopcart_product_price);
				RelativeLayout rlCount=ViewHold.getView(convertView, R.id.rl_item_shopcart_product_count);
				final TextView sub=ViewHold.getView(convertView, R.id.tv_item_shopcart_product_sub);
				final TextView add=ViewHold.getView(convertView, R.id.tv_item_shopcart_product_add);
				final TextView count=ViewHold.getView(convertView, R.id.tv_item_shopcart_product_count);
				if(item instanceof Product){
					title.setText(((Product)item).title);
					count.setText(String.valueOf(((Product)item).num));

					// Loads the thumbnail with a rounded-corner transform of radius 10.
					Glide.with(context).load(((Product)item).thumb).transform(new GlideRoundTransform(context,10)).into(pic);
					
					checkBox.setChecked(((Product)item).isChecked);
					
					count.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showEditCountDialog(position);
						}
					});
					
					checkBox.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(((Product)item).isChecked){
								((Product)item).isChecked=false;
								checkBox.setChecked(false);
							}else{
								((Product)item).isChecked=true;
								checkBox.setChecked(true);
							}
							if(checkedChangeEvent!=null){
								checkedChangeEvent.notifyCheckedChange(position, ((Product)item).isChecked);
							}
						}
					});
					
					sub.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// The current quantity is read from the text, not the model; at 1 the
							// button refuses with a toast, so this path never goes below 1.
							// Example: text 3 makes model and text 2, the listener hears of it
							// only if the product is checked, then the server gets num 2.
							productCount=Integer.valueOf(count.getText().toString());

							if(productCount!=1){
								((Product)item).num=productCount-1;
								count.setText((productCount-1)+"");
								if(checkedChangeEvent!=null){
									if(((Product)item).isChecked){
										checkedChangeEvent.notifyCountChange(position, true);

									}

								}

								// The sender reads num from the model, so the model must be
								// updated before this call.
								sendProductCountChange(position);
								
							}else{
								Toast.makeText(context, "数量不能小于1", Toast.LENGTH_SHORT).show();;
							}

						}
					});
					
					add.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 // No upper limit here: text 4 becomes 5 in both model and text before
							 // the update is sent.
							 int productCount= Integer.valueOf(count.getText().toString());
							 ((Product)item).num=(productCount+1);
							 count.setText((productCount+1)+"");
							 if(checkedChangeEvent!=null&&((Product)item).isChecked){
									checkedChangeEvent.notifyCountChange(position, true);
								}

								sendProductCountChange(position);

						}
					});
					
					delete.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showRemoveDialog(position);
						}

					});

					// Status "1" shows the quantity controls, price and tags; "2" and "3" hide the
					// controls and grey the row; any other value leaves the controls and
					// background as the recycled view last had them.
					String status = ((Product)item).status;
					if("1".equals(status)){
						rlCount.setVisibility(View.VISIBLE);
						// Restores a fresh copy of the saved layout background, undoing any grey
						// colour left by an earlier bind.
						convertView.setBackground(copyBackground((Drawable) convertView.getTag(R.id.rl_item_shopcart_product_count)));
						price.setText(MoneyFormatUtils.formatPrice(((Product)item).getPrice()+""));

						// Tags are rebuilt on every bind because the layout may still hold badges
						// from the row this view showed before.
						initTag(((Product)item).product_type, tagLayout);

					}else if("2".equals(status)){
						rlCount.setVisibility(View.GONE);
						price.setText("对不起,该商品已下架");
						tagLayout.removeAllViews();
						convertView.setBackgroundColor(Color.parseColor("#f0f1f5"));

					}else if("3".equals(status)){
						rlCount.setVisibility(View.GONE);
						price.setText("商品已删除");
						tagLayout.removeAllViews();
						convertView.setBackgroundColor(Color.parseColor("#f0f1f5"));
						
					}
				}
			}else if(type==3){
				
				// Type 3 is a total/checkout row; the item is cast to AccountType without an
				// instanceof check.
				Button account = ViewHold.getView(convertView, R.id.btn_item_shopcart_account);
				final PriceTextView total = ViewHold.getView(convertView, R.id.pt_item_shopcart_account_total);
				final CheckBox checkBox = ViewHold.getView(convertView, R.id.cb_item_shopcar_account);

				Log.e("打印获取到的总价---->", ((AccountType)item).total);
				// The total string is shown as stored, with only a yuan sign put in front.
				total.setText("￥" + ((AccountType)item).total);
				
				account.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						accountMoney(position);
					}
				});
				
				checkBox.setChecked(((AccountType)item).isChecked);
				checkBox.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						if(((AccountType)item).isChecked){
							((AccountType)item).isChecked=false;
							checkBox.setChecked(false);
						}else{
							((AccountType)item).isChecked=true;
							checkBox.setChecked(true);
						}
						
						if(checkedChangeEvent!=null){
							checkedChangeEvent.notifyCheckedChange(position, ((AccountType)item).isChecked);
						}
						
					}
				});
				
			}else if(type==4){
				
				// Type 4 is a section title; its icon and spacer colour depend on whether it sits
				// at the top of the list.
				TextView title=ViewHold.getView(convertView, R.id.tv_item_shopcar_title);
				View space=ViewHold.getView(convertView, R.id.view_item_shopcart_title_space);

				Drawable drawable;

				if(item instanceof ItemTitle){
					
					if(position!=0){


						drawable = context.getResources().getDrawable( R.drawable.new_shopcart_product_icon);
						// Opaque white is used only for the title at position 0.
						space.setBackgroundColor(-920842);
						title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
					}else{
						space.setBackgroundColor(Color.WHITE);

						drawable = context.getResources().getDrawable(R.drawable.new_shopcart_directproduct_icon);
						title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable,null,null,null);
					}
					// The two leading spaces keep the text apart from the icon drawn to its left.
					title.setText("  "+((ItemTitle)item).title);
				}
				
			}else if(type==5){
				final CheckBox checkBox=ViewHold.getView(convertView, R.id.cb_item_shopcart_directproduct);
				ImageView pic=ViewHold.getView(convertView, R.id.iv_item_shopcart_directproduct_img);
				TextView title=ViewHold.getView(convertView, R.id.tv_item_shopcart_title);
				ImageView delete=ViewHold.getView(convertView, R.id.iv_item_shopcart_directproduct_delete);
				TextView subCount=ViewHold.getView(convertView, R.id.tv_item_shopcart_directproduct_sub);
				TextView addCount=ViewHold.getView(convertView, R.id.tv_item_shopcart_directproduct_add);
				LinearLayout tagLayout=ViewHold.getView(convertView, R.id.lin_item_shopcart_directproduct_tag);
				final TextView count=ViewHold.getView(convertView, R.id.tv_item_shopcart_directproduct_count);
				PriceTextView price=ViewHold.getView(convertView, R.id.tv_item_shopcart_directproduct_price);
				
				// Type 5 is a direct product; unlike a cart product, it has no status handling and
				// no tags, and its price comes straight from the price field.
				if(item instanceof DirectProduct){
					Glide.with(context).load(((DirectProduct)item).thumb).transform(new GlideRoundTransform(context,10)).into(pic);
					title.setText(((DirectProduct)item).title);	
					price.setText(MoneyFormatUtils.formatPrice(((DirectProduct)item).price+""));
					checkBox.setChecked(((DirectProduct)item).isChecked);
					count.setText(String.valueOf(((DirectProduct)item).num));
					

					count.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showEditCountDialog(position);
						}
					});
					
					subCount.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
	
							// Same rule as the cart product: a count of 1 is refused, otherwise
							// model and text drop by one before the update is sent.
							productCount=Integer.valueOf(count.getText().toString());
						    if(productCount!=1){
						    	((DirectProduct)item).num= productCount-1;
						    	count.setText((productCount-1)+"");
						    	if(checkedChangeEvent!=null){
									if(((DirectProduct)item).isChecked){
										checkedChangeEvent.notifyCountChange(position, true);

									}

								}
						    	sendDirectProductCountChange(position);
						    	
						    }else{
						    	Toast.makeText(context, "数量不能小于1", Toast.LENGTH_SHORT).show();;
						    }
							
						}
					});
					
					addCount.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 // Raises the count by one with no upper limit; the server update
							 // reads the new num from the model.
							 productCount= Integer.valueOf(count.getText().toString());
							 ((DirectProduct)item).num=( productCount+1);
							 count.setText((productCount+1)+"");
							 if(checkedChangeEvent!=null){
									if(((DirectProduct)item).isChecked){
										checkedChangeEvent.notifyCountChange(position, true);

									}

								}

					    	sendDirectProductCountChange(position);
						}
					});
					
					checkBox.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(((DirectProduct)item).isChecked){
								((DirectProduct)item).isChecked=false;
								checkBox.setChecked(false);
							}else{
								((DirectProduct)item).isChecked=true;
								checkBox.setChecked(true);
							}
							
							if(checkedChangeEvent!=null){
								checkedChangeEvent.notifyCheckedChange(position, ((DirectProduct)item).isChecked);
							}
							
						}
					});
					
					delete.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showRemoveDialog(position);
						}
					});
				}
			}
		
		
		return convertView;

	}
	
	 /**
	  * Each row's getType value must be below getViewTypeCount, or the list's view recycling will
	  * fail.
	  */
	 @Override
	    public int getItemViewType(int position) {
	        return data.get(position).getType();
	    }
	 	@Override
	    public int getViewTypeCount() {
	        return 6;
	    }
	 	
	 	private Drawable copyBackground(Drawable d){
	 		// Makes a separate Drawable from the constant state so the saved background and the
	 		// live one are not the same object; if the input is null or has no constant state, it
	 		// is returned as is.
	 		return d==null||d.getConstantState()==null?d:d.getConstantState().newDrawable();
	 	}

	 	private void initDirectTag(String pType,LinearLayout tagLayout){
	 		tagLayout.removeAllViews();

			if("0".equals(pType) || "1".equals(pType)){

			}else if("2".equals(pType)){
				
			}
	 		
	 	}
	 	
		 /**
		  * "1" adds the repair badge and then the local badge with a 15 px left margin, "2" adds
		  * only repair, "3" adds only local, and any other value leaves the layout empty. The
		  * margin is set after addView because a child only gets LinearLayout params once it has
		  * been added.
		  */
		 private void initTag(String pType,LinearLayout tagLayout){
		 		tagLayout.removeAllViews();
				if("1".equals(pType)){
					TextView local=new TextView(context);
					local.setTextColor(Color.WHITE);
					local.setText("本");
					local.setBackgroundResource(R.drawable.item_shopcart_product_local);

					TextView repair=new TextView(context);
					repair.setTextColor(Color.WHITE);
					repair.setText("补");
					repair.setBackgroundResource(R.drawable.item_shopcart_product_repair);
					tagLayout.addView(repair);

					tagLayout.addView(local);
					
					LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) local.getLayoutParams();
					layoutParams.leftMargin=15;
					local.setLayoutParams(layoutParams);

				}else if("2".equals(pType)){
					TextView repair=new TextView(context);
					repair.setTextColor(Color.WHITE);
					repair.setText("补");
					repair.setBackgroundResource(R.drawable.item_shopcart_product_repair);
					tagLayout.addView(repair);
					
				}else if("3".equals(pType)){
					TextView local=new TextView(context);
					local.setTextColor(Color.WHITE);
					local.setText("本");
					local.setBackgroundResource(R.drawable.item_shopcart_product_local);
					tagLayout.addView(local);
				}
		 	}
		 
		 /**
		  * Opens a dialog filled with the current num. On confirm, it stores the new count,
		  * notifies the listener with true even if the row is unchecked, sends the matching update
		  * and refreshes the list, since the count text is not set here. Any item that is not a
		  * DirectProduct is cast to Product.
		  */
		 private void showEditCountDialog(final int position){
			 final TypeItem item=data.get(position);	 
			 final EditProductDialog dialog=new EditProductDialog(context, R.style.dialog);
			dialog.setOnDialogClickListener(new EditProductDialog.OnDialogClickListener() {
				
				@Override
				public void onRightClick(View view, int count) {
					dialog.dismiss();
					if(item instanceof DirectProduct){
						((DirectProduct)item).num=count;
						if(checkedChangeEvent!=null){
							checkedChangeEvent.notifyCountChange(position, true);
						}
						sendDirectProductCountChange(position);

					}else{
						((Product)item).num=count;
						if(checkedChangeEvent!=null){
							checkedChangeEvent.notifyCountChange(position, true);
						}
						sendProductCountChange(position);
					}
					notifyDataSetChanged();					
				}
				
				@Override
				public void onLeftClick(View view) {
					dialog.dismiss();
					
				}
			});

			if(item instanceof DirectProduct){
				dialog.setText(((DirectProduct)item).num+"");
			}else{
				dialog.setText(((Product)item).num+"");
			}

			dialog.show();
		 }
		 
		 /**
		  * Header, title and total rows return without a dialog, so only product rows can be
		  * deleted here.
		  */
		 public void showRemoveDialog(final int position) {
			 
			 final TypeItem item=data.get(position);
			 //如果是标题项、商铺项和合计项则不做弹窗
			 if (item instanceof ItemTitle || item instanceof AccountType || item instanceof ShopInfo) {
				return;
			 }
			 
			final DeleteProductDialog dialog = new DeleteProductDialog(context,R.style.dialog);
			dialog.show();
			dialog.setOnDialogClickListener(new DeleteProductDialog.OnDialogClickListener() {
				
				@Override
				public void onLeftClick(View view) {
					dialog.dismiss();
				}
				
				@Override
				public void onRightClick(View view) {
					// The delete request is sent before removeData because both senders read the
					// row from data by position; after removal, that position holds a different
					// row.
					dialog.dismiss();
					if(item instanceof Product){
						sendDeleteProduct(position);
						
							
					}else if(item instanceof DirectProduct){
						sendDeleteDirctProduct(position);
					}
					removeData(position);
				
					if (checkedChangeEvent != null) {
						// Notified with false, and after removal, so the listener sees the list
						// without the deleted rows.
						checkedChangeEvent.notifyCountChange(position, false);
					}

					notifyDataSetChanged();
				}
			});
			
		}
		 
		/**
		 * Sends the product_id with the area code kept in shared preferences, which is an empty
		 * string if it was never stored.
		 */
		public void sendDeleteProduct(int position){
			final Product product=(Product) data.get(position);
			String product_id=product.product_id;
			Map<String,String> params=new HashMap<String,String>();
			params.put("product_id", product_id);
			String area_code=Util.getInstance().getStringSharedData(context,"local_area_code", "");
			params.put("area_code", area_code);
			utils.postNetValues(context, Constants.DELETE_SHOP_CART, params, NET_CODE_DELETEPRODUCT);
		}
		
		/**
		 * Direct products are deleted by their id field, with order_type fixed to "2".
		 */
		public void sendDeleteDirctProduct(int position){
			Map<String,String> params=new HashMap<String,String>();

			DirectProduct directProduct=(DirectProduct) data.get(position);
			params.put("product_id", directProduct.id);
			params.put("order_type", "2");
			utils.postNetValues(context, Constants.DELETE_PRODUCT_DIRECT, params, NET_CODE_DELETEDIRECTPRODUCT);
		}
		
		/**
		 * Both values come from the model, so num must already hold the new quantity.
		 */
		public void sendProductCountChange(int position){
			String product_id=((Product)data.get(position)).product_id;
			String num=((Product)data.get(position)).num+"";
			
			Map<String,String> params=new HashMap<String,String>();
			params.put("product_id", product_id);
			params.put("num", num);
			String area_code=Util.getInstance().getStringSharedData(context,"local_area_code", "");
			params.put("area_code", area_code);
			utils.postNetValues(context, Constants.SET_SHOP_CART, params, 2);
			
		}
		public void sendDirectProductCountChange(int position){
			// The id and the num (as text) go into one JSON object, sent as the single
			// product_info parameter.
			JsonObject obj=new JsonObject();
			obj.addProperty("id", ((DirectProduct)data.get(position)).id);
			obj.addProperty("num", ((DirectProduct)data.get(position)).num+"");
			Map<String,String> params=new HashMap<String,String>();
			params.put("product_info", obj.toString());
			params.put("order_type", "2");
			utils.postNetValues(context, Constants.CART_DIRECT_COUNT_CHANGE, params, 3);
		}

		/**
		 * Removes the row and any neighbours it leaves empty, from the highest index down so the
		 * lower indices stay valid. It reads the rows at index-1 and index+1, so it expects a row
		 * on each side. Examples: [Title, P, Total] drops all three; [Shop, P, Shop] drops P and
		 * its header; [Title, Shop, P, Total] drops all four; [Shop, P, Total] with no title
		 * before it drops only P and Shop; anything else drops just P.
		 */
		public void removeData(int index){
			if(index>=0){
				if(data.get(index-1) instanceof ItemTitle && data.get(index+1) instanceof AccountType){
					data.remove(index+1);
					data.remove(index);
					data.remove(index-1);
				}else if(data.get(index-1) instanceof ShopInfo && data.get(index+1) instanceof ShopInfo){
					data.remove(index);
					data.remove(index-1);
					
				}else if(data.get(index-1) instanceof ShopInfo && data.get(index+1) instanceof AccountType){
					if(data.get(index-2) instanceof ItemTitle){
						data.remove(index+1);
						data.remove(index);
						data.remove(index-1);
						data.remove(index-2);
					}else{
						data.remove(index);
						data.remove(index-1);
					}
				}else{
					data.remove(index);
				}
			}

		}
		/**
		 * For each AccountType in list order, writes {accountType, list index} into the next row
		 * of the caller's array; that array must have at least as many rows as there are
		 * AccountType items, each at least two long.
		 */
		public void getAccount(int[][] position){
			int m=0;
			for(int i=0;i<data.size();i++){
				 TypeItem item=data.get(i);
				 if(item instanceof AccountType){
					 position[m][0]=((AccountType)item).accountType;
					 position[m][1]=i;
					 m++;
				 }
			}
					
		}
		
		/**
		 * Counts shop header rows in the whole list.
		 */
		public int getShopInfoCount(){
			int count=0;
			for(int i=0;i<data.size();i++){
				 TypeItem item=data.get(i);
				 if(item instanceof ShopInfo){
					 count+=1;
					 
				 }
			}
			return count;
		}
		
		/**
		 * Counts direct-product rows in the whole list.
		 */
		public int getDirectProductCount(){
			int count=0;
			for(int i=0;i<data.size();i++){
				 TypeItem item=data.get(i);
				 if(item instanceof DirectProduct){
					 count++;
					 
				 }
			}
			return count;
		}
		
		/**
		 * 根据商品项查找所属的商铺项
		 */
		public int checkShopInfoFromProduct(Product product){
			// Walks back from the product to the nearest ShopInfo; returns 0 if none is found, and
			// also when the product is not in the list, because indexOf gives -1 and the loop
			// never runs.
			int start=data.indexOf(product);
			int position = 0;
			
			for(int i=start;i>=0;i--){
				 TypeItem item=data.get(i);
				 if(item instanceof ShopInfo){
					position=i;
					break;
				 }
			}
			return position;
		}
		
		/**
		 * 根据商铺项查找所属的商品项是否被全部选中
		 */
		public boolean checkProductCheckedFromShopInfo(ShopInfo shopInfo){
			// The shop's products run from the row after the header up to the next ShopInfo or the
			// end of the list. Non-Product rows in that range are ignored, and a shop with no
			// products counts as fully checked.
			int start=data.indexOf(shopInfo);
			int end=data.size();
			
			for(int i=start+1;i<data.size();i++){
				 TypeItem item=data.get(i);
				 if(item instanceof ShopInfo){
					end=i;
					break;
				 }
			}
			
			for(int i=start+1;i<end;i++){
				TypeItem item=data.get(i);
				if(item instanceof Product){
					if(!((Product)item).isChecked){
						return false;
					}
				}
			}
			return true;
		}
		/**
		 * An accountType of 0 checks out the checked direct products; any other value checks out
		 * the checked cart products.
		 */
		public void accountMoney(int position) {
			TypeItem item = data.get(position);
			List<BuyerShopCartEntity.buyerShopCartProductItem> productItems;

			if(((AccountType) item).accountType==0){
				List<ShopCartEntity.shopCartItem> shopCartItems = new ArrayList<>();

				for(int i=0;i<data.size();i++){
					TypeItem item1 = data.get(i);
					// Each checked direct product is copied into a cart item with on_time and
					// product_id left empty; voucher must hold text that Float.valueOf can parse.
					if(item1 instanceof DirectProduct && ((DirectProduct) item1).isChecked){
						ShopCartEntity.shopCartItem cartItem = new ShopCartEntity.shopCartItem();
						cartItem.setChecked_state(((DirectProduct) item1).isChecked);
						cartItem.setId(((DirectProduct) item1).id);
						cartItem.setNum(((DirectProduct) item1).num);
						cartItem.setOn_time("");
						cartItem.setPrice(((DirectProduct) item1).price);
						cartItem.setProduct_id("");
						cartItem.setThumb(((DirectProduct) item1).thumb);
						cartItem.setTitle(((DirectProduct) item1).title);
						cartItem.setVoucher(Float.valueOf(((DirectProduct)item1).voucher));
						shopCartItems.add(cartItem);
					}
				}

				if(shopCartItems.size() == 0) {
					//提示用户请选择所要购买的商品
					Util.getInstance().showToastS(context,"未勾选商品，请勾选商品");
				} else{
					// The items go under "myList" with status 2 in a Bundle, which is passed as
					// the "bundle" extra.
					Intent mIntent = new Intent(context, OrderSubmitDirectActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("status",2);
					bundle.putSerializable("myList", (Serializable) shopCartItems);
					mIntent.putExtra("bundle", bundle);
					context.startActivity(mIntent);
				}

			}else{
				List<ShopBean> shopBeans = new ArrayList<>();
				ShopBean shopBean;
				ShopInfo shopInfo = null;

				int i = 0;
                productItems = new ArrayList<>();

				// The first checked product fixes the shop; each later one is compared with its
				// own nearest header, and a different shop stops checkout with a toast before any
				// activity starts.
				for(i=0; i < data.size();i++){
					item = data.get(i);
                    if(item instanceof Product && ((Product) item).isChecked && productItems !=null){
                        if(shopInfo!=null){
                            boolean isSameShopInfo = shopInfo.equals(getShopInfo(i));
                            Log.e("打印是否是同一个商铺--->", String.valueOf(isSameShopInfo));
                            if(!isSameShopInfo){
                                Util.getInstance().showToastS(context,"每次只能提交一家商铺的商品");
                                return;
                            }
                        }
                        shopInfo=getShopInfo(i);

                        BuyerShopCartEntity.buyerShopCartProductItem cartItem = new BuyerShopCartEntity().new buyerShopCartProductItem();
                        cartItem.setCheckState(((Product) item).isChecked);
                        cartItem.setIs_seller(((Product) item).is_seller);
                        cartItem.setNum(((Product) item).num);
                        cartItem.setPrice(((Product) item).price);
                        cartItem.setProduct_id(((Product) item).product_id);
                        // product_type and stock.status must hold integer text, since
                        // Integer.valueOf throws otherwise.
                        cartItem.setProduct_type(Integer.valueOf(((Product) item).product_type));
                        cartItem.setShop_id(((Product) item).shop_id);
                        cartItem.setStatus(((Product) item).status);
                        cartItem.setStock(new BuyerShopCartEntity().new Stock(((Product) item).stock.name, Integer.valueOf(((Product) item).stock.status)));
                        cartItem.setThumb(((Product) item).thumb);
                        cartItem.setTitle(((Product) item).title);

                        productItems.add(cartItem);
                    }
				}

				// Every selected product goes into a single ShopBean, sent under "myList" with
				// status 1.
				shopBean = new ShopBean();
				shopBean.setList(productItems);
				shopBeans.add(shopBean);

				Bundle bundle = new Bundle();
				bundle.putInt("status",1);
	    		bundle.putSerializable("myList", (Serializable) shopBeans);

				if(shopBean.getList().size() == 0) {
					//提示用户请选择所要购买的商品
					Util.getInstance().showToastS(context,"请选择商品");

				} else{

					boolean myStatus = true;

					// Any selected item with status "2" or "3" blocks the whole checkout with a
					// toast; otherwise myStatus stays true and the order screen opens.
					for(ShopBean mShopBean : shopBeans){
						for(BuyerShopCartEntity.buyerShopCartProductItem productItem : mShopBean.getList()){
							String mStatus = productItem.getStatus();
							if(mStatus.equals("2") || mStatus.equals("3")){
								Util.getInstance().showToastS(context,"您有无效商品或者是下架商品");
								return;
							}
						}
					}

					if(myStatus){
						Intent mIntent = new Intent(context, OrderSubmitActivity.class);
						if(bundle != null) {
							mIntent.putExtra("bundle", bundle);
						}
						context.startActivity(mIntent);
					}
				}
			}
		}

		/**
		 * Returns the nearest ShopInfo at or before the given position, or null if none comes
		 * before it.
		 */
		private ShopInfo getShopInfo(int position){
			ShopInfo i = null;
			for(int mPosition=position; mPosition >= 0; mPosition--){
                TypeItem item = data.get(mPosition);
				if(item instanceof ShopInfo){
					i = (ShopInfo) item;
                    Log.e("打印根据商品获取商铺--->",item.toString());
					break;
				}
			}
			return i;
		}

}
