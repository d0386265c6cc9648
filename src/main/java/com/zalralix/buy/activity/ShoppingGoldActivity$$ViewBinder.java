/*
 * Binds the activity's single TextView field: bind finds the required view by its id in the
 * source, casts it and stores it in the target's field, and unbind sets that field back to null.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ShoppingGoldActivity$$ViewBinder<T extends com.zalralix.buy.activity.ShoppingGoldActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vouchers_my_shopping_vouchers, "field 'tv_vouchers_my_shopping_vouchers'");
    target.tv_vouchers_my_shopping_vouchers = (TextView) finder.castView(view, R.id.tv_vouchers_my_shopping_vouchers, "field 'tv_vouchers_my_shopping_vouchers'");
  }

  @Override public void unbind(T target) {
    target.tv_vouchers_my_shopping_vouchers = null;
  }
}
