/*
 * Full-screen modal dialog with a text field, an optional second field and up to two buttons.
 * Input is plain or masked depending on the constructor flag. onCreate inflates the layout, looks
 * up the views and hides the labels, the second field and both buttons; the setters then fill and
 * reveal them. The setters must therefore run after show() or create() has called onCreate, or the
 * view fields are still null. When the window gains focus the keyboard opens on the first field,
 * and dismiss hides it again.
 */
package com.drabevel.uikit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevel.uikit.R;

import torrirex.KeyboardUtils;

public class InputDialog extends Dialog {

    private final static String TAG = "InputDialog";

    private TextView tvTitle, tvContent, tvNewContent;  // 弹窗标题
    private EditText etContent, etNewContent;  // 弹窗内容输入框
    private TextView tvLeftBtn;  // 左侧按钮
    private TextView tvRightBtn;  // 右侧按钮（确定）
    private final Activity activity;
    /**
     * Read in onCreate to choose the input type of both fields.
     */
    private boolean isPassword;


    public InputDialog(@NonNull Activity activity, boolean isPassword) {
        super(activity, R.style.koal_FullscreenDialog);
        this.isPassword = isPassword;
        this.activity = activity;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Returns false without calling super, so Dialog's own key-up handling, including its
        // back-key handling, does not run here.
        return false;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the window token is still valid. An EditText is a TextView,
        // so a focused input field qualifies.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public String getContent() {
        // Trimmed, so "  abc " returns "abc" and a blank field returns an empty string.
        return etContent.getText().toString().trim();
    }

    public String getNewContent() {
        return etNewContent.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_input);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        etContent = findViewById(R.id.et_content);
        tvNewContent = findViewById(R.id.tv_new_content);
        etNewContent = findViewById(R.id.et_new_content);
        tvContent.setVisibility(View.GONE);
        tvNewContent.setVisibility(View.GONE);
        etNewContent.setVisibility(View.GONE);
        tvLeftBtn = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        tvLeftBtn.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.GONE);
        // TYPE_TEXT_VARIATION_PASSWORD masks the typed characters; otherwise the field shows plain
        // text.
        etContent.setInputType(isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
        etNewContent.setInputType(isPassword ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Posted 10 ms later on the current thread's looper so the field can take focus first.
            // It runs on every focus gain, for example after returning from another window.
            new Handler().postDelayed(() -> KeyboardUtils.showSoftInputFromWindow(activity, etContent), 10);
        }
    }

    public void setBackBtn() {

    }


    public void setContent(String content) {
        etContent.setText(content);
    }

    public void setContentHint(String hint) {
        etContent.setHint(hint);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        // Null or empty text hides the button instead of showing a blank one.
        if (TextUtils.isEmpty(text)) {
            tvLeftBtn.setVisibility(View.GONE);
        } else {
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(text);
            // The left button always dismisses the dialog, hiding the keyboard, before calling the
            // listener.
            tvLeftBtn.setOnClickListener(view -> {
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }

    public void setNewContent(String newContent) {
        // Only fills the field. It stays hidden until the two-argument setNewContent makes it
        // visible.
        etNewContent.setText(newContent);
    }

    public void setNewContentHint(String hint) {
        etNewContent.setHint(hint);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        // Does not dismiss by default, so the listener has to close the dialog itself, for example
        // after checking getContent().
        setRightBtn(text, listener, false);
    }

    /**
     * This overload takes a String and does not override Dialog.setTitle(CharSequence). It writes
     * to the layout's own title view and makes it bold.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
        tvTitle.getPaint().setFakeBoldText(true);
    }

    public void setContent(String titleContent, String content) {
        tvContent.setText(titleContent);
        // Unlike setContent(String), this also shows the label above the field; the field itself
        // is visible from onCreate.
        tvContent.setVisibility(View.VISIBLE);
        etContent.setText(content);
    }

    public void setNewContent(String titleContent, String newContent) {
        tvNewContent.setText(titleContent);
        tvNewContent.setVisibility(View.VISIBLE);
        etNewContent.setText(newContent);
        etNewContent.setVisibility(View.VISIBLE);
    }

    public void setRightBtn(String text, View.OnClickListener listener, boolean canDismiss) {
        if (TextUtils.isEmpty(text)) {
            tvRightBtn.setVisibility(View.GONE);
        } else {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(text);
            tvRightBtn.setOnClickListener(view -> {
                // When canDismiss is true, the dialog closes before the listener runs.
                if (canDismiss) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }

}
