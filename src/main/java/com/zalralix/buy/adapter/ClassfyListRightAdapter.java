/*
 * Lists second-level categories: each row shows the category name above a grid of its third-level
 * children, backed by a new CategoryThreeAdapter. Tapping a grid cell looks up that child's id,
 * passes it to the ChooseScreenListener and dismisses the popup. The popup comes only from the
 * first constructor, and the list only from the second constructor or setmSecondSub. A click
 * therefore needs pop and a listener to be set beforehand.
 */
package com.zalralix.buy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalralix.buy.R;
import com.zalralix.buy.entity.CategorySecondList;
import com.zalralix.buy.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类主页右边adapter
 *
 */
public class ClassfyListRightAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared across calls and reassigned on every getView, so it only holds the row currently
     * being bound.
     */
    private ListViewHolder viewHolder;
    /**
     * Public and replaceable through setmSecondSub. getCount reads its size on each call, so the
     * adapter has to be notified after the list is swapped.
     */
    public List<CategorySecondList.CategorySecondSub> mSecondSub = new ArrayList<CategorySecondList.CategorySecondSub>();
    private PopupWindow pop;
    private String categoryId;

    //回调
    private ChooseScreenListener chooseScreenListener;

    /**
     * Leaves mSecondSub as the initial empty list, so getCount returns 0 until setmSecondSub
     * provides data.
     */
    public ClassfyListRightAdapter(Context context, PopupWindow pop) {
        this.mContext = context;
        this.pop = pop;
    }

    /**
     * Stores the given list by reference. pop stays null with this constructor.
     */
    public ClassfyListRightAdapter(Context context, List<CategorySecondList.CategorySecondSub> mSecondSub) {
        this.mContext = context;
        this.mSecondSub = mSecondSub;
    }

    public List<CategorySecondList.CategorySecondSub> getmSecondSub() {
        return mSecondSub;
    }

    public void setmSecondSub(List<CategorySecondList.CategorySecondSub> mSecondSub) {
        this.mSecondSub = mSecondSub;
    }

    @Override
    public int getCount() {
        return mSecondSub.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets its views looked up. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_classifyinner_listview, null);
            viewHolder = new ListViewHolder();
            viewHolder.gv_classify_screen = (MyGridView) convertView.findViewById(R.id.gv_classify_screen);
            viewHolder.tv_item_classifyinner = (TextView) convertView.findViewById(R.id.tv_item_classifyinner);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ListViewHolder) convertView.getTag();
        }
        viewHolder.tv_item_classifyinner.setText(mSecondSub.get(position).getName());

        final List<CategorySecondList.childList> subList = mSecondSub.get(position).getSub();

        // The grid's adapter is set only when getSub() is non-null. Otherwise the grid's adapter
        // is cleared.
        if(subList != null){
            // A new grid adapter is built on every bind, so a recycled row never keeps the
            // previous row's children.
            CategoryThreeAdapter mAdapter = new CategoryThreeAdapter(mContext);
            mAdapter.setLists(subList);
            viewHolder.gv_classify_screen.setAdapter(mAdapter);
        } else {
            viewHolder.gv_classify_screen.setAdapter(null);
        }

        viewHolder.gv_classify_screen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int mPosition, long id) {
                // position is the outer row, captured as final. mPosition is the tapped cell in
                // the grid. The sub list is re-read from mSecondSub at click time: tapping row 2,
                // cell 0 yields the id of the first child of the third category.
                String categoryId = mSecondSub.get(position).getSub().get(mPosition).getId();
                // chooseScreenListener must already be set through SetChooseScreenListener, or
                // this call throws NullPointerException.
                chooseScreenListener.chooseId(categoryId);
                pop.dismiss();
            }
        });

        return convertView;
    }
    public void SetChooseScreenListener(ChooseScreenListener chooseScreenListener) {
        this.chooseScreenListener = chooseScreenListener;
    }

    //回调接口
    public interface ChooseScreenListener {
        /**
         * Receives the id of the tapped third-level category.
         */
        void chooseId(String categoryId);
    }
    static class ListViewHolder {
        MyGridView gv_classify_screen;
        TextView tv_item_classifyinner;
    }
}
