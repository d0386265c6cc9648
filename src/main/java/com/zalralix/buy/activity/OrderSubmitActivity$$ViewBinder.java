/*
 * Connects an OrderSubmitActivity to its layout through ButterKnife. bind looks up fourteen views
 * by id in the given source, casts each one and stores it in the matching field of the target;
 * unbind clears those same fields. bind has to run before the activity touches any of these
 * fields, and after unbind they are null again.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

/**
 * Typed on the target activity so that it can assign that activity's package-visible fields
 * directly.
 */
public class OrderSubmitActivity$$ViewBinder<T extends com.zalralix.buy.activity.OrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, which in ButterKnife raises an error naming the field from
   * the description string when the id is missing. A layout without one of these views therefore
   * stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only holds a view between finding it and casting it.
    View view;
    // castView converts the view to the field's declared type, here a RelativeLayout, so the view
    // with this id has to be of that type.
    view = finder.findRequiredView(source, R.id.rl_consignee_address, "field 'rl_consignee_address'");
    target.rl_consignee_address = finder.castView(view, R.id.rl_consignee_address, "field 'rl_consignee_address'");
    view = finder.findRequiredView(source, R.id.tv_activity_order_submit, "field 'tv_activity_order_submit'");
    target.tv_activity_order_submit = finder.castView(view, R.id.tv_activity_order_submit, "field 'tv_activity_order_submit'");
    view = finder.findRequiredView(source, R.id.tv_activity_order_submit_totalnum, "field 'tv_activity_order_submit_totalnum'");
    target.tv_activity_order_submit_totalnum = finder.castView(view, R.id.tv_activity_order_submit_totalnum, "field 'tv_activity_order_submit_totalnum'");
    view = finder.findRequiredView(source, R.id.bt_activity_order_submit_send, "field 'bt_activity_order_submit_send'");
    target.bt_activity_order_submit_send = finder.castView(view, R.id.bt_activity_order_submit_send, "field 'bt_activity_order_submit_send'");
    view = finder.findRequiredView(source, R.id.bt_activity_order_submit, "field 'bt_activity_order_submit'");
    target.bt_activity_order_submit = finder.castView(view, R.id.bt_activity_order_submit, "field 'bt_activity_order_submit'");
    // The ScrollView that initView scrolls back to the top.
    view = finder.findRequiredView(source, R.id.sv_activity_submit, "field 'sv_activity_submit'");
    target.sv_activity_submit = finder.castView(view, R.id.sv_activity_submit, "field 'sv_activity_submit'");
    view = finder.findRequiredView(source, R.id.tv_consignee_phone, "field 'tv_consignee_phone'");
    target.tv_consignee_phone = finder.castView(view, R.id.tv_consignee_phone, "field 'tv_consignee_phone'");
    view = finder.findRequiredView(source, R.id.tv_activity_order_submit_totalprice, "field 'tv_activity_order_submit_totalprice'");
    target.tv_activity_order_submit_totalprice = finder.castView(view, R.id.tv_activity_order_submit_totalprice, "field 'tv_activity_order_submit_totalprice'");
    // The ListView that later receives the product adapter.
    view = finder.findRequiredView(source, R.id.lv_activity_order_submit, "field 'lv_activity_order_submit'");
    target.lv_activity_order_submit = finder.castView(view, R.id.lv_activity_order_submit, "field 'lv_activity_order_submit'");
    view = finder.findRequiredView(source, R.id.bt_activity_order_submit_oneself, "field 'bt_activity_order_submit_oneself'");
    target.bt_activity_order_submit_oneself = finder.castView(view, R.id.bt_activity_order_submit_oneself, "field 'bt_activity_order_submit_oneself'");
    view = finder.findRequiredView(source, R.id.iv_activity_order_submit_edit, "field 'iv_activity_order_submit_edit'");
    target.iv_activity_order_submit_edit = finder.castView(view, R.id.iv_activity_order_submit_edit, "field 'iv_activity_order_submit_edit'");
    view = finder.findRequiredView(source, R.id.tv_consignee_title, "field 'tv_consignee_title'");
    target.tv_consignee_title = finder.castView(view, R.id.tv_consignee_title, "field 'tv_consignee_title'");
    view = finder.findRequiredView(source, R.id.tv_consignee_address, "field 'tv_consignee_address'");
    target.tv_consignee_address = finder.castView(view, R.id.tv_consignee_address, "field 'tv_consignee_address'");
    // The remark box whose trimmed text is sent as the order comment.
    view = finder.findRequiredView(source, R.id.et_activity_order_submit_remark, "field 'et_activity_order_submit_remark'");
    target.et_activity_order_submit_remark = finder.castView(view, R.id.et_activity_order_submit_remark, "field 'et_activity_order_submit_remark'");
  }

  /**
   * Nulls the same fields that bind set, so the target no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.rl_consignee_address = null;
    target.tv_activity_order_submit = null;
    target.tv_activity_order_submit_totalnum = null;
    target.bt_activity_order_submit_send = null;
    target.bt_activity_order_submit = null;
    target.sv_activity_submit = null;
    target.tv_consignee_phone = null;
    target.tv_activity_order_submit_totalprice = null;
    target.lv_activity_order_submit = null;
    target.bt_activity_order_submit_oneself = null;
    target.iv_activity_order_submit_edit = null;
    target.tv_consignee_title = null;
    target.tv_consignee_address = null;
    target.et_activity_order_submit_remark = null;
  }
}
