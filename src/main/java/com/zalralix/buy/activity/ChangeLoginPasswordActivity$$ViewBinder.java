/*
 * Copies the four @Bind views of ChangeLoginPasswordActivity out of source into its fields by
 * resource id, casting each to the field's type; unbind sets the same four fields back to null.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ChangeLoginPasswordActivity$$ViewBinder<T extends ChangeLoginPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must hold all four ids with matching widget classes. Each quoted string names the
   * field in the error raised when its view is absent or of another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_change_password_set_password, "field 'edt_change_password_set_password'");
    target.edt_change_password_set_password = (EditText) finder.castView(view, R.id.edt_change_password_set_password, "field 'edt_change_password_set_password'");
    view = finder.findRequiredView(source, R.id.edt_change_password_confirm_password, "field 'edt_change_password_confirm_password'");
    target.edt_change_password_confirm_password = (EditText) finder.castView(view, R.id.edt_change_password_confirm_password, "field 'edt_change_password_confirm_password'");
    view = finder.findRequiredView(source, R.id.btn_change_password_complete, "field 'btn_change_password_complete'");
    target.btn_change_password_complete = (Button) finder.castView(view, R.id.btn_change_password_complete, "field 'btn_change_password_complete'");
    view = finder.findRequiredView(source, R.id.edt_change_password_enter_current_password, "field 'edt_change_password_enter_current_password'");
    target.edt_change_password_enter_current_password = (EditText) finder.castView(view, R.id.edt_change_password_enter_current_password, "field 'edt_change_password_enter_current_password'");
  }

  /**
   * Clears exactly the fields bind set, so the activity releases its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.edt_change_password_set_password = null;
    target.edt_change_password_confirm_password = null;
    target.btn_change_password_complete = null;
    target.edt_change_password_enter_current_password = null;
  }
}
