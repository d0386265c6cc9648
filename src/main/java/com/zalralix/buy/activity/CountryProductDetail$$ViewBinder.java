/*
 * Binds the views of the product detail layout to the matching fields of a CountryProductDetail
 * target, and later clears them. bind looks up each of seventeen views by resource ID in the given
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * seventeen fields back to null. The ButterKnife runtime calls bind after the layout exists and
 * unbind when the views are released, so the target's fields are valid only between those two
 * calls.
 */
package com.zalralix.buy.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalralix.buy.R;
import com.zalralix.buy.view.AutoScrollViewPager;

/**
 * The type parameter lets one binder fill any subclass of CountryProductDetail, since every write
 * goes through inherited fields. Those fields are package-private on the target, and this
 * same-package class relies on that to assign them directly.
 */
public class CountryProductDetail$$ViewBinder<T extends CountryProductDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs findRequiredView, which fails with a message naming the field when the ID is
   * absent from source, with castView, which fails with the same message when the view is not of
   * the field's type. The string argument exists for those error messages. source is the object
   * the Finder searches for the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in a fixed order but do not depend on each other; a missing or mistyped view
    // stops binding at that point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_country_productdetail_ziying, "field 'iv_country_productdetail_ziying'");
    target.iv_country_productdetail_ziying = (ImageView) finder.castView(view, R.id.iv_country_productdetail_ziying, "field 'iv_country_productdetail_ziying'");
    view = finder.findRequiredView(source, R.id.tv_country_productdetail_describe, "field 'tv_country_productdetail_describe'");
    target.tv_country_productdetail_describe = (TextView) finder.castView(view, R.id.tv_country_productdetail_describe, "field 'tv_country_productdetail_describe'");
    view = finder.findRequiredView(source, R.id.tv_country_productdetail_title, "field 'tv_country_productdetail_title'");
    target.tv_country_productdetail_title = (TextView) finder.castView(view, R.id.tv_country_productdetail_title, "field 'tv_country_productdetail_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_productdetail_location, "field 'tv_activity_productdetail_location'");
    target.tv_activity_productdetail_location = (TextView) finder.castView(view, R.id.tv_activity_productdetail_location, "field 'tv_activity_productdetail_location'");
    view = finder.findRequiredView(source, R.id.tv_country_productdetail_num, "field 'tv_country_productdetail_num'");
    target.tv_country_productdetail_num = (TextView) finder.castView(view, R.id.tv_country_productdetail_num, "field 'tv_country_productdetail_num'");
    view = finder.findRequiredView(source, R.id.tv_activity_country_productdetail_notice, "field 'tv_activity_country_productdetail_notice'");
    target.tv_activity_country_productdetail_notice = (TextView) finder.castView(view, R.id.tv_activity_country_productdetail_notice, "field 'tv_activity_country_productdetail_notice'");
    view = finder.findRequiredView(source, R.id.tv_activity_countryproduct_detail_bu, "field 'tv_activity_countryproduct_detail_bu'");
    target.tv_activity_countryproduct_detail_bu = (TextView) finder.castView(view, R.id.tv_activity_countryproduct_detail_bu, "field 'tv_activity_countryproduct_detail_bu'");
    view = finder.findRequiredView(source, R.id.rl_country_productdetail_shopcart, "field 'rl_country_productdetail_shopcart'");
    target.rl_country_productdetail_shopcart = (RelativeLayout) finder.castView(view, R.id.rl_country_productdetail_shopcart, "field 'rl_country_productdetail_shopcart'");
    view = finder.findRequiredView(source, R.id.bt_country_productdetail_addtocart, "field 'bt_country_productdetail_addtocart'");
    target.bt_country_productdetail_addtocart = (Button) finder.castView(view, R.id.bt_country_productdetail_addtocart, "field 'bt_country_productdetail_addtocart'");
    view = finder.findRequiredView(source, R.id.tv_activity_country_productdetail_buyprofit, "field 'tv_activity_country_productdetail_buyprofit'");
    target.tv_activity_country_productdetail_buyprofit = (TextView) finder.castView(view, R.id.tv_activity_country_productdetail_buyprofit, "field 'tv_activity_country_productdetail_buyprofit'");
    // The header is cast to the project's AutoScrollViewPager rather than a framework type, so the
    // layout must declare that class for this ID or the cast step fails.
    view = finder.findRequiredView(source, R.id.vp_country_productdetail_header, "field 'vp_country_productdetail_header'");
    target.vp_country_productdetail_header = (AutoScrollViewPager) finder.castView(view, R.id.vp_country_productdetail_header, "field 'vp_country_productdetail_header'");
    view = finder.findRequiredView(source, R.id.tv_activity_productdetail_stock, "field 'tv_activity_productdetail_stock'");
    target.tv_activity_productdetail_stock = (TextView) finder.castView(view, R.id.tv_activity_productdetail_stock, "field 'tv_activity_productdetail_stock'");
    view = finder.findRequiredView(source, R.id.tv_activity_countryproduct_detail_te, "field 'tv_activity_countryproduct_detail_te'");
    target.tv_activity_countryproduct_detail_te = (TextView) finder.castView(view, R.id.tv_activity_countryproduct_detail_te, "field 'tv_activity_countryproduct_detail_te'");
    view = finder.findRequiredView(source, R.id.tv_country_productdetail_orginprice, "field 'tv_country_productdetail_orginprice'");
    target.tv_country_productdetail_orginprice = (TextView) finder.castView(view, R.id.tv_country_productdetail_orginprice, "field 'tv_country_productdetail_orginprice'");
    view = finder.findRequiredView(source, R.id.ll_activity_productdetail_location, "field 'll_activity_productdetail_location'");
    target.ll_activity_productdetail_location = (LinearLayout) finder.castView(view, R.id.ll_activity_productdetail_location, "field 'll_activity_productdetail_location'");
    view = finder.findRequiredView(source, R.id.ll_activity_country_productdetail_buyprofit, "field 'll_activity_country_productdetail_buyprofit'");
    target.ll_activity_country_productdetail_buyprofit = (LinearLayout) finder.castView(view, R.id.ll_activity_country_productdetail_buyprofit, "field 'll_activity_country_productdetail_buyprofit'");
    view = finder.findRequiredView(source, R.id.tv_country_productdetail_sale, "field 'tv_country_productdetail_sale'");
    target.tv_country_productdetail_sale = (TextView) finder.castView(view, R.id.tv_country_productdetail_sale, "field 'tv_country_productdetail_sale'");
  }

  /**
   * Clears exactly the seventeen fields that bind assigned, so the target stops holding views once
   * they are released. After this, any code on the target that touches these fields sees null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv_country_productdetail_ziying = null;
    target.tv_country_productdetail_describe = null;
    target.tv_country_productdetail_title = null;
    target.tv_activity_productdetail_location = null;
    target.tv_country_productdetail_num = null;
    target.tv_activity_country_productdetail_notice = null;
    target.tv_activity_countryproduct_detail_bu = null;
    target.rl_country_productdetail_shopcart = null;
    target.bt_country_productdetail_addtocart = null;
    target.tv_activity_country_productdetail_buyprofit = null;
    target.vp_country_productdetail_header = null;
    target.tv_activity_productdetail_stock = null;
    target.tv_activity_countryproduct_detail_te = null;
    target.tv_country_productdetail_orginprice = null;
    target.ll_activity_productdetail_location = null;
    target.ll_activity_country_productdetail_buyprofit = null;
    target.tv_country_productdetail_sale = null;
  }
}
