/*
 * Builds its own vertical layout of a bold title, a text and a button in code with 16 dp padding;
 * the setters only write into these views.
 */
package com.drabevel.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A tip: a title, a text and one button that closes it after running its listener. Show it first,
 * then fill it.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final Button confirmButton;

    public TipDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        contentView = new TextView(context);
        confirmButton = new Button(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(confirmButton);
        setContentView(root);
        // Until setConfirmBtn is called, the button just closes the dialog.
        confirmButton.setOnClickListener(v -> dismiss());
    }

    /**
     * A String argument picks this overload over Dialog's own setTitle, so the text lands in the
     * title view, not the window title.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmBtn(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        // Replaces the earlier click listener; the given listener runs first and the dialog closes
        // after it, even when the listener is null.
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }
}
