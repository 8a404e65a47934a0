/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi, BaiduMapSDK_Map/_Search, not served by any registry).
 * POI search needs Baidu's servers, which are not rebuilt: every city search is answered, on the
 * main thread, with error RESULT_NOT_FOUND and an empty POI list. After destroy nothing is
 * answered.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        PoiResult result = new PoiResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        mainHandler.post(() -> {
            OnGetPoiSearchResultListener l = listener;
            if (!destroyed && l != null) {
                l.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
