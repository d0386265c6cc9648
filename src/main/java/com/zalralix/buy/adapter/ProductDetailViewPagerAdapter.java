/*
 * Supplies the pages of a ViewPager image carousel, one page per URL in the given list. Each page
 * is a new full-width ImageView filled by Universal Image Loader with ImageLoaderCfg.fade_options,
 * added to the container and removed again when the pager discards it.
 */
package com.zalralix.buy.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalralix.buy.global.ImageLoaderCfg;

import java.util.List;

/**
 * 购买商品详情轮播图
 */
public class ProductDetailViewPagerAdapter extends PagerAdapter {

    /**
     * Holds the caller's list itself, so getCount reflects the list's current size. A null list
     * makes getCount throw.
     */
    private List<String> mimagerList;
    private FragmentActivity mContext;

    public ProductDetailViewPagerAdapter(List<String> srcList, FragmentActivity context) {

        mimagerList = srcList;
        mContext = context;
    }

    @Override
    public int getCount() {

        return mimagerList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {

        // The ImageView returned by instantiateItem is the page key, so a plain identity check is
        // enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView image_view = new ImageView(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        image_view.setLayoutParams(params);
        // FIT_XY stretches each image to fill the view's width and wrapped height, without keeping
        // its aspect ratio.
        image_view.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.getInstance().displayImage(
                mimagerList.get(position), image_view,
                ImageLoaderCfg.fade_options);

        // The view must be added to the container before it is returned; destroyItem undoes this
        // by removing the same object.
        container.addView(image_view);
        return image_view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

}
