package torrirex;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the view of one page of a pager (written from its caller, cn.jalroren.axchat.model.PageEntity).
 */
public interface PageViewInstantiateListener<T> {
    View instantiateItem(ViewGroup container, int position, T pageEntity);
}
