/*
 * Resizes its first child as the soft keyboard opens or closes and reports each change to an
 * optional listener. OnSoftPop, given the keyboard height, pins the child to the top and shrinks
 * it by that height, and OnSoftClose sets the child's height back to match parent. A listener set
 * with setSoftKeyStateListener receives OPEN or CLOSE after each resize; the layout expects at
 * least one child.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class DefaultAutoHeightLayout extends AutoHeightLayout {

    private final Context context;

    private int keyHeight;


    /*软键盘状态信息*/
    public enum SoftKeyStateEnum{
        CLOSE, OPEN
    }
    private SoftKeyStateListener softKeyStateListener;
    public void setSoftKeyStateListener(SoftKeyStateListener listener){
        this.softKeyStateListener = listener;
    }
    /**软键盘状态监听*/
    public interface SoftKeyStateListener{
        void onSoftKeyState(SoftKeyStateEnum keyState);
    }




    public DefaultAutoHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void OnSoftClose() {
        View childView = getChildAt(0);
        ViewGroup.LayoutParams params = childView.getLayoutParams();
        // -1 is the value of MATCH_PARENT, so the child fills the layout again; the existing
        // params object is changed in place.
        params.height = -1;
        childView.requestLayout();
        if(softKeyStateListener != null){
            softKeyStateListener.onSoftKeyState(SoftKeyStateEnum.CLOSE);
        }
    }

    @Override
    public void OnSoftPop(int height) {
        View childView = getChildAt(0);
        // The new height is the child's current height minus the keyboard height, for example 1800
        // minus 700 gives 1100.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, childView.getHeight() - height);
        // A zero or negative height changes nothing and sends no OPEN event.
        if(height > 0) {
            params.alignWithParent = true;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            childView.setLayoutParams(params);
            childView.requestLayout();
            if (softKeyStateListener != null) {
                softKeyStateListener.onSoftKeyState(SoftKeyStateEnum.OPEN);
            }
        }
    }

    @Override
    public void onSoftKeyboardHeightChanged(int height) {
        // Only records the last reported height; the resize methods take their height as a
        // parameter instead.
        keyHeight = height;
    }
}
