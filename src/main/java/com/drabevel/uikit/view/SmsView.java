/*
 * Builds one number-only EditText capped at six characters and watches its text. Every change
 * reaches the listener: as onSuccess with the whole code once the length is six, and as onInput
 * otherwise.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A six-digit code field: each edit reports onInput, and the sixth digit reports onSuccess with the
 * code.
 */
public class SmsView extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onInput();

        void onSuccess(String code);
    }

    private final EditText etCode;
    private OnInputListener onInputListener;

    public SmsView(Context context) {
        this(context, null);
    }

    public SmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text at most six long, so the check below can test for
        // equality; pasted longer text is cut to six.
        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        etCode.setGravity(Gravity.CENTER);
        etCode.setLetterSpacing(0.8f);
        addView(etCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits are simply ignored.
                if (onInputListener == null) {
                    return;
                }
                // Example: typing 1, 2, 3, 4, 5 calls onInput five times; the sixth digit calls
                // onSuccess("123456"); deleting one digit calls onInput again.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSuccess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public EditText getEt_code() {
        return etCode;
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Setting empty text fires the watcher too, so a set listener gets onInput.
     */
    public void clearPhoneCode() {
        etCode.setText("");
    }
}
