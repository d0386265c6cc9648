/*
 * ButterKnife binder. bind finds the required list view by its id in source, casts it to
 * PullToRefreshListView and stores it in the target's field, and unbind sets that field back to
 * null.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalralix.buy.R;

public class FollowActivity$$ViewBinder<T extends FollowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.plv_activity_search, "field 'plv_activity_search'");
        target.plv_activity_search = (PullToRefreshListView) finder.castView(view, R.id.plv_activity_search, "field 'plv_activity_search'");
    }

    @Override
    public void unbind(T target) {
        target.plv_activity_search = null;
    }
}
