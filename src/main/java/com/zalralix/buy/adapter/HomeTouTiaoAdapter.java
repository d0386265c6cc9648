/*
 * Binds headline titles from the country index into rows of the item_home_gundongtiao layout and
 * reports taps by position to one optional ItemClickListener registered through
 * SetOnItemClickListener. Each bind installs a fresh click listener, so the position reported is
 * the one from that row's latest bind.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CountryIndex;

import java.util.List;

/**
 * 首页头条
 */
public class HomeTouTiaoAdapter extends BaseAdapter {
    private List<CountryIndex.messageIndex.newsIndexTop> mtoutiaoList;
    private Context mContext;

    public void SetOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public HomeTouTiaoAdapter(List<CountryIndex.messageIndex.newsIndexTop> toutiaoList, Context context) {
        this.mtoutiaoList = toutiaoList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mtoutiaoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mtoutiaoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        // A new row is inflated with no tag; a recycled row is expected to carry its inflated view
        // in its tag, and when that tag is null a new view is inflated, stored there, and returned
        // in place of the recycled row.
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.item_home_gundongtiao, null);
        } else {
            view = (View) convertView.getTag();
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_home_gundongtiao, null);
                convertView.setTag(view);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
        TextView text = (TextView) view.findViewById(R.id.txt);
        if (mtoutiaoList.size() != 0) {
            String ss = mtoutiaoList.get(position).getTitle();
            text.setText(ss);
        }
        return view;
    }

    /**
     * Null until set; taps are ignored while it is null.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        public void OnItemClick(int i);
    }
}
