/*
 * Binds MoreActivity's version text, cache row and cache-size text to their layout ids, and nulls
 * the three fields on unbind. Each lookup requires the view to exist and casts it to the field's
 * type. A missing id or mismatched type therefore stops binding, with the quoted field name in the
 * error.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_activity_version_num, "field 'tv_activity_version_num'");
        target.tv_activity_version_num = finder.castView(view, R.id.tv_activity_version_num, "field 'tv_activity_version_num'");
        view = finder.findRequiredView(source, R.id.rl_fragment_set_my_cache, "field 'rl_fragment_set_my_cache'");
        target.rl_fragment_set_my_cache = finder.castView(view, R.id.rl_fragment_set_my_cache, "field 'rl_fragment_set_my_cache'");
        view = finder.findRequiredView(source, R.id.tv_activity_version_cache, "field 'tv_activity_version_cache'");
        target.tv_activity_version_cache = finder.castView(view, R.id.tv_activity_version_cache, "field 'tv_activity_version_cache'");
    }

    /**
     * After this, the three fields are null until the next bind.
     */
    @Override public void unbind(T target) {
        target.tv_activity_version_num = null;
        target.rl_fragment_set_my_cache = null;
        target.tv_activity_version_cache = null;
    }
}
