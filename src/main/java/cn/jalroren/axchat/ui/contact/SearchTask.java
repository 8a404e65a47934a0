/*
 * Timer job that runs one user-name search for the keyword captured when it was scheduled, and
 * hands the results to a SearchResultCallback linked back to this task.
 */
package cn.jalroren.axchat.ui.contact;

import cn.jalroren.axchat.im.UserClientKt;

import torrirex.Pageable;

import java.util.TimerTask;

public class SearchTask extends TimerTask {
    final SearchTextWatcher searchTextWatcher;
    final CharSequence keyword;
    final Pageable pageable;

    public SearchTask(SearchTextWatcher searchTextWatcher, CharSequence keyword, Pageable pageable) {
        this.searchTextWatcher = searchTextWatcher;
        this.keyword = keyword;
        this.pageable = pageable;
    }

    @Override
    public void run() {
        UserClientKt.INSTANCE.getUserInfosByName(String.valueOf(keyword), pageable, new SearchResultCallback(this));
    }
}
