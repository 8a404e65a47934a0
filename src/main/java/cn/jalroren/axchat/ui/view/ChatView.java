/*
 * Controls a chat screen's header inside a RelativeLayout: title, organization line, member count,
 * secret-level label, conversation tag badge, back, detail and at-me buttons. The view fields are
 * bound only by initModule, so it must be called once the children are inflated and before any
 * setter that touches them. setConversation stores the ConversationInfo that the click handlers,
 * resetConversationSecretLevel and resetToNameView later read.
 */
package cn.jalroren.axchat.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.message.ChatActivity;
import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.ui.view.listview.DropDownListView;

import torrirex.AppState;
import torrirex.SecretLevelUtils;
import torrirex.ConversationInfo;
import torrirex.ConversationEvent;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChatView extends RelativeLayout {

    /**
     * Every constructor sets this, so the instanceof checks in the click handlers see the
     * hosting context.
     */
    Context mContext;
    private DropDownListView mChatListView;
    private Button mAtMeBtn;
    private ImageView mRightBtn;
    private TextView mGroupNumTv;
    private TextView mChatTitle;
    private TextView organization;
    public TextView conversation_secret_level;
    private TextView conversation_type;
    private ImageView mReturnButton;
    /**
     * Read by the click handlers at click time, so they act on whatever setConversation last
     * stored.
     */
    private ConversationInfo conversation;

    /**
     * Does nothing when the secret feature is off or the level is null. Otherwise the passed
     * conversation must be non-null, because its level is read directly.
     */
    public void setConversationSecretLevel(ConversationInfo conversation) {
        if (!ImConstants.INSTANCE.isEnableSecret()) {
            return;
        }
        if (conversation.getSecretLevel() == null) {
            return;
        }
        SecretLevelUtils.setSecretLevel(conversation.getSecretLevel(), this.conversation_secret_level, getContext());
    }


    /**
     * Same checks as setConversationSecretLevel, but reads the conversation stored by
     * setConversation.
     */
    public void resetConversationSecretLevel() {
        if (!ImConstants.INSTANCE.isEnableSecret()) {
            return;
        }
        if (conversation.getSecretLevel() == null) {
            return;
        }
        SecretLevelUtils.setSecretLevel(conversation.getSecretLevel(), this.conversation_secret_level, getContext());
    }

    public ChatView(Context context) {
        super(context);
        mContext = context;
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ChatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void initModule() {
        mReturnButton = this.findViewById(R.id.jmui_return_btn);
        mGroupNumTv = this.findViewById(R.id.jmui_group_num_tv);
        mRightBtn = this.findViewById(R.id.chat_detail);
        mChatTitle = this.findViewById(R.id.jmui_title);
        conversation_secret_level = this.findViewById(R.id.conversation_secret_level);
        conversation_type = this.findViewById(R.id.conversation_type);
        // The label's visibility follows only the global secret flag, whatever the conversation's
        // level is.
        if (ImConstants.INSTANCE.isEnableSecret()) {
            conversation_secret_level.setVisibility(VISIBLE);
        } else {
            conversation_secret_level.setVisibility(GONE);
        }

        mRightBtn.setOnClickListener(v -> {
            if (mContext instanceof ChatActivity) {
                // Only a "SERVICE" conversation type opens the service detail screen. Any other
                // value, null included, opens the regular chat detail.
                if (!"SERVICE".equals(conversation.getConversationType())) {
                    ((ChatActivity) mContext).startChatDetailActivity();
                } else {
                    ((ChatActivity) mContext).startChatDetailServiceActivity();
                }

            }

        });
        organization = this.findViewById(R.id.organization);
        mAtMeBtn = findViewById(R.id.jmui_at_me_btn);
        mReturnButton.setOnClickListener(v -> {
            // Posts event code 1013 with the current conversation before finishing. Finishing
            // happens only when the view is hosted directly by an Activity.
            AppState.conversationBus.post(new ConversationEvent(1013, conversation));
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        });
    }

    public void setGroupIcon() {
        mRightBtn.setImageResource(R.drawable.more);
    }

    public DropDownListView getListView() {
        return mChatListView;
    }

    public DropDownListView getChatListView() {
        return mChatListView;
    }

    public void setToBottom() {
        mChatListView.clearFocus();
        // Posted so that the selection runs after pending layout work. The target is the last
        // adapter index, count - 1.
        mChatListView.post(() -> mChatListView.setSelection(mChatListView.getAdapter().getCount() - 1));
    }

    /**
     * Replaces the return and detail listeners set in initModule, so calling it afterwards drops
     * their built-in behaviour.
     */
    public void setListeners(View.OnClickListener listeners) {
        mReturnButton.setOnClickListener(listeners);
        mRightBtn.setOnClickListener(listeners);
        mAtMeBtn.setOnClickListener(listeners);
    }

    public void setToPosition(int position) {
        mChatListView.smoothScrollToPosition(position);
        // Scrolling to a position hides the at-me button, and showAtMeButton shows it again.
        mAtMeBtn.setVisibility(GONE);
    }

    public void showAtMeButton() {
        mAtMeBtn.setVisibility(VISIBLE);
    }

    public void setTitle(String title) {
        mChatTitle.setText(title);
        // The organization line gets the title followed by empty full-width parentheses.
        organization.setText(title + "（）");
    }

    public void setChatTitle(String title) {
        // Returns silently if initModule has not bound the title or organization views yet.
        if (mChatTitle == null) {
            return;
        }
        if (organization == null) {
            return;
        }
        mChatTitle.setText(title);
        organization.setVisibility(GONE);
        setConversationSecretLevel(conversation);
        // Shows the member-count view with whatever text it already holds.
        mGroupNumTv.setVisibility(VISIBLE);
    }

    public void setChatTitle(String title, String company) {
        mChatTitle.setText(title);
        // Full-width brackets: title "Alice" and company "Sales" give "Alice（Sales）". Unlike the
        // single-argument form, this variant shows the organization line.
        organization.setText(title + "（" + company + "）");
        setConversationSecretLevel(conversation);
        mGroupNumTv.setVisibility(VISIBLE);
        organization.setVisibility(VISIBLE);
    }

    public void showRightBtn() {
        mRightBtn.setVisibility(VISIBLE);
    }

    public void dismissRightBtn() {
        mRightBtn.setVisibility(GONE);
    }

    /**
     * 群聊标题
     *
     * @param resId   header
     * @param groupId members
     */
    @SuppressLint("SetTextI18n")
    public void setChatTitle(int resId, int groupId) {
        // ASCII parentheses are used here, so groupId 12 shows "(12)". The String overload below
        // shows "（12）" with full-width brackets.
        mChatTitle.setText(resId);
        organization.setVisibility(GONE);
        mGroupNumTv.setText("(" + groupId + ")");
        mGroupNumTv.setVisibility(VISIBLE);
    }

    public void setChatTitle(String resId, int groupId) {
        mChatTitle.setText(resId);
        organization.setVisibility(GONE);
        mGroupNumTv.setText("（" + groupId + "）");
        mGroupNumTv.setVisibility(VISIBLE);
    }

    public void setChatTitle(int resId) {
        mChatTitle.setText(resId);
        organization.setText(resId + "()");
    }

    public void dismissGroupNum() {
        mGroupNumTv.setVisibility(GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setGroupMemberCount(int count) {
        // Changes only the text, so the count stays hidden if dismissGroupNum ran earlier.
        mGroupNumTv.setText("(" + count + ")");
    }

    public void resetToNameView() {
        // Requires setConversation to have stored a non-null conversation.
        mChatTitle.setText(conversation.getToName());
    }

    public void setConversation(ConversationInfo conversation) {
        // Stored even when null. The badge is then hidden, but the handlers that dereference the
        // stored conversation need a non-null value.
        this.conversation = conversation;
        if (conversation == null || conversation.getTags() == null || conversation.getTags().isEmpty()) {
            conversation_type.setVisibility(GONE);
        } else {
            conversation_type.setVisibility(VISIBLE);
            // Only the first tag is used. The double cast goes through List<?> to treat the tags
            // as maps without a compile error.
            @SuppressWarnings("unchecked") List<Map<String, Object>> tags = (List<Map<String, Object>>) (List<?>) conversation.getTags();
            String name = (String) tags.get(0).get("name");
            Map<String, Object> tag = tags.get(0);
            if (name != null) {
                // "all" and "department" tags get the orange style, and any other type, null
                // included, gets the blue one. For example, a first tag of {name "Dept A", type
                // "department"} shows an orange "Dept A" badge.
                if (Objects.equals(tag.get("type"), "all") || Objects.equals(tag.get("type"), "department")) {
                    conversation_type.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.common_orange_color));
                    conversation_type.setBackgroundResource(R.drawable.group_type_box_orange);
                } else {
                    conversation_type.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.blue1_hover_color));
                    conversation_type.setBackgroundResource(R.drawable.group_type_box);
                }
                // setPadding takes raw pixels, so the 8-pixel side padding does not scale with
                // screen density.
                conversation_type.setPadding(8, 0, 8, 0);
                conversation_type.setText(name);
            } else {
                conversation_type.setVisibility(GONE);
            }
        }
    }
}
