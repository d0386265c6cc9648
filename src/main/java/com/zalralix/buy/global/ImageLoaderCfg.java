package com.zalralix.buy.global;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 图片加载配置
 */
public class ImageLoaderCfg {
	/** 淡入显示，缓存于内存与磁盘 */
	public static final DisplayImageOptions fade_options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new FadeInBitmapDisplayer(300))
			.build();
}
