/*
 * Binds the feedback screen's submit button, word-count label and input field to the activity's
 * annotated fields. Each id must exist in the source or binding fails with the field's name.
 * unbind clears the same three fields.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by a cast to the field's declared type. A wrong widget type in
        // the layout raises an error naming the field.
        view = finder.findRequiredView(source, R.id.btn_advice_submit, "field 'btn_advice_submit'");
        target.btn_advice_submit = finder.castView(view, R.id.btn_advice_submit, "field 'btn_advice_submit'");
        view = finder.findRequiredView(source, R.id.tv_advice_Number_of_words, "field 'tv_advice_Number_of_words'");
        target.tv_advice_Number_of_words = finder.castView(view, R.id.tv_advice_Number_of_words, "field 'tv_advice_Number_of_words'");
        view = finder.findRequiredView(source, R.id.et_advice_suggest, "field 'et_advice_suggest'");
        target.et_advice_suggest = finder.castView(view, R.id.et_advice_suggest, "field 'et_advice_suggest'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind.
        target.btn_advice_submit = null;
        target.tv_advice_Number_of_words = null;
        target.et_advice_suggest = null;
    }
}
