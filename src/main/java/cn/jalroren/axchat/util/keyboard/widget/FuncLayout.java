package cn.jalroren.axchat.util.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The keyboard's function panel (view_keyboard_xhs's ly_kvml). The layout and ViewKeyboardXhsBinding only place it.
 */
public class FuncLayout extends LinearLayout {

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
