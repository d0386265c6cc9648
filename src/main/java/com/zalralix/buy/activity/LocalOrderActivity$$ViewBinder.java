/*
 * Wires the activity's two view fields to layout views by id: bind looks each view up as required
 * and casts it to the field's type, and unbind sets both fields back to null so the activity stops
 * holding those views.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.zalralix.buy.R;
import com.zalralix.buy.view.XListView;

public class LocalOrderActivity$$ViewBinder<T extends com.zalralix.buy.activity.LocalOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ib_activity_order, "field 'ib_activity_order'");
    target.ib_activity_order = (ImageButton) finder.castView(view, R.id.ib_activity_order, "field 'ib_activity_order'");
    view = (View) finder.findRequiredView(source, R.id.xlv_order, "field 'xlv_order'");
    target.xlv_order = (XListView) finder.castView(view, R.id.xlv_order, "field 'xlv_order'");
  }

  @Override public void unbind(T target) {
    target.ib_activity_order = null;
    target.xlv_order = null;
  }
}
