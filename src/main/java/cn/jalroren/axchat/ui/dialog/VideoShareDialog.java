/*
 * Shows a bottom sheet of sharing options with a cancel row. The setup order matches the other
 * bottom sheets: onCreate inflates the layout, anchors the window at the bottom at full width, and
 * looks up four text rows. It then attaches listeners, and the cancel row dismisses the sheet. The
 * activity passed to the three-argument constructor is needed for the window position.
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

import torrirex.ConversationInfo;

public class VideoShareDialog extends Dialog {

    /**
     * Read for the display height when positioning the window. The one-argument constructor leaves
     * it null.
     */
    private Activity mActivity;

    private ConversationInfo conversation;

    private TextView choice;
    private TextView screenSharing;
    private TextView fileSharing;
    private TextView cancel;


    public VideoShareDialog(@NonNull Context context) {
        super(context);
    }

    public VideoShareDialog(Activity activity, int theme, ConversationInfo conversation) {
        super(activity, theme);
        this.mActivity = activity;
        this.conversation = conversation;
        // A tap outside the sheet closes it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // bindEvent depends on the views that initView finds, so the two must run in this order.
        bindEvent();
    }


    private void bindEvent() {

        choice.setOnClickListener(view -> {


        });

        screenSharing.setOnClickListener(view -> {

        });

        fileSharing.setOnClickListener(view -> {

        });

        cancel.setOnClickListener(view -> dismiss());
    }


    private void initView() {

        View view = getLayoutInflater().inflate(R.layout.video_screen_sharing, null);
        // The sheet fills the width and wraps its content height.
        setContentView(view, new ViewGroup.LayoutParams(-1, -2));

        //更改底部弹出属性
        Window window = getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the sheet to the bottom edge of the screen.
        wl.y = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        wl.width = -1;
        wl.height = -2;
        // Applies the new attributes, including the animation style, to the window.
        onWindowAttributesChanged(wl);

        choice = (TextView) findViewById(R.id.choice);
        screenSharing = (TextView) findViewById(R.id.screen_sharing);
        fileSharing = (TextView) findViewById(R.id.file_sharing);
        cancel = (TextView) findViewById(R.id.cancel);

    }
}
