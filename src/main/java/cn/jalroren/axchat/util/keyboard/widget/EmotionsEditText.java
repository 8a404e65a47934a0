/*
 * Adds no behaviour of its own: each constructor passes its arguments straight to RichEditText,
 * where the @mention appending lives.
 */
package cn.jalroren.axchat.util.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.jalroren.axchat.util.RichEditText;

/** The chat input field: text with emoticons and @mentions. */
public class EmotionsEditText extends RichEditText {

    public EmotionsEditText(Context context) {
        super(context);
    }

    public EmotionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This form also passes a default style attribute through.
     */
    public EmotionsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
