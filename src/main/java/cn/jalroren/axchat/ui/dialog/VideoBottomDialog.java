/*
 * Shows a bottom sheet with a voice option and a video option for one conversation, and opens the
 * matching call or meeting screen when one is tapped. onCreate inflates the layout, pins the
 * window to the bottom at full width, sets the two labels from the conversation type, and then
 * wires one shared click listener to both options. The listener switches on the same conversation
 * type. Private chats go through createConference, group and multi-user webview chats start
 * StartMeetingActivity, and single webview chats start CallSingleActivityKt for the first user in
 * the conversation's ext data. The dialog must be built with the three-argument constructor,
 * because initView and the listener read the activity and the conversation it stores.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.StartMeetingActivity;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.call.CallSingleActivityKt;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoBottomDialog extends Dialog {

    /**
     * Host activity, used to read the display height and as the context for every startActivity
     * call. Only the three-argument constructor sets it.
     */
    private Activity mActivity;

    /**
     * Its conversation type picks both the labels shown and the branch taken on click.
     */
    private ConversationInfo conversation;

    private LinearLayout videoLayout;
    private LinearLayout voiceLayout;
    private TextView voiceText;
    private TextView videoText;
    private TextView cancel;

    public VideoBottomDialog(@NonNull Context context) {
        super(context);
    }

    public VideoBottomDialog(Activity activity, int theme, ConversationInfo conversation) {
        super(activity, theme);
        this.mActivity = activity;
        this.conversation = conversation;
        // A tap outside the sheet closes it without starting anything.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because bindEvent attaches listeners to the views that initView
        // looks up.
        initView();
        bindEvent();
    }


    private void bindEvent() {
        videoLayout.setOnClickListener(onClickListener);

        voiceLayout.setOnClickListener(onClickListener);

        cancel.setOnClickListener(view -> dismiss());

    }

    private void initView() {

        View view = getLayoutInflater().inflate(R.layout.video_call_dialog, null);
        // A width of -1 is MATCH_PARENT and a height of -2 is WRAP_CONTENT, so the sheet spans the
        // screen and is only as tall as its content.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));

        //更改底部弹出属性
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // Setting y to the full display height pushes the window down against the bottom edge,
            // and x of 0 leaves it horizontally unshifted.
            wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
            wl.width = -1;
            wl.height = -2;
            // Applies the edited attributes to the window so the position, size and animation take
            // effect.
            onWindowAttributesChanged(wl);
        }

        videoLayout = (LinearLayout) findViewById(R.id.video);
        voiceLayout = (LinearLayout) findViewById(R.id.voice);
        voiceText = (TextView) findViewById(R.id.btn_voice_or_text);
        videoText = (TextView) findViewById(R.id.btn_video_or_text);
        cancel = (TextView) findViewById(R.id.cancel);

        // A type matching none of these four strings keeps whatever texts the layout defines.
        if ("PRIVATE".equals(conversation.getConversationType())) {
            voiceText.setText(R.string.Encrypted_voice_call);
            videoText.setText(R.string.video_meeting);
        } else if ("GROUP".equals(conversation.getConversationType())) {
            voiceText.setText(R.string.audio_meeting);
            videoText.setText(R.string.video_meeting);
        } else if ("WEBVIEW_SINGLE".equals(conversation.getConversationType())){
            voiceText.setText(R.string.Encrypted_voice_call);
            videoText.setText(R.string.video_call);
        } else if ("WEBVIEW_MULTI".equals(conversation.getConversationType())){
            voiceText.setText(R.string.audio_meeting);
            videoText.setText(R.string.video_meeting);
        }
    }

    private final View.OnClickListener onClickListener = view -> {
        // Filled only in the private and fallback branches; the private branch passes it to
        // createConference as a single-member list holding the peer's id.
        List<String> list = new ArrayList<>();
        switch (conversation.getConversationType()) {
            case "PRIVATE":
                // The voice row gives "single_audio" and the video row gives "single_video".
                // "multi_video" is reached only by an id other than these two.
                String type = view.getId() == R.id.voice ? "single_audio" : view.getId() == R.id.video ? "single_video" : "multi_video";
                list.add(conversation.getToId());
                StartMeetingActivity.Companion.createConference(type, false, conversation.getToId(), conversation.getToName(), list, mActivity, 0);
                dismiss();
                break;
            case "GROUP": {
                // The voice row maps to "multi_audio" and anything else to "multi_video". The
                // meeting title is the current user's name followed by a fixed suffix.
                String valueTmp = (view.getId() == R.id.voice) ? "multi_audio" : "multi_video";
                Intent intent = new Intent();
                intent.putExtra("meetingTitle", UserConstants.USER_INFO.getName() + "发起的会议");
                intent.putExtra("type", valueTmp);
                intent.putExtra("meetingType", "create");
                intent.putExtra("toId", conversation.getToId());
                intent.setClass(mActivity, StartMeetingActivity.class);
                // NEW_TASK lets the meeting screen start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                dismiss();
            }
            break;
            case "WEBVIEW_SINGLE": {
                // ext "users" is read as a JSON array string. If it is missing or empty, or its
                // first entry is null, the method returns before dismiss, so the sheet stays open.
                JSONArray jsonArray = JSON.parseArray((String) conversation.getExt().get("users"));
                if (jsonArray == null || jsonArray.isEmpty()) {
                    return;
                }
                // Only the first user in the array becomes the call target.
                JSONObject user = jsonArray.getJSONObject(0);
                if (user == null) {
                    return;
                }
                String userName = user.getString("userName");
                String userId = user.getString("userId");

                String valueTmpLast = (view.getId() == R.id.video) ? "single_video" : "multi_video";
                // Tracing the two steps: the video row gives "single_video" and then keeps it, and
                // the voice row is overridden to "single_audio".
                String valueTmpLast2 = (view.getId() == R.id.voice) ? "single_audio" : valueTmpLast;

                Intent intent = new Intent(mActivity, CallSingleActivityKt.class);
                intent.putExtra("isOutGoing", true);
                intent.putExtra("targetId", userId);
                intent.putExtra("type", valueTmpLast2);
                intent.putExtra("userName", userName);
                // Derived from the suffix, so "single_audio" gives true and "single_video" gives
                // false.
                intent.putExtra("audioOnly", valueTmpLast2.endsWith("_audio"));
                intent.putExtra("fromFloatingView", false);
                // CLEAR_TOP reuses an existing CallSingleActivityKt in the task and clears the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mActivity.startActivity(intent);
                dismiss();
            }
            break;
            case "WEBVIEW_MULTI":
                String valueTmp = (view.getId() == R.id.voice) ? "multi_audio" : "multi_video";

                Intent intent = new Intent();
                intent.setClass(mActivity, StartMeetingActivity.class);
                // A missing "users" entry becomes an empty string, so the extra is always a
                // String.
                String users = (String) conversation.getExt().get("users");
                if (users == null) {
                    users = "";
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", valueTmp);
                intent.putExtra("users", users);
                intent.putExtra("meetingType", "create");
                intent.putExtra("meetingTitle", UserConstants.USER_INFO.getName() + "发起的会议");
                mActivity.startActivity(intent);
                dismiss();
                break;
            default:
                String valueTmpTmp = (view.getId() == R.id.video) ? "multi_video" : "single_audio";
                list.add(conversation.getToId());
                ToastManager.enqueue("不应该走到这里");
                dismiss();
                break;
        }
    };
}
