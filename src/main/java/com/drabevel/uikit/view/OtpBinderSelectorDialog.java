/*
 * Shows a full-width sheet anchored to the bottom of the screen, with scan, token-client and
 * cancel choices. The token-client row is visible only while the package named in
 * isTokenAppIsInstall is installed. That check is rerun on each show. Scan and token rows dismiss
 * first and then notify the listener. Cancel, an outside touch or the back key goes through
 * cancel, which reports onCancel.
 */
package com.drabevel.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevel.uikit.R;

import torrirex.SsoAppUtils;

public class OtpBinderSelectorDialog extends Dialog {
    private static final String TAG = "OtpBinderSelectorDialog";
    private final Context context;
    /**
     * These three views are bound in initView and stay null until onCreate runs.
     */
    private TextView scanTv;
    private TextView tokenClientTv;
    private TextView cancelTv;
    private OtpBinderItemClickListener otpBinderItemClickListener;

    public OtpBinderSelectorDialog(Context context) {
        super(context, R.style.koal_FullscreenDialog);
        this.context = context;
    }

    private void initListener() {
        scanTv.setOnClickListener(v -> {
            // dismiss rather than cancel, so onCancel is not fired for a chosen option.
            dismiss();
            if (otpBinderItemClickListener != null) {
                otpBinderItemClickListener.onStartScan(v);
            }
        });
        tokenClientTv.setOnClickListener(v -> {
            dismiss();
            if (otpBinderItemClickListener != null) {
                otpBinderItemClickListener.onStartToken(v);
            }
        });
        cancelTv.setOnClickListener(v -> {
            cancel();
        });
    }

    @Override
    public void cancel() {
        super.cancel();
        if (otpBinderItemClickListener != null) {
            // cancelTv is passed as the view even when the cancel came from an outside touch or
            // the back key rather than the button.
            otpBinderItemClickListener.onCancel(cancelTv);
        }
    }

    public void initView() {
        scanTv = findViewById(R.id.text_scan);
        tokenClientTv = findViewById(R.id.text_start_token_client);
        cancelTv = findViewById(R.id.text_cancel);

        // Rerun from show as well as onCreate, so installing or removing the app between shows
        // changes whether the row is offered.
        if (this.isTokenAppIsInstall()) {
            tokenClientTv.setVisibility(View.VISIBLE);
        } else {
            tokenClientTv.setVisibility(View.GONE);
        }
    }

    public boolean isTokenAppIsInstall() {
        return SsoAppUtils.isApplicationInstalled(context, "com.zentafen.otp");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_auth_opt_bind_select);
        setCanceledOnTouchOutside(true);

        // 设置底部显示
        getWindow().setGravity(Gravity.BOTTOM);

        // 设置窗口宽度为屏幕宽度
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width together with bottom gravity makes the dialog span the screen's bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        initView();
        initListener();

    }

    public void setOtpBinderItemClickListener(OtpBinderItemClickListener otpBinderItemClickListener) {
        this.otpBinderItemClickListener = otpBinderItemClickListener;
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, so the views are bound before this refresh; later
        // shows just re-read them and update visibility.
        super.show();
        initView();
    }

    public interface OtpBinderItemClickListener {
        void onCancel(View v);

        void onStartScan(View v);

        void onStartToken(View v);
    }
}
