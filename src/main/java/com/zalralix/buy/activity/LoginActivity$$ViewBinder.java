/*
 * Wires LoginActivity's eight view fields to the views with matching ids in the login layout, and
 * clears them again. bind walks the ids one by one. For each, it asks the ButterKnife finder for
 * the required view and casts it to the field's declared type. unbind sets every field back to
 * null. The fields stay null until bind has run, so the activity's setup code that touches them
 * depends on binding having happened first.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

/**
 * T is bound to LoginActivity so the binder can write its package-private fields directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails rather than returning null when an id is missing, and castView fails
     * on a type mismatch; the quoted field name is the text used in those failure messages.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_login_eyes, "field 'iv_login_eyes'");
        target.iv_login_eyes = finder.castView(view, R.id.iv_login_eyes, "field 'iv_login_eyes'");
        view = finder.findRequiredView(source, R.id.edt_login_account, "field 'edt_login_account'");
        target.edt_login_account = finder.castView(view, R.id.edt_login_account, "field 'edt_login_account'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
        target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
        view = finder.findRequiredView(source, R.id.iv_login_register, "field 'iv_login_register'");
        target.iv_login_register = finder.castView(view, R.id.iv_login_register, "field 'iv_login_register'");
        view = finder.findRequiredView(source, R.id.iv_login_delete, "field 'iv_login_delete'");
        target.iv_login_delete = finder.castView(view, R.id.iv_login_delete, "field 'iv_login_delete'");
        view = finder.findRequiredView(source, R.id.edt_login_password, "field 'edt_login_password'");
        target.edt_login_password = finder.castView(view, R.id.edt_login_password, "field 'edt_login_password'");
        view = finder.findRequiredView(source, R.id.rl_login, "field 'rl_login'");
        target.rl_login = finder.castView(view, R.id.rl_login, "field 'rl_login'");
        view = finder.findRequiredView(source, R.id.cb_login_rebember_account, "field 'cb_login_rebember_account'");
        target.cb_login_rebember_account = finder.castView(view, R.id.cb_login_rebember_account, "field 'cb_login_rebember_account'");
    }

    /**
     * Nulling the fields drops the activity's references to its views, so after this call any use
     * of them must wait for another bind.
     */
    @Override public void unbind(T target) {
        target.iv_login_eyes = null;
        target.edt_login_account = null;
        target.btn_login = null;
        target.iv_login_register = null;
        target.iv_login_delete = null;
        target.edt_login_password = null;
        target.rl_login = null;
        target.cb_login_rebember_account = null;
    }
}
