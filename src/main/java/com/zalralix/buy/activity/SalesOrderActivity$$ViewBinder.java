/*
 * Binds SalesOrderActivity's views for ButterKnife. bind looks up the back-to-top button and the
 * pull-to-refresh list by id and stores them in the target's fields, and unbind clears those
 * fields again.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.R;

public class SalesOrderActivity$$ViewBinder<T extends SalesOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when the layout lacks an id, so both views
   * must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_activity_sales_order, "field 'ib_activity_sales_order'");
    target.ib_activity_sales_order = (ImageButton) finder.castView(view, R.id.ib_activity_sales_order, "field 'ib_activity_sales_order'");
    view = finder.findRequiredView(source, R.id.lv_sales_order, "field 'lv_sales_order'");
    target.lv_sales_order = (PullToRefreshListView) finder.castView(view, R.id.lv_sales_order, "field 'lv_sales_order'");
  }

  @Override public void unbind(T target) {
    target.ib_activity_sales_order = null;
    target.lv_sales_order = null;
  }
}
