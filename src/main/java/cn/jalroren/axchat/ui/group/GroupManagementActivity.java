/*
 * Lets a group member view and change a group's settings, working from the group snapshot that
 * DataStore holds under "groupInfo". onCreate runs mountView, initView and bindEvent in that
 * order: first the views are looked up, then the switches are set from the snapshot's 0/1 flags,
 * and only then are listeners attached, so the initial states trigger no server calls. The role
 * "owner" unlocks transfer and dismissal, while "owner" or "admin" unlocks the restriction rows.
 * Each switch change goes through GroupApi and shows a toast on failure. A successful ownership
 * transfer passes result 2001 through this screen to its caller.
 */
package cn.jalroren.axchat.ui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.view.pinyin.TransferGroupOwnerActivity;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;

import torrirex.DataStore;
import torrirex.AppState;
import torrirex.GroupApi;
import torrirex.ResponseCallback;
import torrirex.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupManagementActivity extends BaseActivity {

    private ImageView back;

    private TextView groupAdmins;

    private Switch isManagerAtAllSwitch;
    private LinearLayout disableForwardParent;
    private LinearLayout disableSingleChatParent;
    private Switch disableSingleChat;
    private TextView transferOwner;
    private Switch disableForward;
    private LinearLayout disableScreenCaptureParent;
    private Switch disableScreenCapture;
    private TextView setDisableChatView;
    private TextView dismissGroup;
    private LinearLayout managerUserParent;
    private Switch managerInvite;

    /**
     * Group snapshot loaded in initView; bindEvent and every listener read it, so initView must
     * run before bindEvent.
     */
    private JSONObject groupInfo;

    /**
     * Set when the user confirms dismissal and cleared in both server callbacks; while it is true,
     * further taps on the dismiss button only show a progress toast and send no second request.
     */
    private volatile boolean isDismissingGroup = false;

    /**
     * Only a flag equal to 1 checks a switch; 0, any other number or a missing key leaves it
     * unchecked. For example, isDisableForward 1 gives checked and an absent key gives unchecked.
     */
    private void initView() {
        groupInfo = (JSONObject) DataStore.getInstance().getData("groupInfo");

        isManagerAtAllSwitch.setChecked(Integer.valueOf(1).equals(groupInfo.getInteger("isManagerAtAllUser")));
        disableForward.setChecked(Integer.valueOf(1).equals(groupInfo.getInteger("isDisableForward")));
        disableSingleChat.setChecked(Integer.valueOf(1).equals(groupInfo.getInteger("isDisablePrivateChat")));
        // Invite is the exception: a missing isManagerInvite counts as enabled, and bindEvent
        // hides that row in that case.
        managerInvite.setChecked(groupInfo.getInteger("isManagerInvite")==null||Integer.valueOf(1).equals(groupInfo.getInteger("isManagerInvite")));
        disableScreenCapture.setChecked(Integer.valueOf(1).equals(groupInfo.getInteger("isDisableCapture")));
    }

    private void mountView(){
        groupAdmins = findViewById(R.id.group_admins);
        transferOwner = findViewById(R.id.transfer_owner);
        back = findViewById(R.id.left);
        dismissGroup= findViewById(R.id.dismiss_group);
        setDisableChatView= findViewById(R.id.set_disable_chat_view);
        isManagerAtAllSwitch= findViewById(R.id.is_manager_at_all_switch);
        disableForwardParent= findViewById(R.id.disable_forward_p);
        disableSingleChatParent= findViewById(R.id.disable_single_chat_p);
        disableSingleChat= findViewById(R.id.disable_single_chat);
        disableForward= findViewById(R.id.disable_forward);
        managerUserParent = findViewById(R.id.managerUsersP);
        managerInvite = findViewById(R.id.managerUser);
        disableScreenCapture = findViewById(R.id.disable_screen_capture);
        disableScreenCaptureParent = findViewById(R.id.disable_screen_capture_l);

    }

    /**
     * Sets role-based visibility and attaches listeners. groupId is captured once here for the
     * restriction switches, while the transfer, dismiss and web-page listeners re-read the id from
     * groupInfo at click time.
     */
    private void bindEvent(){
        String groupId = groupInfo.getString("id");

        // Without an id no action can target the group, so the screen closes before any listener
        // is attached.
        if (groupId == null) {
            ToastManager.enqueue(getString(R.string.group_id_is_empty));
            finish();
            return;
        }

        // Only the exact role string "owner" reveals transfer and dismissal; a missing or
        // different role hides the transfer row, and the dismiss row keeps its layout visibility.
        if (groupInfo.get("currRole") == null || !"owner".equals(groupInfo.get("currRole"))) {
            transferOwner.setVisibility(View.GONE);
        }else{
            transferOwner.setVisibility(View.VISIBLE);
            dismissGroup.setVisibility(View.VISIBLE);

            transferOwner.setOnClickListener(view -> {
                if(groupInfo == null)
                    return;

                Intent intent = new Intent();
                List<Object> membersOrigin = (List) groupInfo.get("members");
                List<Map<String,Object>> jMembers = new ArrayList<>();

                // If the snapshot has no members list, the tap does nothing.
                if(membersOrigin == null){
                    return;
                }

                // Builds one map per member for the transfer picker. A member {userId:"u1",
                // userName:"Ann"} yields name "Ann", null secretLevel and secretLevelName, plus
                // every original key and id "u1".
                for (Object o : membersOrigin) {
                    Map<String,Object> m = (Map)o;
                    Map<String,Object> jm = new HashMap<>();

                    // This writes id into the member map inside groupInfo itself, not only into
                    // the new map, so the snapshot gains an id key for each member.
                    m.put("id",m.get("userId"));
                    jm.put("name",m.get("userName"));
                    jm.put("secretLevel",m.get("secretLevel"));
                    jm.put("secretLevelName",m.get("secretLevelName"));
                    // putAll runs last, so any key the member map already holds, such as name,
                    // overrides the value set just above.
                    jm.putAll(m);
                    jMembers.add(jm);
                }
                // The picker gets the members through DataStore under "groupMembers"; only the
                // group and owner ids travel as intent extras.
                DataStore.getInstance().setData("groupMembers",jMembers);

                intent.putExtra("groupId", groupInfo.getString("id"));
                intent.putExtra("ownerId", groupInfo.getString("ownerId"));
                intent.setClass(this, TransferGroupOwnerActivity.class);
                // The outcome is handled in onActivityResult, which checks resultCode 2001 rather
                // than this request code.
                startActivityForResult(intent,2001);
            });

            dismissGroup.setOnClickListener((View view)->{
                if(isDismissingGroup) {
                    ToastManager.enqueue(getString(R.string.process_to_dismiss_group));
                    return;
                }
                if(groupInfo.get("id")==null){
                    return;
                }else {
                    String id = (String) groupInfo.get("id");
                    // With setCancelable(false), only the two buttons close the dialog.
                    AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(R.string.sure_to_dismiss_group)
                            .setPositiveButton(R.string.dismiss_group, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Raised before the request, so a further tap on dismiss while
                                    // the call is pending is rejected by the check above.
                                    isDismissingGroup = true;

                                    GroupApi.INSTANCE.dismiss(id, new ResponseCallback<JSONObject>() {
                                        @Override
                                        public void onFail(DDOkHttpException httpException) {
                                            ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.failure_to_dismiss_group));
                                            // Clearing the flag on failure lets the user try
                                            // again.
                                            isDismissingGroup = false;
                                        }

                                        @Override
                                        public void onSuccess(JSONObject resp) {
                                            // Records the dismissal in the shared AppState, then
                                            // closes the dialog and this screen before clearing
                                            // the busy flag.
                                            AppState.dismissGroupStatus = 1;
                                            dialog.dismiss();
                                            finish();
                                            isDismissingGroup = false;
                                        }
                                    });
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).create();
                    alertDialog.show();
                }
            });
        }

        groupAdmins.setOnClickListener(view->{

            // The admin list is a web page: the group id is placed in the hash route, and the
            // {access_token} text is written literally into the URL.
            String url = ImConstants.INSTANCE.getMobileStaticServer()+"/external/group-admin/index.html#/?groupId="+groupInfo.get("id")+"&access_token={access_token}";

            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("hideHead", true);
            intent.setClass(this, WebViewActivityKt.class);
            startActivity(intent);
        });

        // Restriction rows are shown only to "owner" or "admin". For anyone else the four rows are
        // hidden, but the switch listeners further down are still attached.
        if (groupInfo.get("currRole") == null || (!"owner".equals(groupInfo.get("currRole")) && !"admin".equals(groupInfo.get("currRole")))) {
            disableForwardParent.setVisibility(View.GONE);
            disableSingleChatParent.setVisibility(View.GONE);
            managerUserParent.setVisibility(View.GONE);
            disableScreenCaptureParent.setVisibility(View.GONE);
        }else{
            // The invite row is not made visible here; it keeps its layout visibility unless the
            // check after this block hides it.
            disableSingleChatParent.setVisibility(View.VISIBLE);
            disableForwardParent.setVisibility(View.VISIBLE);
            disableScreenCaptureParent.setVisibility(View.VISIBLE);

            // The @all switch is wired only for owners and admins. For other roles, toggling it
            // changes the switch without sending any request.
            isManagerAtAllSwitch.setOnCheckedChangeListener((buttonView, isOpen)->{
                GroupApi.INSTANCE.setIsManagerAtAllUser(groupInfo.getString("id"),isOpen?1:0, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onFail(DDOkHttpException httpException) {
                        ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.set_at_all_failure));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The switch already shows isOpen when the request succeeds, so this call
                        // changes nothing and does not fire the listener again. On failure the
                        // switch stays at the value the user chose.
                        buttonView.setChecked(isOpen);
                    }
                });
            });

            setDisableChatView.setOnClickListener(view->{
                String url = ImConstants.INSTANCE.getMobileStaticServer()+"/external/group-taboo/index.html#/?groupId="+groupInfo.get("id")+"&access_token={access_token}";

                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("hideHead", true);
                intent.setClass(this, WebViewActivityKt.class);
                startActivity(intent);
            });
        }

        // A missing isManagerInvite hides the invite row for every role, even though initView
        // shows that switch as checked in this case.
        if(groupInfo.getInteger("isManagerInvite") == null){
            managerUserParent.setVisibility(View.GONE);
        }

        back.setOnClickListener(view->{
            finish();
        });


        // These listeners are attached after initView has set the switches, so loading the
        // snapshot sends no requests. Each later toggle sends 1 for on and 0 for off.
        disableSingleChat.setOnCheckedChangeListener((buttonView,isOpen)->{
            GroupApi.INSTANCE.disablePrivateChat(groupId,isOpen?1:0, new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.set_disable_private_chat_failure));
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    buttonView.setChecked(isOpen);
                }
            });
        });

        disableScreenCapture.setOnCheckedChangeListener((b,isOpen)-> {
            GroupApi.INSTANCE.disableScreenCapture(groupId,isOpen?1:0, new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.set_disable_screen_shot_failure));
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    b.setChecked(isOpen);
                }
            });
        });

        disableForward.setOnCheckedChangeListener((buttonView,isOpen)->{
            GroupApi.INSTANCE.disableForward(groupId,isOpen?1:0, new ResponseCallback<JSONObject>() {
                @Override
                public void onFail(DDOkHttpException httpException) {
                    ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.set_disable_forward_failure));
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    buttonView.setChecked(isOpen);
                }
            });
        });

        managerInvite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
                GroupApi.INSTANCE.setIsInvite(groupId, isOpen?1:0, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onFail(DDOkHttpException httpException) {
                        ToastManager.enqueue(GroupManagementActivity.this.getString(R.string.set_invite_group_new_member_failure));
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        buttonView.setChecked(isOpen);
                    }
                });
            }
        });
    }

    /**
     * Any returning activity whose resultCode is 2001 closes this screen and passes 2001 on to the
     * caller, whatever the requestCode. Other results only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(resultCode== 2001){
            setResult(2001);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_more_group_management);

        // When the layout has a root with id parent, it is pushed below the status bar and the
        // system bars are styled; without it, the window keeps its defaults.
        View parent = findViewById(R.id.parent);
        if (parent != null) {
            parent.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            WindowInsetsControllerCompat windowInsetsController;
            windowInsetsController = WindowCompat.getInsetsController(getWindow(), parent);
            windowInsetsController.setAppearanceLightNavigationBars(true);
            getWindow().setStatusBarColor((int) ThemeColors.getMd_theme_light_surface());
        }

        // Order matters: initView needs the views from mountView, and bindEvent needs groupInfo
        // from initView. bindEvent must also come last so that setting the switches does not fire
        // listeners.
        mountView();

        initView();

        bindEvent();

        // A back press only finishes, so no result is set for the caller.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
