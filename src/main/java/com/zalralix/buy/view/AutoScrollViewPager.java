/*
 * Shows a horizontal carousel of images loaded by URL with Glide, with an optional row of dots
 * along the bottom that marks the current page. The first setDataList call builds the ViewPager,
 * its adapter and the dot layout; updateView then fills the pages and dots from the URL list and
 * starts a ViewPagerRollHelper that pages automatically. The adapter and updateView share one list
 * of ImageViews, and the page-change listener keeps the helper and the selected dot in step with
 * the visible page.
 */
package com.zalralix.buy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.util.ViewPagerRollHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装一个自动轮播的ViewPager 可自动向左/向右滚动、图片轮播时底部小圆点
 * */
public class AutoScrollViewPager extends FrameLayout implements View.OnClickListener{

	private List<String> mDataList;		//数据源（这里放的是图片url）
	private List<View> mViewList;
	private ItemClickListener listener;
	/**
	 * Index of the dot that is currently selected; updateView resets it to 0 and onPageSelected
	 * moves it to the new page.
	 */
	private int mBofPosition;
	private Context mContext;
	private MyPagerAdapter mPagerAdapter;
	private ViewPagerRollHelper mRollHelper;
	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	
	private boolean isAutoScroll;
	private boolean isShowDot;
	
	private FrameLayout.LayoutParams mDotLayoutParams;
	private FrameLayout.LayoutParams mViewPagerParams;
	private LinearLayout.LayoutParams mDotParams;
	private ViewPager.LayoutParams mImageParams;
	
	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public interface ItemClickListener{
		void OnItemClick(int position);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		
		// Attributes are read by index: 0 enables auto scroll and 1 enables the dots, and both
		// default to true when not set in XML.
		TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.AutoScrollViewPager, defStyleAttr, 0);
		this.isAutoScroll = mTypedArray.getBoolean(0, true);
		this.isShowDot = mTypedArray.getBoolean(1, true);
		
