/*
 * Copies the views of a ProductDetailActivity layout into the activity's fields, and clears them
 * again. bind looks up each of the activity's twenty @Bind ids in the given source through the
 * ButterKnife Finder, casts the view it finds to the field's declared type and assigns it. unbind
 * sets the same twenty fields back to null. bind has to run before the activity touches any of
 * those fields, because until then they are null.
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
 * The bound T extends ProductDetailActivity lets this class write the activity's package-private
 * fields directly. That works only because both classes share a package; making one of those
 * fields private in the activity would stop this class from compiling.
 */
public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views, and target is the activity that receives
   * them. Each field takes two steps. findRequiredView throws an exception naming the quoted field
   * if the id is absent from source. castView then converts the View to the field's type, inferred
   * from the assignment, and throws with the same description if the view is another class. The
   * first failure stops binding, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and its value only matters until the next
    // findRequiredView call.
    View view;
    // The quoted description appears only in the error message, so it must name the field being
    // assigned for a failure to point at the right one.
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_shop_title, "field 'tv_activity_buy_product_detail_shop_title'");
    target.tv_activity_buy_product_detail_shop_title = finder.castView(view, R.id.tv_activity_buy_product_detail_shop_title, "field 'tv_activity_buy_product_detail_shop_title'");
    view = finder.findRequiredView(source, R.id.bt_buy_product_detail_addtocart, "field 'bt_buy_product_detail_addtocart'");
    target.bt_buy_product_detail_addtocart = finder.castView(view, R.id.bt_buy_product_detail_addtocart, "field 'bt_buy_product_detail_addtocart'");
    view = finder.findRequiredView(source, R.id.ll_activity_buy_product_detail_buyprofit, "field 'll_activity_buy_product_detail_buyprofit'");
    target.ll_activity_buy_product_detail_buyprofit = finder.castView(view, R.id.ll_activity_buy_product_detail_buyprofit, "field 'll_activity_buy_product_detail_buyprofit'");
    view = finder.findRequiredView(source, R.id.tv_tv_activity_buy_product_detail_shop_entrance, "field 'tv_tv_activity_buy_product_detail_shop_entrance'");
    target.tv_tv_activity_buy_product_detail_shop_entrance = finder.castView(view, R.id.tv_tv_activity_buy_product_detail_shop_entrance, "field 'tv_tv_activity_buy_product_detail_shop_entrance'");
    view = finder.findRequiredView(source, R.id.tv_buy_product_detail_describe, "field 'tv_buy_product_detail_describe'");
    target.tv_buy_product_detail_describe = finder.castView(view, R.id.tv_buy_product_detail_describe, "field 'tv_buy_product_detail_describe'");
    view = finder.findRequiredView(source, R.id.tv_buy_product_detail_price, "field 'tv_buy_product_detail_price'");
    target.tv_buy_product_detail_price = finder.castView(view, R.id.tv_buy_product_detail_price, "field 'tv_buy_product_detail_price'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_bu, "field 'tv_activity_buy_product_detail_bu'");
    target.tv_activity_buy_product_detail_bu = finder.castView(view, R.id.tv_activity_buy_product_detail_bu, "field 'tv_activity_buy_product_detail_bu'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_notice, "field 'tv_activity_buy_product_detail_notice'");
    target.tv_activity_buy_product_detail_notice = finder.castView(view, R.id.tv_activity_buy_product_detail_notice, "field 'tv_activity_buy_product_detail_notice'");
    view = finder.findRequiredView(source, R.id.tv_buy_product_detail_inventory, "field 'tv_buy_product_detail_inventory'");
    target.tv_buy_product_detail_inventory = finder.castView(view, R.id.tv_buy_product_detail_inventory, "field 'tv_buy_product_detail_inventory'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_realname, "field 'tv_activity_buy_product_detail_realname'");
    target.tv_activity_buy_product_detail_realname = finder.castView(view, R.id.tv_activity_buy_product_detail_realname, "field 'tv_activity_buy_product_detail_realname'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_te, "field 'tv_activity_buy_product_detail_te'");
    target.tv_activity_buy_product_detail_te = finder.castView(view, R.id.tv_activity_buy_product_detail_te, "field 'tv_activity_buy_product_detail_te'");
    view = finder.findRequiredView(source, R.id.iv_activity_buy_product_detail_logo, "field 'iv_activity_buy_product_detail_logo'");
    target.iv_activity_buy_product_detail_logo = finder.castView(view, R.id.iv_activity_buy_product_detail_logo, "field 'iv_activity_buy_product_detail_logo'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_num, "field 'tv_activity_buy_product_detail_num'");
    target.tv_activity_buy_product_detail_num = finder.castView(view, R.id.tv_activity_buy_product_detail_num, "field 'tv_activity_buy_product_detail_num'");
    view = finder.findRequiredView(source, R.id.iv_activity_buy_product_detail_owner_seller, "field 'iv_activity_buy_product_detail_owner_seller'");
    target.iv_activity_buy_product_detail_owner_seller = finder.castView(view, R.id.iv_activity_buy_product_detail_owner_seller, "field 'iv_activity_buy_product_detail_owner_seller'");
    view = finder.findRequiredView(source, R.id.tv_buy_product_detail_title, "field 'tv_buy_product_detail_title'");
    target.tv_buy_product_detail_title = finder.castView(view, R.id.tv_buy_product_detail_title, "field 'tv_buy_product_detail_title'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_buyprofit, "field 'tv_activity_buy_product_detail_buyprofit'");
    target.tv_activity_buy_product_detail_buyprofit = finder.castView(view, R.id.tv_activity_buy_product_detail_buyprofit, "field 'tv_activity_buy_product_detail_buyprofit'");
    // castView yields an AutoScrollViewPager here because that is the target field's type, so the
    // layout view with this id must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.vp_product_detail_header, "field 'vp_product_detail_header'");
    target.vp_product_detail_header = finder.castView(view, R.id.vp_product_detail_header, "field 'vp_product_detail_header'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_ben, "field 'tv_activity_buy_product_detail_ben'");
    target.tv_activity_buy_product_detail_ben = finder.castView(view, R.id.tv_activity_buy_product_detail_ben, "field 'tv_activity_buy_product_detail_ben'");
    view = finder.findRequiredView(source, R.id.tv_activity_buy_product_detail_shop_name, "field 'tv_activity_buy_product_detail_shop_name'");
    target.tv_activity_buy_product_detail_shop_name = finder.castView(view, R.id.tv_activity_buy_product_detail_shop_name, "field 'tv_activity_buy_product_detail_shop_name'");
    // Last of the twenty lookups. None of them depends on another, since each writes its own
    // field, so their order can change freely.
    view = finder.findRequiredView(source, R.id.rl_product_detail_shopcart, "field 'rl_product_detail_shopcart'");
    target.rl_product_detail_shopcart = finder.castView(view, R.id.rl_product_detail_shopcart, "field 'rl_product_detail_shopcart'");
  }

  /**
   * Mirrors bind by nulling exactly the fields bind assigned, so the activity stops holding these
   * views. Any use of them afterwards throws NullPointerException until bind runs again. It
   * touches neither source nor the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_activity_buy_product_detail_shop_title = null;
    target.bt_buy_product_detail_addtocart = null;
    target.ll_activity_buy_product_detail_buyprofit = null;
    target.tv_tv_activity_buy_product_detail_shop_entrance = null;
    target.tv_buy_product_detail_describe = null;
    target.tv_buy_product_detail_price = null;
    target.tv_activity_buy_product_detail_bu = null;
    target.tv_activity_buy_product_detail_notice = null;
    target.tv_buy_product_detail_inventory = null;
    target.tv_activity_buy_product_detail_realname = null;
    target.tv_activity_buy_product_detail_te = null;
    target.iv_activity_buy_product_detail_logo = null;
    target.tv_activity_buy_product_detail_num = null;
    target.iv_activity_buy_product_detail_owner_seller = null;
    target.tv_buy_product_detail_title = null;
    target.tv_activity_buy_product_detail_buyprofit = null;
    target.vp_product_detail_header = null;
    target.tv_activity_buy_product_detail_ben = null;
    target.tv_activity_buy_product_detail_shop_name = null;
    target.rl_product_detail_shopcart = null;
  }
}
