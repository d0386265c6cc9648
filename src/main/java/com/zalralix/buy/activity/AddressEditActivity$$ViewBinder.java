/*
 * Binds the address edit screen's annotated view fields to its inflated layout, and releases them.
 * bind looks up each view id in the source and casts it to the field's declared type. unbind
 * clears the same eleven fields, so the activity keeps no view references once unbound.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup. Every lookup is immediately followed by its cast
        // and assignment.
        View view;
        // findRequiredView throws if the id is absent from the source. The quoted description
        // names the field in that error, so a layout missing any of these views fails at bind time
        // rather than later with a null field.
        view = finder.findRequiredView(source, R.id.edt_address_edit_fixed_telephone, "field 'edt_address_edit_fixed_telephone'");
        // castView converts the found view to the field's type. If the layout uses a widget of
        // another type, the error again names this field.
        target.edt_address_edit_fixed_telephone = finder.castView(view, R.id.edt_address_edit_fixed_telephone, "field 'edt_address_edit_fixed_telephone'");
        view = finder.findRequiredView(source, R.id.edt_address_edit_fixed_area, "field 'edt_address_edit_fixed_area'");
        target.edt_address_edit_fixed_area = finder.castView(view, R.id.edt_address_edit_fixed_area, "field 'edt_address_edit_fixed_area'");
        view = finder.findRequiredView(source, R.id.ll_address_edit, "field 'll_address_edit'");
        target.ll_address_edit = finder.castView(view, R.id.ll_address_edit, "field 'll_address_edit'");
        view = finder.findRequiredView(source, R.id.tv_address_edit_address, "field 'tv_address_edit_address'");
        target.tv_address_edit_address = finder.castView(view, R.id.tv_address_edit_address, "field 'tv_address_edit_address'");
        view = finder.findRequiredView(source, R.id.edt_address_edit_contact, "field 'edt_address_edit_contact'");
        target.edt_address_edit_contact = finder.castView(view, R.id.edt_address_edit_contact, "field 'edt_address_edit_contact'");
        view = finder.findRequiredView(source, R.id.btn_address_edit_confirm, "field 'btn_address_edit_confirm'");
        target.btn_address_edit_confirm = finder.castView(view, R.id.btn_address_edit_confirm, "field 'btn_address_edit_confirm'");
        view = finder.findRequiredView(source, R.id.edt_address_edit_contact_mobile, "field 'edt_address_edit_contact_mobile'");
        target.edt_address_edit_contact_mobile = finder.castView(view, R.id.edt_address_edit_contact_mobile, "field 'edt_address_edit_contact_mobile'");
        view = finder.findRequiredView(source, R.id.rbtn_address_edit_no, "field 'rbtn_address_edit_no'");
        target.rbtn_address_edit_no = finder.castView(view, R.id.rbtn_address_edit_no, "field 'rbtn_address_edit_no'");
        view = finder.findRequiredView(source, R.id.edt_address_edit_detailed, "field 'edt_address_edit_detailed'");
        target.edt_address_edit_detailed = finder.castView(view, R.id.edt_address_edit_detailed, "field 'edt_address_edit_detailed'");
        view = finder.findRequiredView(source, R.id.rbtn_address_edit_yes, "field 'rbtn_address_edit_yes'");
        target.rbtn_address_edit_yes = finder.castView(view, R.id.rbtn_address_edit_yes, "field 'rbtn_address_edit_yes'");
        // The activity's save path reads this radio group's checked id to choose the is_default
        // value it sends.
        view = finder.findRequiredView(source, R.id.rg_address_edit_default_address_lable, "field 'rg_address_edit_default_address_lable'");
        target.rg_address_edit_default_address_lable = finder.castView(view, R.id.rg_address_edit_default_address_lable, "field 'rg_address_edit_default_address_lable'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is set back to null here. A view added to bind needs a
        // matching line in this method.
        target.edt_address_edit_fixed_telephone = null;
        target.edt_address_edit_fixed_area = null;
        target.ll_address_edit = null;
        target.tv_address_edit_address = null;
        target.edt_address_edit_contact = null;
        target.btn_address_edit_confirm = null;
        target.edt_address_edit_contact_mobile = null;
        target.rbtn_address_edit_no = null;
        target.edt_address_edit_detailed = null;
        target.rbtn_address_edit_yes = null;
        target.rg_address_edit_default_address_lable = null;
    }
}
