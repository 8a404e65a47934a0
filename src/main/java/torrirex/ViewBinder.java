package torrirex;

import android.view.ViewGroup;

/**
 * 设置视图
 *
 */
public interface ViewBinder<T>
{
    /**
     * 设置视图数据
     *
     * @param position 索引
     * @param parent   父视图
     * @param holder   缓存的视图
     * @param t        数据
     * @param selected 是否是选中的数据项
     */
    void onBindView(int position, ViewGroup parent, AdapterBinder.ViewHolder holder, T t, boolean selected);
}
