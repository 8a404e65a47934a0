/*
 * Builds a new group from a list of invitee maps handed over through the shared DataStore. It
 * shows avatars for up to six of those invitees and sends the typed name plus every invitee id to
 * GroupApi.create. The click handler closes over the collected ids and the typed name, and isClick
 * stays true while a request is in flight, so repeated taps send a single request. On success it
 * opens the chat for the returned group, posts a ConversationEvent on the conversation bus and
 * closes this screen.
 */
package cn.jalroren.axchat.ui.group;

import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.view.DefaultAutoHeightLayout;
import cn.jalroren.axchat.ui.view.ProcessLoadingView;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.ChatUtils;

import com.alibaba.fastjson.JSONObject;

import torrirex.StringUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import torrirex.GroupApi;
import torrirex.DataStore;
import torrirex.ResponseCallback;
import torrirex.AppState;
import torrirex.ConversationInfo;
import torrirex.SizeUtils;
import torrirex.ConversationEvent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateGroupActivity extends BaseActivity {
    ImageView left;
    /**
     * Set before the name is checked and cleared only on an empty name or a failed request,
     * because success finishes the activity.
     */
    private boolean isClick = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_group);

        Button createGroupButton = (Button) findViewById(R.id.create_group_button);
        EditText createGroupName = (EditText) findViewById(R.id.create_group_name);
        DefaultAutoHeightLayout mAutoHeightLayout = (DefaultAutoHeightLayout) findViewById(R.id.autolayout);
        left = (ImageView) findViewById(R.id.left);
        DataStore dataStore = DataStore.getInstance();
        // The invitee list is read once and then cleared from the shared store, so a later screen
        // cannot pick up stale users. Opened without one (SelectGroupActivity), the screen has no
        // invitees.
        List<Map<String, Object>> users = (List<Map<String, Object>>) dataStore.getData("inviteGroupUsers");
        if (users == null) users = new ArrayList<>();
        dataStore.setData("inviteGroupUsers", null);

        left.setOnClickListener((view -> {
            this.finish();
        }));


        // Ids of every invitee, in list order, sent as the members of the new group; unlike the
        // avatar row, this list has no cap.
        List<String> userIds = new ArrayList<>();

        // num counts every user, including those without an "avatar" key, so only the first six
        // list positions can show an image; with eight users where the second has no avatar, five
        // images appear.
        int maxAvatarNumber = 6;
        int num = 0;
        LinearLayout container = findViewById(R.id.create_group_avatars);
        for (Map<String, Object> user : users) {
            String userId = (String) user.get("id");
            userIds.add(userId);
            if (num < maxAvatarNumber) {
                String displayName = (String)user.get("name");
                if (user.containsKey("avatar")) {
                    String avatar = (String) user.get("avatar");
                    ImageView userAvatar = new ImageView(this);
                    // Each avatar is a fixed 36dp square with 6dp margins on every side, appended
                    // to the avatar row in list order.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SizeUtils.dipToPx(this, 36),SizeUtils.dipToPx(this, 36));
                    params.setMargins(SizeUtils.dipToPx(this, 6),SizeUtils.dipToPx(this, 6),SizeUtils.dipToPx(this, 6),SizeUtils.dipToPx(this, 6));
                    userAvatar.setLayoutParams(params);
                    userAvatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // absolute avatar URLs may carry the upload path as a prefix
                    String avatarUrl = avatar.replaceAll("upload/photo/https://", "https://");
                    new GlideImageLoader().displayImages(this, avatarUrl, userAvatar, displayName, 36, 36);
                    container.addView(userAvatar);
                }
            }
            num++;
        }
        createGroupButton.setOnClickListener((view -> {
            // The keyboard is hidden before the guard, so even an ignored repeat tap closes it.
            KeyboardUtils.hideSoftInput(this);
            if (isClick) {
                return;
            }
            isClick = true;
            Editable text = createGroupName.getText();
            Map<String, Object> params = new HashMap<>();
            String finalName = text.toString();
            // An empty name shows a toast and resets the guard so the user can try again; no
            // request is sent and no loading view appears.
            if (StringUtils.isNullOrEmpty(finalName)) {
                ToastManager.enqueue(getString(R.string.plz_input_group_name));
                isClick = false;
                return;
            }
            params.put("name", new String(finalName.getBytes(), StandardCharsets.UTF_8));
            // type is always sent as an empty string; members carries every collected id.
            params.put("type", "");
            params.put("members", userIds);
            // The loading view stays up until one of the callbacks cancels it.
            ProcessLoadingView processLoadingView = new ProcessLoadingView(this);
            processLoadingView.show();
            GroupApi.INSTANCE.create(params, new ResponseCallback<JSONObject>() {

                @Override
                public void onFail(DDOkHttpException e) {
                    // On failure the user gets a toast, the loading view is dismissed and the
                    // guard is cleared, so the button works again.
                    e.printStackTrace();
                    ToastManager.enqueue(getString(R.string.create_group_failure));
                    processLoadingView.cancel();
                    isClick = false;
                }

                @Override
                public void onSuccess(JSONObject result) {
                    ConversationInfo chatUser = new ConversationInfo();
                    // The new group's id from the response becomes the conversation target.
                    chatUser.setToId((String) result.get("id"));
                    String resultName = (String) result.get("name");
                    // The name returned by the server is preferred; if the response has none, the
                    // typed name is used.
                    chatUser.setToName(StringUtils.isNullOrEmpty(resultName) ? finalName : resultName);
                    chatUser.setConversationType("GROUP");

                    Integer secretLevel = (Integer) params.get("secretLevel");
                    String secretLevelName = (String) params.get("secretLevelName");
                    if (secretLevel != null) {
                        chatUser.setSecretLevel(secretLevel);
                    }
                    if (secretLevelName != null) {
                        chatUser.setSecretLevelName(secretLevelName);
                    }

                    // The chat is opened first, then the loading view is dismissed and the event
                    // is posted with the same ConversationInfo; finish() last removes this screen.
                    ChatUtils.INSTANCE.toChat(CreateGroupActivity.this, chatUser);
                    processLoadingView.cancel();

                    AppState.conversationBus.post(new ConversationEvent(1011, chatUser));

                    finish();
                }
            });
        }));
    }

}
