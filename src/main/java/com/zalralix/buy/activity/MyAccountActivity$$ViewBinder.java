/*
 * Copies views from a layout source into the eleven view fields of a MyAccountActivity, and clears
 * them again. bind looks up each required view by its resource id through the ButterKnife Finder
 * and casts it to the type of its field. unbind sets the same eleven fields back to null. The two
 * methods must cover the same set of fields, so a new bound field in the activity needs both a
 * lookup here and a null assignment below.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class MyAccountActivity$$ViewBinder <T extends com.zalralix.buy.activity.MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls. findRequiredView fetches the view by id from source, and castView
   * narrows it to the field's type. The quoted "field '...'" text is the description the library
   * reports if the view is missing or has the wrong type.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of statements overwrites it before its cast,
    // so no lookup depends on the one before it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_activity_my_accout_bank, "field 'rl_activity_my_accout_bank'");
    target.rl_activity_my_accout_bank = (RelativeLayout) finder.castView(view, R.id.rl_activity_my_accout_bank, "field 'rl_activity_my_accout_bank'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_account_birthday, "field 'rl_my_account_birthday'");
    target.rl_my_account_birthday = (RelativeLayout) finder.castView(view, R.id.rl_my_account_birthday, "field 'rl_my_account_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_my_account_bankstate, "field 'tv_activity_my_account_bankstate'");
    target.tv_activity_my_account_bankstate = (TextView) finder.castView(view, R.id.tv_activity_my_account_bankstate, "field 'tv_activity_my_account_bankstate'");
    view = (View) finder.findRequiredView(source, R.id.tv_activity_my_account_state, "field 'tv_activity_my_account_state'");
    target.tv_activity_my_account_state = (TextView) finder.castView(view, R.id.tv_activity_my_account_state, "field 'tv_activity_my_account_state'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_account_birthday, "field 'tv_my_account_birthday'");
    target.tv_my_account_birthday = (TextView) finder.castView(view, R.id.tv_my_account_birthday, "field 'tv_my_account_birthday'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_account_user_name, "field 'tv_my_account_user_name'");
    target.tv_my_account_user_name = (TextView) finder.castView(view, R.id.tv_my_account_user_name, "field 'tv_my_account_user_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_account_user, "field 'tv_my_account_user'");
    target.tv_my_account_user = (TextView) finder.castView(view, R.id.tv_my_account_user, "field 'tv_my_account_user'");
    view = (View) finder.findRequiredView(source, R.id.tv_my_account_gender, "field 'tv_my_account_gender'");
    target.tv_my_account_gender = (TextView) finder.castView(view, R.id.tv_my_account_gender, "field 'tv_my_account_gender'");
    view = (View) finder.findRequiredView(source, R.id.rl_activity_my_account_name, "field 'rl_activity_my_account_name'");
    target.rl_activity_my_account_name = (RelativeLayout) finder.castView(view, R.id.rl_activity_my_account_name, "field 'rl_activity_my_account_name'");
    view = (View) finder.findRequiredView(source, R.id.rl_my_account_gender, "field 'rl_my_account_gender'");
    target.rl_my_account_gender = (RelativeLayout) finder.castView(view, R.id.rl_my_account_gender, "field 'rl_my_account_gender'");
    view = (View) finder.findRequiredView(source, R.id.rl_activity_my_accout_address_mannager, "field 'rl_activity_my_accout_address_mannager'");
    target.rl_activity_my_accout_address_mannager = (RelativeLayout) finder.castView(view, R.id.rl_activity_my_accout_address_mannager, "field 'rl_activity_my_accout_address_mannager'");
  }

  /**
   * Drops the activity's references to the bound views so they are no longer held after unbinding.
   * The fields follow the same order as in bind, but the order has no effect.
   */
  public void unbind(T target) {
    target.rl_activity_my_accout_bank = null;
    target.rl_my_account_birthday = null;
    target.tv_activity_my_account_bankstate = null;
    target.tv_activity_my_account_state = null;
    target.tv_my_account_birthday = null;
    target.tv_my_account_user_name = null;
    target.tv_my_account_user = null;
    target.tv_my_account_gender = null;
    target.rl_activity_my_account_name = null;
    target.rl_my_account_gender = null;
    target.rl_activity_my_accout_address_mannager = null;
  }
}
