/*
 * Binds the six detail TextView fields of TransactionDetailsActivity for ButterKnife. bind looks
 * up each id in source and casts the view into its field on the target, and unbind sets the same
 * six fields back to null. The quoted field names are only the descriptions ButterKnife uses in
 * its error when a view is missing or has the wrong type.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

public class TransactionDetailsActivity$$ViewBinder<T extends TransactionDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with ButterKnife's error rather than returning null, so the layout
   * must contain all six ids. Views are reused through the single local "view" variable, one pair
   * of calls per field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_note, "field 'tv_trasaction_details_note'");
    target.tv_trasaction_details_note = finder.castView(view, R.id.tv_trasaction_details_note, "field 'tv_trasaction_details_note'");
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_transaction_object, "field 'tv_trasaction_details_transaction_object'");
    target.tv_trasaction_details_transaction_object = finder.castView(view, R.id.tv_trasaction_details_transaction_object, "field 'tv_trasaction_details_transaction_object'");
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_trading_hours, "field 'tv_trasaction_details_trading_hours'");
    target.tv_trasaction_details_trading_hours = finder.castView(view, R.id.tv_trasaction_details_trading_hours, "field 'tv_trasaction_details_trading_hours'");
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_transaction_type, "field 'tv_trasaction_details_transaction_type'");
    target.tv_trasaction_details_transaction_type = finder.castView(view, R.id.tv_trasaction_details_transaction_type, "field 'tv_trasaction_details_transaction_type'");
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_turnover, "field 'tv_trasaction_details_turnover'");
    target.tv_trasaction_details_turnover = finder.castView(view, R.id.tv_trasaction_details_turnover, "field 'tv_trasaction_details_turnover'");
    view = finder.findRequiredView(source, R.id.tv_trasaction_details_trade_action, "field 'tv_trasaction_details_trade_action'");
    target.tv_trasaction_details_trade_action = finder.castView(view, R.id.tv_trasaction_details_trade_action, "field 'tv_trasaction_details_trade_action'");
  }

  /**
   * Clears the same six fields bind set, so the activity holds no view references after unbinding.
   * A field added to one method must be added to the other.
   */
  @Override public void unbind(T target) {
    target.tv_trasaction_details_note = null;
    target.tv_trasaction_details_transaction_object = null;
    target.tv_trasaction_details_trading_hours = null;
    target.tv_trasaction_details_transaction_type = null;
    target.tv_trasaction_details_turnover = null;
    target.tv_trasaction_details_trade_action = null;
  }
}
