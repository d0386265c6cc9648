/*
 * Binds RebateActivity's two TextViews: each is found in source as a required view, cast, and
 * assigned to the target's package-private field. The error strings name the field for failure
 * messages. unbind clears both fields so the target stops referencing the views.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class RebateActivity$$ViewBinder<T extends RebateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_rebate_rebate, "field 'tv_activity_rebate_rebate'");
        target.tv_activity_rebate_rebate = finder.castView(view, R.id.tv_activity_rebate_rebate, "field 'tv_activity_rebate_rebate'");
        view = finder.findRequiredView(source, R.id.tv_activity_rebate_rollout, "field 'tv_activity_rebate_rollout'");
        target.tv_activity_rebate_rollout = finder.castView(view, R.id.tv_activity_rebate_rollout, "field 'tv_activity_rebate_rollout'");
    }

    /**
     * Clears exactly the fields bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.tv_activity_rebate_rebate = null;
        target.tv_activity_rebate_rollout = null;
    }
}
