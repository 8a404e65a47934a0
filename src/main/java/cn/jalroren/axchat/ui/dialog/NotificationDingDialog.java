/*
 * Builds a reminder popup at the top of the screen from a NotificationModel and handles its
 * actions. The static parseNotificationModel overloads turn either a Remind or a ChatBody into
 * that model, flagging it as a conversation reminder when the content says so. The constructor
 * does the rest before show(). For conversation reminders it copies the nested conversation map
 * into a ConversationInfo. It then fills the creator name, the message text and, for GROUP
 * conversations, the group name. Last it wires the close, ignore, mark-as-read and view-now
 * actions. Ignore and mark-as-read need a remindId in the content, and view-now opens a web page
 * for reminders that are not conversations.
 */
package cn.jalroren.axchat.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.model.Remind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import torrirex.AppState;
import torrirex.ChatApi;
import torrirex.ConversationEvent;
import torrirex.ConversationInfo;
import torrirex.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NotificationDingDialog extends Dialog {
    /**
     * Host context used to start activities. A MutableContextWrapper is unwrapped to its base
     * context, both in the constructor and in setContext.
     */
    private Context context;
    private NotificationModel notificationModel;
    /**
     * Only setLayout fills this. The views the constructor uses come from setContentView instead.
     */
    public View contextView;
    private LinearLayout dingNotification;
    private TextView dingName;
    private TextView dingMessage;
    private TextView dingGroupName;
    private RelativeLayout fastProcessing;
    private ImageView closeDing;
    private RelativeLayout ignore;
    private RelativeLayout markAsRead;
    private RelativeLayout viewNow;

    public NotificationDingDialog(@NonNull Context context, NotificationModel notificationModel) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            // Places the popup at the top of the screen.
            window.setGravity(Gravity.TOP);
        }
        if (window != null) {
            // This is an assignment, not an OR, so FLAG_NOT_FOCUSABLE becomes the only flag in the
            // window attributes. A non-focusable window leaves key input with the window
            // underneath.
            window.getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        this.notificationModel = notificationModel;
        // Unwrapping means activities later start from the wrapped base context rather than from
        // the wrapper itself.
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) context;
            this.context = contextWrapper.getBaseContext();
        } else {
            this.context = context;
        }
        ConversationInfo conversation = null;
        // The conversation is built only when the model is flagged as a conversation. In that case
        // setConversation expects the content to hold a "conversation" map.
        if(NotificationModel.isConversationOf(notificationModel)){
            conversation = setConversation();
        }
        // Either parse method returns a model with non-null content. The Remind path substitutes
        // an empty map, and the ChatBody path returns null instead of a model.
        Map notificationModelContent = NotificationModel.getContentOf(notificationModel);
        setContentView(R.layout.dialog_notification_ding);
        this.dingNotification = findViewById(R.id.ding_notification);
        this.dingName = findViewById(R.id.ding_name);
        this.dingMessage = findViewById(R.id.ding_message);
        this.dingGroupName = findViewById(R.id.ding_group_name);
        this.closeDing = findViewById(R.id.close_ding);
        this.ignore = findViewById(R.id.ignore);
        this.markAsRead = findViewById(R.id.mark_as_read);
        this.viewNow = findViewById(R.id.view_now);


        dingMessage.setText((String) notificationModelContent.get("text"));

        String dingName = notificationModel.getCreateUserName();

        // 群聊
        final ConversationInfo finalConversation = conversation;
        // finalConversation is non-null exactly when isConversationOf is true, so testing that
        // flag first guards the getConversationType call. Only GROUP shows the group name line;
        // every other case hides it.
        if (NotificationModel.isConversationOf(notificationModel) && "GROUP".equals(finalConversation.getConversationType())) {
            this.dingName.setText(dingName);
            this.dingGroupName.setText(finalConversation.getToName());
            this.dingGroupName.setVisibility(View.VISIBLE);
        }
        // 私聊
        else {
            this.dingName.setText(dingName);
            this.dingGroupName.setVisibility(View.GONE);
        }

        this.dingNotification.setOnClickListener(v -> {
            //防止点透
        });

        this.closeDing.setOnClickListener(v -> {
            dismiss();
        });

        this.ignore.setOnClickListener(v -> {
            String remindId = (String) notificationModelContent.get("remindId");
            // Without a remindId the click does nothing and the popup stays open.
            if (remindId == null) return;

            // The popup closes whether the server call succeeds or fails.
            ChatApi.INSTANCE.setIgnoreRemind(remindId, new ResponseCallback<JSON>() {
                @Override
                public void onSuccess(JSON data) {
                    dismiss();
                }

                @Override
                public void onFail(DDOkHttpException exception) {
                    dismiss();
                }
            });
        });

        this.markAsRead.setOnClickListener(v -> {
            String remindId = (String) notificationModelContent.get("remindId");
            if (remindId == null) return;

            // Anonymous ArrayList subclass whose instance initializer adds remindId, giving a
            // one-element list.
            ArrayList<String> remindIds = new ArrayList<String>() {{
                add(remindId);
            }};

            ChatApi.INSTANCE.remindHasRead(remindIds, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data) {
                    //利用事件通知更新
                    AppState.conversationBus.post(new ConversationEvent(1012));
                }

                @Override
                public void onFail(DDOkHttpException exception) {

                }
            });
            // Unlike ignore, this dismisses right after sending the request rather than waiting
            // for the callback.
            dismiss();
        });

        this.viewNow.setOnClickListener(v -> {
            // Reminders that are not conversations open a web page in WebViewActivityKt, passed
            // through the "url" and "hideHead" extras.
            if (!notificationModel.isConversation()) {
                Intent intent = new Intent();
                String remindId = (String) NotificationModel.getContentOf(notificationModel).get("remindId");
                // The {access_token} placeholder stays literal in these strings. Nothing here
                // substitutes it.
                String remindUrl = ImConstants.INSTANCE.getMobileStaticServer() + "/external/remind/index.html#/?access_token={access_token}";
                String remindDetailsUrl = ImConstants.INSTANCE.getMobileStaticServer() + "/external/remind-details/index.html#/?access_token={access_token}";
                // Example: remindId "r1" gives
                // .../external/remind-details/index.html#/?access_token={access_token}&remindId=r1.
                // A missing id concatenates as the text "null", so the next check swaps in the
                // plain remind page.
                String url = remindDetailsUrl+"&remindId="+remindId;
                if(remindId == null){
                    url = remindUrl;
                }
                intent.putExtra("url",url);
                intent.putExtra("hideHead", true);
                intent.setClass(context, WebViewActivityKt.class);
                context.startActivity(intent);
            }
            // 群聊
            else if(finalConversation != null) {
                String messageId = (String) finalConversation.getExt().get("messageId");
            }
			try {
				// The popup is dismissed only when the host is an Activity that is not finishing.
				// For other contexts it stays open. Any exception from dismiss is logged, not
				// rethrown.
				if (context instanceof Activity&&!((Activity)context).isFinishing()) {
					dismiss();
				}
			} catch (Exception e) {
				LogServer.error(e);
			}
        });

    }

    public NotificationDingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public NotificationDingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * isConversation becomes true only when the reaction type is "message" and the content's
     * "isConversation" entry equals 1. Example: content {isConversation: 1} with type "message"
     * gives true, while the same content with any other type gives false.
     */
    public static NotificationModel parseNotificationModel(Remind r) {
        NotificationModel remindModel = new NotificationModel();
        remindModel.setCreateUserName(r.getCreateUserName());
        remindModel.setCreateUserId(r.getCreateUserId());
        remindModel.setIsConversation(false);
        if ("message".equals(r.getReactionType())) {
            Map remindContent = r.getContent();
            if (remindContent != null) {
                boolean isConversation = false;
                if (remindContent.get("isConversation") != null){
                    // The (int) cast unboxes an Integer. An entry of any other type throws
                    // ClassCastException.
                    if ((int)remindContent.get("isConversation") == 1)
                        isConversation = true;
                }
                remindModel.setIsConversation(isConversation);
            }
        }
        // Null content is replaced with an empty map, so the dialog constructor can look up keys.
        remindModel.setContent(r.getContent() != null ? r.getContent() : new HashMap<String, Object>());
        return remindModel;
    }

    /**
     * Any non-null "conversation" entry marks the model as a conversation, and the sender id and
     * name become the creator fields. Returns null when the body has no content.
     */
    public static NotificationModel parseNotificationModel(ChatBody r) {
        NotificationModel dialogModel = new NotificationModel();
        Map remindContent = r.getContent();
        if (remindContent == null) return null;
        boolean isConversation = false;
        Map conversation = (Map) remindContent.get("conversation");
        if (conversation != null) {
            isConversation = true;
        }
        dialogModel.setIsConversation(isConversation);
        dialogModel.setCreateUserId(r.getFromId());
        dialogModel.setCreateUserName(r.getFromName());
        dialogModel.setContent(r.getContent());
        return dialogModel;
    }
    // 根据通知内容构建会话信息
    private ConversationInfo setConversation() {
        // The content must hold a "conversation" map with toId, toName and conversationType.
        // messageId and remindId go into the conversation's extra data only when present, and
        // viewNow reads messageId back from there through getExt.
        Map notificationModelContent = this.notificationModel.getContent();
        ConversationInfo conversation = new ConversationInfo();
        Map conversationMap = (Map) notificationModelContent.get("conversation");
        // The locals fromId and fromName hold the map's toId and toName values and are stored with
        // setToId and setToName.
        String fromId = (String) conversationMap.get("toId");
        String fromName = (String) conversationMap.get("toName");
        String conversationType = (String) conversationMap.get("conversationType");
        conversation.setConversationType(conversationType);
        conversation.setToName(fromName);
        conversation.setToId(fromId);
        if (notificationModelContent.get("messageId") != null) {
            conversation.set("messageId", notificationModelContent.get("messageId"));
        }
        if (notificationModelContent.get("remindId") != null) {
            conversation.set("remindId", notificationModelContent.get("remindId"));
        }
        return conversation;
    }

    private void initView() {
        // When run, this turns off dismissal by touching outside the popup.
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("ResourceType")
    public void onCreate(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Same unwrapping as the constructor. It affects later view-now activity starts and setLayout
     * inflation.
     */
    public void setContext(Context context) {
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) context;
            this.context = contextWrapper.getBaseContext();
        } else {
            this.context = context;
        }
    }

    public void setLayout(int packId) {
        // Inflates the layout with the host context and no parent into contextView. It is not set
        // as the dialog's content.
        contextView = LayoutInflater.from(context).inflate(packId, null);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs contextView, the model and every view field to match by equals, plus
        // equal Dialog contexts. View does not override equals, so two dialogs with their own
        // inflated views compare unequal.
        if (this == o) return true;
        if (!(o instanceof NotificationDingDialog)) return false;
        NotificationDingDialog that = (NotificationDingDialog) o;
        return Objects.equals(contextView, that.contextView)
                && Objects.equals(notificationModel, that.notificationModel)
                && getContext().equals(that.getContext())
                && Objects.equals(dingNotification, that.dingNotification)
                && Objects.equals(dingName, that.dingName)
                && Objects.equals(dingMessage, that.dingMessage)
                && Objects.equals(dingGroupName, that.dingGroupName)
                && Objects.equals(fastProcessing, that.fastProcessing)
                && Objects.equals(closeDing, that.closeDing)
                && Objects.equals(ignore, that.ignore)
                && Objects.equals(markAsRead, that.markAsRead)
                && Objects.equals(viewNow, that.viewNow);
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the 31 multiplier, so equal dialogs hash alike.
        // Each null field contributes 0.
        int result = contextView != null ? contextView.hashCode() : 0;
        result = 31 * result + (notificationModel != null ? notificationModel.hashCode() : 0);
        result = 31 * result + getContext().hashCode();
        result = 31 * result + (dingNotification != null ? dingNotification.hashCode() : 0);
        result = 31 * result + (dingName != null ? dingName.hashCode() : 0);
        result = 31 * result + (dingMessage != null ? dingMessage.hashCode() : 0);
        result = 31 * result + (dingGroupName != null ? dingGroupName.hashCode() : 0);
        result = 31 * result + (fastProcessing != null ? fastProcessing.hashCode() : 0);
        result = 31 * result + (closeDing != null ? closeDing.hashCode() : 0);
        result = 31 * result + (ignore != null ? ignore.hashCode() : 0);
        result = 31 * result + (markAsRead != null ? markAsRead.hashCode() : 0);
        result = 31 * result + (viewNow != null ? viewNow.hashCode() : 0);
        return result;
    }

    /**
     * Holder for reminder content, creator id and name, and the conversation flag. The static
     * getContentOf and isConversationOf read the fields directly and throw NullPointerException on
     * a null model.
     */
    public static class NotificationModel{
        private Map<String, Object> content;
        private String createUserId;
        private String createUserName;
        private boolean isConversation;

        public static Map getContentOf(NotificationModel notificationModel) {
            return notificationModel.content;
        }

        public static boolean isConversationOf(NotificationModel notificationModel) {
            return notificationModel.isConversation;
        }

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
}