		mTypedArray.recycle();
	}
	
	/**
	 * ViewPager页面的点击事件的回调
	 */
	public void SetOnItemClickListener(ItemClickListener l){
		this.listener = l;
	}
	
	/**
	 * 设置是否启用自动轮播
	 */
	public void setIsAutoScroll(boolean isAutoScroll){
		this.isAutoScroll = isAutoScroll;
	}
	
	/**
	 * 设置是否启用底部小圆点
	 */
	public void setIsShowDot(boolean isShowDot){
		this.isShowDot = isShowDot;
	}
	
	/**
	 * 设置数据源
	 */
	public void setDataList(List<String> list){
		// Only the first call builds the views; a later call just replaces the list, and nothing
		// is redrawn until updateView runs again.
		this.mDataList = list;
		if (mViewPager == null){
			initView();
		}
	}
	
	/**
	 * 初始化
	 */
	private void initView() {
		mViewList = new ArrayList<View>();
		mImageParams = new ViewPager.LayoutParams();
		mImageParams.width = LayoutParams.MATCH_PARENT;
		mImageParams.height = LayoutParams.MATCH_PARENT;
		
		// Each dot is a square whose side comes from the padding_5 dimension, with 5 raw pixels of
		// margin on the left and right.
		int parameters = mContext.getResources().getDimensionPixelSize(R.dimen.padding_5);
		mDotParams = new LinearLayout.LayoutParams(parameters, parameters);
		mDotParams.setMargins(5, 0, 5, 0);
		
		mViewPagerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mPagerAdapter = new MyPagerAdapter(mViewList);
		mViewPager = new ViewPager(mContext);
		mViewPager.setLayoutParams(mViewPagerParams);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(new MyPagerOnScrollChangeListener());
		addView(mViewPager);
		
		// isShowDot is read only here, so setIsShowDot must be called before the first setDataList
		// for the dot layout to exist.
		if (isShowDot){			//如果需要显示底部小圆点的时候
			int mHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.padding_20);
			mDotLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mHeight);
			mDotLayoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER;
			
			mDotLayout = new LinearLayout(mContext);
			mDotLayout.setLayoutParams(mDotLayoutParams);
			mDotLayout.setOrientation(LinearLayout.HORIZONTAL);
			mDotLayout.setGravity(Gravity.CENTER);
			
			addView(mDotLayout);
		}
	}
	
	/**
	 * 更新当前视图
	 * @param position 需要显示的位置
	 */
	public void updateView(int position){
		if (mDotLayout != null){
			mDotLayout.removeAllViews();
			mBofPosition = 0;
		}
		
		// mViewList is still null if setDataList was never called, and in that case nothing is
		// updated.
		if (mViewList != null){
			int dataSize = mDataList.size();		//数据源的长度
			int viewSize = mViewList.size();		//待显示View的长度
			for(int i = 0 ; i < dataSize ; i++){
				String url = mDataList.get(i);
				
				ImageView mTempView = null;			//需要添加的ImageView
				// Existing ImageViews are reused by index and new ones are only created past the
				// end; for example, with 3 views and 5 URLs, views 0 to 2 are reused and two new
				// views are added.
				if (i < viewSize){
					mTempView = (ImageView)mViewList.get(i);
				}else{
					mTempView = new ImageView(mContext);
					mTempView.setLayoutParams(mImageParams);
					mViewList.add(mTempView);
				}
				mTempView.setScaleType(ImageView.ScaleType.FIT_XY);
				
				// instantiateItem later sets a new listener on the same view, which replaces this
				// one.
				mTempView.setOnClickListener(this);		//添加点击事件
				
				if (isShowDot){			//添加底部小圆点
					ImageView mDotView = new ImageView(mContext);
					mDotView.setImageResource(R.drawable.topimage_dot_selector);
					mDotView.setLayoutParams(mDotParams);
					// Selecting the first dot matches mBofPosition being reset to 0 above.
					if (i == 0){
						mDotView.setSelected(true);
					}
					
					mDotLayout.addView(mDotView);
				}
				
				//加载图片
				Glide.with(mContext).load(url).into(mTempView);
			}
			
			// Drops leftover views when the new list is shorter; for example, 5 views and 3 URLs
			// leaves 3 views.
			while (mViewList.size() > dataSize){
				mViewList.remove(mViewList.size() - 1);
			}
			
			// The adapter is notified before setCurrentItem so that the pager jumps within the new
			// page count.
			mPagerAdapter.notifyDataSetChanged();
			
			setCurrentItem(position);
			// A fresh roll helper is created on every update, bound to the same pager and adapter.
			// The old one is stopped first, so only one timer pages the view.
			if (mRollHelper != null) {
				mRollHelper.stopScroll();
			}
			mRollHelper = new ViewPagerRollHelper(mViewPager,mPagerAdapter);
			mRollHelper.setAutoScroll(isAutoScroll);
			mRollHelper.autoScroll();
		}
	}
	
	/**
	 * 适配器的实现类
	 */
	private class MyPagerAdapter extends PagerAdapter{
		/**
		 * This is the same list object as mViewList, so changes made in updateView show up here
		 * once notifyDataSetChanged runs.
		 */
		private List<View> viewList;
		public MyPagerAdapter(List<View> list){
			this.viewList = list;
		}
		
		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Pages are built in advance by updateView; destroyItem only detaches a view from the
			// container, and the view stays in the list for reuse.
			View view = viewList.get(position);
			// The click reports the position that was captured when the page was instantiated.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null){
						listener.OnItemClick(position);
					}
				}
			});
			
			container.addView(view);
			return view;
		}
	}
	
	/**
	 * ViewPager页面改变监听
	 */
	private class MyPagerOnScrollChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {	}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

		@Override
		public void onPageSelected(int position) {
			// mRollHelper is only assigned in updateView, so this callback assumes updateView has
			// already run.
			mRollHelper.setPagerChangeEvent(position);
			if (isShowDot){
				// Selects the dot for the new page and deselects the one for the previous page;
				// both indices map one-to-one onto pages because the dots are built in the same
				// loop as the pages.
				View mDotView = mDotLayout.getChildAt(position);
				View mBefDotView = mDotLayout.getChildAt(mBofPosition);
				mDotView.setSelected(true);
				mBefDotView.setSelected(false);
				mBofPosition = position;
			}
		}
		
	}

	/**
	 * 设置跳转到相应的位置
	 */
	public void setCurrentItem(int position){
		mViewPager.setCurrentItem(position);
	}
	
	/**
	 * 获取当前项的位置索引
	 */
	public int getCurrentItem(){
		return mViewPager.getCurrentItem();
	}
	
	@Override
	public void onClick(View v) {
		
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The carousel leaves the window when its screen is destroyed, so its timer stops with it.
		if (mRollHelper != null) {
			mRollHelper.stopScroll();
		}
	}
}
