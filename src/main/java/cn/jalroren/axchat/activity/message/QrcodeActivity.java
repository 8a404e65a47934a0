/*
 * Confirmation screen for a QR-code login. It shows the device model, system version and login
 * address taken from intent extras. Confirming sends the QR code id and the current user's id to
 * LoginClientKt.qrcodeLogin. The screen closes on a successful reply, on cancel or on back.
 */
package cn.jalroren.axchat.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONObject;

import torrirex.ResponseCallback;

public class QrcodeActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_qr_code);
        Intent intent = getIntent();
        String qrcodeId = intent.getStringExtra("qrcodeId");
        String equipmentModel = intent.getStringExtra("equipmentModel");
        String systemVersion = intent.getStringExtra("systemVersion");
        String loginAddress = intent.getStringExtra("loginAddress");

        TextView etEquipmentModel = findViewById(R.id.equipment_model);
        TextView etSystemVersion = findViewById(R.id.system_version);
        TextView etLoginAddress = findViewById(R.id.login_address);
        TextView btLogin = findViewById(R.id.login_button);
        TextView cancel_login = findViewById(R.id.cancel_login);
        ImageView back = findViewById(R.id.left);

        etEquipmentModel.setText(equipmentModel);
        etSystemVersion.setText(systemVersion);
        etLoginAddress.setText(loginAddress);
        btLogin.setOnClickListener(v -> {
            // The user id is read from UserConstants.USER_INFO when the button is tapped, not when
            // the screen is created.
            LoginClientKt.INSTANCE.qrcodeLogin(qrcodeId, UserConstants.USER_INFO.getId(), new ResponseCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject result) {
                    finish();
                }

                // A failed request leaves the screen open, so the user can tap login again or
                // cancel.
                @Override
                public void onFail(DDOkHttpException httpException) {

                }
            });
        });
        // Cancelling only closes this screen; nothing is sent to the server.
        cancel_login.setOnClickListener(v -> {
            finish();
        });

        back.setOnClickListener(v -> {
            finish();
        });

    }
}
