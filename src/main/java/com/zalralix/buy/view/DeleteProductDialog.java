/*
 * Confirmation dialog for deleting a product, with a settable title and two buttons. On
 * construction it inflates its layout, sizes its window relative to the screen, dims what lies
 * behind it, and forwards each button press to the OnDialogClickListener.
 */
package com.zalralix.buy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalralix.buy.R;

/**
 * 删除商品的dialog
 */
public class DeleteProductDialog extends Dialog {

	private Button btnLeft;
	private Button btnRight;
	private View content;
	private TextView title;
	
	private OnDialogClickListener onDialogClickListener;
	
	public DeleteProductDialog(Context context) {
		super(context);
		initView();
	}

	public DeleteProductDialog(Context context, int themeResId) {
		super(context, themeResId);
		initView();
	}

	protected DeleteProductDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		initView();
	}
	
	private void initView(){
		// Every constructor ends here, so the title and buttons exist before setText or a click
		// can reach them.
		content = LayoutInflater.from(getContext()).inflate(R.layout.dialog_product_delete, null);
		setContentView(content);
		
		 Window dialogWindow = getWindow();   
         WindowManager m = dialogWindow.getWindowManager();   
         Display d = m.getDefaultDisplay();  //为获取屏幕宽、高   
         WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值   
         // The window is sized from the default display; on a 1080×1920 screen it comes out 810
         // pixels wide and 384 pixels high, with a light dim of 0.1 behind it.
         p.height = (int) (d.getHeight() * 0.2);   //高度设置为屏幕的0.2   
         p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75  
         p.dimAmount = 0.1f;
         dialogWindow.setAttributes(p);     //设置生效   
         dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
         
		btnLeft = (Button)content.findViewById(R.id.btn_dialog_product_delete_left);
		btnRight = (Button)content.findViewById(R.id.btn_dialog_product_delete_right);
		title = (TextView)content.findViewById(R.id.tv_dialog_product_delete_title);
		
		// Presses are ignored until a listener is set; each button passes itself to its callback.
		btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onDialogClickListener != null){
					onDialogClickListener.onLeftClick(btnLeft);
				}
			}
		});
		
		btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (onDialogClickListener != null){
					onDialogClickListener.onRightClick(btnRight);
				}
			}
		});
	}
	
	public void setText(String sText){
		title.setText(sText);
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
		void onRightClick(View v);
	}
}
