/*
 * Shows a centred, untitled wait dialog whose text is the tag passed to show, and keeps it on
 * screen for at least delayTime milliseconds. show records the start time and creates a
 * main-thread Handler. dismiss measures the elapsed time and either closes at once or posts close
 * for the remainder, and onDestroy drops any such pending close. The back key is swallowed, so the
 * dialog ends only through dismiss, and each real dismissal notifies the optional listener.
 */
package cn.jalroren.axchat.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import cn.jalroren.axchat.R;

/**
 * wait dialog
 *
 */
public class WaitDialog extends DialogFragment {

    private static final String TAG = "HintDialog";

    /**
     * 是否透明
     */
    private boolean isTransparent = false;

    /**
     * 显示时间
     */
    long showingTime = 0;

    /**
     * 显示文字
     */
    TextView tvWait;
    /**
     * Text shown when the view is built; show copies its tag argument here, so the tag doubles as
     * the displayed message.
     */
    String mTag = "";

    /**
     * Minimum time in milliseconds the dialog stays up before dismiss takes effect; the
     * three-argument show replaces it.
     */
    private int delayTime = 250;

    /**
     * Exists only between show and onDestroy; dismiss uses it to post a delayed close.
     */
    private Handler mHandler;

    /**
     * 关闭
     */
    private void close() {
        // Any exception from the superclass dismiss is discarded, so a close posted for later
        // fails silently instead of propagating.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }


    @Override
    public void dismiss() {
        // 获得显示的时间
        long showingSpanTime = System.currentTimeMillis() - showingTime;
        // Example: with delayTime 250 and the dialog shown 100 ms ago, close is posted 150 ms
        // later; after 300 ms it runs at once.
        if (showingSpanTime < delayTime) {
            // 如果显示时间小于延迟时间，则延迟关闭
            mHandler.postDelayed(() -> close(), delayTime - showingSpanTime);
        } else {
            // 否则立即关闭
            close();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, showsDialog is turned off before the superclass step, so that step
        // skips attaching the view to a dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the no-title style and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_theme2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wait, null);
        tvWait = view.findViewById(R.id.tv_wait);
        tvWait.setText(mTag);
        return view;
    }

    /**
     * Removes every pending delayed close so none runs after destruction, and clears the handler
     * until the next show.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on every dismissal path, including the delayed close, so the listener fires when the
     * dialog actually closes rather than when dismiss is called.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissClickListener != null) {
            onDismissClickListener.onDismissClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // getDialog() is null when the fragment has no dialog; the resulting exception is
            // caught below and only printed.
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.CENTER);

            //设置dialog宽度
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

            if (isTransparent) {
                // 去掉半透明背景
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0;
                window.setAttributes(params);
            }

            // Consuming the back key for both down and up events means back never cancels the
            // dialog.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes the text only once the view exists; a call before onCreateView is dropped, and an
     * empty msg leaves the text as it is.
     */
    public void setMsg(String msg) {
        if (tvWait != null && !msg.isEmpty()) {
            tvWait.setText(msg);
        }
    }

    private DismissClickListener onDismissClickListener;

    public void setOnDismissClickListener(DismissClickListener clickListener) {
        this.onDismissClickListener = clickListener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // The handler and start time are set before super.show, so dismiss has both once the
        // dialog is showing.
        mHandler = new Handler(Looper.getMainLooper());
        showingTime = System.currentTimeMillis();
        mTag = tag;
        super.show(manager, tag);
    }

    public interface DismissClickListener {
        void onDismissClick();
    }

    /**
     * Sets the minimum display time, then delegates to the two-argument show, which records the
     * start time and sets mTag again.
     */
    public void show(@NonNull FragmentManager manager, @Nullable String tag, int delayTime) {
        this.delayTime = delayTime;
        mTag = tag;
        show(manager, tag);
    }
}
