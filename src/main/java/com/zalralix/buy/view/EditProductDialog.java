/*
 * Dialog for editing a product quantity, with plus and minus controls, a number field, and two
 * buttons. It is built and sized the same way as the delete dialog. A text watcher and the click
 * handlers keep the field at 1 or more before the right button reports the number to the listener.
 * setText fills the field with a starting amount.
 */
package com.zalralix.buy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalralix.buy.R;

/**
 * 编辑商品数量的dialog
 */
public class EditProductDialog extends Dialog {

	private Button btnLeft;
	private Button btnRight;
	private View content;
	private TextView tvAdd;
	private TextView tvSub;
	private EditText count;
	
	private OnDialogClickListener onDialogClickListener;
	
	public EditProductDialog(Context context) {
		super(context);
		initView();
	}

	public EditProductDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView();
	}

	protected EditProductDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}
	
	private void initView(){
		content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_edit, null);
		setContentView(content);
		
		 Window dialogWindow = getWindow();   
         WindowManager m = dialogWindow.getWindowManager();   
         Display d = m.getDefaultDisplay();  //为获取屏幕宽、高   
         WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值   
         p.height = (int) (d.getHeight() * 0.2);   //高度设置为屏幕的0.2   
         p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75  
         p.dimAmount = 0.1f;
         dialogWindow.setAttributes(p);     //设置生效   
         dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         
		btnLeft = (Button)content.findViewById(R.id.btn_dialog_product_edit_left);
		btnRight = (Button)content.findViewById(R.id.btn_dialog_product_edit_right);
		count = (EditText)content.findViewById(R.id.et_dialog_product_edit_num);
		tvAdd = (TextView)content.findViewById(R.id.tv_dialog_product_edit_add);
		tvSub = (TextView)content.findViewById(R.id.tv_dialog_product_edit_sub);
		
		count.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the field puts "1" back and moves the cursor after it, so the +/-
				// handlers and the right button always find a number to parse.
				if("".equals(s.toString()) || s == null){
					EditProductDialog.this.count.setText("1");
					EditProductDialog.this.count.setSelection(1);
				}
			}
		});
		
		// Reads the current number, adds one and writes it back; for example, "3" becomes "4".
		tvAdd.setOnClickListener(new View.OnClickListener() {		//点击更改商品数量+号的
			
			@Override
			public void onClick(View v) {
				int i = Integer.valueOf(count.getText().toString());
				i++;
				count.setText(i + "");
			}
		});
		
		tvSub.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Decreases only while the value is above 1; at 1 it shows a toast instead, so the
				// minus button never goes below 1.
				int i = Integer.valueOf(count.getText().toString());
				if (i > 1){
					i--;
					count.setText(i + "");
				}else{
					Toast.makeText(getContext(), "数量不能小于1", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onDialogClickListener != null){
					onDialogClickListener.onLeftClick(btnLeft);
				}
			}
		});
		
		// If no listener is set, nothing is checked. Otherwise a value of 0 or less is reset to
		// "1" with a toast, and any positive value is passed on together with the button.
		btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onDialogClickListener != null){
					int num = Integer.valueOf(count.getText().toString());
					if (num > 0){
						onDialogClickListener.onRightClick(btnRight, num);
					}else{
						Toast.makeText(getContext(), "数量不能小于1", Toast.LENGTH_SHORT).show();
						count.setText("1");
					}
				}
			}
		});
	}
	
	public void setText(String sText){
		count.setText(sText);
	}
	
	public void setOnDialogClickListener(OnDialogClickListener listener){
		this.onDialogClickListener = listener;
	}
	
	public interface OnDialogClickListener{
		/**
		 * 左边按钮点击事件
		 */
		void onLeftClick(View v);
		
		/**
		 * 右边按钮点击事件
		 */
		void onRightClick(View v, int num);
	}
}
