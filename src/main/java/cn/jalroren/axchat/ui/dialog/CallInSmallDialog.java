/*
 * Shows a small incoming-call dialog at the top of the screen for a sender described by a
 * NotificationModel. Callers first build the model with one of the parseNotificationModel
 * overloads, from a ChatBody or from a Remind, and then pass it to the constructor. The
 * constructor stores the model, builds a ConversationInfo from the content's "conversation" map
 * when the model is flagged as a conversation, inflates call_in_small and shows the sender's name.
 * The hang-up and answer buttons both just dismiss the dialog.
 */
package cn.jalroren.axchat.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.model.Remind;

import torrirex.ConversationInfo;

import java.util.Map;

public class CallInSmallDialog extends Dialog {

    private Context context;

    private NotificationModel notificationModel;

    private ImageView avatar;
    private TextView callName;
    public View contextView;

    private LinearLayout callDialog;
    private ImageView hangUp,answer;

    /**
     * Plain holder filled by the parse methods: the sender's id and name, the raw content map, and
     * a flag that tells the constructor whether content carries a "conversation" map to read.
     */
    public static class NotificationModel {

        private boolean isConversation;
        private String createUserId;

        public static boolean isConversationModel(NotificationModel notificationModel) {
            return notificationModel.isConversation;
        }

        private String createUserName;

        private Map<String, Object> content;

        public Map<String, Object> getContent() {
            return content;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public boolean isConversation() {
            return isConversation;
        }

        public void setContent(Map<String, Object> content) {
            this.content = content;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setIsConversation(boolean isConversation) {
            this.isConversation = isConversation;
        }
    }

    @SuppressWarnings("unchecked")
    public CallInSmallDialog(@NonNull Context context, NotificationModel notificationModel) {
        super(context);
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // This assigns instead of OR-ing, so this one flag replaces every flag already in the
        // window params. A not-focusable window leaves key input to the focusable window behind
        // it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.notificationModel = notificationModel;
        this.context = context;
        // This stays null unless the model is a conversation. The check below only reads it behind
        // the same test, relying on && short-circuiting.
        ConversationInfo conversationInfo = null;
        // 单聊群聊
        if (NotificationModel.isConversationModel(notificationModel)) {
            conversationInfo = setConversation();
        }
        notificationModel.getContent();
        // This must run before the findViewById calls, which return null until the layout is set.
        setContentView(R.layout.call_in_small);
        callDialog = findViewById(R.id.call_dialog);
        avatar = findViewById(R.id.avatar);
        callName = findViewById(R.id.call_name);
        hangUp = findViewById(R.id.hang_up);
        answer = findViewById(R.id.answer);
        String fromName = notificationModel.getCreateUserName();
        if (NotificationModel.isConversationModel(notificationModel) && "GROUP".equals(conversationInfo.getConversationType())) {
            callName.setText(fromName);
        }else {
            callName.setText(fromName);
        }
        callDialog.setOnClickListener(view -> {

        });
        // Hang-up and answer each only close the dialog; nothing else happens in this class when
        // either is tapped.
        hangUp.setOnClickListener(view -> {
            dismiss();
        });
        answer.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void initView() {
        this.setCanceledOnTouchOutside(false);
    }


    // 解析聊天消息的消息体
    public static NotificationModel parseNotificationModel(ChatBody chatBody) {
        // Returns null when the chat body has no content, so callers must check. Otherwise the
        // conversation flag is true exactly when content maps "conversation" to a non-null value:
        // content {"conversation": {...}} gives true, and content {} gives false.
        @SuppressWarnings("unchecked")
        NotificationModel notificationModel = new NotificationModel();
        Map<String, Object> content = chatBody.getContent();
        if (content == null) {
            return null;
        }
        // The cast to Map throws ClassCastException if "conversation" holds some other non-null
        // type.
        boolean isConversation = (Map<?, ?>) content.get("conversation") != null;
        notificationModel.setIsConversation(isConversation);
        notificationModel.setCreateUserId(chatBody.getFromId());
        notificationModel.setCreateUserName(chatBody.getFromName());
        notificationModel.setContent(chatBody.getContent());
        return notificationModel;
    }

    // 解析提醒的消息体
    public static NotificationModel parseNotificationModel(Remind remind) {
        // Unlike the ChatBody overload, this never returns null. Content may be null and is stored
        // as is, and the flag defaults to false.
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setCreateUserName(remind.getCreateUserName());
        notificationModel.setCreateUserId(remind.getCreateUserId());
        notificationModel.setIsConversation(false);
        String reactionType = remind.getReactionType();
        if ("message".equals(reactionType)) {
            Map<String, Object> content = remind.getContent();
            if (content != null && content.get("isConversation") != null) {
                // This applies only to "message" reminds that have an "isConversation" entry. The
                // value must be an Integer: 1 gives true, 0 or 2 gives false, and a Long or String
                // throws ClassCastException.
                notificationModel.setIsConversation((Integer)content.get("isConversation") == 1);
            }
        }
        notificationModel.setContent(remind.getContent());
        return notificationModel;

    }

    /**
     * Requires content to hold a "conversation" map. Its "toId", "toName" and "conversationType"
     * values are cast to String, and a missing key leaves that field null.
     */
    @SuppressWarnings("unchecked")
    private ConversationInfo setConversation() {
        Map<String, Object> attachments = this.notificationModel.getContent();
        ConversationInfo conversation = new ConversationInfo();
        Map<String, Object> conversationMap = (Map<String, Object>) attachments.get("conversation");
        String toId = (String) conversationMap.get("toId"),
                toName = (String) conversationMap.get("toName");
        conversation.setConversationType((String) conversationMap.get("conversationType"));
        conversation.setToName(toName);
        conversation.setToId(toId);
        return conversation;
    }

    /**
     * Forwards the bundle to Dialog.onCreate and then makes touches outside the dialog not cancel
     * it.
     */
    @SuppressLint("ResourceType")
    public void onCreate(@NonNull LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initView();
    }


    /**
     * Inflates with a null parent, so the root's XML layout params are not applied, and the view
     * is only kept in contextView, not attached. The context field is set only by the
     * NotificationModel constructor.
     */
    public void setLayout(int layout) {
        this.contextView = LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Neither of these constructors stores a model or context or inflates the layout; they only
     * pass their arguments to Dialog.
     */
    public CallInSmallDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public CallInSmallDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
