/*
 * Generic RecyclerView adapter that shows a list of items with an optional header view at adapter
 * position 0 and an optional footer view at the last position. getItemCount adds one slot for each
 * of these views that is present, and getItemViewType marks those slots. onCreateViewHolder wraps
 * the header or footer view, or inflates layoutRes for item rows. onBindViewHolder sends item rows
 * to convert and the others to headConvert or footConvert. Insert notifications shift list indexes
 * by one when a header is present.
 */
package com.drabevel.uikit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    public int layoutRes;//布局
    public List<T> items;//数据
    public Context context;
    private View mHeaderView;
    private View mFooterView;
    /**
     * 构造函数
     *
     * @param context   上下文
     * @param layoutRes 布局
     * @param dataList  数据
     */
    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> dataList) {
        this.context = context;
        // A null list becomes an empty ArrayList, so items is not null after construction; a list
        // that is passed in is stored itself, so later add and remove calls change it.
        this.items = dataList == null ? new ArrayList<T>() : dataList;
        if(layoutRes!=0) {
            this.layoutRes = layoutRes;
        }
    }

    /**
     * 当数量达到时刷新列表
     *
     * @param size 指定数量
     */
    private void notifyWhenSizeReached(int size) {
        // For example, adding to an empty list makes the count 1, which triggers a full refresh on
        // top of the insert notification.
        int count = items == null ? 0 : items.size();
        if (count == size) {
            notifyDataSetChanged();
        }
    }

    /**
     * 把Item添加到指定位置
     *
     * @param position 指定位置
     * @param item     数据Item
     */
    public void addData(@IntRange(from = 0) int position, @NonNull T item) {
        items.add(position, item);
        // With a header, list index 2 is adapter position 3. List.add throws
        // IndexOutOfBoundsException when the position is past the end.
        notifyItemInserted(mHeaderView == null ? position : position + 1);
        notifyWhenSizeReached(1);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public int getItemCount() {
        // For example, 4 items give 4 with neither view, 5 with one of them, and 6 with both.
        if (mHeaderView == null && mFooterView == null) {
            return items.size();
        } else if (mHeaderView == null && mFooterView != null || mHeaderView != null && mFooterView == null){
            return items.size() + 1;
        } else {
            return items.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null && position == 0){
            return TYPE_HEADER;
        }
        // The footer test uses the full count. With no items and only a footer, position 0 is the
        // footer; with both views and no items, 0 is the header and 1 the footer.
        if (mFooterView != null && position == getItemCount() - 1){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 根据索引删除Item
     *
     * @param position 需要删除的索引
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds the rows after the removed one; removing index 1 of 5 leaves 4 items and rebinds
        // 3 rows starting at position 1.
        notifyItemRangeChanged(position, items.size() - position);
    }

    /**
     * 设置新的数据源
     *
     * @param dataList 新的数据源
     */
    public void setData(List<T> dataList) {
        // The new list reference replaces the old one, and a null argument gives an empty list.
        items = dataList == null ? new ArrayList<T>() : dataList;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        View oldFooter = mFooterView;
        mFooterView = footerView;
        // The field is set before counting, so the last index is the new footer and the count is
        // the index a removed footer had.
        if (oldFooter == null && footerView != null) {
            notifyItemInserted(getItemCount()-1);
        } else if (oldFooter != null && footerView == null) {
            notifyItemRemoved(getItemCount());
        } else if (footerView != null) {
            notifyItemChanged(getItemCount()-1);
        }
    }

    public void setHeaderView(View headerView) {
        View oldHeader = mHeaderView;
        mHeaderView = headerView;
        // The header is always position 0. Setting one where there was none inserts it, clearing
        // it removes it, and replacing it refreshes it; setting null when there was no header
        // sends nothing.
        if (oldHeader == null && headerView != null) {
            notifyItemInserted(0);
        } else if (oldHeader != null && headerView == null) {
            notifyItemRemoved(0);
        } else if (headerView != null) {
            notifyItemChanged(0);
        }
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            // convert receives the adapter position, so with a header the matching item is
            // items.get(position - 1).
            convert(holder, position);
            return;
        }
        if (getItemViewType(position) == TYPE_HEADER) {
            headConvert(holder);
            return;
        }
        footConvert(holder);
    }

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The same header or footer View is wrapped again each time a holder of that type is
            // created.
            return new BaseRecyclerHolder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new BaseRecyclerHolder(mFooterView);
        }
        // Item rows inflate layoutRes without attaching to the parent, so layoutRes must be a
        // valid layout id; it stays 0 when the constructor received 0.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);
        return new BaseRecyclerHolder(view);
    }

    /**
     * 设置数据
     *
     * @param holder   持有者对象
     * @param position Item索引
     */
    public abstract void convert(BaseRecyclerHolder holder, int position);

    public void headConvert(BaseRecyclerHolder holder) {
    }

    public void footConvert(BaseRecyclerHolder holder) {
    }

    /**
     * 把数据添加到末尾
     *
     * @param dataList 需要添加的数据
     */
    public void addData(@NonNull T dataList) {
        items.add(dataList);
        // For example, 3 items after the append give adapter position 3 with a header and 2
        // without one.
        notifyItemInserted(mHeaderView == null ? items.size() - 1 : items.size());
    }

}
