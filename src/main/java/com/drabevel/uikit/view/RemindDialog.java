/*
 * Shows a reminder dialog with a title, optional content text and up to two optional buttons,
 * using a layout inflated in onCreate. The view fields are looked up only in onCreate, so setters
 * that use them without a null check must run after the dialog has been created, for example after
 * show(). Both buttons start hidden, and each one appears only when it is given non-empty text.
 */
package com.drabevel.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevel.uikit.R;

public class RemindDialog extends Dialog {

    private TextView tvTitle;

    private TextView tvContent;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;

    public RemindDialog(@NonNull Context context) {
        // Uses the library's full-screen dialog style instead of the platform default dialog
        // theme.
        super(context, R.style.koal_FullscreenDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_remin);
        // A tap outside the content does not close the dialog, so it closes through a button or
        // through code.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvLeftBtn = findViewById(R.id.tv_left_btn);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        // Buttons stay hidden until setLeftBtn or setRightBtn gives them non-empty text, so a
        // dialog with no button set shows none.
        tvLeftBtn.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // 标题加粗
        TextPaint tp =tvTitle.getPaint();
        // Bolds the title through its TextPaint rather than through a typeface, so the font family
        // stays unchanged.
        tp.setFakeBoldText(true);
    }

    public void setContent(String content){
        // Null or empty content hides the content view entirely rather than leaving a blank line.
        if(TextUtils.isEmpty(content)){
            tvContent.setVisibility(View.GONE);
        }else{
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
    }

    public void setContextGravity(int gravity) {
        // Unlike the other setters, this one is ignored instead of throwing if called before
        // onCreate has found the view.
        if (tvContent != null) {
            tvContent.setGravity(gravity);
        }
    }

    public void setLeftBtn(String btnText, final View.OnClickListener listener) {
        // The short form always dismisses the dialog on click.
        this.setLeftBtn(btnText, listener, true);
    }

    public void setLeftBtn(String btnText, final View.OnClickListener listener, final boolean clickDismiss) {
        // Empty text hides the button but leaves any earlier click listener attached.
        if(TextUtils.isEmpty(btnText)){
            tvLeftBtn.setVisibility(View.GONE);
        }else{
            tvLeftBtn.setVisibility(View.VISIBLE);
            tvLeftBtn.setText(btnText);
            tvLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then calls the caller's listener; a null listener just
                    // dismisses, or does nothing when clickDismiss is false.
                    if (clickDismiss) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    public void setRightBtn(String btnText, final View.OnClickListener listener) {
        // Same default as the left button: a click dismisses the dialog.
        this.setRightBtn(btnText, listener, true);
    }

    public void setRightBtn(String btnText, final View.OnClickListener listener, final boolean clickDismiss) {
        if(TextUtils.isEmpty(btnText)){
            tvRightBtn.setVisibility(View.GONE);
        }else {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(btnText);
            tvRightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickDismiss) {
                        dismiss();
                    }
                    if(listener != null){
                        listener.onClick(v);
                    }
                }
            });
        }
    }

    public void setBackBtn() {

    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Returns false without calling super, so a key release, including Back, does not go
        // through Dialog's default handling that would cancel the dialog.
        return false;
    }


}
