/*
 * Shows one user's profile, fetched by the id in the "userId" extra, and offers chat, dial, SMS,
 * email and friend actions for that user. onCreate binds the views, registers a socket listener
 * and starts two server requests: sync fills the profile and wires the action buttons, and
 * updateFriendStatus sets up the friend button through setFriendAddOrDelStatus. onResume runs sync
 * again, so edits made in screens opened from here show up on return. Socket notices can change
 * the status label and the friend button while the page is open. Dial and SMS first ask for
 * runtime permission, and a grant leads back to onCall or sendText.
 */
package cn.jalroren.axchat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.setting.PersonalSettingActivity;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.UserClient;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;
import cn.jalroren.axchat.utils.ChatUtils;
import cn.jalroren.axchat.utils.FriendDialog;
import cn.jalroren.axchat.utils.PermissionUtilsKt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;

import torrirex.StringUtils;
import torrirex.ConversationInfo;
import torrirex.Emoticons;
import torrirex.AvatarUtils;
import kotlin.Unit;
import torrirex.ConfigUtils;
import torrirex.SecretLevelUtils;
import torrirex.ResponseCallback;
import torrirex.MessageCallback;
import torrirex.FriendApi;
import torrirex.EmoticonUtils;

import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public class UserInfoActivity extends BaseActivity {

    /**
     * Back arrow and settings entry; sync gives "more" a click handler only on the viewer's own
     * profile and hides it otherwise.
     */
    ImageView left, more;

    RelativeLayout contactSendButton;

    /**
     * Set once from the intent in onCreate and never null afterwards, because onCreate finishes
     * early without it; the friend calls and the chat target all use it.
     */
    private String userId;
    private TextView userSecretLevel, userStatusTextView;
    private ImageView userAvatar;
    private TextView telNumber, email, mobileNumber, tvUserName1, tvUserName2, tvCompanyName1, tvCompanyName2,
            tvDepartmentName,
            departmentName, userinfoState, telPhoneNumber, friendAddOrDel;
    private LinearLayout mobilePhone, telPhone, department, emailAddress, userStatusLayout;
    private RelativeLayout callPhoneButton, sendMsgButton, sendEmailButton;

    /**
     * Copied from the intent and read later inside click handlers and in sync's callback; when
     * true, sync hides every contact button and the chat button.
     */
    private volatile boolean isDisablePrivateChat;

    /**
     * Listener for socket messages, registered in onCreate. Only NOTICE messages are handled, and
     * the class lock makes concurrent deliveries run one at a time.
     */
    private final MessageCallback imSocketCallback = body -> {
        synchronized (UserInfoActivity.class) {
            if (body != null) {
                LogServer.debug(JSON.toJSONString(body));
                if ("NOTICE".equals(body.getType())) {
                    final Map<String, Object> content = body.getContent();
                    if (content != null && "changeUserStatus".equals(content.get("action"))) {
                        final Map userStatus = (Map) content.get("userStatus");
                        // A status change is applied only when it was sent from the logged-in
                        // user's own id, and it updates both the label and the cached USER_INFO so
                        // other screens see the same status.
                        if (body.getFromId().equals(UserConstants.USER_INFO.getId())) {
                            setUserStatus(userStatus);
                            UserConstants.USER_INFO.setUserStatus(userStatus);
                        }
                    }
                    // The agree and delete friend actions are handled only inside this branch,
                    // that is while getEnableFriend returns false, and only once the friend button
                    // has been bound.
                    if (!ImConstants.INSTANCE.getEnableFriend()) {
                        if (content != null && "agreeFriend".equals(content.get("action"))) {// 好友关系
                            if (friendAddOrDel != null) {
                                setFriendAddOrDelStatus(1);
                            }
                        }
                        if (content != null && "deleteFriend".equals(content.get("action"))) {// 好友关系
                            if (friendAddOrDel != null) {
                                setFriendAddOrDelStatus(-1);
                            }
                        }

                    }
                }
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 10010 answers the dial path and 10011 the SMS path; with an empty result array or a
        // denial, only a toast is shown.
        if (requestCode == 10010) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onCall();
            } else {
                ToastManager.enqueue("无打电话权限，不能拨打电话");
            }
        } else if (requestCode == 10011) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                sendText();
            } else {
                ToastManager.enqueue("无发送短信权限，不能发送短信");
            }
        }
    }

    /**
     * Reads the numbers that sync last put into the views and prefers the mobile number over the
     * landline. With neither one present it returns without starting anything. ACTION_DIAL only
     * opens the dialer with the number filled in, so the user still has to confirm the call.
     */
    private void onCall() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        String tel = (String) telNumber.getText();
        String phone = (String) mobileNumber.getText();
        if (StringUtils.isNotNullAndEmpty(phone)) {
            intent.setData(Uri.parse("tel:" + phone));
        } else if (StringUtils.isNotNullAndEmpty(tel)) {
            intent.setData(Uri.parse("tel:" + tel));
        } else {
            return;
        }
        startActivity(intent);
    }

    private void requestCallPermission() {
        // The first lambda runs once permission is held and the second when it is refused; both
        // return Unit because the helper takes Kotlin function types.
        PermissionUtilsKt.INSTANCE.requestStartCallPermission(this, "拨打电话权限申请",
                "App需要电话权限才能够给对方打电话", () -> {
                    onCall();
                    return Unit.INSTANCE;
                }, () -> {
                    ToastManager.enqueue("App需要电话权限才能够给对方打电话");
                    return Unit.INSTANCE;
                });
    }

    /**
     * Every "{email}" placeholder in the configured template is replaced with the address stored
     * in the button tag by sync; for example "to={email}" with tag "x" becomes "to=x". The result
     * opens in the in-app web view.
     */
    private void sendEmail(String sendMailUrl) {
        String email = (String) sendEmailButton.getTag();
        Intent intent = new Intent();
        intent.putExtra("url", sendMailUrl.replaceAll("\\{email\\}", email));
        intent.setClass(this, WebViewActivityKt.class);
        startActivity(intent);
    }

    /**
     * The number comes from the button tag, which sync sets to the mobile number, or to the
     * telephone number when there is no mobile number.
     */
    private void sendText() {
        String phone = (String) sendMsgButton.getTag();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with an smsto URI opens a messaging app's composer addressed to that
        // number without sending anything.
        intent.setData(Uri.parse("smsto:" + phone));
        startActivity(intent);
    }

    private void sendTextPermission() {
        // Same pattern as requestCallPermission: a grant runs sendText, a refusal shows a toast.
        PermissionUtilsKt.INSTANCE.requestSmsPermission(this, "发送短信权限申请",
                "App需要发送短信权限才能够发送短信", () -> {
                    sendText();
                    return Unit.INSTANCE;
                }, () -> {
                    ToastManager.enqueue("App需要发送短信权限才能够发送短信");
                    return Unit.INSTANCE;
                });
    }

    /**
     * A null map leaves the label as it is. With an icon and a title, the two are joined and
     * passed through the emoticon filter; with an icon but no title, nothing changes. A missing
     * icon shows the placeholder text, which sync later compares against to hide the label on
     * other users' profiles.
     */
    private void setUserStatus(Map<String, Object> userStatus) {
        if (userStatus != null) {
            if (userStatus.get("icon") != null) {
                String icon = (String) userStatus.get("icon");
                if (userStatus.get("title") != null) {
                    String title = (String) userStatus.get("title");
                    Emoticons.spannableEmoticonFilter(userinfoState, icon + title);
                }

            } else {
                Emoticons.spannableEmoticonFilter(userinfoState, "添加工作状态...");
            }
        }
    }

    /**
     * Joins the emoticon name and the state text, then renders them through the emoticon filter in
     * the same way as setUserStatus.
     */
    public void changeState(String icon, String state) {
        EmoticonUtils.getDrawableFromEmoticonName(icon);
        Emoticons.spannableEmoticonFilter(userinfoState, icon + state);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(getSupportActionBar()).hide();// 隐藏标题栏
        setContentView(R.layout.activity_user_info);
        Intent bundle = getIntent();
        // Registered before the userId check, so it is in place when the later requests return.
        getImSocket().onMessage(imSocketCallback);


        userId = bundle.getStringExtra("userId");
        // Without a user id there is nothing to load, and returning here means none of the views
        // below are bound.
        if (userId == null) {
            finish();
            return;
        }

        isDisablePrivateChat = bundle.getBooleanExtra("isDisablePrivateChat", false);

        userAvatar = findViewById(R.id.userinfo_user_avatar);
        friendAddOrDel = findViewById(R.id.friend_add_or_del);

        // This check and the enableFriend check that follows both set the visibility; the later
        // one runs last and decides what the user sees.
        if (Objects.equals(userId,UserConstants.USER_INFO.getId())){
            friendAddOrDel.setVisibility(View.GONE);
        }else {
            friendAddOrDel.setVisibility(View.VISIBLE);
        }
        if (ImConstants.INSTANCE.getEnableFriend()) {
            friendAddOrDel.setVisibility(View.VISIBLE);
        } else {
            friendAddOrDel.setVisibility(View.GONE);
        }
        tvUserName1 = findViewById(R.id.userinfo_user_name);
        tvUserName2 = findViewById(R.id.userinfo_username);
        userinfoState = findViewById(R.id.userinfo_state);
        tvCompanyName1 = findViewById(R.id.userinfo_company_name1);
        tvCompanyName2 = findViewById(R.id.userinfo_company_name2);
        tvDepartmentName = findViewById(R.id.userinfo_department_name);

        userStatusLayout = findViewById(R.id.userStatusLayout);
        userStatusTextView = findViewById(R.id.userStatus);

        mobilePhone = findViewById(R.id.mobile_phone);
        mobileNumber = findViewById(R.id.phone_number);

        telPhone = findViewById(R.id.telephone);
        telNumber = findViewById(R.id.tel_number);

        department = findViewById(R.id.department);
        emailAddress = findViewById(R.id.emailAddress);
        email = findViewById(R.id.email);

        callPhoneButton = findViewById(R.id.tel_phone);
        sendMsgButton = findViewById(R.id.tel_text);
        sendEmailButton = findViewById(R.id.tel_Email);
        telPhoneNumber = findViewById(R.id.phone_number);
        userSecretLevel = findViewById(R.id.user_secret_level);

        left = findViewById(R.id.left);
        more = findViewById(R.id.more);
        contactSendButton = findViewById(R.id.contact_send);
        left.setOnClickListener(v -> {
            finish();
        });
        // Both requests are asynchronous and their callbacks write to the views bound above, so
        // these calls must stay after every findViewById.
        sync(userId);
        updateFriendStatus(userId);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check guards the case where onCreate finished early, since onResume can still
        // run before the activity is destroyed.
        if (userId != null) {
            sync(userId);
        }

    }


    /**
     * The status values come from the server: 1 means already friends and shows a remove action, 0
     * shows an add action with the resend-apply text, and -1 shows a plain add action. Any other
     * value leaves the button untouched. Each branch replaces the click listener, so only the
     * latest status decides what a tap does.
     */
    public void setFriendAddOrDelStatus(Integer status) {
        if (1 == status) {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.drawable.del_friend);
            friendAddOrDel.setCompoundDrawablesRelativeWithIntrinsicBounds(topDrawable, null, null, null);
            friendAddOrDel.setText("解除好友");
            friendAddOrDel.setOnClickListener(v -> {
                FriendDialog.INSTANCE.showDelFriendDialog(this, "解除好友关系", new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The confirm dialog is closed before the request goes out, and a
                        // successful removal switches the button to the -1 state so the user can
                        // apply again.
                        FriendDialog.INSTANCE.hideDialog(UserInfoActivity.this);
                        FriendApi.INSTANCE.delFriend(userId, new ResponseCallback<JSONObject>() {
                            @Override
                            public void onFail(DDOkHttpException httpException) {
                                ResponseCallback.super.onFail(httpException);
                                ToastManager.enqueue("解除好友关系失败" + httpException.getMessage());
                            }

                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                setFriendAddOrDelStatus(-1);
                                ToastManager.enqueue("解除好友关系成功");
                            }
                        });
                        return null;
                    }
                });

            });
        }
        if (0 == status) {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.drawable.add_friend);
            friendAddOrDel.setCompoundDrawablesRelativeWithIntrinsicBounds(topDrawable, null, null, null);
            friendAddOrDel.setText(R.string.add_friends);
            friendAddOrDel.setOnClickListener(v -> {
                FriendDialog.INSTANCE.showAddFriendDialog(this, getString(R.string.resend_friend_apply), content -> {
                    // In this branch the dialog closes only when the apply succeeds, so after a
                    // failure it stays open for another attempt.
                    FriendApi.INSTANCE.sendApply(content, userId, jsonObject -> {
                        FriendDialog.INSTANCE.hideDialog(this);
                        ToastManager.enqueue(getString(R.string.success_to_send_friend_apply));
                    });
                    return null;
                });
            });
        }
        if (-1 == status) {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.drawable.add_friend);
            friendAddOrDel.setCompoundDrawablesRelativeWithIntrinsicBounds(topDrawable, null, null, null);
            friendAddOrDel.setText( "添加好友");
            friendAddOrDel.setOnClickListener(v -> {
                FriendDialog.INSTANCE.showAddFriendDialog(this, "发送好友申请", content -> {
                    // Unlike the 0 branch, the dialog here closes before the request is sent, and
                    // the result is shown only as a toast.
                    FriendDialog.INSTANCE.hideDialog(this);
                    FriendApi.INSTANCE.sendApply(content, userId, new ResponseCallback<JSONObject>() {
                        @Override
                        public void onFail(DDOkHttpException httpException) {
                            ResponseCallback.super.onFail(httpException);
                            ToastManager.enqueue("发送好友申请失败" + httpException.getMessage());
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            ToastManager.enqueue("发送好友申请成功");
                        }
                    });
                    return null;
                });
            });
        }
    }

    /**
     * Fetches the profile on behalf of the logged-in user and fills every view from it. A failed
     * request leaves the screen as it was. The visibility rules that come later in the callback
     * override the earlier ones, so their order matters.
     */
    public void sync(String userId) {
        UserClient.getUserInfo(userId, UserConstants.USER_INFO.getId(), new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                LogServer.error(JSON.toJSONString(jsonObject, true));
                final UserInfo info = jsonObject.toJavaObject(UserInfo.class);
                // A body without an id counts as a missing user. The dialog cannot be cancelled,
                // so the user has to press one of its buttons, and both of them finish the
                // activity.
                if (info == null || info.getId() == null) {
                    new AlertDialog.Builder(UserInfoActivity.this).setMessage("用户信息为空").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).create().show();
                    return;
                }
                final GlideImageLoader glideImageLoader = new GlideImageLoader();
                final String url = AvatarUtils.getAvatar(null, info.getId());
                // The avatar URL is built from the user id alone; the name and the 150 by 150 size
                // are passed to the image loader along with it.
                glideImageLoader.displayImages(UserInfoActivity.this, url, userAvatar, info.getName(), 150, 150);
                tvUserName1.setText(info.getName());
                tvUserName2.setText(info.getName());

                final Map<String, Object> userStatus = info.getUserStatus();

                setUserStatus(userStatus);

                // 跳转用户更多设置信息
                if (UserConstants.USER_INFO.getId().equals(info.getId())) {
                    more.setOnClickListener(v -> {
                        Intent bundle = new Intent();
                        bundle.putExtra("userId", userId);
                        bundle.setClass(UserInfoActivity.this, PersonalSettingActivity.class);
                        startActivity(bundle);
                    });

                    // 不能给自己发消息与电话
                    callPhoneButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    sendEmailButton.setVisibility(View.GONE);
                    // 自己设置工作状态
                    userinfoState.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        // The literal "{access_token}" placeholder is passed on unchanged inside
                        // the URL. The extras ask the web view to hide its header and to refresh
                        // when it resumes.
                        intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/my-status/index.html#/?access_token={access_token}");
                        intent.putExtra("hideHead", true);
                        intent.putExtra("isNotify", true); // 需要接收通知
                        intent.putExtra("isResume", true); // 页面状态需要更新

                        intent.setClass(UserInfoActivity.this, WebViewActivityKt.class);
                        startActivity(intent);
                    });
                } else {
                    // 不能设置更多
                    more.setVisibility(View.GONE);
                    // 未设置工作状态时隐藏
                    if ("添加工作状态...".equals(userinfoState.getText())) {
                        userinfoState.setVisibility(View.GONE);
                    }
                }
                tvCompanyName1.setText(info.getCompanyName());
                tvCompanyName2.setText(info.getCompanyName());
                // The department row shows the full organisation name, falls back to the company
                // name, and is hidden only when both are empty.
                if (StringUtils.isNotNullAndEmpty(info.getOrgFullName())) {
                    department.setVisibility(View.VISIBLE);
                    tvDepartmentName.setText(info.getOrgFullName());
                } else if (StringUtils.isNotNullAndEmpty(info.getCompanyName())) {
                    department.setVisibility(View.VISIBLE);
                    tvDepartmentName.setText(info.getCompanyName());
                } else {
                    department.setVisibility(View.GONE);
                }

                if (StringUtils.isNotNullAndEmpty(info.getEmail())) {
                    emailAddress.setVisibility(View.VISIBLE);
                    email.setText(info.getEmail());
                } else {
                    emailAddress.setVisibility(View.GONE);
                }

                contactSendButton.setOnClickListener(view -> {
                    // The check runs at tap time, but the button is also hidden at the end of this
                    // callback whenever the flag is set.
                    if (isDisablePrivateChat) {
                        ToastManager.enqueue("群组开启了禁止私聊");
                        return;
                    }

                    ConversationInfo ns = new ConversationInfo();
                    ns.setConversationType("PRIVATE");
                    ns.setToId(userId);
                    ns.setToName(info.getName());
                    ns.setDepartmentName(info.getDepartmentName());
                    ns.setSecretLevel(info.getSecretLevel());
                    ns.setSecretLevelName(info.getSecretLevelName());
                    ChatUtils.INSTANCE.toChat(UserInfoActivity.this, ns);

                    // After the chat opens, every activity in the stack except MainActivityKt
                    // instances is finished, including this one, so going back from the chat
                    // returns to the main screen.
                    for (Activity item : ActivityUtils.getActivityList()) {
                        if (item instanceof MainActivityKt) {
                            continue;
                        }
                        item.finish();
                    }
                });
                // When there is a mobile number, it becomes the SMS target right away. Otherwise
                // the landline is put into the tag at tap time, and a toast is shown if that is
                // empty too.
                if (StringUtils.isNotNullAndEmpty(info.getPhone())) {
                    mobilePhone.setVisibility(View.VISIBLE);
                    mobileNumber.setText(info.getPhone());
                    sendMsgButton.setTag(info.getPhone());
                    sendMsgButton.setOnClickListener(v -> {
                        sendTextPermission();
                    });
                } else {
                    mobilePhone.setVisibility(View.GONE);
                    sendMsgButton.setOnClickListener(v -> {
                        if (StringUtils.isNotNullAndEmpty(info.getTel())) {
                            sendMsgButton.setTag(info.getTel());
                            sendTextPermission();
                        } else {
                            ToastManager.enqueue("获取不到电话，无法发送短信");
                        }
                    });
                }
                if (StringUtils.isNotNullAndEmpty(info.getTel())) {
                    telPhone.setVisibility(View.VISIBLE);
                    telNumber.setText(info.getTel());

                } else {
                    telPhone.setVisibility(View.GONE);
                }

                // The dial button is wired unconditionally; onCall itself does nothing when both
                // numbers are empty.
                callPhoneButton.setOnClickListener(v -> {
                    requestCallPermission();
                });

                // The email button depends on the "sendMailUrl" config key: with no template it is
                // hidden, and with a template but no address a tap only shows a toast.
                String sendMailUrl = ConfigUtils.getValue(ConfigUtils.getConfig(), "sendMailUrl", String.class);
                if (sendMailUrl != null) {
                    sendEmailButton.setVisibility(View.VISIBLE);
                    if (StringUtils.isNotNullAndEmpty(info.getEmail())) {
                        sendEmailButton.setTag(info.getEmail());
                        sendEmailButton.setOnClickListener(v -> {
                            sendEmail(sendMailUrl);
                        });
                    } else {
                        sendEmailButton.setOnClickListener(v -> {
                            ToastManager.enqueue("获取不到邮箱，无法发送邮件");
                        });
                    }
                } else {
                    sendEmailButton.setVisibility(View.GONE);
                }

                ImConstants imConstants = ImConstants.INSTANCE;
                // The secret level label is filled only when the feature is enabled and the user
                // has a level; otherwise it keeps whatever the layout or an earlier sync left in
                // it.
                if (imConstants.isEnableSecret() && info.getSecretLevel() != null) {
                    SecretLevelUtils.setSecretLevel(info.getSecretLevel(), userSecretLevel, UserInfoActivity.this);
                }


                // Objects.equals copes with a null online value: 1 shows online, 0 shows offline,
                // and anything else, null included, hides the whole status row.
                if (Objects.equals(1, info.getOnline())) {
                    userStatusTextView.setText("在线");
                } else if (Objects.equals(0, info.getOnline())) {
                    userStatusTextView.setText("离线");
                } else {
                    userStatusLayout.setVisibility(View.GONE);
                }

                // These two blocks must stay last, because they override the VISIBLE states set
                // above, such as the email button when a template exists.
                if (imConstants.isEnableSecret()) {
                    callPhoneButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    sendEmailButton.setVisibility(View.GONE);
                }

                if (isDisablePrivateChat) {
                    callPhoneButton.setVisibility(View.GONE);
                    sendMsgButton.setVisibility(View.GONE);
                    sendEmailButton.setVisibility(View.GONE);

                    contactSendButton.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFail(DDOkHttpException e) {
            }
        });
    }

    /**
     * Asks the server for the friend relation with this user. On failure the button is hidden; on
     * success the returned "status" integer picks the button state in setFriendAddOrDelStatus.
     */
    public void updateFriendStatus(String userId) {
        FriendApi.INSTANCE.getFriendStatus(userId, new ResponseCallback<JSONObject>() {
            @Override
            public void onFail(DDOkHttpException httpException) {
                ResponseCallback.super.onFail(httpException);
                friendAddOrDel.setVisibility(View.GONE);

            }

            @Override
            public void onSuccess(JSONObject result) {
                // getInteger returns a boxed value, which setFriendAddOrDelStatus compares against
                // 1, 0 and -1.
                Integer status = result.getInteger("status");
                setFriendAddOrDelStatus(status);
            }
        });
    }
}
