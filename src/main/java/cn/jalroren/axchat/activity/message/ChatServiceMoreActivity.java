/*
 * Shows the pin-to-top and do-not-disturb settings for one conversation, read as JSON from the
 * intent extra "conversationInfo". On the first onStart, initVariable parses the conversation,
 * initView fills the name and avatar from it, and initBindEvent sets the switches and attaches
 * their listeners, in that order, because each step reads what the one before it set. Each switch
 * change is sent to ConversationClient. Only a successful reply updates the shared conversation
 * object and posts a ConversationEvent on AppState.conversationBus. The back button hands the
 * object to AppState before returning RESULT_OK.
 */
package cn.jalroren.axchat.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.ConversationClient;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import torrirex.ResponseCallback;
import torrirex.AppState;
import torrirex.ConversationInfo;
import torrirex.ConversationEvent;

import java.util.Objects;

public class ChatServiceMoreActivity extends BaseActivity {

    private ImageView back;
    private ImageView avatar;
    private TextView nickname;
    private Switch chat_top;
    private Switch chat_no_disturb;

    private ConversationInfo conversation;
    /**
     * Raw JSON kept alongside the parsed ConversationInfo.
     */
    private String conversationInfoStr;

    /* Parse the conversation passed in the intent */
    private void initVariable() {
        Intent intent = getIntent();
        conversationInfoStr = intent.getStringExtra("conversationInfo");
        conversation = JSON.parseObject(conversationInfoStr, ConversationInfo.class);
    }

    /* Handle view initialization operations */
    private void initView() {
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();
        setContentView(R.layout.activity_chat_service_more);

        back = findViewById(R.id.left);
        avatar = findViewById(R.id.avatar);
        nickname = findViewById(R.id.nickname);
        chat_top = findViewById(R.id.chat_top);
        chat_no_disturb = findViewById(R.id.chat_no_disturb);

        // Relies on initVariable having already set conversation.
        nickname.setText(conversation.getToName());

        new GlideImageLoader().displayImages(this, conversation.getToAvatar(), avatar, conversation.getToName(), 50, 50);
    }

    /* Bind page events */
    private void initBindEvent() {
        back.setOnClickListener(v -> {
            // 创建返回Intent对象
            Intent resultIntent = new Intent();

            // The result Intent carries no extras, so the caller sees any changed flags through
            // AppState's current conversation.
            AppState.setCurrentConversation(conversation);
            // 设置结果码
            setResult(RESULT_OK, resultIntent);
            // 结束当前Activity
            finish();
        });

        // Resolve the status of the top of the conversation
        if (conversation!=null && conversation.getIsTop() == 1) {
            chat_top.setChecked(true);
            conversation.setIsTop(1);
        } else {
            chat_top.setChecked(false);
            // Any stored value other than 1, for example 2, is rewritten to 0 so the listener's
            // comparison with isChecked?1:0 is exact.
            conversation.setIsTop(0);
        }
        // The switch states are set before the listeners are attached, so the setChecked calls
        // above send no requests.
        chat_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The stored flag changes only in onSuccess, so this early return blocks repeat
            // requests. Example: isTop is 0 and the user switches it on, so 1 != 0 and the request
            // goes out.
            if ((isChecked?1:0) == conversation.getIsTop()) return;
            chat_top.setChecked(isChecked);
            ConversationClient.setTop(conversation.getToId(), isChecked?1:0, conversation.getConversationType(), new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    // Reverting the switch changes its state and fires this listener again, which
                    // returns early because the value matches the stored one.
                    chat_top.setChecked(!isChecked);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    chat_top.setChecked(isChecked);
                    conversation.setIsTop(isChecked?1:0);
                    AppState.setCurrentConversation(conversation);
                    // Listeners on conversationBus receive the updated conversation under code
                    // 1000.
                    AppState.conversationBus.post(new ConversationEvent(1000, conversation));
                }
            });
        });

        // Resolve the status of a conversation that is not disturbed
        if (conversation.getIsNotDisturb()==1) {
            chat_no_disturb.setChecked(true);
            conversation.setIsNotDisturb(1);
        } else {
            chat_no_disturb.setChecked(false);
            conversation.setIsNotDisturb(0);
        }
        chat_no_disturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Uses the same early-return guard as pin-to-top: the flag changes only on success, so
            // reverting the switch on failure sends no request.
            if ((isChecked?1:0) == conversation.getIsNotDisturb()) return;
            //保存免打扰设置的网络接口
            ConversationClient.setNotDisturb(conversation.getToId(), isChecked?1:0, conversation.getConversationType(), new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    chat_no_disturb.setChecked(!isChecked);
                }

                @Override
                public void onSuccess(JSONObject result) {
                    chat_no_disturb.setChecked(isChecked);
                    conversation.setIsNotDisturb(isChecked?1:0);
                    // Unlike pin-to-top, success here does not call
                    // AppState.setCurrentConversation. The event uses code 1012.
                    AppState.conversationBus.post(new ConversationEvent(1012, conversation));
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // A 1001 result from a screen opened here is passed back to this screen's caller and
        // closes this screen, so the code travels up the stack.
        if (1001 == resultCode) {
            setResult(1001);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs only on the first start, so the layout is inflated, the conversation is parsed
        // from the intent extra and all listeners are bound once.
        if (conversation == null) {
            initVariable();
            initView();
            initBindEvent();
        }
    }

    @Override
    public boolean isNotify() {
        return true;
    }
}
