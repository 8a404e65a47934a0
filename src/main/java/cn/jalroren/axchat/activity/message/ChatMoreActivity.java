/*
 * Shows the settings screen for one chat, either a group or a one-to-one conversation, and opens
 * the web pages and activities reached from it. onCreate parses the conversation from the
 * launching intent, switchContentView picks a layout and a ChatService implementation by
 * conversation type, and that service's init, readerView and bindEvent fill in and wire the
 * type-specific views after the shared ones. The group service loads group info into the shared
 * info and currRole fields, which the socket callback, onActivityResult, the member grid adapter
 * and the click handlers all read. Socket notices and onResume call readerView again so role,
 * members, robots and secret level stay current, and the result codes set before finishing differ
 * for a dismissed group, a left group and cleared history.
 */
package cn.jalroren.axchat.activity.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.activity.user.select.SelectUserActivity;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.push.common.ConversationRepo;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.dialog.RenameGroupDialog;
import cn.jalroren.axchat.ui.dialog.ShowNameDialog;
import cn.jalroren.axchat.ui.group.GroupManagementActivity;
import cn.jalroren.axchat.ui.view.pinyin.GroupInfoActivity;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.SecretUtil;
import cn.jalroren.axchat.utils.UtilsKt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;

import torrirex.AppState;
import torrirex.AvatarHelper;
import torrirex.ChatApi;
import torrirex.ConfigUtils;
import torrirex.ConversationEvent;
import torrirex.ConversationInfo;
import torrirex.DataStore;
import torrirex.DeviceUtils;
import torrirex.SizeUtils;
import io.reactivex.disposables.Disposable;
import torrirex.EmoticonUtils;
import kotlin.jvm.functions.Function2;
import torrirex.GroupApi;
import torrirex.ResponseCallback;
import torrirex.SecretLevelUtils;
import torrirex.MessageCallback;
import torrirex.ThemeColors;
import kotlin.Unit;
import torrirex.UrlUtils;

import xyz.garvotro.router.ImNavigation;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import kotlin.jvm.functions.Function0;

public class ChatMoreActivity extends BaseActivity {


    /**
     * Parsed from the launching intent's conversationInfo extra in initVariable and changed in
     * place as name, secret level, top and do-not-disturb flags change; this same object is what
     * gets posted on AppState.conversationBus.
     */
    public ConversationInfo conversation;
    /**
     * Label for the conversation's secret level; shown only when ImConstants enables secret
     * levels, and redrawn through SecretLevelUtils after every level change.
     */
    public TextView conversation_secret_level;
    private ImageView back;
    private ImageView avatar;
    private TextView nickname;
    private TextView complain;
    private LinearLayout image;
    private LinearLayout file;
    private LinearLayout link;
    private TextView find_message;
    private ImageView image1;
    private Switch chat_top;
    private Switch chat_no_disturb;
    private TextView clear_chat_history;
    private TextView group_announcement;
    private Integer isDisablePrivateChat;//禁止私聊：1禁止，0可以
    private TextView search;
    private TextView top;
    /**
     * Assigned by switchContentView from the conversation type and null before that, so every call
     * on it must come after initView.
     */
    private ChatService service;
    /**
     * One of "owner", "admin" or "member", computed in readerView from the loaded group info; null
     * until the first group info request succeeds.
     */
    private String currRole;//群角色
    /**
     * Latest group info from GroupApi.getInfo, replaced on every readerView success; the add and
     * remove grid cells, the invite result and the leave button read its id and members, so they
     * depend on a completed load.
     */
    private JSONObject info;//群info

    private Disposable disposable;
    private final boolean isDismiss = false;
    private final int pressX = 0;
    /**
     * Raw JSON of the conversation as received, kept so it can be handed on unchanged to
     * ConversationRepo and to the remove-member page.
     */
    private String conversationInfoStr;

    /**
     * Handed to BaseActivity in onCreate as the handler for a finished user selection: the
     * selected users are wrapped as {"users": [...]}, and the encoded result becomes the params
     * query of the create-group page. The URL is stored in AppState.largeUrl instead of an intent
     * extra, so the web view activity launched next has to read it from there.
     */
    private final Function2<String, List<? extends JSONObject>, Unit> onSelectUsersDone = (name, users) -> {

        JSONObject data = new JSONObject();
        data.put("users", users);
        // Order matters: the JSON is URL-encoded first and the bytes of that text are then
        // Base64-encoded, so the page must Base64-decode and then URL-decode to get the JSON back.
        String params = EncodeUtils.base64Encode2String(UtilsKt.byteArray(EncodeUtils.urlEncode(data.toJSONString())));

        // The token is left as the literal {access_token} placeholder rather than filled in here.
        AppState.largeUrl = ImConstants.INSTANCE.getMobileStaticServer()
                + "/external/create-group-submit/index.html#/?access_token={access_token}&params=" + params;

        Intent intent = new Intent();
        intent.setClass(this, WebViewActivityKt.class);
        intent.putExtra("hideHead", true);

        this.getLauncher().launch(intent);
        return null;
    };


    /**
     * Handles each IM socket message once initBindEvent registers it. Each recognised action in
     * the content map either patches state directly or calls service.readerView() to reload group
     * data; for a one-to-one chat readerView does nothing, so only the secret-level and
     * private-chat notices change anything there. A null content map is ignored for both NOTICE
     * and CHAT types.
     */
    private final MessageCallback imSocketCallback = body -> {

        Map<String, Object> content = body.getContent();
        if ("NOTICE".equals(body.getType())) {
            //解散群聊或移除群成员
            if (content != null) {
                if ("dismissGroup".equals(content.get("action")) || "removeGroupUsers".equals(content.get("action"))
                ) {
                    // Dismissal or member removal is handled by reloading group info, which also
                    // rebuilds the member grid.
                    service.readerView();
                }
            }

            if (content != null) {
                if ("updateSecretLevel".equals(content.get("action"))
                ) {
                    // The secretLevel value is cast to Integer, so it must arrive as an integer;
                    // the label is then redrawn from the stored value.
                    conversation.setSecretLevel((Integer)content.get("secretLevel"));
                    SecretLevelUtils.setSecretLevel(conversation.getSecretLevel(), conversation_secret_level, ChatMoreActivity.this);
                }
            }

            if (content != null) {
                if ("setIsDisablePrivateChat".equals(content.get("action")
                )) {
                    Integer disable = (Integer)content.get("disable");
                    // A missing disable value counts as 0, so private chat stays allowed; the
                    // field is later passed to the member list and user info screens.
                    isDisablePrivateChat = disable == null ? 0 : disable;
                }
            }

            if (content != null) {
                if ("updateGroupAvatar".equals(content.get("action"))
                ) {
                    // groupInfo must be present for this action; avatar and name are applied only
                    // when its id matches the group loaded into info, but readerView runs in
                    // either case.
                    Map groupInfo = (Map)content.get("groupInfo");
                    String groupId = (String) groupInfo.get("id");
                    if (groupId != null) {
                        if (info != null && groupId.equals(info.get("id"))) {
                            String avatar = (String) groupInfo.get("avatar");
                            String name = (String) groupInfo.get("name");
                            conversation.setToAvatar(avatar);
                            GlideImageLoader imageLoader = new GlideImageLoader();
                            // Redraws the header avatar at the same 50 by 50 size initView uses,
                            // passing the group name along.
                            imageLoader.refreshImages(ChatMoreActivity.this, AvatarHelper.getAvatar(avatar, conversation.getToId()), ChatMoreActivity.this.avatar, name, 50, 50);

                        }
                    }

                    service.readerView();
                }
            }

            if (content != null) {
                if ("setIsManagerInvite".equals(content.get("action"))) {
                    Integer enabled = (Integer) content.get("enabled");
                    // Only a notice carrying an enabled value triggers a reload; the reloaded
                    // isManagerInvite decides whether plain members get an add cell in the grid.
                    if (enabled != null) {
                        service.readerView();
                    }

                }
            }

        }

        // Admin changes and members quitting arrive as CHAT messages, not NOTICE; all three just
        // reload the group so roles and the grid are recomputed.
        if ("CHAT".equals(body.getType())) {
            //设置群管理员
            if (content != null) {
                if ("setGroupAdmin".equals(content.get("action"))) {
                    service.readerView();

                }
            }

            //取消群管理员
            if (content != null) {
                if ("cancelGroupAdmin".equals(content.get("action"))) {
                    service.readerView();
                }
            }

            //退出群聊
            if (content != null) {
                if ("quitGroup".equals(content.get("action"))) {
                    service.readerView();
                }
            }
        }
    };

