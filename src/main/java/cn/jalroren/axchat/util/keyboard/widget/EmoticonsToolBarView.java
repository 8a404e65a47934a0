package cn.jalroren.axchat.util.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The emoticon panel's tool bar (view_func_emoticon's view_etv). The layout and ViewFuncEmoticonBinding only place it.
 */
public class EmoticonsToolBarView extends LinearLayout {

    public EmoticonsToolBarView(Context context) {
        this(context, null);
    }

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
