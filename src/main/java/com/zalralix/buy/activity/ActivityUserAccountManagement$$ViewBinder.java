/*
 * Fills and clears the five view fields of ActivityUserAccountManagement. bind looks up each view
 * by id in the source and casts it into the matching field. unbind sets the same five fields back
 * to null. The fields are package-private in the activity, which lets this class in the same
 * package write them directly.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ActivityUserAccountManagement$$ViewBinder<T extends ActivityUserAccountManagement> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.rl_activity_user_account_management_pay, "field 'rl_activity_user_account_management_pay'");
        // castView assigns the view to the field's declared type; a view of another type fails
        // here and names the same field.
        target.rl_activity_user_account_management_pay = finder.castView(view, R.id.rl_activity_user_account_management_pay, "field 'rl_activity_user_account_management_pay'");
        view = finder.findRequiredView(source, R.id.rl_activity_user_account_management_address, "field 'rl_activity_user_account_management_address'");
        target.rl_activity_user_account_management_address = finder.castView(view, R.id.rl_activity_user_account_management_address, "field 'rl_activity_user_account_management_address'");

        view = finder.findRequiredView(source, R.id.rl_activity_user_account_management_load, "field 'rl_activity_user_account_management_load'");
        target.rl_activity_user_account_management_load = finder.castView(view, R.id.rl_activity_user_account_management_load, "field 'rl_activity_user_account_management_load'");
        view = finder.findRequiredView(source, R.id.rl_activity_user_account_management_personal_data, "field 'rl_activity_user_account_management_personal_data'");
        target.rl_activity_user_account_management_personal_data = finder.castView(view, R.id.rl_activity_user_account_management_personal_data, "field 'rl_activity_user_account_management_personal_data'");

        view = finder.findRequiredView(source, R.id.btn_activity_user_account_management_out_login, "field 'btn_activity_user_account_management_out_login'");
        target.btn_activity_user_account_management_out_login = finder.castView(view, R.id.btn_activity_user_account_management_out_login, "field 'btn_activity_user_account_management_out_login'");
    }

    @Override
    public void unbind(T target) {
        // Clearing drops the activity's references to its views; any use of these fields after
        // unbind throws NullPointerException.
        target.rl_activity_user_account_management_pay = null;
        target.rl_activity_user_account_management_address = null;
        target.rl_activity_user_account_management_load = null;
        target.rl_activity_user_account_management_personal_data = null;
        target.btn_activity_user_account_management_out_login = null;
    }
}
