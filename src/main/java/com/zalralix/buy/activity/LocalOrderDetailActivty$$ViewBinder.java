/*
 * Copies the views that the order-detail activity needs out of an inflated layout and into that
 * activity's fields, and clears them again. The framework's Finder is handed the lookup source.
 * bind performs a find-then-cast pair for each field, in declaration order. unbind sets the same
 * fields back to null so the activity no longer holds its views. Every field here is looked up as
 * required, so a layout without any one of these ids fails during bind, before the activity can
 * use a half-filled set of fields.
 */
package com.zalralix.buy.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zalralix.buy.R;

/**
 * Binder generic over the activity type, so it also serves subclasses of LocalOrderDetailActivty;
 * it reads and writes the package-visible fields directly, which is why the activity declares them
 * without private.
 */
public class LocalOrderDetailActivty$$ViewBinder<T extends com.zalralix.buy.activity.LocalOrderDetailActivty>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each found view is written into its field before
		// the next lookup overwrites the local.
		View view;
		// findRequiredView raises an exception naming the field description when the id is absent,
		// so a layout edit that drops this id surfaces here rather than as a later null
		// dereference in the activity.
		view = finder.findRequiredView(source,
				R.id.iv_activity_order_detail_telephone,
				"field 'iv_activity_order_detail_telephone'");
		// castView converts the plain View to the field's declared type (ImageView here) and
		// raises an exception with the same description if the layout element has a different
		// class.
		target.iv_activity_order_detail_telephone = finder.castView(view,
				R.id.iv_activity_order_detail_telephone,
				"field 'iv_activity_order_detail_telephone'");
		view = finder.findRequiredView(source,
				R.id.tv_activity_order_detail_sellername,
				"field 'tv_activity_order_detail_sellername'");
		target.tv_activity_order_detail_sellername = finder.castView(view,
				R.id.tv_activity_order_detail_sellername,
				"field 'tv_activity_order_detail_sellername'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_comment,
				"field 'tv_order_detail_order_comment'");
		target.tv_order_detail_order_comment = finder.castView(view,
				R.id.tv_order_detail_order_comment,
				"field 'tv_order_detail_order_comment'");
		view = finder.findRequiredView(source,
				R.id.tv_activity_order_detail_state,
				"field 'tv_activity_order_detail_state'");
		target.tv_activity_order_detail_state = finder.castView(view,
				R.id.tv_activity_order_detail_state,
				"field 'tv_activity_order_detail_state'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_way, "field 'tv_order_detail_order_way'");
		target.tv_order_detail_order_way = finder.castView(view,
				R.id.tv_order_detail_order_way, "field 'tv_order_detail_order_way'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_product_total_amount,
				"field 'tv_order_detail_product_total_amount'");
		target.tv_order_detail_product_total_amount = finder.castView(view,
				R.id.tv_order_detail_product_total_amount,
				"field 'tv_order_detail_product_total_amount'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_ordernumber,
				"field 'tv_order_detail_ordernumber'");
		target.tv_order_detail_ordernumber = finder.castView(view,
				R.id.tv_order_detail_ordernumber,
				"field 'tv_order_detail_ordernumber'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_product_total_num,
				"field 'tv_order_detail_product_total_num'");
		target.tv_order_detail_product_total_num = finder.castView(view,
				R.id.tv_order_detail_product_total_num,
				"field 'tv_order_detail_product_total_num'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_state,
				"field 'tv_order_detail_order_state'");
		target.tv_order_detail_order_state = finder.castView(view,
				R.id.tv_order_detail_order_state,
				"field 'tv_order_detail_order_state'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_sale_time,
				"field 'tv_order_detail_order_sale_time'");
		target.tv_order_detail_order_sale_time = finder.castView(view,
				R.id.tv_order_detail_order_sale_time,
				"field 'tv_order_detail_order_sale_time'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_name,
				"field 'tv_order_detail_name'");
		target.tv_order_detail_name = finder.castView(view,
				R.id.tv_order_detail_name,
				"field 'tv_order_detail_name'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_receipt_time,
				"field 'tv_order_detail_order_receipt_time'");
		target.tv_order_detail_order_receipt_time = finder.castView(view,
				R.id.tv_order_detail_order_receipt_time,
				"field 'tv_order_detail_order_receipt_time'");
		view = finder.findRequiredView(source,
				R.id.tv_activity_order_detail_changestate,
				"field 'tv_activity_order_detail_changestate'");
		target.tv_activity_order_detail_changestate = finder.castView(view,
				R.id.tv_activity_order_detail_changestate,
				"field 'tv_activity_order_detail_changestate'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_order_time,
				"field 'tv_order_detail_order_time'");
		target.tv_order_detail_order_time = finder.castView(view,
				R.id.tv_order_detail_order_time,
				"field 'tv_order_detail_order_time'");
		// The list field has the custom MyListView type, so the layout element with this id must
		// be that class or a subclass or the cast fails.
		view = finder.findRequiredView(source,
				R.id.mlv_activity_order_detail, "field 'mlv_activity_order_detail'");
		target.mlv_activity_order_detail = finder.castView(view,
				R.id.mlv_activity_order_detail, "field 'mlv_activity_order_detail'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_phone, "field 'tv_order_detail_phone'");
		target.tv_order_detail_phone = finder.castView(view,
				R.id.tv_order_detail_phone, "field 'tv_order_detail_phone'");
		view = finder.findRequiredView(source,
				R.id.tv_order_detail_address, "field 'tv_order_detail_address'");
		target.tv_order_detail_address = finder.castView(view,
				R.id.tv_order_detail_address, "field 'tv_order_detail_address'");
		// Last pair; adding a new bound field to the activity means adding a matching
		// find-and-cast pair here and a matching null assignment in unbind.
		view = finder.findRequiredView(source,
				R.id.tv_activity_order_detail_sellerphone, "field 'tv_activity_order_detail_sellerphone'");
		target.tv_activity_order_detail_sellerphone = finder.castView(view,
				R.id.tv_activity_order_detail_sellerphone, "field 'tv_activity_order_detail_sellerphone'");
	}

	@Override
	public void unbind(T target) {
		target.iv_activity_order_detail_telephone = null;
		target.tv_activity_order_detail_sellername = null;
		target.tv_order_detail_order_comment = null;
		target.tv_activity_order_detail_state = null;
		target.tv_order_detail_order_way = null;
		target.tv_order_detail_product_total_amount = null;
		target.tv_order_detail_ordernumber = null;
		target.tv_order_detail_product_total_num = null;
		target.tv_order_detail_order_state = null;
		target.tv_order_detail_order_sale_time = null;
		target.tv_order_detail_name = null;
		target.tv_order_detail_order_receipt_time = null;
		target.tv_activity_order_detail_changestate = null;
		target.tv_order_detail_order_time = null;
		target.mlv_activity_order_detail = null;
		target.tv_order_detail_phone = null;
		target.tv_order_detail_address = null;
		target.tv_activity_order_detail_sellerphone = null;
	}
}
