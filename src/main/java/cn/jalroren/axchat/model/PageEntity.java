/*
 * A page that wraps a root view; when a PageViewInstantiateListener is set, instantiateItem hands
 * view creation to it, otherwise it returns the stored root view.
 */
package cn.jalroren.axchat.model;

import android.view.View;
import android.view.ViewGroup;

import torrirex.PageViewInstantiateListener;

public class PageEntity<T extends PageEntity> implements PageViewInstantiateListener<T> {
    protected View         mRootView;
    protected PageViewInstantiateListener mPageViewInstantiateListener;

    public PageEntity() {
    }

    public PageEntity(View rootView) {
        this.mRootView = rootView;
    }

    public View getRootView() {
        return this.mRootView;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position, T pageEntity) {
        if (mPageViewInstantiateListener != null) {
            return mPageViewInstantiateListener.instantiateItem(container, position, this);
        }
        // Returns null if neither a listener nor a root view has been set.
        return getRootView();
    }

    public void setIPageViewInstantiateItem(PageViewInstantiateListener pageViewInstantiateListener) {
        this.mPageViewInstantiateListener = pageViewInstantiateListener;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }
}
