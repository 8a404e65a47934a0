/*
 * A LinearLayout that offers the four standard view constructors, so it can be built from code or
 * inflated from XML with or without a default style. Its onClick reads the clicked view's id and
 * discards it, so a click passed to it changes nothing.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class ContactItemLayout extends LinearLayout implements View.OnClickListener {


    public ContactItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public ContactItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContactItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
