/*
 * Bottom sheet that shows a conversation's name. On first show it inflates a full-width layout
 * anchored to the bottom with an animation style. It then shows the name, uses a copy-group-info
 * title for GROUP conversations, and copies the name to the clipboard when tapped. When
 * showChangeGroupName is set, a rename link opens a RenameGroupDialog for the same conversation
 * and hands it this dialog's update listener.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.toast.ToastManager;

import torrirex.ConversationInfo;

public class ShowNameDialog extends Dialog {
    private final Context context;
    private ConversationInfo conversation;
    /**
     * Only the three-argument constructor sets this flag and the conversation. Otherwise the flag
     * stays false and the rename link gets no click listener.
     */
    private boolean showChangeGroupName;
    /**
     * Forwarded to each RenameGroupDialog. The field is read when the rename link is tapped, so a
     * listener set after show still applies.
     */
    private RenameGroupDialog.UpdateGroupNameCallback updateGroupNameListener;
    private TextView groupNameTextView;
    private TextView titleTextView;
    private TextView changeGroupName;


    public ShowNameDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ShowNameDialog(@NonNull Context context, ConversationInfo conversation, boolean showChangeGroupName) {
        super(context);
        this.conversation = conversation;
        this.context = context;
        this.showChangeGroupName = showChangeGroupName;
    }

    public ShowNameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ShowNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public RenameGroupDialog.UpdateGroupNameCallback getUpdateGroupNameListener() {
        return updateGroupNameListener;
    }

    public void setUpdateGroupNameListener(RenameGroupDialog.UpdateGroupNameCallback updateGroupNameListener) {
        this.updateGroupNameListener = updateGroupNameListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_show_name, null);
        // MATCH_PARENT width is given both to the content params and to the window attributes, and
        // the edited attributes go through onWindowAttributesChanged.
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attr);


        this.groupNameTextView = findViewById(R.id.group_name);
        this.titleTextView = findViewById(R.id.title);
        this.changeGroupName = findViewById(R.id.change_group_name);


        groupNameTextView.setText(conversation.getToName());

        // The link is only switched to VISIBLE here. When the flag is false it keeps the
        // visibility the layout declares.
        if (showChangeGroupName) {
            changeGroupName.setVisibility(View.VISIBLE);
            changeGroupName.setOnClickListener(v -> {
                // A new rename dialog is built on every tap, from the host context.
                RenameGroupDialog renameGroupDialog = new RenameGroupDialog(context, conversation);
                renameGroupDialog.setUpdateGroupNameListener(updateGroupNameListener);
                renameGroupDialog.show();
            });
        }

        // Conversations that are not groups keep the title text from the layout.
        if ("GROUP".equals(conversation.getConversationType())) {
            titleTextView.setText(R.string.click_to_copy_group_info);
        }


        groupNameTextView.setOnClickListener(v -> {
            // The clip carries the fixed label "Label" and the current toName, and a toast
            // confirms the copy.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", conversation.getToName());
            clipboard.setPrimaryClip(clip);
            ToastManager.enqueue(context.getString(R.string.copied));
        });


    }
}
