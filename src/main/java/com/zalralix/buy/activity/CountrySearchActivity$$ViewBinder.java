/*
 * Connects the three @Bind fields of CountrySearchActivity to their views by id. bind looks up
 * each required view in the source and casts it into the matching field. unbind sets the same
 * fields back to null.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class CountrySearchActivity$$ViewBinder<T extends com.zalralix.buy.activity.CountrySearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id instead of leaving the field null, and the description
   * string names that field in the failure; castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_activity_country_search, "field 'll_activity_country_search'");
    target.ll_activity_country_search = finder.castView(view, R.id.ll_activity_country_search, "field 'll_activity_country_search'");
    view = finder.findRequiredView(source, R.id.lv_activity_country_search_history, "field 'lv_activity_country_search_history'");
    target.lv_activity_country_search_history = finder.castView(view, R.id.lv_activity_country_search_history, "field 'lv_activity_country_search_history'");
    view = finder.findRequiredView(source, R.id.tv_activity_country_search_clean, "field 'tv_activity_country_search_clean'");
    target.tv_activity_country_search_clean = finder.castView(view, R.id.tv_activity_country_search_clean, "field 'tv_activity_country_search_clean'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.ll_activity_country_search = null;
    target.lv_activity_country_search_history = null;
    target.tv_activity_country_search_clean = null;
  }
}
