/*
 * Binds two views into ContactWayAddress: the TextView with id
 * tv_activity_contactwayaddress_address and the EditText with id et_activity_contactwayaddress.
 * Each is looked up as required and cast to its field's type, and unbind clears both fields.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class ContactWayAddress$$ViewBinder<T extends ContactWayAddress>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so ButterKnife throws, naming the field, if the id is absent
        // from the source.
        view = finder.findRequiredView(source, R.id.tv_activity_contactwayaddress_address, "field 'tv_activity_contactwayaddress_address'");
        target.tv_activity_contactwayaddress_address = finder.castView(view, R.id.tv_activity_contactwayaddress_address, "field 'tv_activity_contactwayaddress_address'");
        view = finder.findRequiredView(source, R.id.et_activity_contactwayaddress, "field 'et_activity_contactwayaddress'");
        target.et_activity_contactwayaddress = finder.castView(view, R.id.et_activity_contactwayaddress, "field 'et_activity_contactwayaddress'");
    }

    @Override
    public void unbind(T target) {
        // Both fields are nulled so the activity keeps no views after unbind.
        target.tv_activity_contactwayaddress_address = null;
        target.et_activity_contactwayaddress = null;
    }
}
