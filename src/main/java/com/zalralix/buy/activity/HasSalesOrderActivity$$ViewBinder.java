/*
 * ButterKnife binder that looks up two required views in source by id, the order list and the
 * back-to-top button. It casts each one and stores it in the target's matching field, and unbind
 * clears both fields.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.R;

public class HasSalesOrderActivity$$ViewBinder<T extends HasSalesOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field description passed here is what findRequiredView reports if the id cannot be
        // found.
        view = (View) finder.findRequiredView(source, R.id.lv_sales_order, "field 'lv_sales_order'");
        target.lv_sales_order = (PullToRefreshListView) finder.castView(view, R.id.lv_sales_order, "field 'lv_sales_order'");
        view = (View) finder.findRequiredView(source, R.id.ib_activity_sales_order, "field 'ib_activity_sales_order'");
        target.ib_activity_sales_order = (ImageButton) finder.castView(view, R.id.ib_activity_sales_order, "field 'ib_activity_sales_order'");
    }

    @Override
    public void unbind(T target) {
        target.lv_sales_order = null;
        target.ib_activity_sales_order = null;
    }
}
