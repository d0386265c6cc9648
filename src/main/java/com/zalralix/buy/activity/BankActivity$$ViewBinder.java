/*
 * Copies the seven views that BankActivity declares with @Bind out of a view hierarchy into the
 * activity's fields, then clears them again. bind looks up each view by its resource id in source
 * through the finder and casts it to the field's declared type. A layout used with it must
 * therefore contain every one of these ids, each with the matching widget class. unbind sets the
 * same seven fields back to null, so the activity stops referencing those views afterwards.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class BankActivity$$ViewBinder<T extends BankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched. Each quoted string names the field in the error
   * raised when its id is absent or the cast to the field's type fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_activity_bank_bankname, "field 'rl_activity_bank_bankname'");
    target.rl_activity_bank_bankname = (RelativeLayout) finder.castView(view, R.id.rl_activity_bank_bankname, "field 'rl_activity_bank_bankname'");
    view = finder.findRequiredView(source, R.id.iv_activity_bank, "field 'iv_activity_bank'");
    target.iv_activity_bank = (ImageView) finder.castView(view, R.id.iv_activity_bank, "field 'iv_activity_bank'");
    view = finder.findRequiredView(source, R.id.et_activity_bank_id_num, "field 'et_activity_bank_id_num'");
    target.et_activity_bank_id_num = (EditText) finder.castView(view, R.id.et_activity_bank_id_num, "field 'et_activity_bank_id_num'");
    view = finder.findRequiredView(source, R.id.tv_activity_bank_bankname, "field 'tv_activity_bank_bankname'");
    target.tv_activity_bank_bankname = (TextView) finder.castView(view, R.id.tv_activity_bank_bankname, "field 'tv_activity_bank_bankname'");
    view = finder.findRequiredView(source, R.id.et_activity_bank_num, "field 'et_activity_bank_num'");
    target.et_activity_bank_num = (EditText) finder.castView(view, R.id.et_activity_bank_num, "field 'et_activity_bank_num'");
    view = finder.findRequiredView(source, R.id.et_activity_bank_real_name, "field 'et_activity_bank_real_name'");
    target.et_activity_bank_real_name = (EditText) finder.castView(view, R.id.et_activity_bank_real_name, "field 'et_activity_bank_real_name'");
    view = finder.findRequiredView(source, R.id.tv_activity_bank_save, "field 'tv_activity_bank_save'");
    target.tv_activity_bank_save = (TextView) finder.castView(view, R.id.tv_activity_bank_save, "field 'tv_activity_bank_save'");
  }

  /**
   * Must null exactly the fields bind filled; a field set in bind but left out here would keep
   * holding its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.rl_activity_bank_bankname = null;
    target.iv_activity_bank = null;
    target.et_activity_bank_id_num = null;
    target.tv_activity_bank_bankname = null;
    target.et_activity_bank_num = null;
    target.et_activity_bank_real_name = null;
    target.tv_activity_bank_save = null;
  }
}
