// Stand-in for an outside library that no registry serves: called members only, see README.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stand-in for xUtils' BitmapUtils (not served by any registry): hands the image load on to Glide. */
public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(ImageView view, String url) {
        Glide.with(context).load(url).into(view);
    }
}
