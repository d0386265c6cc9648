/*
 * Fills a grid of first-level categories. Each cell shows a name and a thumbnail sized from a
 * width given once to the constructor: each image is a third of that width, with a 4:3
 * width-to-height ratio.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalralix.buy.R;
import com.zalralix.buy.base.MyAdapter;
import com.zalralix.buy.entity.CategoryFirstList;

import java.util.ArrayList;
import java.util.List;

//一级分类
public class ClassifyAdapter extends MyAdapter {
    private Context mContext;
    public List<CategoryFirstList.CategoryFirstSub> list = new ArrayList<CategoryFirstList.CategoryFirstSub>();
    /**
     * The total width the three columns share. Every cell's image size is derived from it.
     */
    private int width;

    public ClassifyAdapter(Context mContext, int width) {
        super(mContext);
        this.mContext = mContext;
        this.width = width;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    public List<CategoryFirstList.CategoryFirstSub> getList() {
        return list;
    }

    public void setList(List<CategoryFirstList.CategoryFirstSub> list) {
        this.list = list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int itemLayoutRes() {
        return R.layout.item_gv_classfyfragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent, ViewHolder holder) {

        ImageView iv_item_gv_classfyfragment = (ImageView) holder.obtainView(convertView, R.id.iv_item_gv_classfyfragment);
        TextView tv_item_gv_classfyfragment = (TextView) holder.obtainView(convertView, R.id.tv_item_gv_classfyfragment);
        tv_item_gv_classfyfragment.setText(list.get(position).getName());

        ViewGroup.LayoutParams params = iv_item_gv_classfyfragment.getLayoutParams();
        // Integer division truncates at each step. A width of 1080 gives 1080/3=360, 360/4=90 and
        // 90*3=270, so the image is 270 high by 360 wide. A width of 1000 gives 333 wide, then
        // 333/4=83 and 83*3=249 high.
        params.height = width / 3 / 4 * 3;
        params.width = width / 3;
        // Setting the params back makes the view apply the changed size.
        iv_item_gv_classfyfragment.setLayoutParams(params);
        // When there is no thumbnail, a null load cancels any pending request and empties the image view.
        Glide.with(mContext).load(list.get(position).getThumb()).into(iv_item_gv_classfyfragment);
        return convertView;
    }
}
