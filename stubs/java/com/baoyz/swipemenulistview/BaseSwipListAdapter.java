package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

/** Stand-in for SwipeMenuListView's adapter base (not served by any registry): a plain BaseAdapter whose rows may swipe. */
public abstract class BaseSwipListAdapter extends BaseAdapter {
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
