/*
 * Connects ShopList's fourteen view fields to the views of a layout, and disconnects them again,
 * through ButterKnife's ViewBinder interface. bind looks up each view by its resource id in the
 * given source, casts it to the field's type and assigns it. unbind sets the same fields back to
 * null. The fields in bind and unbind must stay the same set as the @Bind fields in ShopList.
 * Otherwise a view is left unassigned, or it is still held after unbinding.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

/**
 * T may be ShopList or any subclass of it, so one binder serves both.
 */
public class ShopList$$ViewBinder<T extends com.zalralix.buy.activity.ShopList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails when the id is absent from the source; the
   * quoted text names the field in that failure message. castView then converts the found view to
   * the target field's declared type. One local view variable is reused for every lookup. The
   * order of the pairs does not matter, because each pair writes a separate field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrs_activity_shop_list, "field 'ptrs_activity_shop_list'");
    target.ptrs_activity_shop_list = finder.castView(view, R.id.ptrs_activity_shop_list, "field 'ptrs_activity_shop_list'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_list_head_shopname, "field 'tv_activity_shop_list_head_shopname'");
    target.tv_activity_shop_list_head_shopname = finder.castView(view, R.id.tv_activity_shop_list_head_shopname, "field 'tv_activity_shop_list_head_shopname'");
    view = finder.findRequiredView(source, R.id.rl_activity_shop_screen_screen, "field 'rl_activity_shop_screen_screen'");
    target.rl_activity_shop_screen_screen = finder.castView(view, R.id.rl_activity_shop_screen_screen, "field 'rl_activity_shop_screen_screen'");
    view = finder.findRequiredView(source, R.id.mlv_activity_shop_list, "field 'mlv_activity_shop_list'");
    target.mlv_activity_shop_list = finder.castView(view, R.id.mlv_activity_shop_list, "field 'mlv_activity_shop_list'");
    view = finder.findRequiredView(source, R.id.bt_activity_shop_list_phone, "field 'bt_activity_shop_list_phone'");
    target.bt_activity_shop_list_phone = finder.castView(view, R.id.bt_activity_shop_list_phone, "field 'bt_activity_shop_list_phone'");
    view = finder.findRequiredView(source, R.id.bt_activity_shop_list_detail, "field 'bt_activity_shop_list_detail'");
    target.bt_activity_shop_list_detail = finder.castView(view, R.id.bt_activity_shop_list_detail, "field 'bt_activity_shop_list_detail'");
    view = finder.findRequiredView(source, R.id.bt_activity_shop_list_classification, "field 'bt_activity_shop_list_classification'");
    target.bt_activity_shop_list_classification = finder.castView(view, R.id.bt_activity_shop_list_classification, "field 'bt_activity_shop_list_classification'");
    view = finder.findRequiredView(source, R.id.iv_activity_shop_screen_condation, "field 'iv_activity_shop_screen_condation'");
    target.iv_activity_shop_screen_condation = finder.castView(view, R.id.iv_activity_shop_screen_condation, "field 'iv_activity_shop_screen_condation'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_screen_sale, "field 'tv_activity_shop_screen_sale'");
    target.tv_activity_shop_screen_sale = finder.castView(view, R.id.tv_activity_shop_screen_sale, "field 'tv_activity_shop_screen_sale'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_screen_zonghe, "field 'tv_activity_shop_screen_zonghe'");
    target.tv_activity_shop_screen_zonghe = finder.castView(view, R.id.tv_activity_shop_screen_zonghe, "field 'tv_activity_shop_screen_zonghe'");
    view = finder.findRequiredView(source, R.id.iv_activity_shop_screen_price, "field 'iv_activity_shop_screen_price'");
    target.iv_activity_shop_screen_price = finder.castView(view, R.id.iv_activity_shop_screen_price, "field 'iv_activity_shop_screen_price'");
    view = finder.findRequiredView(source, R.id.cv_activity_shop_list_head, "field 'cv_activity_shop_list_head'");
    target.cv_activity_shop_list_head = finder.castView(view, R.id.cv_activity_shop_list_head, "field 'cv_activity_shop_list_head'");
    view = finder.findRequiredView(source, R.id.rl_activity_shop_screen_price, "field 'rl_activity_shop_screen_price'");
    target.rl_activity_shop_screen_price = finder.castView(view, R.id.rl_activity_shop_screen_price, "field 'rl_activity_shop_screen_price'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_list_head_shopdescribe, "field 'tv_activity_shop_list_head_shopdescribe'");
    target.tv_activity_shop_list_head_shopdescribe = finder.castView(view, R.id.tv_activity_shop_list_head_shopdescribe, "field 'tv_activity_shop_list_head_shopdescribe'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to the views after
   * unbinding. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.ptrs_activity_shop_list = null;
    target.tv_activity_shop_list_head_shopname = null;
    target.rl_activity_shop_screen_screen = null;
    target.mlv_activity_shop_list = null;
    target.bt_activity_shop_list_phone = null;
    target.bt_activity_shop_list_detail = null;
    target.bt_activity_shop_list_classification = null;
    target.iv_activity_shop_screen_condation = null;
    target.tv_activity_shop_screen_sale = null;
    target.tv_activity_shop_screen_zonghe = null;
    target.iv_activity_shop_screen_price = null;
    target.cv_activity_shop_list_head = null;
    target.rl_activity_shop_screen_price = null;
    target.tv_activity_shop_list_head_shopdescribe = null;
  }
}
