/*
 * Binds the seven views of the shop detail screen onto the matching fields of a
 * ShopDetailActivity, and clears them again. bind looks each id up in the given source and casts
 * the view into the target's field. unbind sets the same seven fields back to null, so a view
 * added to or removed from the screen has to change both methods together. The fields are assigned
 * directly, so they cannot be private in the activity.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;
import com.zalralix.buy.view.CircleImageView;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, citing its quoted field description, when the id is missing
   * from source, so every listed id must exist in the inflated layout. castView then converts the
   * found view to the field's declared type, TextView or CircleImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_seller, "field 'tv_activity_shop_detail_seller'");
    target.tv_activity_shop_detail_seller = finder.castView(view, R.id.tv_activity_shop_detail_seller, "field 'tv_activity_shop_detail_seller'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_time, "field 'tv_activity_shop_detail_time'");
    target.tv_activity_shop_detail_time = finder.castView(view, R.id.tv_activity_shop_detail_time, "field 'tv_activity_shop_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_notice, "field 'tv_activity_shop_detail_notice'");
    target.tv_activity_shop_detail_notice = finder.castView(view, R.id.tv_activity_shop_detail_notice, "field 'tv_activity_shop_detail_notice'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_title, "field 'tv_activity_shop_detail_title'");
    target.tv_activity_shop_detail_title = finder.castView(view, R.id.tv_activity_shop_detail_title, "field 'tv_activity_shop_detail_title'");
    view = finder.findRequiredView(source, R.id.cv_activity_shop_detail, "field 'cv_activity_shop_detail'");
    target.cv_activity_shop_detail = finder.castView(view, R.id.cv_activity_shop_detail, "field 'cv_activity_shop_detail'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_address, "field 'tv_activity_shop_detail_address'");
    target.tv_activity_shop_detail_address = finder.castView(view, R.id.tv_activity_shop_detail_address, "field 'tv_activity_shop_detail_address'");
    view = finder.findRequiredView(source, R.id.tv_activity_shop_detail_phone, "field 'tv_activity_shop_detail_phone'");
    target.tv_activity_shop_detail_phone = finder.castView(view, R.id.tv_activity_shop_detail_phone, "field 'tv_activity_shop_detail_phone'");
  }

  /**
   * After unbind the activity's seven view fields are null, so touching any of them before a new
   * bind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_activity_shop_detail_seller = null;
    target.tv_activity_shop_detail_time = null;
    target.tv_activity_shop_detail_notice = null;
    target.tv_activity_shop_detail_title = null;
    target.cv_activity_shop_detail = null;
    target.tv_activity_shop_detail_address = null;
    target.tv_activity_shop_detail_phone = null;
  }
}
