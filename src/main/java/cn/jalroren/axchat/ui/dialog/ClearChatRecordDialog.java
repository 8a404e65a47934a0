/*
 * Asks the user to confirm clearing a conversation's chat record and then sends the request.
 * onCreate sets the layout, finds the two buttons, enables cancel on outside touch and binds the
 * clicks, in that order. Confirming calls ChatApi.clearRecord with the conversation's type and
 * target id. A failure shows a toast and leaves the dialog open, while any success cancels it.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.message.ChatMoreActivity;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;

import com.alibaba.fastjson.JSONObject;

import torrirex.AppState;
import torrirex.ChatApi;
import torrirex.ConversationEvent;
import torrirex.ConversationInfo;
import torrirex.ResponseCallback;

public class ClearChatRecordDialog extends Dialog {

    private Context context;
    private TextView cancel;
    private TextView sure;
    private String groupId;
    private ConversationInfo conversation;

    /**
     * Only this constructor stores the conversation that the confirm button reads; the others
     * leave it null.
     */
    public ClearChatRecordDialog(@NonNull Context context, @NonNull ConversationInfo conversation) {
        super(context);
        this.context = context;
        this.conversation = conversation;
    }

    private void bindEvent() {
        this.sure.setOnClickListener(view -> {
            ChatApi.INSTANCE.clearRecord(conversation.getConversationType(), conversation.getToId(), new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    ToastManager.enqueue("记录清空失败");
                }

                @Override
                public void onSuccess(JSONObject result) {
                    Context context = getDialogContext(ClearChatRecordDialog.this);
                    // The success toast, result code 10000 and the bus event happen only when the
                    // dialog was built with a ChatMoreActivity context.
                    if (context instanceof ChatMoreActivity) {
                        ToastManager.enqueue("记录清空成功");
                        ((ChatMoreActivity) context).setResult(10000);
                        // The last message is cleared before posting, so subscribers to event 1002
                        // receive the conversation already without one.
                        getDialogConversation(ClearChatRecordDialog.this).setLastMessage(null);
                        AppState.conversationBus.post(new ConversationEvent(1002, getDialogConversation(ClearChatRecordDialog.this)));
                    }
                    // This uses cancel() rather than dismiss(), so any OnCancelListener runs
                    // before the dialog closes.
                    ClearChatRecordDialog.this.cancel();
                }
            });
        });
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
        // setContentView must come before mountView, whose findViewById calls need the layout.
        // bindEvent needs the views that mountView found.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_clear_chat_record);
        this.mountView();
        this.initView();
        this.bindEvent();
    }

    public ClearChatRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ClearChatRecordDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static Context getDialogContext(ClearChatRecordDialog dialog) {
        return dialog.context;
    }

    public static ConversationInfo getDialogConversation(ClearChatRecordDialog dialog) {
        return dialog.conversation;
    }
}
