/*
 * Dialog showing a CompletedView progress ring, a message and a cancel button, configured through
 * chainable setters that do nothing when a view is missing from the layout. The cancel button
 * dismisses the dialog and then notifies the ProgressCancelListener if one is set, while back
 * presses and outside taps do not close it. setProgress forwards only values that rise above
 * lastProgress, or zero.
 */
package com.dream.dj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dream.dj.R;

public class ProgressLoadingDialog extends Dialog {
	public Context mContext;

    private View mLayout;
    private TextView mText_msg,mBtn_cancel;
    private CompletedView sProgress;
    public ProgressCancelListener mClickListener;

    /**
     * Highest progress forwarded so far; setting progress to zero resets it.
     */
    int lastProgress=0;
	public ProgressLoadingDialog(Context context){
		super(context, R.style.AppCompat_Dialog);
		mContext = context;
        initView();
	}

	private void initView() {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //we don't attachToRoot now
        mLayout = mInflater.inflate(R.layout.progress_dialog, null, false);
        addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sProgress = mLayout.findViewById(R.id.tasks_view);
        mBtn_cancel = mLayout.findViewById(R.id.btn_cancel);
        mText_msg=mLayout.findViewById(R.id.text_msg);


        mBtn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dismiss();
                if (mClickListener!=null){
                	mClickListener.onCancel();
				}
			}
		});

		this.setContentView(mLayout);
		// The cancel button is the only way provided here to dismiss the dialog from the UI.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
	}

	
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // 触摸事件照常分发给子视图
        isShowing();
        return super.dispatchTouchEvent(ev);
    }

	public ProgressLoadingDialog setMessage(String msg) {
    	if (mText_msg!=null)
        mText_msg.setText(msg);
		return this;
	}

	public ProgressLoadingDialog hideCancelBt(boolean hide){
		// GONE removes the button from layout entirely, unlike INVISIBLE.
		if (hide){
			if (mBtn_cancel!=null)
				mBtn_cancel.setVisibility(View.GONE);
		}else {
			if (mBtn_cancel!=null)
				mBtn_cancel.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public ProgressLoadingDialog hideProgress(boolean hide){
		if (sProgress!=null)
			sProgress.setVisibility(hide?View.GONE:View.VISIBLE);
		return this;
	}

	public ProgressLoadingDialog setCancelText(String cancel){
		if (mBtn_cancel!=null)
			mBtn_cancel.setText(cancel);
		return this;
	}
    public void setProgress(int progress){
    	// Keeps the ring from moving backwards: after 30, a value of 20 is ignored, while 0 is
    	// accepted so a new run can count up from the start.
    	if (sProgress!=null&&progress>lastProgress||progress==0) {
				sProgress.setProgress(progress);
				lastProgress=progress;
		}
    }

    public ProgressLoadingDialog setOnCancelClickListener(ProgressCancelListener click) {
		mClickListener=click;
		return this;
	}


    public interface ProgressCancelListener{

        void onCancel();
    }

}
