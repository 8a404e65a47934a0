/*
 * A general confirm/cancel alert that shows alertMessage in the title view of the
 * dialog_dismiss_group_chat layout. Callers set the two ButtonClickListener callbacks before the
 * user can tap. Confirm only calls its callback, while cancel closes the dialog first and then
 * calls its own. isVisibility(true) turns it into a single-button alert that cannot be cancelled
 * by touching outside.
 */
package cn.jalroren.axchat.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;

public class ImAlertDialog extends Dialog {

    private Context context;
    private String alertMessage;
    private TextView cancel;
    private TextView confirm;
    private TextView title;
    private ButtonClickListener onCancel;
    private ButtonClickListener onConfirm;
    int keyCode = 1;

    /**
     * With the other constructors, alertMessage stays null and the title shows no text.
     */
    public ImAlertDialog(@NonNull Context context, String alertMessage) {
        super(context);
        this.context = context;
        this.alertMessage = alertMessage;
    }

    private void bindEvent() {
        // Confirm does not dismiss; the callback must close the dialog if that is wanted.
        this.confirm.setOnClickListener(view -> onConfirm.onClick(view));
        this.cancel.setOnClickListener(view -> {
            this.dismiss();
            onCancel.onClick(view);
        });
    }

    private void initView(boolean isOutside) {
        this.setCanceledOnTouchOutside(isOutside);
    }

    @SuppressLint("ResourceAsColor")
    private void mountView() {
        this.confirm = this.findViewById(R.id.confirm);
        this.cancel = this.findViewById(R.id.cancel);
        this.title = this.findViewById(R.id.title);
        this.title.setText(this.alertMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_dismiss_group_chat);
        this.mountView();
        this.initView(true);
        this.bindEvent();
    }

    public ImAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ImAlertDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public void setCancelOnClick(ButtonClickListener onCancel) {
        this.onCancel = onCancel;
    }
    public ButtonClickListener getConfirmOnClick() {
        return this.onConfirm;
    }
    public void setConfirmOnClick(ButtonClickListener onConfirm) {
        this.onConfirm = onConfirm;
    }
    /**
     * This reads the cancel view found in onCreate, so it must be called after the dialog has been
     * created, for example after show(). Passing false changes nothing.
     */
    public void isVisibility(boolean isVisibility) {
        if(Boolean.TRUE.equals(isVisibility)) {
            this.cancel.setVisibility(View.GONE);
            this.initView(false);
            this.keyCode = KeyEvent.KEYCODE_BACK;
        }
    }

    public interface ButtonClickListener{
        public void onClick(View view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super on the first back press keeps Dialog from starting
        // to track the key, so releasing it does not cancel the dialog. Repeated back events still
        // go to super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
