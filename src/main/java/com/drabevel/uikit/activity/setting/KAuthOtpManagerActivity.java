/*
 * Drives OTP login from a switch. Turning it off only stores false in PrefsUtils. Turning it on
 * asks the server whether the user already has an OTP binding and stores true if so; if not, it
 * generates a key and offers two ways to bind it: a QR dialog to scan, or a token app opened
 * through a custom URI. Both paths start KOtpBindVerifyActivity with request code 100, and
 * onActivityResult stores true only when that screen returns RESULT_OK, otherwise it resets the
 * switch. Server calls run on background threads and hand their results back to the UI thread.
 */
package com.drabevel.uikit.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.activity.KOtpBindVerifyActivity;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.OtpBinderSelectorDialog;
import com.drabevel.uikit.view.QrDialog;
import com.drabevel.uikit.view.SwitchButton;

import torrirex.OtpKey;
import torrirex.PrefsUtils;
import torrirex.ApiResult;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class KAuthOtpManagerActivity extends KBaseActivity {

    private SwitchButton otpSwitch;
    /**
     * Holds the key returned by otpGenKey. The scan and token paths read its QR image, user name
     * and secret, so it must be set before the binder dialog is shown.
     */
    private OtpKey otpBindInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, KAuthOtpManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_auth_opt_manager;
    }

    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_otp_login_setting));
        otpSwitch = findViewById(R.id.sb_default_state);
        // The dialog is created here every time, so every later delayShow and hideDelayShow call
        // finds it non-null.
        loadingDialog = new LoadingDialog(context);
        boolean otpState = PrefsUtils.getOtpLoginState();
        otpSwitch.setChecked(otpState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

        otpSwitch.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean isChoose) {
                if (isChoose) {
                    startOtpCheck(KAuthOtpManagerActivity.this);
                } else {
                    PrefsUtils.saveOtpLoginState(false);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, KOtpBindVerifyActivity returning RESULT_OK with request code 100 saves
        // true; RESULT_CANCELED, or any other request code, turns the switch back off without
        // writing the preference.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 ) {
            PrefsUtils.saveOtpLoginState(true);
        } else {
            otpSwitch.setChecked(false);
        }
    }

    private void checkOtpBoundInBackground() {
        loadingDialog.delayShow();
        // checkOtpBound calls uiasMgr on a background thread and comes back through runOnUiThread,
        // where the dialog is hidden and the views are touched.
        ThreadUtils.runInBackGroundThread(this::checkOtpBound);
    }

    private void checkOtpBound(){
        String userName = uiasMgr.getUserInfo().getId();
        ApiResult<Boolean> resultBean = uiasMgr.checkOtpHasBind(userName);
        runOnUiThread(()->onCheckBindResult(resultBean));
    }
    private void onCheckBindResult(ApiResult<Boolean> resultBean){
        loadingDialog.hideDelayShow();
        // There are three outcomes. Success with true means the user is already bound, so only the
        // state is saved; success with false starts key generation; a failed call shows a toast
        // and turns the switch off.
        if (resultBean.isSuccess() && resultBean.getResultObj()) {
            //绑定了
            PrefsUtils.saveOtpLoginState(true);
        } else if(resultBean.isSuccess() && !resultBean.getResultObj()) {
            //未绑定
            generateOtpKeyAsync();
        } else {
            ToastUtils.showLong(context, getString(R.string.koal_check_otp_fail));
            otpSwitch.setChecked(false);
        }
    }

    private void generateOtpKeyAsync() {
        loadingDialog.delayShow();
        ThreadUtils.runInBackGroundThread(this::generateOtpKeyInBackground);
    }
    private void generateOtpKeyInBackground(){
        String userName = uiasMgr.getUserInfo().getId();
        ApiResult<OtpKey> resultBean = uiasMgr.otpGenKey(userName);
        runOnUiThread(()->onOtpKeyGenerated(resultBean));
    }
    private void onOtpKeyGenerated(ApiResult<OtpKey> resultBean) {
        loadingDialog.hideDelayShow();

        if (resultBean.isSuccess()) {
            // Stored before the dialog is shown because the dialog's listeners read it later, when
            // the user picks a binding method.
            otpBindInfo = resultBean.getResultObj();

            showOtpBinderDialog();
        } else {
            ToastUtils.showLong("生成秘钥key失败");
            otpSwitch.setChecked(false);
        }
    }
    private void showOtpBinderDialog() {
        OtpBinderSelectorDialog binderSelectorDialog = new OtpBinderSelectorDialog(this);
        binderSelectorDialog.setOtpBinderItemClickListener(new OtpBinderSelectorDialog.OtpBinderItemClickListener() {
            @Override
            public void onCancel(View v) {
                otpSwitch.setChecked(false);
            }

            @Override
            public void onStartScan(View v) {
                // The QR image arrives as Base64 text; it is decoded to bytes and wrapped in a
                // stream for BitmapFactory in showQrDialog.
                InputStream in = new ByteArrayInputStream(Base64.decode(otpBindInfo.getOtpQrImage(),Base64.DEFAULT));
                showQrCode(KAuthOtpManagerActivity.this, in);
            }

            @Override
            public void onStartToken(View v) {
                    // 启动手机令牌
                    KOtpBindVerifyActivity.start((Activity) getTokenBindContext(KAuthOtpManagerActivity.this), 100);
                    // The verify screen is started first with request code 100, and then the token
                    // app is opened over it with a VIEW intent. Both values are URL-encoded as
                    // UTF-8, so an account such as a b@x becomes a+b%40x in the URI.
                    Intent intent = new Intent();
                    StringBuffer sb = new StringBuffer();
                    try {
                        intent.setData(Uri.parse(sb.append("com.zentafen.otp://token?account=")
                                .append(URLEncoder.encode(otpBindInfo.getUserName(), StandardCharsets.UTF_8.name()))
                                .append("&secret=")
                                .append(URLEncoder.encode(otpBindInfo.getOtpSecret(), StandardCharsets.UTF_8.name())).toString()));
                        intent.setAction("android.intent.action.VIEW");
                        startActivity(intent);
                    } catch (Exception e) {
                        // If no app handles the com.zentafen.otp scheme, startActivity throws. The
                        // error is caught here and shown as a toast.
                        e.printStackTrace();
                        ToastUtils.showShort("打开手机令牌客户端失败");
                    }
            }
        });
        binderSelectorDialog.show();

    }


    /**
     * These static helpers reach private state through an explicit activity reference. The two
     * Context getters are cast to Activity before KOtpBindVerifyActivity is started, so context
     * must be an Activity instance.
     */
    public static void showQrCode(KAuthOtpManagerActivity activity, InputStream in){
        activity.showQrDialog(in);
    }

    private void showQrDialog(InputStream in) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        QrDialog qrDialog = new QrDialog(this, bitmap);
        qrDialog.setQrListener(new QrDialog.QrListener() {

            @Override
            public void onClose(View v) {
                otpSwitch.setChecked(false);
            }

            @Override
            public void onNext(View v) {
                KOtpBindVerifyActivity.start((Activity) getQrDialogContext(KAuthOtpManagerActivity.this), 100);
            }
        });
        qrDialog.show();
    }

    public static void startOtpCheck(KAuthOtpManagerActivity activity){
        activity.checkOtpBoundInBackground();
    }



    public static Context getTokenBindContext(KAuthOtpManagerActivity activity){
        return activity.context;
    }
    public static Context getQrDialogContext(KAuthOtpManagerActivity activity){
        return activity.context;
    }

    public static OtpKey getOtpBindInfo(KAuthOtpManagerActivity activity){
        return activity.otpBindInfo;
    }

    public static SwitchButton getOtpSwitch(KAuthOtpManagerActivity activity){
        return activity.otpSwitch;
    }
}
