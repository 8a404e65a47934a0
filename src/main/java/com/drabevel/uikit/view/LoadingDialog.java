/*
 * Shows a loading indicator in a transparent dialog with a tinted spinner and a tip text. The show
 * paths only open the window when the context is an Activity that is not finishing. Even so, they
 * always register the dialog with LoadingDialogManager under that context and refresh the tip
 * text. dismiss clears that registration by passing null. The delayed variants defer showing or
 * dismissing by 10 through a Handler or ThreadUtils.
 */
package com.drabevel.uikit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.drabevel.uikit.R;

import torrirex.LoadingDialogManager;
import torrirex.ThreadUtils;

public class LoadingDialog extends Dialog {
    /**
     * Used for string and color lookups, for the Activity check before showing, and as the key
     * under which LoadingDialogManager stores this dialog.
     */
    private final Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.koal_TransparentBackgroundDialog);
        this.context = context;
    }

    /**
     * 延迟显示
     */
    public void delayShow() {
        delayShow(context.getString(R.string.koal_loding));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after every dismiss, including the delayed one from hideDelayShow, so the manager
        // stops holding this dialog for the context.
        LoadingDialogManager.setLoadingDialog(context, null);
    }

    /**
     * 隐藏
     */
    public void hideDelayShow() {
        // Hands dismiss to ThreadUtils.runInUiThread with a delay of 10, so the dismissal, and
        // with it the manager cleanup, happens later rather than inside this call.
        ThreadUtils.runInUiThread(this::dismiss, 10);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_loading);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ContentLoadingProgressBar contentLoadingProgressBar = findViewById(R.id.clpb_quan);
        // MULTIPLY blends the spinner drawable with the blue color resource, tinting it without
        // replacing the drawable.
        contentLoadingProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(context, R.color.koal_blue_1e89ff), PorterDuff.Mode.MULTIPLY
        );
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Returning false without calling super skips Dialog's own key-up handling, where a
        // back-key release would cancel the dialog.
        return false;
    }

    @Override
    public void show() {
        show(context.getString(R.string.koal_loding));
    }

    /**
     * 更新
     */
    public void updateShow(String content) {
        // Delegates to show, so on an already visible dialog only the registration and the tip
        // text change.
        show(content);
    }


    /**
     * 显示
     */
    public void delayShow(String content) {
        // When already visible this returns at once, so unlike updateShow the new content is not
        // applied.
        if (isShowing()) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(() -> show(content), 10);
    }

    /**
     * 显示
     */
    public void show(String content) {
        if (!isShowing()) {
            // For a non-Activity context the window never opens, but the registration and text
            // update below still run.
            if (context != null && context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    super.show();
                }
            }
        }
        LoadingDialogManager.setLoadingDialog(context, this);

        // Before onCreate has set the content view this lookup can return null, and the text is
        // then skipped.
        TextView textView = findViewById(R.id.tv_tip);
        if (textView != null) {
            textView.setText(content);
        }
    }

}
