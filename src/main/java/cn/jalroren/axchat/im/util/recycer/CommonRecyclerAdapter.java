/*
 * Generic RecyclerView adapter that inflates one item layout for every row. It hands each bound
 * item and its holder to the subclass's paddingCallback to fill in.
 */
package cn.jalroren.axchat.im.util.recycer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    //一些变量
    protected List<T> dataList;
    protected int itemLayout;
    protected Context context;

    //构造方法
    public CommonRecyclerAdapter(List<T> dataList, int itemLayout, Context context) {
        this.dataList = dataList;
        this.itemLayout = itemLayout;
        this.context = context;
    }

    //一些方法
    public List<T> getDataList() {
        return dataList;
    }

    public T getItem(int position) {
        // Throws for a position outside the list. getItemCount below also needs dataList to be
        // non-null.
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setDataList(List<T> dataList) {
        // Replaces only the reference and sends no change notification, so the caller must notify
        // the adapter before the view redraws.
        this.dataList = dataList;
    }

    //由子类实现，将数据填充到条目视图
    public abstract void paddingCallback(T t, CommonViewHolder viewHolder);

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder commonViewHolder, int position) {
        paddingCallback(getItem(position), commonViewHolder);
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the width and height set on the item layout's root.
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        CommonViewHolder commonViewHolder = new CommonViewHolder(view);
        // Holders are kept out of the recycle pool, so rows that scroll back in get a freshly
        // inflated view instead of reusing one.
        commonViewHolder.setIsRecyclable(false);
        return commonViewHolder;
    }

}
