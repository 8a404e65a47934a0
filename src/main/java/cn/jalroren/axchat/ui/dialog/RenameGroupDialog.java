/*
 * Dialog for renaming a group conversation. On first show it inflates the layout, puts the current
 * name into the input and wires the buttons. Confirm rejects names with line breaks. Otherwise it
 * sends an updateGroupName request carrying the conversation's toId. On success it notifies the
 * optional listener, dismisses, renames the app-wide current conversation and posts event 1010. A
 * failure only reaches the listener, and the dialog stays open.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;

import com.alibaba.fastjson.JSONObject;

import torrirex.AppState;
import torrirex.ConversationEvent;
import torrirex.ConversationInfo;
import torrirex.GroupApi;
import torrirex.ResponseCallback;

import java.util.HashMap;
import java.util.Map;

public class RenameGroupDialog extends Dialog {
    /**
     * Optional. Each callback is skipped when this is null.
     */
    private UpdateGroupNameCallback updateGroupNameListener;
    private final Context context;
    /**
     * Only the two-argument constructor sets this, yet onCreate reads it unconditionally.
     */
    private ConversationInfo conversation;
    private EditText groupNameInput;
    private TextView confirm;
    private TextView cancel;


    public RenameGroupDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public RenameGroupDialog(@NonNull Context context, ConversationInfo conversation) {
        super(context);
        this.conversation = conversation;
        this.context = context;
    }

    public RenameGroupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public RenameGroupDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public UpdateGroupNameCallback getUpdateGroupNameListener() {
        return updateGroupNameListener;
    }

    public void setUpdateGroupNameListener(UpdateGroupNameCallback updateGroupNameListener) {
        this.updateGroupNameListener = updateGroupNameListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_group_name);

        this.groupNameInput = findViewById(R.id.group_name_input);
        this.confirm = findViewById(R.id.confirm);
        this.cancel = findViewById(R.id.cancel);


        groupNameInput.append(conversation.getToName());

        confirm.setOnClickListener(view -> {
            Map params = new HashMap<>();
            String changeName = groupNameInput.getText().toString();
            // Input containing a CRLF pair, or consisting of a single CR or LF, gets a toast and
            // no request is sent.
            if (changeName.contains("\r\n")||changeName.equals("\r")||changeName.equals("\n")){
                ToastManager.enqueue("群名称不允许换行");
                return;
            }
            // The request map carries the group's toId as "id", the new name, and the fixed action
            // "updateGroupName".
            params.put("id", conversation.getToId());
            params.put("name",changeName);
            params.put("action", "updateGroupName");
            GroupApi.INSTANCE.update(params, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    if (updateGroupNameListener != null) {
                        // The listener gets the input's text at callback time, while the shared
                        // conversation gets changeName, captured when confirm was clicked.
                        updateGroupNameListener.onSuccess(groupNameInput.getText().toString());
                    }
                    dismiss();
                    // The current conversation is renamed in place and event 1010 carries it to
                    // subscribers. This step is skipped when no conversation is current.
                    if (AppState.getCurrentConversation() != null) {
                        AppState.getCurrentConversation().setToName(changeName);
                        AppState.conversationBus.post(new ConversationEvent(1010, AppState.getCurrentConversation()));
                    }
                }

                @Override
                public void onFail(DDOkHttpException exception) {
                    if (updateGroupNameListener != null) {
                        updateGroupNameListener.onFail(exception);
                    }
                }
            });
        });

        cancel.setOnClickListener(view -> dismiss());
    }
    public interface UpdateGroupNameCallback {
        void onSuccess(String message);

        void onFail(Exception exception);
    }
}
