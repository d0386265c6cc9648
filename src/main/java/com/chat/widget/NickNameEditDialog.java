/*
 * Shows a dimmed nickname-editing dialog with a single-line field capped at ten characters and two
 * buttons. Every constructor runs initView, which inflates the layout, sizes the window, finds the
 * views and wires their listeners, so setNickName is usable once construction returns. Button
 * clicks go to the optional OnDialogClickListener, and the right button also passes the field's
 * current text. Neither click dismisses the dialog, so the listener decides what happens next.
 */
package com.chat.widget;

import android.app.Dialog;
import android.content.Context;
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

import com.zalralix.buy.R;

public class NickNameEditDialog extends Dialog {

    /**
     * Stays null until setOnDialogClickLisenter is called, and the click handlers check for null,
     * so clicks before then do nothing.
     */
    private OnDialogClickListener onDialogClickListener;
    private Button btnLeft;
    private Button btnRight;
    private TextView title;
    private View content;
    private EditText etNickName;

    public NickNameEditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.initView();
    }

    public NickNameEditDialog(Context context, int theme) {
        super(context, theme);
        this.initView();
    }

    public NickNameEditDialog(Context context) {
        super(context);
        this.initView();
    }

    public void setOnDialogClickLisenter(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setNickName(String nickName){
        etNickName.setText(nickName);
    }

    private void initView() {
        this.content = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_nickname_edit, null);
        this.setContentView(this.content);
        Window dialogWindow = this.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        // Sizes the window to 30% of the display height and 75% of its width, so a 1080x1920
        // display gives 810 wide by 576 tall. dimAmount 0.1 only takes effect because
        // FLAG_DIM_BEHIND is added below.
        p.height = (int)(d.getHeight() * 0.3D);
        p.width = (int)(d.getWidth() * 0.75D);
        p.dimAmount = 0.1F;
        dialogWindow.setAttributes(p);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.btnLeft = (Button)this.content.findViewById(R.id.btn_dialog_nickname_edit_cancel);
        this.btnRight = (Button)this.content.findViewById(R.id.btn_dialog_nickname_edit_makesure);
        this.title = (TextView)this.content.findViewById(R.id.tv_dialog_nickname_edit_title);
        this.etNickName = (EditText)this.content.findViewById(R.id.et_dialog_nickname_edit);
        etNickName.setLines(1);
        // Limit the nickname to 10 characters
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims anything past ten characters, so pasting "abcdefghijkl" leaves
                // "abcdefghij" with the cursor at the end. setText fires this watcher again, but
                // the text is then exactly ten long, so it stops.
                if(s.toString().length()>10){
                    String newStr = s.toString().substring(0, 10);
                    etNickName.setText(newStr);
                    etNickName.setSelection(10);
                }

            }
        });
        this.btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(NickNameEditDialog.this.onDialogClickListener != null) {
                    NickNameEditDialog.this.onDialogClickListener.onLeftClick(NickNameEditDialog.this.btnLeft);
                }

            }
        });
        this.btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(NickNameEditDialog.this.onDialogClickListener != null) {
                    // Sends the text as typed, untrimmed and possibly empty, so any checking is
                    // left to the listener.
                    NickNameEditDialog.this.onDialogClickListener.onRightClick(NickNameEditDialog.this.btnRight,etNickName.getText().toString());
                }
            }
        });
    }

    /**
     * onLeftClick receives the cancel button, and onRightClick receives the confirm button plus
     * the entered nickname.
     */
    public interface OnDialogClickListener {
        void onLeftClick(View view);

        void onRightClick(View view,String nickName);
    }
}
