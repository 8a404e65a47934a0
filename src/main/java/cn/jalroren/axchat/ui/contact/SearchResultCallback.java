/*
 * Handles user search results: it tags each row as a user, shows the rows in the watcher's
 * activity list and records the keyword on that watcher.
 */
package cn.jalroren.axchat.ui.contact;

import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.ResponseCallback;

import java.util.List;

public class SearchResultCallback implements ResponseCallback<JSONArray> {
    final SearchTask searchTask;

    public SearchResultCallback(SearchTask searchTask) {
        this.searchTask = searchTask;
    }

    @Override
    public void onSuccess(JSONArray data) {
        List<JSONObject> javaList = data.toJavaList(JSONObject.class);
        if (javaList == null) {
            return;
        }
        for (JSONObject user : javaList) {
            // The "user" tag makes getView draw an avatar and hide the arrow, and makes selection
            // count these rows as users.
            user.put("type", "user");
        }
        ContactActivity.renderRecycler(searchTask.searchTextWatcher.activity, javaList);
        SearchTextWatcher.setPrevKeyWord(searchTask.searchTextWatcher, searchTask.keyword);
    }

    @Override
    public void onFail(DDOkHttpException e) {

    }
}
