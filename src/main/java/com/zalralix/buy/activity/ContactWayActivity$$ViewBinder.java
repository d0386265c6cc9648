/*
 * Binds the ListView with id lv_contact_product into a ContactWayActivity's field when bound, and
 * nulls that field on unbind.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ContactWayActivity$$ViewBinder<T extends ContactWayActivity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_contact_product, "field 'lv_contact_product'");
        target.lv_contact_product = finder.castView(view, R.id.lv_contact_product, "field 'lv_contact_product'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the field drops the activity's reference to the view after unbind.
        target.lv_contact_product = null;
    }
}
