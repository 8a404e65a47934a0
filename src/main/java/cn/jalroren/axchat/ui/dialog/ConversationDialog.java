/*
 * Builds a per-conversation action menu entirely in the constructor: it inflates
 * conversation_dialog, fills the labels from the ConversationInfo and wires each action to a
 * request or an activity. Pin, do-not-disturb and delete report back through
 * ConversationEventListener only after the server succeeds. Clearing messages only shows toasts,
 * and the user-info and collection actions start activities. The conversation object itself is not
 * updated by this class, so the listener must apply the new state.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.im.ConversationClient;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;

import com.alibaba.fastjson.JSONObject;

import torrirex.ChatApi;
import torrirex.ConversationInfo;
import torrirex.OkHttpHelper;
import torrirex.ResponseCallback;

public class ConversationDialog extends Dialog {
    /**
     * Callbacks run when a request succeeds, with the new flag value (0 or 1) where there is one,
     * and the raw response.
     */
    public interface ConversationEventListener{
        public void setNotDisturb(int isNotification, Object response);
        public void setTop(int isTop, Object response);
        public void delete(Object response);
    }


    /**
     * 会话信息对话框
     */
    public ConversationDialog(@NonNull Context context, ConversationInfo conversation, ConversationEventListener conversationEvent) {
        super(context);
        setContentView(R.layout.conversation_dialog);
        TextView conversationName = findViewById(R.id.conversation_name);
        TextView conversationDelete = findViewById(R.id.conversation_delete);
        TextView conversationTop = findViewById(R.id.conversation_top);
        TextView noNotification = findViewById(R.id.no_notification);
        TextView conversationTag = findViewById(R.id.conversation_tag);
        TextView conversationUserInfo = findViewById(R.id.conversation_user_info);
        TextView conversationDeleteMessage = findViewById(R.id.conversation_delete_message);
        // The conversation type must be non-null. User info is offered only for "PRIVATE"
        // conversations.
        if (conversation.getConversationType().equals("PRIVATE")) {
            conversationUserInfo.setVisibility(View.VISIBLE);
        }
        conversationDeleteMessage.setVisibility(View.VISIBLE);
        conversationName.setText(conversation.getToName());
        // Both labels switch on whether the current flag equals 1, matching the toggles below.
        conversationTop.setText(conversation.getIsTop() == 1?"取消置顶":"置顶");
        noNotification.setText(conversation.getIsNotDisturb() == 1?"关闭消息免打扰":"消息免打扰");
        conversationUserInfo.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(context, UserInfoActivityKt.class);
            intent.putExtra("userId",conversation.getToId());
            context.startActivity(intent);
            dismiss();
        });
        // The dialog closes right after the request is sent; the outcome only shows as a toast.
        conversationDeleteMessage.setOnClickListener(v -> {
            ChatApi.INSTANCE.clearRecord(conversation.getConversationType(), conversation.getToId(), new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    ToastManager.enqueue("删除消息记录失败");
                }

                @Override
                public void onSuccess(JSONObject result) {
                    ToastManager.enqueue("删除消息记录成功");
                }
            });
            dismiss();
        });
        conversationTag.setOnClickListener(v -> {
            String targetType;
            // Maps the conversation type to a collection type. "PRIVATE" gives "user", "GROUP"
            // gives "group", and "message" stays "message". Any other type throws a
            // RuntimeException from inside the click.
            switch (conversation.getConversationType()) {
                case "message":
                    targetType = "message";
                    break;
                case "PRIVATE":
                    targetType = "user";
                    break;
                case "GROUP":
                    targetType = "group";
                    break;
                default:
                    throw new RuntimeException("没有合适的收藏类型");
            }
            Intent intent = new Intent();
            intent.putExtra("hideHead", true);
            // {access_token} is left as literal text in the URL; this class does not substitute
            // it.
            intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/add-collection/index.html#/?access_token={access_token}&collectionType=" + targetType + "&collectionId=" + conversation.getToId());
            intent.setClass(context, WebViewActivityKt.class);
            context.startActivity(intent);
            dismiss();
        });
        // The dialog is dismissed at once. The listener's delete is called only if the request
        // succeeds.
        conversationDelete.setOnClickListener(view -> {
            ConversationClient.deleteConversation(conversation.getConversationType(), conversation.getToId(), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    conversationEvent.delete(result);
                }

                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
            this.dismiss();
        });
        conversationTop.setOnClickListener(view -> {
            // Toggles the flag: 1 becomes 0 and any other value becomes 1. So a conversation with
            // isTop 0 sends 1, and the listener later receives 1.
            int isTop = conversation.getIsTop() == 1?0:1;
            ConversationClient.setTop(conversation.getToId(), isTop, conversation.getConversationType(), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The dialog is dismissed only on success, so after a failure it stays open.
                    ConversationDialog.this.dismiss();
                    conversationEvent.setTop(isTop, result);
                }

                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
        });
        noNotification.setOnClickListener(view -> {
            // This uses the same toggle as pinning: isNotDisturb 1 sends 0, and anything else
            // sends 1.
            int isNotification = conversation.getIsNotDisturb() == 1?0:1;
            ConversationClient.setNotDisturb(conversation.getToId(), isNotification, conversation.getConversationType(), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    OkHttpHelper.getHandler().post(()->{
                    });
                    ConversationDialog.this.dismiss();
                    conversationEvent.setNotDisturb(isNotification, result);
                }
                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
        });

    }

    /**
     * These constructors inflate nothing and wire no actions.
     */
    public ConversationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConversationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
