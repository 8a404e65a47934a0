package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that watches the window's visible frame and reports the soft keyboard opening
 * (with its height) and closing to its subclass.
 */
public abstract class AutoHeightLayout extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Below this many pixels a shrink of the visible frame is taken for a bar, not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 100;

    private int softKeyboardHeight;

    public AutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        View root = getRootView();
        Rect visible = new Rect();
        getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        if (height < MIN_KEYBOARD_HEIGHT) {
            height = 0;
        }
        if (height == softKeyboardHeight) {
            return;
        }
        softKeyboardHeight = height;
        if (height > 0) {
            onSoftKeyboardHeightChanged(height);
            OnSoftPop(height);
        } else {
            OnSoftClose();
        }
    }

    /** The keyboard opened; height is its height in pixels. */
    public abstract void OnSoftPop(int height);

    /** The keyboard closed. */
    public abstract void OnSoftClose();

    /** The keyboard's height changed to height pixels (0 never reaches here). */
    public void onSoftKeyboardHeightChanged(int height) {
    }
}
