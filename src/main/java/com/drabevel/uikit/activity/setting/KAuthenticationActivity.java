/*
 * Lists the login methods a user can manage. initView binds six cards and six clickable rows, then
 * shows or hides the FIDO, face, certificate and OTP cards according to the auth types reported by
 * AuthUtils. The PIN and gesture cards are never hidden here. Each row click opens the matching
 * manager screen, except face, which is reached through an implicit intent action.
 */
package com.drabevel.uikit.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.zentafen.kzt.ssologin.api.enums.AuthnType;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KBaseActivity;
import com.drabevel.uikit.util.KztUikitUtils;

import torrirex.AuthUtils;
import torrirex.ToastUtils;

public class KAuthenticationActivity  extends KBaseActivity {

    private CardView pinCard,gestureCard,fidoCard,faceCard,certCard,otpCard;
    private RelativeLayout rlPin,rlGesture,rlFido,rlFace,rlCert,rlOtp;

    public static void start(Context context){
        // The launched class comes from getClass with the OAuthActivity replace key, not from this
        // class directly.
        Class clazz = getClass(context,
                KAuthenticationActivity.class,
                KztUikitUtils.ReplaceActivityEvent.OAuthActivity);
        Intent intent = new Intent(context,clazz);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_authentication;
    }

    @Override
    public void initView() {
        setToolbar(getString(R.string.koal_title_login_type_manager));
        pinCard = findViewById(R.id.cv_auth_pin);
        gestureCard = findViewById(R.id.cv_auth_gesture);
        fidoCard = findViewById(R.id.cv_auth_fido);
        faceCard = findViewById(R.id.cv_auth_face);
        certCard = findViewById(R.id.cv_auth_cert);
        otpCard = findViewById(R.id.cv_auth_otp);

        rlPin = findViewById(R.id.rl_auth_pin);
        rlGesture = findViewById(R.id.rl_auth_gesture);
        rlFido = findViewById(R.id.rl_auth_fido);
        rlFace = findViewById(R.id.rl_auth_face);
        rlCert = findViewById(R.id.rl_auth_cert);
        rlOtp = findViewById(R.id.rl_auth_otp);

        // 判断用户支持的认证方式
        boolean showFido = false, showFace = false, showCert = false, showOtp = false;

        // Matching is by prefix, so a FIDO type string followed by extra text still counts as
        // FIDO. The else-if chain lets each string set at most one flag, types that match none are
        // ignored, and an empty set hides all four cards.
        for (String authType : AuthUtils.getAuthTypeSet()) {
            if (authType.startsWith(AuthnType.FIDO_UAF.getType())) {
                showFido = true;
            } else if (authType.startsWith(AuthnType.FACE.getType())) {
                showFace = true;
            } else if (authType.startsWith(AuthnType.PKI_CERT.getType())) {
                showCert = true;
            } else if (authType.startsWith(AuthnType.OTP.getType())) {
                showOtp = true;
            }
        }

        // Visibility is set both ways, so the layout's default does not matter for these four
        // cards.
        fidoCard.setVisibility(showFido ? View.VISIBLE : View.GONE);
        faceCard.setVisibility(showFace ? View.VISIBLE : View.GONE);
        certCard.setVisibility(showCert ? View.VISIBLE : View.GONE);
        otpCard.setVisibility(showOtp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        rlPin.setOnClickListener(v -> onPinClick(v));
        rlGesture.setOnClickListener(v -> onGestureClick(v));
        rlFido.setOnClickListener(v -> onFidoClick(v));
        rlFace.setOnClickListener(v -> onFaceClick(v));
        rlCert.setOnClickListener(v -> onCertClick(v));
        rlOtp.setOnClickListener(v -> onOtpClick(v));
    }

    private void onPinClick(View v){
        KAuthPinManagerActivity.start(context);
    }

    private void onGestureClick(View v){
        KAuthGestureManagerActivity.start(context);
    }

    private void onFidoClick(View v){
        KAuthFidoManagerActivity.start(context);
    }

    /**
     * If no activity handles the action, startActivity throws, and the error toast is shown
     * instead of a crash.
     */
    private void onFaceClick(View v){
        try {
            Intent intent = new Intent();
            intent.setAction("com.drabevel.demo.activity.face_manager");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showError("界面不存在，打开失败");
        }
    }

    private void onCertClick(View v){
        KAuthPkiCertManagerActivity.start(context);
    }

    private void onOtpClick(View v){
        KAuthOtpManagerActivity.start(context);
    }
}
