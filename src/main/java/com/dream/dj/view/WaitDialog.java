/*
 * DialogFragment showing a centred wait message that swallows the back key and, once shown, stays
 * up for at least delayTime milliseconds (400 unless show is given another delay). show records
 * the start time and creates a main-thread Handler, and dismiss uses that Handler to postpone
 * super.dismiss when called too early. onDismiss and onDestroy clear the isShowing flag, and
 * onDestroy also drops any pending post. A message set before the view exists is kept in message
 * and applied in onViewCreated.
 */
package com.dream.dj.view;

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

import com.dream.dj.R;

public class WaitDialog extends DialogFragment {
    private final static String TAG = "HintDialog";


    private TextView mMessage;

    private boolean isTransparent = false;
    long showingTime=0;
    private WaitDismissListener onDismissClickListener;
    private boolean isShowing= false;
    private int delayTime=400;
    private String message="";
    private Handler mHandler;

    @Override
    public void dismiss() {
        // Example: a dismiss 150 ms after show with a 400 ms delay is posted to run 250 ms later.
        long subTime = System.currentTimeMillis() - showingTime;
        if(subTime<delayTime){
            // Calls the superclass directly, so the delayed call does not recheck the elapsed
            // time.
            mHandler.postDelayed(()->WaitDialog.super.dismiss(),delayTime-subTime);
        }else {
            super.dismiss();
        }
    }

    public boolean isShowing(){
        return isShowing;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Without a dialog, showsDialog is turned off before super runs, so the fragment does not
        // try to place its view inside a dialog that does not exist.
        if (null == this.getDialog()) {
            this.setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.dialog_theme3);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wait_box, null);
    }

    @Override
    public void onDestroy() {
        if(mHandler!=null){
            // Removes a still-pending delayed dismiss, so it cannot run after the fragment is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        isShowing= false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
        if(onDismissClickListener!=null)
            onDismissClickListener.onDismissClick();

    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() can return null here; the resulting exception is caught and only logged.
        try {
            Window window = getDialog().getWindow();
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if(isTransparent){
                WindowManager.LayoutParams wlp = window.getAttributes();
                /**dialog灰色背景消失**/
                wlp.dimAmount = 0f;
                window.setAttributes(wlp);
            }
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                // 拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key, so it cannot close the dialog.
                    return true;
                }
                return false;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMessage = (TextView) view.findViewById(R.id.dialog_message);
        if(!message.isEmpty())
            mMessage.setText(message);
    }

    public void setMessage(String messageNow){
        // Once the view exists, a non-empty text is shown immediately; otherwise the text is kept
        // in message for onViewCreated.
        if(mMessage!=null&&!messageNow.isEmpty())
            mMessage.setText(messageNow);
        else
            message = messageNow;
    }


    public void setOnDismissClickListener(WaitDismissListener listener){
        this.onDismissClickListener =listener;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        // The handler and start time are set right after the show transaction is committed, and
        // isShowing is true from this point, before the dialog is actually on screen.
        mHandler = new Handler(Looper.getMainLooper());
        showingTime = System.currentTimeMillis();
        this.isShowing=true;
    }

    public void show(@NonNull FragmentManager manager, @Nullable String tag,int delay) {
        // The given delay replaces the minimum display time for this and later dismissals.
        this.delayTime = delay;
        show(manager,tag);
    }

    public interface WaitDismissListener{
        public void onDismissClick();
    }
}
