package torrirex;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the view of one page of a pager (used by cn.jalroren.axchat.model.PageEntity).
 */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
