/*
 * Stand-in for androidx.percentlayout.widget.PercentRelativeLayout (androidx.percentlayout:
 * percentlayout, not served by the registry). A plain RelativeLayout: children are laid out by
 * their ordinary RelativeLayout params; the percent attributes (layout_widthPercent, ...) are not
 * applied.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
