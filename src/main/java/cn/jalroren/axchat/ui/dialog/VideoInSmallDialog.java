/*
 * Shows a small, top-anchored incoming-call prompt built from a NotificationModel, which the two
 * static parsers produce from a Remind or a ChatBody. The model-taking constructor does all the
 * setup. It makes the window non-focusable at the top of the screen, rebuilds a ConversationInfo
 * from the content's "conversation" map when the model's flag is set, and shows the creator's
 * name. The hang-up, answer and camera buttons each just dismiss the dialog. The nested model is a
 * plain holder whose isConversation flag decides whether the constructor reads that map.
 */
package cn.jalroren.axchat.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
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

public class VideoInSmallDialog extends Dialog {

    private LinearLayout videoDialog;
    private ImageView avatar;
    private ImageView hangUp;
    private ImageView answer;
    private ImageView cameraEntity;
    private TextView videoName;

    private Context context;

    /**
     * Filled only by setLayout. It relies on the context field, which only the NotificationModel
     * constructor sets.
     */
    public View contextView;
    private NotificationModel notificationModel;

    public VideoInSmallDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public VideoInSmallDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public VideoInSmallDialog(@NonNull Context context, NotificationModel notificationModel) {
        super(context);
        Window window = getWindow();
        // Gravity TOP places the prompt at the top of the screen instead of centered.
        window.setGravity(Gravity.TOP);
        LayoutParams p = window.getAttributes();
        int MODIFY_DIALOG_FLAG = LayoutParams.FLAG_NOT_FOCUSABLE;
        // Assignment replaces every flag previously in the attributes with FLAG_NOT_FOCUSABLE
        // alone, so the window never takes key input focus.
        p.flags = MODIFY_DIALOG_FLAG;
        this.notificationModel = notificationModel;
        this.context = context;
        ConversationInfo conversation = null;
        // When the flag is true, content must hold a Map under "conversation". setConversation
        // casts it and reads toId, toName and conversationType from it.
        boolean hasConversation = NotificationModel.hasConversation(notificationModel);
        if(hasConversation){
            // setConversation reads the notificationModel field, so that field has to be assigned
            // before this call.
            conversation = setConversation();
        }
        String name = notificationModel.getCreateUserName();

        setContentView(R.layout.video_in_small);
        videoDialog = (LinearLayout) findViewById(R.id.video_dialog);
        avatar = (ImageView) findViewById(R.id.avatar);
        videoName = (TextView) findViewById(R.id.video_name);
        hangUp = (ImageView) findViewById(R.id.hang_up);
        answer = (ImageView) findViewById(R.id.answer);
        cameraEntity = (ImageView) findViewById(R.id.accept);

        if(hasConversation && "GROUP".equals(conversation.getConversationType())){
            videoName.setText(name);
        }else{
            videoName.setText(name);
        }

        // A no-op handler makes the container clickable, so taps on its empty areas are consumed
        // there.
        videoDialog.setOnClickListener(view -> {});
        hangUp.setOnClickListener(view -> dismiss());
        answer.setOnClickListener(view -> dismiss());
        cameraEntity.setOnClickListener(view -> dismiss());

    }


    private void initView() {
        setCanceledOnTouchOutside(false);
    }

    /**
     * isConversation starts false. It becomes true only when the reaction type is "message" and
     * content's "isConversation" is an Integer equal to 1. For example, a value of 1 gives true
     * and 0 gives false. A non-Integer value fails the cast.
     */
    public static NotificationModel parseNotificationModel(Remind remind){
        NotificationModel model = new NotificationModel();
        model.setCreateUserName(remind.getCreateUserName());
        model.setCreateUserId(remind.getCreateUserId());
        model.setIsConversation(false);
        if("message".equals(remind.getReactionType())){
            Map<String, Object> content = remind.getContent();
            if(content != null && content.get("isConversation") != null){
                model.setIsConversation(((Integer)content.get("isConversation") == 1));
            }
        }
        model.setContent(remind.getContent());
        return model;
    }
    /**
     * Returns null when the body has no content, so callers must check before passing the result
     * to the constructor.
     */
    public static NotificationModel parseNotificationModel(ChatBody chatBody){
        NotificationModel model = new NotificationModel();
        Map<String, Object> content = chatBody.getContent();
        if(content == null){
            return null;
        }
        // Any non-null value under "conversation" sets the flag, but a value that is not a Map
        // fails this cast.
        boolean isConversation = (Map)content.get("conversation") != null;
        model.setIsConversation( isConversation);
        model.setCreateUserId(chatBody.getFromId());
        model.setCreateUserName(chatBody.getFromName());
        model.setContent(chatBody.getContent());
        return model;
    }

    /**
     * Builds a ConversationInfo holding only the type, toId and toName copied from the nested map.
     * Other fields keep their defaults.
     */
    private ConversationInfo setConversation(){
        Map<String, Object> content = notificationModel.getContent();
        ConversationInfo conversation = new ConversationInfo();
        Map c = (Map)content.get("conversation");
        String toId = (String)c.get("toId");
        String toName = (String)c.get( "toName");
        conversation.setConversationType((String) c.get("conversationType"));
        conversation.setToName(toName);
        conversation.setToId(toId);
        return conversation;
    }

    @SuppressLint("ResourceType")
    public void onCreate(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void setLayout(int layout) {
        contextView = LayoutInflater.from(context).inflate(layout, null);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Mutable holder filled by the parsers through setters. hasConversation returns the same flag
     * as isConversation().
     */
    public static class NotificationModel{
        public static boolean hasConversation(NotificationModel model){
            return model.isConversation;
        }
        private boolean isConversation;
        private String createUserName;
        private String createUserId;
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
}
