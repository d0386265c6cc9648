// Stand-in for an outside library that no registry serves: called members only, see README.
package com.baoyz.swipemenulistview;

import android.widget.BaseAdapter;

/** Stand-in for SwipeMenuListView's adapter base (not served by any registry): a plain BaseAdapter whose rows may swipe. */
public abstract class BaseSwipListAdapter extends BaseAdapter {
}
