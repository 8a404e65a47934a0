/*
 * ViewPager whose swipe paging is off until setScrollable(true) is called. While scrollable is
 * false, both touch hooks return false without calling the superclass, so the pager neither
 * intercepts nor drags. Pages can still be changed from code.
 */
package com.dream.dj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomScrollViewPager extends ViewPager {
    private boolean scrollable = false;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**是否可以滑动，默认false不可滑动*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable? super.onInterceptTouchEvent(ev):scrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        return scrollable? super.onTouchEvent(arg0):scrollable;
    }

    /**
     * Takes effect on the next touch event; a gesture already in progress is not affected.
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