    /**
     * Wires the listeners shared by both chat types, sets the two switches from the conversation,
     * and finally lets the chosen service bind its own views. The socket callback is registered
     * first, so notices arriving while the rest is set up are already handled. Must run after
     * initView, since every view and the service are assigned there.
     */
    private void initBindEvent() {
        getImSocket().onMessage(this.imSocketCallback);

        String complainUrl = ImConstants.INSTANCE.getComplainUrl();
        // An empty complaint URL hides the entry completely instead of leaving a row that does
        // nothing.
        if (complainUrl.isEmpty()) {
            complain.setVisibility(View.GONE);
        } else {
            complain.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivityKt.class);
                // NEW_TASK is set here and on the cool-app link, but not on the other web pages
                // opened from this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", getString(R.string.complaints_reporting));
                intent.putExtra("url", UrlUtils.formatUrlParams(complainUrl));
                startActivity(intent);
            });
        }

        // This back button returns RESULT_OK with an empty intent, whereas the system back
        // callback registered in onCreate finishes without setting a result.
        back.setOnClickListener(v -> {
            Intent back = new Intent();
            setResult(RESULT_OK, back);
            finish();
        });


        image.setOnClickListener(v -> {
            // The image, file and link pages get the real token from UserConstants.getToken(); the
            // image page uses type=2 and the other two type=1. hideHead=1 and hideFoot=1 are query
            // values for the page, separate from the hideHead intent extra, which is false here.
            String url = ImConstants.INSTANCE.getMobileStaticServer() + "/external/chat-image/index.html#/?conversationType="
                    + conversation.getConversationType() + "&toId=" + conversation.getToId() + "&type=2&hideHead=1&hideFoot=1&access_token=" + UserConstants.getToken();
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", getString(R.string.picture_and_video));
            intent.putExtra("hideHead", false);
            intent.setClass(this, WebViewActivityKt.class);
            startActivity(intent);
        });


        file.setOnClickListener(v -> {
            String url = ImConstants.INSTANCE.getMobileStaticServer() + "/external/chat-file/index.html#/?conversationType="
                    + conversation.getConversationType() + "&toId=" + conversation.getToId() + "&type=1&hideHead=1&hideFoot=1&access_token=" + UserConstants.getToken();
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", getString(R.string.file));
            intent.putExtra("hideHead", false);
            intent.setClass(this, WebViewActivityKt.class);
            startActivity(intent);
        });


        link.setOnClickListener(v -> {
            String url = ImConstants.INSTANCE.getMobileStaticServer() + "/external/chat-link/index.html#/?conversationType="
                    + conversation.getConversationType() + "&toId=" + conversation.getToId() + "&type=1&hideHead=1&hideFoot=1&access_token=" + UserConstants.getToken();
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", getString(R.string.link));
            intent.putExtra("hideHead", false);
            intent.setClass(this, WebViewActivityKt.class);
            startActivity(intent);
        });


        // Normalises isTop to exactly 1 or 0, so null or any value other than 1 becomes 0 and the
        // switch starts unchecked. Both switches get their state before their listeners are
        // attached below, so these initial setChecked calls post no bus event.
        if (conversation != null && Integer.valueOf(1).equals(conversation.getIsTop())) {
            chat_top.setChecked(true);
            conversation.setIsTop(1);
        } else {
            chat_top.setChecked(false);
            conversation.setIsTop(0);
        }

        // Builds {"toId": ..., "conversationType": ...}, URL-encodes it as UTF-8 and
        // Base64-encodes the bytes, the same two-step packing as the group-creation params; the
        // token travels as a separate query value.
        find_message.setOnClickListener(v -> {
            JSONObject data = new JSONObject();
            data.put("toId", conversation.getToId());
            data.put("conversationType", conversation.getConversationType());

            String params = EncodeUtils.urlEncode(data.toJSONString(), StandardCharsets.UTF_8.toString());

            params = EncodeUtils.base64Encode2String(params.getBytes(StandardCharsets.UTF_8));

            String url = ImConstants.INSTANCE.getMobileStaticServer() + "/external/chat-record/index.html#/?params=" + params + "&access_token=" + UserConstants.getToken();
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("hideHead", true);
            intent.setClass(this, WebViewActivityKt.class);
            startActivity(intent);
        });

        // Each user toggle posts code 1000 with the whole conversation on the conversation bus,
        // while do-not-disturb below uses 1012. Calling setChecked with the state the switch
        // already has does not fire this listener again.
        chat_top.setOnCheckedChangeListener((buttonView, isChecked) -> {
            chat_top.setChecked(isChecked);
            AppState.conversationBus.post(new ConversationEvent(1000, conversation));
        });

        // Same 1-or-0 normalisation as for isTop, applied to the do-not-disturb flag.
        if (Integer.valueOf(1).equals(conversation.getIsNotDisturb())) {
            chat_no_disturb.setChecked(true);
            conversation.setIsNotDisturb(1);
        } else {
            chat_no_disturb.setChecked(false);
            conversation.setIsNotDisturb(0);
        }

        chat_no_disturb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            chat_no_disturb.setChecked(isChecked);
            AppState.conversationBus.post(new ConversationEvent(1012, conversation));
        });


        // Asks for confirmation before calling ChatApi.clearRecord for this conversation type and
        // peer; nothing changes locally unless the server call succeeds, and a failure only shows
        // a toast.
        clear_chat_history.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(ChatMoreActivity.this)
                    .setMessage(R.string.clear_chat_record)
                    .setPositiveButton(R.string.sure, (dialog1, which) -> {

                        ChatApi.INSTANCE.clearRecord(conversation.getConversationType(), conversation.getToId(), new ResponseCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                ToastManager.enqueue(getString(R.string.clear_record_success));
                                // Sets result 10000 for the caller, drops the conversation's last
                                // message and posts the conversation with code 1002.
                                setResult(10000);
                                conversation.setLastMessage(null);
                                AppState.conversationBus.post(new ConversationEvent(1002, conversation));
                                dialog1.dismiss();
                            }

                            @Override
                            public void onFail(DDOkHttpException e) {
                                ToastManager.enqueue(getString(R.string.clear_record_failure));
                            }
                        });
                    })
                    .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                        dialog12.dismiss();
                    })
                    .setCancelable(true)
                    .create();

            dialog.show();
        });

        // Called last; the service's bindEvent attaches listeners to views its init found, and
        // initView has already run init.
        service.bindEvent();
    }

    /**
     * Reads the launch extras; the conversationInfo extra must be valid ConversationInfo JSON,
     * since initView uses the parsed object right away. isDisablePrivateChat defaults to 0 when
     * the extra is absent.
     */
    private void initVariable() {
        Intent intent = this.getIntent();
        this.isDisablePrivateChat = intent.getIntExtra("isDisablePrivateChat", 0);
        conversationInfoStr = intent.getStringExtra("conversationInfo");
        conversation = JSON.parseObject(this.conversationInfoStr, ConversationInfo.class);
    }

    /**
     * Sets up the header and shared rows, then hands over to the service. switchContentView must
     * run before any findViewById because it installs the layout and creates the service;
     * service.init() runs last so group code can use header views already found here.
     */
    private void initView() {
        // Throws if the theme provides no support action bar; the layout supplies its own back
        // button through R.id.left.
        Objects.requireNonNull(this.getSupportActionBar()).hide();

        switchContentView();

        this.back = this.findViewById(R.id.left);

        this.avatar = this.findViewById(R.id.avatar);
        this.nickname = this.findViewById(R.id.nickname);
        this.complain = this.findViewById(R.id.complain);
        this.conversation_secret_level = this.findViewById(R.id.conversation_secret_level);
        // Registered here and undone in onDestroy, which clears SecretUtil's compose view.
        SecretUtil.INSTANCE.addComposeDialog(this);
        if (ImConstants.INSTANCE.isEnableSecret()) {
            conversation_secret_level.setVisibility(View.VISIBLE);
        } else {
            conversation_secret_level.setVisibility(View.GONE);
        }
        this.image = this.findViewById(R.id.image);
        this.file = this.findViewById(R.id.file);
        this.link = this.findViewById(R.id.link);
        this.find_message = this.findViewById(R.id.find_message);
        this.chat_top = this.findViewById(R.id.chat_top);
        this.chat_no_disturb = this.findViewById(R.id.chat_no_disturb);
        this.image1 = this.findViewById(R.id.image1);
        this.clear_chat_history = this.findViewById(R.id.clear_chat_history);


        View filterMessageRecord = this.findViewById(R.id.filter_message_record);
        View chatContentsView = this.findViewById(R.id.chat_contents);
        View moreTool = this.findViewById(R.id.more_tool);

        ImConstants imConstants = ImConstants.INSTANCE;
        // With message search disabled every search-related row is hidden; each lookup except
        // find_message is null-checked because the view may be absent from the chosen layout.
        if (!imConstants.isEnableSearchMessage()) {
            View line = ChatMoreActivity.this.findViewById(R.id.sp1);
            if (line != null) {
                line.setVisibility(View.GONE);
            }
            find_message.setVisibility(View.GONE);

            if (filterMessageRecord != null) {
                filterMessageRecord.setVisibility(View.GONE);
            }

            if (chatContentsView != null) {
                chatContentsView.setVisibility(View.GONE);
            }

            if (moreTool != null) {
                moreTool.setVisibility(View.GONE);
            }
        }


        this.nickname.setText(conversation.getToName());

        // The initial label needs a non-null level; later updates come from socket notices,
        // onResume, the invite result and the secret dialog.
        if (imConstants.isEnableSecret() && conversation.getSecretLevel() != null) {
            SecretLevelUtils.setSecretLevel(conversation.getSecretLevel(), conversation_secret_level, ChatMoreActivity.this);
        }

        GlideImageLoader imageLoader = new GlideImageLoader();
        boolean isGroup = Objects.equals(conversation.getConversationType(), "GROUP");
        // The avatar URL is built from the stored toAvatar alone, with no id, for groups and
        // people alike.
        String avatarPictureUrl = AvatarHelper.getAvatar(conversation.getToAvatar(), null);
        if (!isGroup) {
            AvatarHelper.getAvatar(null, conversation.getToId());
        }
        imageLoader.displayImages(ChatMoreActivity.this, avatarPictureUrl, this.avatar, conversation.getToName(), 50, 50);

        service.init();
    }

    /**
     * Registers the selection handlers with BaseActivity, then runs the three init steps. A
     * cancelled selection sets result 4 and closes this screen as well.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setOnSelectUsersDone(this.onSelectUsersDone);
        setOnSelectUsersCanceled(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ChatMoreActivity.this.setResult(4);
                ChatMoreActivity.this.finish();
                return null;
            }
        });
        // initVariable, initView and initBindEvent each rely on what the previous one set: first
        // the conversation, then the layout, views and service.
        this.initVariable();
        this.initView();
        this.initBindEvent();

        // System back just finishes, so the caller sees whatever result was last set, or none.
        this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * A 1001 result code from any child screen is passed straight up with the same code and closes
     * this screen before the request code is looked at; super is skipped in that case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (1001 == resultCode) {
            this.setResult(1001);
            this.finish();
            return;
        }

        // Result 4 for request 20001 comes from the add-member picker opened by the grid's add
        // cell. Its result extra must be JSON with a userIds array; the ids go into a set, so a
        // repeated id is invited once. info must already be loaded because its id names the group.
        if (20001 == requestCode && 4 == resultCode) {
            JSONObject result = data != null ? JSON.parseObject(data.getStringExtra("result")) : null;
            if (result == null) {
                ToastManager.enqueue(getString(R.string.data_is_empty));
                return;
            }

            List<String> userIds = result.getJSONArray("userIds").toJavaList(String.class);
            Set<String> updateUserIds = new HashSet<>(userIds);

            GroupApi.INSTANCE.inviteUsers(info.getString("id"), updateUserIds, new ResponseCallback<JSON>() {

                @Override
                public void onSuccess(JSON data) {


                    // After inviting, group info is fetched again just to refresh the secret
                    // level, whose display name is looked up in SecretUtil's map by the level as a
                    // string, for example level 1 under key "1"; readerView then reloads the grid
                    // separately.
                    GroupApi.INSTANCE.getInfo(conversation.getToId(), 0, new ResponseCallback<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject info) {
                            Integer secretLevel = info.getIntValue("secretLevel");
                            conversation.setSecretLevel(secretLevel);
                            conversation.setSecretLevelName(SecretUtil.INSTANCE.getSecretMap().get(secretLevel + "").getString("name"));
                            SecretLevelUtils.setSecretLevel(conversation.getSecretLevel(), conversation_secret_level, ChatMoreActivity.this);
                        }

                        @Override
                        public void onFail(DDOkHttpException e) {
                            e.printStackTrace();
                        }
                    });

                    service.readerView();
                }

                @Override
                public void onFail(DDOkHttpException e) {

                }
            });
        }

        // A result code of 2001 rewrites the role label from currRole; for a plain member the
        // settings row keeps the visibility readerView gave it.
        if (service instanceof GroupChatService) {
            GroupChatService service1 = (GroupChatService) service;
            if (2001 == resultCode) {
                if ("owner".equals(currRole)) {
                    service1.group_role.setText(R.string.group_owner);
                    service1.group_role_setting.setVisibility(View.VISIBLE);
                } else if ("admin".equals(currRole)) {
                    service1.group_role.setText(R.string.group_managements);
                    service1.group_role_setting.setVisibility(View.VISIBLE);
                } else {
                    service1.group_role.setText(R.string.group_members);
                }
            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each time the screen comes back, a group's info is fetched for its secret level and the
     * whole view is reloaded with readerView. The secret level update is posted to the UI thread
     * before touching views, and the conversation then becomes AppState's current conversation.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.conversation != null && Objects.equals(this.conversation.getConversationType(), "GROUP")) {
            GroupApi.INSTANCE.getInfo(this.conversation.getToId(), 0, new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject info) {
                    runOnUiThread(() -> {
                        int secretLevel = info.getIntValue("secretLevel");
                        conversation.setSecretLevel(secretLevel);
                        conversation.setSecretLevelName(SecretUtil.INSTANCE.getSecretMap().get(secretLevel + "").getString("name"));
                        if (ChatMoreActivity.this.conversation_secret_level != null) {
                            SecretLevelUtils.setSecretLevel(secretLevel, ChatMoreActivity.this.conversation_secret_level, ChatMoreActivity.this);
                        }

                        AppState.setCurrentConversation(conversation);
                    });
                }

                @Override
                public void onFail(DDOkHttpException e) {
                }
            });
        }

        // A dismissGroupStatus of 1 is reset to 0 so it acts once; the conversation's ext is
        // tagged with a dismissGroup action, code 1003 is posted and result 1001 closes this
        // screen. The management button clears the flag before opening, so only a status set after
        // that point counts.
        if (AppState.dismissGroupStatus == 1) {
            AppState.dismissGroupStatus = 0;

            if (this.conversation != null) {
                // getExt() must return a non-null map here.
                this.conversation.getExt().put("action", "dismissGroup");
            }

            AppState.conversationBus.post(new ConversationEvent(1003, this.conversation));
            setResult(1001);
            this.finish();
        }

        this.service.readerView();
    }

    @Override
    public boolean isNotify() {
        return true;
    }

    /**
     * Only "GROUP" and "PRIVATE" choose a layout and a ChatService; a null type returns before
     * touching the window.
     */
    private void switchContentView() {
        if (this.conversation.getConversationType() == null) {
            return;
        }

        switch (this.conversation.getConversationType()) {
            case "GROUP":
                setContentView(R.layout.activity_chat_more);
                service = new GroupChatService();
                break;
            case "PRIVATE":
                setContentView(R.layout.activity_chat_user_more);
                service = new PrivateChatService();
                break;
        }

        // The parent view is padded by the status bar height so content starts below it,
        // navigation bar icons are set for a light background, and the status bar gets the light
        // surface colour.
        View parent = findViewById(R.id.parent);
        if (parent != null) {
            parent.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(getWindow(), parent);
            // Navigation Bar color to contrast against
            windowInsetsController.setAppearanceLightNavigationBars(true);
            getWindow().setStatusBarColor((int) ThemeColors.getMd_theme_light_surface());
        }
    }

    /**
     * Disposes the stored subscription if one exists and clears the compose view that initView
     * registered with SecretUtil.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.disposable != null) {
            this.disposable.dispose();
        }

        SecretUtil.INSTANCE.setComposeView(null);
    }

    /**
     * Per-type part of the screen: init finds views and fills them once after the layout is set,
     * readerView reloads data and may run many times (socket notices, onResume, after invites),
     * and bindEvent attaches listeners once from initBindEvent.
     */
    public interface ChatService {
        void init();

        void readerView();

        void bindEvent();
    }

    /**
     * Group implementation: each readerView load derives the viewer's role from group info, uses
     * it to decide which controls appear, rebuilds the member grid and attaches the role-dependent
     * listeners. Because readerView reruns, those listeners are reassigned every time with the
     * latest info and role.
     */
    public class GroupChatService implements ChatService {

        public RecyclerView avatar_recycler_view;
        public LinearLayout show_all_group_people;
        public TextView show_all_group_people_text;
        public RelativeLayout group_avatar;
        public ImageView modify_group_avatar;
        public LinearLayout group_name;
        public LinearLayout group_type;
        public LinearLayout group_secret;
        public TextView group_secret_text;
        public LinearLayout my_name_group;
        public TextView c_group_name;
        /**
         * Grid adapter for member avatars plus the optional add and remove cells, kept in a field
         * so setGroupMembers can feed it data later.
         */
        public AvatarAdapter avatarRecycleAdapter;
        public TextView leave_group;
        public ImageView curr_member_avatar;
        public TextView group_role;
        public LinearLayout group_role_setting;
        private LinearLayout robot;

        private TextView numberOfRobots;
        private LinearLayout robotNumber;
        private TextView coolApp;

        /**
         * Shows a robot's title and icon from a map whose icon and title keys are optional; a null
         * map leaves both views untouched. The icon string is handed to Drawable.createFromPath as
         * a file path.
         */
        private void setRobot(Map<String, Object> robot) {
            String icon = null;
            String name = null;
            if (robot != null) {
                if (robot.get("icon") != null) {
                    icon = (String) robot.get("icon");
                }

                if (robot.get("title") != null) {
                    name = (String) robot.get("title");
                }
                numberOfRobots.setText(name);
                ChatMoreActivity.this.image1.setImageDrawable(Drawable.createFromPath(icon));

            }
        }

        /**
         * Finds the group-only views, wires the cool-app entry and sets up a five-column avatar
         * grid before the first readerView load; it must run before bindEvent, which attaches
         * listeners to the views found here.
         */
        @Override
        public void init() {
            this.show_all_group_people = ChatMoreActivity.this.findViewById(R.id.show_all_group_people);
            this.show_all_group_people_text = ChatMoreActivity.this.findViewById(R.id.show_all_group_people_text);
            ChatMoreActivity.this.group_announcement = ChatMoreActivity.this.findViewById(R.id.group_announcement);
            this.my_name_group = ChatMoreActivity.this.findViewById(R.id.my_name_group);
            this.group_avatar = ChatMoreActivity.this.findViewById(R.id.group_avatar);
            this.modify_group_avatar = ChatMoreActivity.this.findViewById(R.id.modify_group_avatar);
            this.group_name = ChatMoreActivity.this.findViewById(R.id.group_name);
            this.avatar_recycler_view = ChatMoreActivity.this.findViewById(R.id.avatar_recycler_view);
            this.leave_group = ChatMoreActivity.this.findViewById(R.id.leave_group);
            this.group_role_setting = ChatMoreActivity.this.findViewById(R.id.group_role_setting);
            this.c_group_name = ChatMoreActivity.this.findViewById(R.id.c_group_name);
            this.curr_member_avatar = ChatMoreActivity.this.findViewById(R.id.curr_member_avatar);
            this.group_role = ChatMoreActivity.this.findViewById(R.id.group_role);
            this.robot = ChatMoreActivity.this.findViewById(R.id.robot);
            this.numberOfRobots = ChatMoreActivity.this.findViewById(R.id.number_of_robots);
            this.robotNumber = ChatMoreActivity.this.findViewById(R.id.robot_number);

            group_type = ChatMoreActivity.this.findViewById(R.id.group_type);
            group_secret = ChatMoreActivity.this.findViewById(R.id.group_secret);
            group_secret_text = ChatMoreActivity.this.findViewById(R.id.group_secret_text);
            coolApp = ChatMoreActivity.this.findViewById(R.id.coolapp);

            // The cool-app entry is always shown for groups.
            coolApp.setVisibility(View.VISIBLE);

            coolApp.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", ChatMoreActivity.this.getString(R.string.cool_app));

                String domain = ImConstants.INSTANCE.getMobileStaticServer();

                // The group id and type are stored in ImNavigation's replace map under the same
                // brace names used in the URL below; the URL itself keeps the placeholders,
                // including {accessToken}.
                ImNavigation.INSTANCE.getUrlReplaceMap().put("{groupId}", conversation.getToId());
                ImNavigation.INSTANCE.getUrlReplaceMap().put("{conversationType}", conversation.getConversationType());

                String url = domain + "/external/cool-app/index.html?toId={groupId}&conversationType={conversationType}&accessToken={accessToken}";
                intent.putExtra("url", url);
                ChatMoreActivity.this.startActivity(intent);
            });

            this.c_group_name.setText(conversation.getToName());
            this.avatar_recycler_view.setAdapter(this.avatarRecycleAdapter = new AvatarAdapter());

            // Adds 16dp above every grid row except the first. With five columns the row is
            // position / 5, so positions 0 to 4 get 0 and position 7, in row 1, gets 16dp. The
            // divisor must match the column count of the GridLayoutManager below.
            avatar_recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    outRect.left = 0;
                    outRect.top = SizeUtils.dipToPx(ChatMoreActivity.this, 16);
                    outRect.right = 0;
                    outRect.bottom = 0;

                    int rowIndex = parent.getChildLayoutPosition(view) / 5;
                    if (rowIndex == 0) {
                        outRect.top = 0;
                    }
                }
            });
            GridLayoutManager layoutManager = new GridLayoutManager(ChatMoreActivity.this, 5);
            this.avatar_recycler_view.setLayoutManager(layoutManager);

            // Loads data right away, so the first load happens during onCreate and onResume then
            // triggers another.
            this.readerView();
        }

        /**
         * Fetches group info and, on success, rebuilds everything that depends on it. A failed
         * request leaves the previous info, role and views in place.
         */
        @Override
        public void readerView() {
            GroupApi.INSTANCE.getInfo(conversation.getToId(), 0, new ResponseCallback<JSONObject>() {

                @Override
                public void onSuccess(JSONObject data) {

                    // Kept in the field and also stored in DataStore under "groupInfo".
                    info = data;
                    DataStore.getInstance().setData("groupInfo", info);

                    // Role: owner if the viewer's id equals ownerId, else admin if it appears as a
                    // userId in admins, else member. An owner who is also listed in admins stays
                    // owner, because the admin loop runs only while the role is still member.
                    String role = "member";
                    if (UserConstants.USER_INFO.getId().equals(info.getString("ownerId"))) {
                        role = "owner";
                    }

                    JSONArray admins = info.getJSONArray("admins");
                    if ("member".equals(role) && admins != null) {
                        for (JSONObject admin : admins.toJavaList(JSONObject.class)) {
                            if (UserConstants.USER_INFO.getId().equals(admin.get("userId"))) {
                                role = "admin";
                                break;
                            }
                        }
                    }

                    if (!"admin".equals(role) && !"owner".equals(role)) {
                        role = "member";
                    }

                    currRole = role;

                    // A missing robots array leaves the row as it was and an empty one hides it.
                    // Otherwise the text is the count followed by the items string, for example 3
                    // robots give "3" plus that string, and the icon strip is cleared and rebuilt
                    // with one 36dp icon per robot, 16dp apart. MessageFormat formats the count as
                    // a number, so large counts may get locale grouping separators.
                    JSONArray robotData = info.getJSONArray("robots");
                    if (robotData != null) {
                        if (robotData.size() == 0) {
                            robotNumber.setVisibility(View.GONE);
                        } else {
                            numberOfRobots.setText(MessageFormat.format("{0}{1}", robotData.size(), getString(R.string.items)));
                            robotNumber.setVisibility(View.VISIBLE);
                            robotNumber.removeAllViews();
                            for (JSONObject robot : robotData.toJavaList(JSONObject.class)) {
                                String icon =  robot.get("icon") != null ? (String) robot.get("icon") : null;
                                icon = AvatarHelper.getAvatar(icon, null);
                                ImageView image = new ImageView(ChatMoreActivity.this);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        SizeUtils.dipToPx(ChatMoreActivity.this, 36),
                                        SizeUtils.dipToPx(ChatMoreActivity.this, 36)
                                );

                                params.setMarginEnd(SizeUtils.dipToPx(ChatMoreActivity.this, 16));
                                image.setLayoutParams(params);

                                GlideImageLoader imageLoader666 = new GlideImageLoader();
                                imageLoader666.displayImages(ChatMoreActivity.this, icon, image, 16);
                                robotNumber.addView(image);
                            }
                        }
                    }

                    // Only owners get the avatar-change icon, a clickable header avatar and the
                    // secret level name; admins get the management row; members lose both the
                    // management row and the robot entry.
                    if ("owner".equals(currRole)) {
                        group_role.setText(R.string.group_owner);
                        group_role_setting.setVisibility(View.VISIBLE);
                        modify_group_avatar.setVisibility(View.VISIBLE);
                        avatar.setClickable(true);

                        group_secret_text.setText(conversation.getSecretLevelName());
                    } else if ("admin".equals(currRole)) {
                        group_role.setText(R.string.group_managements);
                        group_role_setting.setVisibility(View.VISIBLE);
                        avatar.setClickable(false);

                    } else {
                        group_role.setText(R.string.group_members);
                        group_role_setting.setVisibility(View.GONE);
                        robot.setVisibility(View.GONE);
                        avatar.setClickable(false);

                    }

                    // The secret row needs both the feature flag and ownership; its click handler
                    // checks ownership again.
                    if (ImConstants.INSTANCE.isEnableSecret() && "owner".equals(currRole)) {
                        group_secret.setVisibility(View.VISIBLE);
                    } else {
                        group_secret.setVisibility(View.GONE);
                    }


                    group_secret.setOnClickListener(v -> {
                        if (!currRole.equals("owner")) {
                            ToastManager.enqueue(getString(R.string.only_owner_can_modify_secret));
                            return;
                        }

                        Integer currLevel = conversation.getSecretLevel();
                        LogServer.error(currLevel);
                        // Level 2 is the top of the selectable range, so an owner already at 2
                        // only gets a notice.
                        if (Objects.equals(currLevel, 2)) {
                            AlertDialog dialog = new AlertDialog.Builder(ChatMoreActivity.this)
                                    .setTitle(R.string.tip)
                                    .setMessage(R.string.secret_level_is_highest)
                                    .setPositiveButton(R.string.sure, (dialog1, which) -> {
                                        dialog1.dismiss();
                                    })
                                    .create();
                            dialog.show();
                            return;
                        }

                        List<String> nameList = new ArrayList<>();
                        List<Integer> levels = new ArrayList<>();
                        Map secretMap = SecretUtil.INSTANCE.getSecretMap();

                        LogServer.error(JSON.toJSONString(secretMap, true));

                        // Offers only levels above the current one, up to 2: current 0 gives
                        // levels 1 and 2, current 1 gives only 2. levels and nameList are filled
                        // in step, so the selected index ints picks the matching pair; each level
                        // needs an entry in the secret map under its string key.
                        for (int i = currLevel + 1; i <= 2; i++) {
                            levels.add(i);
                            nameList.add(((JSONObject) secretMap.get(i + "")).getString("name"));
                        }

                        SecretUtil.INSTANCE.showComposeDialog(ChatMoreActivity.this,
                                getString(R.string.select_group_secret_level),
                                null,
                                nameList,
                                ints -> {
                                    GroupApi.INSTANCE.getMembers(conversation.getToId(), new ResponseCallback<JSONArray>() {
                                        @Override
                                        public void onSuccess(JSONArray info) {
                                            // A null from isLowLevel drops the change without a
                                            // message. Otherwise that value is compared with the
                                            // chosen level: choosing level 2 while it returns 1
                                            // shows the lower-level notice and closes the dialog
                                            // without updating.
                                            Integer lowLevelSize = SecretUtil.INSTANCE.isLowLevel(info);
                                            if (lowLevelSize == null) {
                                                return;
                                            }

                                            if (lowLevelSize < levels.get(ints)) {
                                                ToastManager.enqueue(getString(R.string.group_members_has_lower_than_dd, nameList.get(ints)));
                                                SecretUtil.INSTANCE.removeComposeDialog(ChatMoreActivity.this);
                                                return;
                                            }

                                            // On success the new level and name go into the
                                            // conversation, the row text and the header label,
                                            // then the compose dialog is closed; a failure shows
                                            // the server message and leaves the dialog open.
                                            GroupApi.INSTANCE.updateSecretLevel(conversation.getToId(), levels.get(ints), new ResponseCallback<JSON>() {
                                                @Override
                                                public void onSuccess(JSON data) {
                                                    ToastManager.enqueue(getString(R.string.group_secret_level_has_been_modify_to) + nameList.get(ints));
                                                    conversation.setSecretLevel(levels.get(ints));
                                                    conversation.setSecretLevelName(nameList.get(ints));
                                                    group_secret_text.setText(nameList.get(ints));
                                                    SecretLevelUtils.setSecretLevel(levels.get(ints), ChatMoreActivity.this.conversation_secret_level, ChatMoreActivity.this);
                                                    SecretUtil.INSTANCE.removeComposeDialog(ChatMoreActivity.this);
                                                }

                                                @Override
                                                public void onFail(DDOkHttpException e) {
                                                    ToastManager.enqueue(e.getMessage());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFail(DDOkHttpException e) {

                                        }
                                    });

                                    return Unit.INSTANCE;
                                });
                    });

                    // Robots are hidden unless the config value isEnableRobot is exactly true; a
                    // missing value counts as off and overrides the role-based visibility above.
                    Boolean isEnableRobot = ConfigUtils.getValue("isEnableRobot", Boolean.class);
                    if (isEnableRobot == null || !isEnableRobot) {
                        robot.setVisibility(View.GONE);
                    }

                    // The viewer's own avatar is drawn at the view's current width and height.
                    GlideImageLoader imageLoader666 = new GlideImageLoader();
                    imageLoader666.displayImages(ChatMoreActivity.this, AvatarHelper.getAvatar(null, UserConstants.USER_INFO.getId()),
                            GroupChatService.this.curr_member_avatar, UserConstants.USER_INFO.getName(),
                            GroupChatService.this.curr_member_avatar.getWidth(), GroupChatService.this.curr_member_avatar.getHeight());

                    setGroupMembers();

                    // The management screen opens for request 2001; the dismiss flag is cleared
                    // just before, so onResume reacts only to a status set after this point.
                    group_role_setting.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        info.put("currRole", currRole);

                        intent.setClass(ChatMoreActivity.this, GroupManagementActivity.class);
                        AppState.dismissGroupStatus = 0;
                        ChatMoreActivity.this.startActivityForResult(intent, 2001);
                    });
                    // Owners see the leave button as a dismiss-group button.
                    if ("owner".equals(currRole)) {
                        leave_group.setText(R.string.dismiss_this_group);
                    }
                    leave_group.setOnClickListener(view -> {
                        // Owners dismiss the group after a non-cancelable confirmation; success
                        // sets result 1001 and closes, failure shows a toast and closes the
                        // dialog. Everyone else quits after a cancelable confirmation, with result
                        // 1002 on success. Both paths need info's id and do nothing without it.
                        if ("owner".equals(currRole)) {
                            if (info.get("id") == null) {
                                return;
                            }

                            String id = (String) info.get("id");

                            AlertDialog dialog = new AlertDialog.Builder(ChatMoreActivity.this)
                                    .setMessage(R.string.sure_to_dismiss_this_group)
                                    .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            GroupApi.INSTANCE.dismiss(id, new ResponseCallback<JSONObject>() {
                                                @Override
                                                public void onSuccess(JSONObject data) {
                                                    setResult(1001);
                                                    ToastManager.enqueue(getString(R.string.dismissed_this_group), false);
                                                    ChatMoreActivity.this.finish();
                                                }

                                                @Override
                                                public void onFail(DDOkHttpException e) {
                                                    ToastManager.enqueue(getString(R.string.failure_to_dismiss_this_group));
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, (dialog1, which) -> {
                                        dialog1.dismiss();
                                    })
                                    .setCancelable(false)
                                    .create();

                            dialog.show();
                            return;
                        }

                        AlertDialog dialog = new AlertDialog.Builder(ChatMoreActivity.this)
                                .setMessage(R.string.group_messages_will_not_push_to_you_when_exit)
                                .setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) (dialog1, which) -> {
                                    dialog1.cancel();
                                })
                                .setPositiveButton(R.string.sure, (dialog1, which) -> {

                                    Object id = info.get("id");
                                    if (id == null) {
                                        return;
                                    }

                                    GroupApi.INSTANCE.quit((String) id, new ResponseCallback<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject data) {
                                            ChatMoreActivity.this.setResult(1002);
                                            ChatMoreActivity.this.finish();
                                        }

                                        @Override
                                        public void onFail(DDOkHttpException e) {
                                            ToastManager.enqueue(getString(R.string.failure_to_exit_group));
                                        }
                                    });
                                })
                                .setCancelable(true)
                                .create();

                        dialog.show();
                    });
                }

                @Override
                public void onFail(DDOkHttpException e) {
                }

                // Shows at most the first 14 members, then appends an add and a remove cell for
                // owners and admins. For example 20 members give 14 avatars: an owner then has 16
                // cells, four rows with one cell in the last, and a member of a group with
                // isManagerInvite 0 has 15. The label still shows the full count, (20). A null
                // list leaves the grid unchanged.
                private void setGroupMembers() {

                    GroupApi.INSTANCE.getMembers(conversation.getToId(), new ResponseCallback<JSONArray>() {
                        @Override
                        public void onSuccess(JSONArray data) {
                            if (data != null) {
                                int showSize = data.size();
                                if (data.size() > 14) {
                                    showSize = 14;
                                }
                                List<JSONObject> avatarList = new ArrayList<>();
                                for (int i = 0; i < showSize; i++) {
                                    avatarList.add(data.getJSONObject(i));
                                }

                                boolean isCanAddOrRemove = false;

                                if ("owner".equals(currRole) || "admin".equals(currRole)) {
                                    isCanAddOrRemove = true;
                                    JSONObject add = new JSONObject();
                                    add.put("avatarType", "add");
                                    avatarList.add(add);
                                    JSONObject remove = new JSONObject();
                                    remove.put("avatarType", "remove");
                                    avatarList.add(remove);
                                }

                                // The members' add cell needs isManagerInvite present and equal to
                                // 0, and is skipped for managers, who already got one above.
                                if (info.getInteger("isManagerInvite") != null &&
                                        info.getInteger("isManagerInvite").equals(0) &&
                                        !isCanAddOrRemove) {
                                    JSONObject add = new JSONObject();
                                    add.put("avatarType", "add");
                                    avatarList.add(add);
                                }

                                GroupChatService.this.show_all_group_people_text.setVisibility(View.VISIBLE);
                                GroupChatService.this.show_all_group_people_text.setText(getString(R.string.show_all_group_people) + "(" + data.size() + ")");
                                // setData only swaps the list, so this explicit
                                // notifyDataSetChanged is what redraws the grid.
                                GroupChatService.this.avatarRecycleAdapter.setData(avatarList);

                                GroupChatService.this.avatarRecycleAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void bindEvent() {
            this.show_all_group_people.setOnClickListener(v -> {
                // Ignored until group info has loaded at least once.
                if (info == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("groupId", conversation.getToId());
                intent.putExtra("isDisablePrivateChat", ChatMoreActivity.this.isDisablePrivateChat);

                intent.setClass(ChatMoreActivity.this, GroupInfoActivity.class);
                ChatMoreActivity.this.startActivity(intent);
            });

            // Tapping the header avatar opens the same set-group-avatar page as the edit icon;
            // readerView's setClickable calls decide by role whether the tap stays active.
            ChatMoreActivity.this.avatar.setOnClickListener(v -> {

                LogServer.error(conversation.getToAvatar());

                Intent intent = new Intent();
                intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer()
                        + "/external/set-group-avatar/index.html#/?access_token={access_token}&groupId="
                        + conversation.getToId() + "&avatar=" + conversation.getToAvatar());
                intent.putExtra("title", ChatMoreActivity.this.getString(R.string.modify_group_avatar));
                intent.putExtra("hideHead", true);
                intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                ChatMoreActivity.this.startActivity(intent);
            });

            this.modify_group_avatar.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer()
                        + "/external/set-group-avatar/index.html#/?access_token={access_token}&groupId="
                        + conversation.getToId() + "&avatar=" + conversation.getToAvatar());
                intent.putExtra("title", ChatMoreActivity.this.getString(R.string.modify_group_avatar));
                intent.putExtra("hideHead", true);
                intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                ChatMoreActivity.this.startActivity(intent);
            });

            ChatMoreActivity.this.group_announcement.setOnClickListener(view -> {
                String url = ImConstants.INSTANCE.getMobileStaticServer() + "/external/group-announcement/index.html#/?groupId=" + conversation.getToId() + "&access_token=" + UserConstants.TOKEN;
                Intent intent = new Intent();
                intent.putExtra("title", ChatMoreActivity.this.getString(R.string.group_announcement));
                intent.putExtra("url", url);
                intent.putExtra("hideHead", true);
                intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                ChatMoreActivity.this.startActivity(intent);
            });

            ChatMoreActivity.this.nickname.setOnClickListener(v -> {
                // Managers open the name dialog in manage mode; a successful rename updates the
                // conversation, the header and the group name row, and makes the conversation
                // current in AppState.
                boolean isManage = "owner".equals(currRole) || "admin".equals(currRole);
                ShowNameDialog showNameDialog = new ShowNameDialog(ChatMoreActivity.this, conversation, isManage);
                showNameDialog.setUpdateGroupNameListener(new RenameGroupDialog.UpdateGroupNameCallback() {
                    @Override
                    public void onSuccess(String newName) {
                        conversation.setToName(newName);
                        ChatMoreActivity.this.nickname.setText(newName);
                        c_group_name.setText(newName);
                        showNameDialog.dismiss();
                        AppState.setCurrentConversation(conversation);
                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastManager.enqueue(getString(R.string.failure_to_modify_group_name));
                        showNameDialog.dismiss();
                    }
                });
                showNameDialog.show();
            });

            this.group_name.setOnClickListener(v -> {
                // Only owners and admins can open the rename dialog. A successful rename updates
                // the conversation and header name and makes it current in AppState; a failure
                // changes nothing.
                if (!("owner".equals(currRole) || "admin".equals(currRole))) {
                    return;
                }
                RenameGroupDialog renameGroup = new RenameGroupDialog(ChatMoreActivity.this, conversation);
                renameGroup.setUpdateGroupNameListener(new RenameGroupDialog.UpdateGroupNameCallback() {
                    @Override
                    public void onSuccess(String newName) {
                        conversation.setToName(newName);
                        ChatMoreActivity.this.nickname.setText(newName);
                        AppState.setCurrentConversation(conversation);
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                });

                renameGroup.show();
            });

            this.robot.setOnClickListener(view -> {
                JSONObject data = new JSONObject();
                // Takes the group id from AppState's current conversation, which onResume and the
                // rename callbacks set to this conversation, and packs {"groupId": ...} with the
                // same URL-encode then Base64 steps as the other pages.
                data.put("groupId", AppState.getCurrentConversation().getToId());


                // 机器人页面
                String params = EncodeUtils.urlEncode(data.toJSONString(), StandardCharsets.UTF_8.toString());
                params = EncodeUtils.base64Encode2String(params.getBytes(StandardCharsets.UTF_8));

                Intent intent = new Intent();
                intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer()
                        + "/external/group-robot/index.html#/?access_token={access_token}&params=" + params);
                intent.putExtra("hideHead", true);
                intent.putExtra("isResume", true);
                intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                ChatMoreActivity.this.startActivity(intent);
            });
        }

        /**
         * Sets the robot count text and the activity's image1 view, turning the given emoticon
         * name into a drawable through EmoticonUtils.
         */
        public void changeRobot(String icon, String text) {

            Drawable iconDrawable = EmoticonUtils.getDrawableFromEmoticonName(icon);

            numberOfRobots.setText(text);
            ChatMoreActivity.this.image1.setImageDrawable(iconDrawable);
        }
    }

    /**
     * One-to-one implementation: init decides whether the add-to-group button shows, readerView
     * has nothing to reload, and bindEvent opens the peer's profile or a user picker pre-filled
     * for making a group.
     */
    public class PrivateChatService implements ChatService {

        private ImageView addGroupUserView;

        @Override
        public void init() {
            this.addGroupUserView = ChatMoreActivity.this.findViewById(R.id.add_group_user);

            ImConstants imConstants = ImConstants.INSTANCE;
            // The button ends up visible only if secret levels are off, the peer is not the viewer
            // and groups are enabled; each later check can only hide it. For example with secrets
            // off but groups disabled it is first shown and then hidden.
            if (imConstants.isEnableSecret()) {
                addGroupUserView.setVisibility(View.GONE);
            } else {
                addGroupUserView.setVisibility(View.VISIBLE);
            }

            if (ChatMoreActivity.this.conversation.getToId().equals(UserConstants.USER_INFO.getId())) {
                addGroupUserView.setVisibility(View.GONE);
            }

            if (!imConstants.isEnableGroup()) {
                addGroupUserView.setVisibility(View.GONE);
            }
        }

        @Override
        public void readerView() {

        }

        @Override
        public void bindEvent() {
            ChatMoreActivity.this.avatar.setOnClickListener(v -> {
                {
                    Intent intent = new Intent();
                    intent.putExtra("userId", ChatMoreActivity.this.conversation.getToId());
                    intent.putExtra("isDisablePrivateChat", ChatMoreActivity.this.isDisablePrivateChat);
                    intent.setClass(ChatMoreActivity.this, UserInfoActivityKt.class);
                    ChatMoreActivity.this.startActivity(intent);
                }
            });

            // Prepares the picker input: the viewer is excluded from selection, the viewer and the
            // peer are both listed under users, and total is 99. The data goes through
            // SelectUserActivity's companion setValue rather than intent extras, so it is set
            // before launching through BaseActivity's launcher.
            this.addGroupUserView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(ChatMoreActivity.this, SelectUserActivity.class);
                JSONObject data = new JSONObject();

                JSONObject param = new JSONObject();

                List<String> excludeUserIds = new ArrayList<>();
                excludeUserIds.add(UserConstants.USER_INFO.getId());

                List<JSONObject> users = new ArrayList<>();

                JSONObject self = new JSONObject();
                self.put("userId", UserConstants.USER_INFO.getId());
                self.put("userName", UserConstants.USER_INFO.getName());
                self.put("userAvatar", UserConstants.USER_INFO.getAvatar());

                JSONObject oppo = new JSONObject();
                oppo.put("userId", conversation.getToId());
                oppo.put("userName", conversation.getToName());
                oppo.put("userAvatar", conversation.getToAvatar());

                users.add(self);
                users.add(oppo);

                param.put("excludeUserIdList", excludeUserIds);
                param.put("users", users);
                param.put("total", 99);

                data.put("data", param);

                SelectUserActivity.Companion.setValue(data);

                getLauncher().launch(intent);
            });
        }
    }

    /**
     * Adapter over a list of member JSON objects, where entries with avatarType add or remove
     * become action cells. View type 1 is add, 2 is remove, and everything else, members included,
     * uses the default type from the superclass.
     */
    public class AvatarAdapter extends RecyclerView.Adapter<AvatarViewHolder> {

        private List<JSONObject> data = new ArrayList<>();

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return this.data != null ? this.data.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Entries without avatarType, or with any other value, fall back to the default type,
            // which both onCreateViewHolder and onBindViewHolder treat as a member cell.
            if (this.data.get(position) == null) {
                return super.getItemViewType(position);
            }

            if (this.data.get(position).get("avatarType") == null) {
                return super.getItemViewType(position);
            }

            if (this.data.get(position).containsKey("avatarType")) {
                if ("add".equals(this.data.get(position).get("avatarType"))) {
                    return 1;
                }

                if ("remove".equals(this.data.get(position).get("avatarType"))) {
                    return 2;
                }
            }

            return super.getItemViewType(position);
        }

        /**
         * Replaces the list without notifying; callers must call notifyDataSetChanged, as
         * setGroupMembers does.
         */
        public void setData(List<JSONObject> data) {
            this.data = data;
        }


        @Override
        public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {

            if (this.getItemViewType(position) == 1) {
                holder.itemView.setOnClickListener(view -> {
                    {
                        Intent intent = new Intent();
                        // The raw conversation JSON is registered in ConversationRepo under the
                        // group id before leaving, in both the add and remove flows.
                        ConversationRepo.INSTANCE.getConversationStrMap().put(ChatMoreActivity.this.conversation.getToId(), conversationInfoStr);

                        JSONObject data = new JSONObject();
                        // Builds the picker input from the loaded info's members: each member with
                        // a userId is excluded from selection and also listed as a user map,
                        // members without one are dropped from both lists, and the group's secret
                        // level and a total of 999 go along. The picker returns through request
                        // 20001, handled in onActivityResult.
                        JSONArray membersArr = ChatMoreActivity.this.info.getJSONArray("members");
                        List<JSONObject> members = membersArr.toJavaList(JSONObject.class);

                        List<String> excludeUserIdList = StreamSupport.stream(members).map(member -> member.getString("userId")).filter(Objects::nonNull).collect(Collectors.toList());
                        List<Map<String, Object>> users = StreamSupport.stream(members).map(member -> toUserMap(member)).filter(Objects::nonNull).collect(Collectors.toList());

                        JSONObject schema = new JSONObject();
                        schema.put("users", users);
                        schema.put("excludeUserIdList", excludeUserIdList);
                        schema.put("secretLevel", conversation.getSecretLevel());
                        schema.put("total", 999);
                        schema.put("isGroup", true);

                        data.put("title", getString(R.string.add_group_members));
                        data.put("data", schema);

                        intent.setClass(ChatMoreActivity.this, SelectUserActivity.class);
                        SelectUserActivity.Companion.setValue(data);
                        ChatMoreActivity.this.startActivityForResult(intent, 20001);
                    }
                });
            } else if (this.getItemViewType(position) == 2) {
                holder.itemView.setOnClickListener(view -> {
                    {
                        Intent intent = new Intent();
                        intent.putExtra("conversationInfo", conversationInfoStr);
                        ConversationRepo.INSTANCE.getConversationStrMap().put(ChatMoreActivity.this.conversation.getToId(), conversationInfoStr);
                        // Opens the remove-member web page for the loaded group's id; the token
                        // stays as the {accessToken} placeholder.
                        String url = ImConstants.INSTANCE.getMobileStaticServer()
                                + "/external/delete-group-member/index.html?accessToken={accessToken}&groupId=" + ChatMoreActivity.this.info.get("id");
                        intent.putExtra("url", url);
                        intent.putExtra("hideHead", true);
                        intent.setClass(ChatMoreActivity.this, WebViewActivityKt.class);
                        startActivity(intent);
                    }
                });
            } else {
                // Member cells show a role badge only for owner and admin; for plain members the
                // text is set but hidden.
                String role = (String) this.data.get(position).get("role");

                RelativeLayout groupPeople = (RelativeLayout) holder.findViewById(R.id.group_people);
                ImageView groupPeopleAvatar = (ImageView) holder.findViewById(R.id.group_people_avatar);
                TextView groupPeopleRoles = (TextView) holder.findViewById(R.id.group_people_roles);
                TextView groupUserName = (TextView) holder.findViewById(R.id.group_user_name);

                String avatarUrl = this.data.get(position).getString("userAvatar");

                GlideImageLoader imageLoader666 = new GlideImageLoader();
                imageLoader666.displayImages(ChatMoreActivity.this, AvatarHelper.getAvatar(avatarUrl, this.data.get(position).getString("userId")), groupPeopleAvatar,
                        (String) this.data.get(position).get("userName"),
                        48,
                        48);

                if ("owner".equals(role)) {
                    groupPeopleRoles.setText(R.string.group_owner);
                    groupPeopleRoles.setVisibility(View.VISIBLE);
                } else if ("admin".equals(role)) {
                    groupPeopleRoles.setText(R.string.group_managements);
                    groupPeopleRoles.setVisibility(View.VISIBLE);
                } else {
                    groupPeopleRoles.setText(R.string.group_members);
                    groupPeopleRoles.setVisibility(View.GONE);
                }


                groupUserName.setText((String) this.data.get(position).get("userName"));

                // Opens the tapped member's profile, passing on the group's private-chat setting.
                groupPeople.setOnClickListener(view -> {
                    String userId = (String) this.data.get(position).get("userId");
                    Intent intent = new Intent();
                    intent.putExtra("userId", userId);
                    intent.putExtra("isDisablePrivateChat", ChatMoreActivity.this.isDisablePrivateChat);
                    intent.setClass(ChatMoreActivity.this, UserInfoActivityKt.class);
                    ChatMoreActivity.this.startActivity(intent);
                });
            }

        }

        /**
         * Reduces a member to userId and userName; a member without userId yields null so the
         * stream filter drops it.
         */
        private static Map<String, Object> toUserMap(JSONObject member) {
            Map<String, Object> data = new HashMap<>();
            String userId = member.getString("userId");
            if (userId != null) {
                data.put("userId", userId);
                data.put("userName", member.getString("userName"));
                return data;
            } else {
                return null;
            }
        }

        /**
         * Add and remove cells use their own layouts; every other type inflates the member cell
         * against the grid without attaching it.
         */
        @NonNull
        @Override
        public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            if (viewType == 1) {
                View item = LayoutInflater.from(ChatMoreActivity.this).inflate(R.layout.item_group_user_add, null);
                return new AvatarViewHolder(item);
            } else if (viewType == 2) {
                View item = LayoutInflater.from(ChatMoreActivity.this).inflate(R.layout.item_group_user_remove, null);
                return new AvatarViewHolder(item);
            }

            View item = LayoutInflater.from(ChatMoreActivity.this).inflate(R.layout.activity_chat_more_people, parent, false);
            return new AvatarViewHolder(item);
        }
    }

    /**
     * Holder with a shortcut for finding views inside its item, used when binding member cells.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public View findViewById(@IdRes int viewId) {
            return this.itemView.findViewById(viewId);
        }
    }
}
