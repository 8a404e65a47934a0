/*
 * Confirms dissolving a group and sends the request for the stored group id. onCreate sets the
 * dialog_dismiss_group_chat layout, finds the buttons, allows cancel on outside touch and binds
 * the clicks, in that order. On success the dialog closes and, when its context is an Activity,
 * that Activity finishes. On failure nothing happens and the dialog stays open.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONObject;

import torrirex.GroupApi;
import torrirex.ResponseCallback;

public class DismissGroupDialog extends Dialog {

    private Context context;
    private TextView cancel;
    private TextView sure;
    private String groupId;

    /**
     * Only this constructor stores the context and group id that the confirm click uses.
     */
    public DismissGroupDialog(@NonNull Context context, String groupId) {
        super(context);
        this.context = context;
        this.groupId = groupId;
    }

    private void bindEvent() {
        this.sure.setOnClickListener(view -> {
            GroupApi.INSTANCE.dismiss(this.groupId, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The dialog is dismissed before its host Activity is finished, so its window
                    // is not still showing when the Activity goes away.
                    DismissGroupDialog.this.dismiss();
                    if (getDialogContext(DismissGroupDialog.this) instanceof Activity) {
                        ((Activity) getDialogContext(DismissGroupDialog.this)).finish();
                    }
                }

                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
        });
        // cancel() runs any OnCancelListener before closing.
        this.cancel.setOnClickListener(view -> this.cancel());
    }

    private void initView() {
        this.setCanceledOnTouchOutside(true);
    }

    private void mountView() {
        this.cancel = this.findViewById(R.id.cancel);
        this.sure = this.findViewById(R.id.sure);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_dismiss_group_chat);
        this.mountView();
        this.initView();
        this.bindEvent();
    }

    public DismissGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public DismissGroupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static Context getDialogContext(DismissGroupDialog dialog) {
        return dialog.context;
    }
}
