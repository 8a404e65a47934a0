package torrirex;

import android.view.View;

import java.util.List;

/**
 * Binds data items to views one by one and finds a view again by the item's key (implemented
 * by KeyedViewBinder, which leaves bindView and createKey to its subclasses).
 */
public interface DataViewAdapter<T> {
    View bindDataToView(T data);

    View createLayoutView();

    View getItemViewByKey(Object key);

    List<T> getList();

    void setList(List<T> list);

    View removeData(Object key);

    void updateData(Object key, T data);

    /** Fills the view from the item. */
    void bindView(T data, View view);

    /** The key the item's view is found by. */
    Object createKey(T data);
}
