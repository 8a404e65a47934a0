/*
 * Confirms dissolving a group, sends the request and tells the rest of the app when it succeeds.
 * onCreate sets the layout, finds the buttons, allows cancel on outside touch and binds the
 * clicks, in that order. On success with an Activity context, it sets AppState.dismissGroupStatus
 * to 1, posts event 1003 on the conversation bus for the group and finishes the Activity. The
 * dialog is dismissed on every success.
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

import torrirex.AppState;
import torrirex.ConversationEvent;
import torrirex.ConversationInfo;
import torrirex.GroupApi;
import torrirex.ResponseCallback;

public class IsDismissGroupDialog extends Dialog {

    private Context context;
    private TextView cancel;
    private TextView confirm;
    private String groupId;

    /**
     * Only this constructor stores the context and group id that the success path reads.
     */
    public IsDismissGroupDialog(@NonNull Context context, String groupId) {
        super(context);
        this.context = context;
        this.groupId = groupId;
    }

    private void bindEvent() {
        this.confirm.setOnClickListener(view -> {
            GroupApi.INSTANCE.dismiss(this.groupId, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (getDialogContext(IsDismissGroupDialog.this) instanceof Activity) {
                        AppState.dismissGroupStatus = 1;
                        // The posted ConversationInfo carries only the group id and the "GROUP"
                        // type; no other field is set here.
                        ConversationInfo dismissed = new ConversationInfo();
                        dismissed.setToId(getDialogGroupId(IsDismissGroupDialog.this));
                        dismissed.setConversationType("GROUP");
                        AppState.conversationBus.post(new ConversationEvent(1003, dismissed));
                        ((Activity) getDialogContext(IsDismissGroupDialog.this)).finish();
                    }
                    // This runs whether or not the context is an Activity, after the Activity has
                    // been told to finish.
                    IsDismissGroupDialog.this.dismiss();
                }

                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
        });
        // This uses dismiss(), so unlike cancel() it invokes no OnCancelListener.
        this.cancel.setOnClickListener(view -> this.dismiss());
    }

    private void initView() {
        this.setCanceledOnTouchOutside(true);
    }

    private void mountView() {
        this.confirm = this.findViewById(R.id.confirm);
        this.cancel = this.findViewById(R.id.cancel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_dismiss_group_chat);
        this.mountView();
        this.initView();
        this.bindEvent();
    }

    public IsDismissGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public IsDismissGroupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static Context getDialogContext(IsDismissGroupDialog dialog) {
        return dialog.context;
    }

    public static String getDialogGroupId(IsDismissGroupDialog dialog) {
        return dialog.groupId;
    }
}
