package cn.jalroren.axchat.util.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.KeyboardUtils;

import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText;

/**
 * The older chat screen's input bar (ChatActivity's ek_bar): a text field the web bridge writes
 * into, shows, hides and opens the soft keyboard for.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    private static final long SOFT_INPUT_DELAY_MS = 200;

    private final EmotionsEditText etChat;
    private boolean replying;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        etChat = new EmotionsEditText(context);
        addView(etChat, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EmotionsEditText getEtChat() {
        return etChat;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows the text field (rather than the voice button). */
    public void showText() {
        show();
        etChat.setVisibility(View.VISIBLE);
        etChat.requestFocus();
    }

    public void showSoftInput() {
        KeyboardUtils.showSoftInput(etChat);
    }

    public void delayShowSoftInput() {
        postDelayed(this::showSoftInput, SOFT_INPUT_DELAY_MS);
    }

    /** The next message answers the one being replied to (ChatActivity.replyChatBody). */
    public void replyState() {
        replying = true;
    }

    public boolean isReplying() {
        return replying;
    }
}
