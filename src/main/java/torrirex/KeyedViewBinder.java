/*
 * Inflates one view per data item, fills it through bindView, and files both the view and the item
 * under a key from createKey, so a later update or removal can reach a single item by key. The
 * class keeps three stores: a list in insertion order, plus a key-to-data map and a key-to-view
 * map. bindDataToView writes to all three stores, getItemViewByKey and updateData read the view
 * map, and removeData clears both maps.
 */
package torrirex;

import android.view.LayoutInflater;
import android.view.View;

import cn.jalroren.axchat.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Both maps start as ConcurrentHashMap, which rejects null keys. This is why bindDataToView and
 * removeData check the key before they use it.
 */
public abstract class KeyedViewBinder<T> implements DataViewAdapter<T> {
    private final Map<Object, T> dataMap = new ConcurrentHashMap<>();
    private Map<Object, View> viewMap = new ConcurrentHashMap<>();
    //绑定的数据
    private List<T> list = new ArrayList<>();

    public KeyedViewBinder() {
    }


    public abstract int getLayoutId();


    /**
     * Null data throws before anything is stored. Otherwise the item is appended to the list, a
     * new view is inflated and bound, and the view and item are filed under the key. A duplicate
     * key replaces the earlier view and item in both maps, while the list keeps both entries.
     */
    @Override
    public View bindDataToView(T data) {
        if (data == null) {
            throw new UnsupportedOperationException("加入的数据不能为空");
        } else {
            list.add(data);
        }
        View v = createLayoutView();
        if (v != null) {
            bindView(data, v);
        } else {
            throw new UnsupportedOperationException("不能创建一个空的layout");
        }
        Object key = createKey(data);
        if (key != null) {
            viewMap.put(key, v);
            dataMap.put(key, data);
        } else {
            throw new UnsupportedOperationException("不能创建一个空的key");
        }
        return v;
    }

    @Override
    public View createLayoutView() {
        // Uses the application-wide context and a null root, so the layout's root view is not
        // attached to a parent and its XML layout params are not applied.
        return LayoutInflater.from(App.getInstance()).inflate(getLayoutId(), null, false);
    }

    /**
     * 根据key获取view
     */
    @Override
    public View getItemViewByKey(Object key) {
        // Returns null when no view is filed under the key.
        return viewMap.get(key);
    }

    @Override
    public List<T> getList() {
        // Returns the field itself, not a copy, so a caller's changes alter the bound list.
        return list;
    }

    public Map<Object, View> getViewMap() {
        return viewMap;
    }

    @Override
    public View removeData(Object key) {
        if (key != null) {
            if (dataMap.get(key) == null) {
                dataMap.remove(key);
            }
            dataMap.remove(key);
        } else {
            throw new UnsupportedOperationException("key不能为空");
        }
        // Only the two maps are cleared; the list is left as it was. The result is the view that
        // was removed, or null if the key had none.
        return viewMap.remove(key);
    }

    @Override
    public void setList(List<T> list) {
        this.list = list;
    }

    public void setViewMap(Map<Object, View> viewMap) {
        this.viewMap = viewMap;
    }

    @Override
    public void updateData(Object key, T data) {
        // Rebinds new data into the existing view for the key. It does not change the list or
        // dataMap.
        bindView(data, viewMap.get(key));
    }
}
