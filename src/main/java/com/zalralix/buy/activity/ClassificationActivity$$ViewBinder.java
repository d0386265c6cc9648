/*
 * Binds the ListView with id lv_activity_classification into a ClassificationActivity's field
 * through ButterKnife's Finder, and clears that field again on unbind.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ClassificationActivity$$ViewBinder<T extends ClassificationActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup: ButterKnife throws if the source has no view with this id, and puts
        // the field description in the message.
        view = finder.findRequiredView(source, R.id.lv_activity_classification, "field 'lv_activity_classification'");
        target.lv_activity_classification = finder.castView(view, R.id.lv_activity_classification, "field 'lv_activity_classification'");
    }

    @Override
    public void unbind(T target) {
        target.lv_activity_classification = null;
    }
}
