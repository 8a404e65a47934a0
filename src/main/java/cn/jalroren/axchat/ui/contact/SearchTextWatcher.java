/*
 * Drives the contact search box. Clearing the text shows the crumb bar and reloads the current
 * node, while typing hides the bar and schedules a name search 300 ms later on a Timer. The Timer
 * sits in a one-element array shared with the activity so each keystroke can replace it, and the
 * time of each keystroke is stored on the activity.
 */
package cn.jalroren.axchat.ui.contact;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import torrirex.Pageable;

import java.util.Timer;

public class SearchTextWatcher implements TextWatcher {
    final Timer[] timer;
    final ContactActivity activity;
    private CharSequence prevKeyWord;

    public SearchTextWatcher(ContactActivity activity, Timer[] timer) {
        this.activity = activity;
        this.timer = timer;
        this.prevKeyWord = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The bar is shown first and hidden again below when the text is not empty.
        ContactActivity.getBarHorizontalScrollView(activity).setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(s)) {
            ContactActivity.loadReaderList(activity);
        } else {
            ContactActivity.getBarHorizontalScrollView(activity).setVisibility(View.GONE);
            Pageable pageable = new Pageable();
            pageable.setPage(0L);
            pageable.setSize(100000L);
            // Debounce: drop the pending search if typing within the throttle window
            if (System.currentTimeMillis() - ContactActivity.getTime(activity) < 300L) {
                timer[0].cancel();
                timer[0] = null;
            }
            timer[0] = new Timer();
            timer[0].schedule(new SearchTask(this, s, pageable), 300L);
            ContactActivity.setTime(activity, System.currentTimeMillis());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static void setPrevKeyWord(SearchTextWatcher instance, CharSequence prevKeyWord) {
        instance.prevKeyWord = prevKeyWord;
    }
}
