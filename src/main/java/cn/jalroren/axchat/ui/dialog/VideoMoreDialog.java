/*
 * Shows a bottom sheet of five meeting option rows. onCreate inflates the layout and anchors the
 * window at the bottom at full width with the menu animation. It then looks up the five text rows
 * and attaches a click listener to each. Build it with the two-argument constructor, because
 * positioning the window reads the stored activity's display height.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.R;

public class VideoMoreDialog extends Dialog {

    /**
     * Used only to read the display height in initView. It is null when the one-argument
     * constructor is used.
     */
    private Activity mActivity;

    private TextView shareMembershipNumber;
    private TextView turnOnCloudRecording;
    private TextView meetingMinutes;
    private TextView intelligentTranslation;
    private TextView setUp;

    public VideoMoreDialog(@NonNull Context context) {
        super(context);
    }

    public VideoMoreDialog(Activity activity, int theme) {
        super(activity, theme);
        this.mActivity = activity;
        // Tapping outside the sheet dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners can only be attached after initView has found the views.
        initView();
        bindEvent();
    }


    private void bindEvent() {

        shareMembershipNumber.setOnClickListener(view -> {

        });

        turnOnCloudRecording.setOnClickListener(view -> {

        });

        meetingMinutes.setOnClickListener(view -> {

        });

        intelligentTranslation.setOnClickListener(view -> {

        });

        setUp.setOnClickListener(view -> {

        });

    }


    private void initView() {

        View view = getLayoutInflater().inflate(R.layout.video_set_up, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));

        //更改底部弹出属性
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // A y equal to the display height pushes the window to the bottom edge.
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -2;
        // Pushes the edited attributes to the window so the position and size take effect.
        onWindowAttributesChanged(wl);

        shareMembershipNumber = (TextView) findViewById(R.id.share_membership_number);
        turnOnCloudRecording = (TextView) findViewById(R.id.turn_on_cloud_recording);
        meetingMinutes = (TextView) findViewById(R.id.meeting_minutes);
        intelligentTranslation = (TextView) findViewById(R.id.intelligent_translation);
        setUp = (TextView) findViewById(R.id.set_up);
    }
}
