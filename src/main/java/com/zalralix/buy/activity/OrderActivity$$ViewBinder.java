/*
 * Looks up the two views the order screen needs in the given source and stores them in the
 * target's fields, and clears both fields again on unbind.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zalralix.buy.R;
import com.zalralix.buy.view.XListView;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a layout that lacks either id fails here instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_activity_order, "field 'ib_activity_order'");
    target.ib_activity_order = finder.castView(view, R.id.ib_activity_order, "field 'ib_activity_order'");
    view = finder.findRequiredView(source, R.id.xlv_order, "field 'xlv_order'");
    target.xlv_order = finder.castView(view, R.id.xlv_order, "field 'xlv_order'");
  }

  @Override public void unbind(T target) {
    target.ib_activity_order = null;
    target.xlv_order = null;
  }
}
