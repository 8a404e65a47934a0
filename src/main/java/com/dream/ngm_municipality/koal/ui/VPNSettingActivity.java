/*
 * Collects VPN credentials, prefilled from stored preferences, and starts a VPN connection through
 * KoalPlugin, either on a login click or right away in onCreate when auto-login was saved.
 * Outcomes arrive as BarEvent posts that EventBus delivers on the main thread. Failure values
 * dismiss the loading dialog and report to the caller's PluginCallback. CONNECTED saves the
 * credentials and goes on to a CA login that finishes the screen on success. The static
 * startActivity stores the callback and launches the screen from a pooled thread, and the EventBus
 * registration made in initUI is undone in onDestroy.
 */
package com.dream.ngm_municipality.koal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import cn.jalroren.axchat.utils.TaskPoolExecutor;

import com.dream.ngm_municipality.R;
import com.dream.ngm_municipality.koal.KoalPlugin;

import torrirex.BarEvent;
import torrirex.SpUtils;
import torrirex.LoadingDialog;
import torrirex.PluginLog;
import torrirex.KoalLoginListener;
import torrirex.CaManager;
import torrirex.PluginCallback;
import torrirex.ToastUtils;
import torrirex.VpnManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login screen for the VPN. The static sActivity holds the live instance from onCreate until
 * onDestroy, and the static mPluginCallBack outlives any single instance until the onDestroy of a
 * finishing one clears it.
 */
public class VPNSettingActivity extends AppCompatActivity implements View.OnClickListener{
    private static VPNSettingActivity sActivity;

    /**
     * Every result goes to VpnManager unfiltered, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 转发 onActivityResult 至 VPN
        VpnManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    String TAG = VPNSettingActivity.class.getName();

    EditText etUserName, etPassWord;
    Context mContext;
    Button btStart;
    CheckBox cbAutoLogin;
    /**
     * Hold the trimmed values from the last start call; the CONNECTED branch persists these, not
     * the current field text.
     */
    String userName, password;
    boolean autoLogin;
    /**
     * Assigned on the pool thread inside startActivity, just before the launch intent is sent.
     */
    static PluginCallback mPluginCallBack;

    public static VPNSettingActivity getInstance() {
        return sActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        setContentView(R.layout.activity_vpn_setting);
        initUI();
    }

    private void initUI() {
        mContext = this;
        etUserName = findViewById(R.id.et_user_name);
        etPassWord = findViewById(R.id.et_pass_word);
        btStart = findViewById(R.id.bt_login);
        cbAutoLogin = findViewById(R.id.cb_auto_login);
        cbAutoLogin.setOnClickListener(this);
        btStart.setOnClickListener(this);
        // On first run the defaults give empty fields and an unchecked box; the casts rely on the
        // stored values having these types.
        userName = (String) SpUtils.getData("KOAL_CA_AND_NSAG_VPN_USER_NAME", "");
        password = (String) SpUtils.getData("KOAL_CA_AND_NSAG_VPN_PASSWORD", "");
        autoLogin = (boolean) SpUtils.getData("KOAL_CA_AND_NSAG_VPN_CHECKED", false);
        etUserName.setText(userName);
        etPassWord.setText(password);
        cbAutoLogin.setChecked(autoLogin);
        // Registered before the auto-login start so this instance is already subscribed when
        // connection events are posted.
        EventBus.getDefault().register(this);
        // Auto-login uses the prefilled text, so a saved flag with no saved password stops in
        // start with the "password isEmpty" toast.
        if (autoLogin) {
            start();
        }

        // The enabled callback replaces the default back handling, so the back press is announced
        // on EventBus under this class's name before the screen closes.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EventBus.getDefault().post(new BarEvent("ACTIVITY_ON_BACK_PRESSED", "VPNSettingActivity"));
                finish();
            }
        });
    }

    /**
     * Static entry used by the anonymous CA login listener to reach the private reporting method
     * of a given instance.
     */
    public static void forwardPluginCallBack(VPNSettingActivity act, boolean isSuccess, String msg) {
        act.pluginCallBack(isSuccess, msg);
    }

    /**
     * Only a false isSuccess reaches the callback, as onFailure(msg); a true value sends nothing.
     */
    private void pluginCallBack(boolean isSuccess, String msg) {
        HashMap<Object, Object> resultMap = new HashMap<>();
        resultMap.put("message", msg);
        if (!isSuccess) {
            mPluginCallBack.onFailure(msg);
        }
    }





    /**
     * Both fields are trimmed before checking, so input of only spaces counts as empty and no
     * connection is tried.
     */
    private void start() {
        userName = etUserName.getText().toString().trim();
        password = etPassWord.getText().toString().trim();
        if (userName.isEmpty()) {
            Toast.makeText(this, "userName isEmpty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (password.isEmpty()) {
            Toast.makeText(this, "password isEmpty", Toast.LENGTH_SHORT).show();
            return;
        }
        // The credentials are handed over through VpnManager's static fields before vpnConnect is
        // called.
        VpnManager.VPN_USER_NAME = userName;
        VpnManager.VPN_PASSWORD = password;
        KoalPlugin.Companion.getKoalPlugin().vpnConnect(this);
    }

    public static void startActivity(Context context, PluginCallback pluginCallBack) {
        // The callback is stored and the intent sent on the pool thread, so both happen after this
        // method returns; NEW_TASK is needed because the context may not be an Activity.
        TaskPoolExecutor.INSTANCE.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mPluginCallBack = pluginCallBack;
                Intent intent = new Intent(context, VPNSettingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(BarEvent barEvent) {
        PluginLog.i(TAG, "barEvent.getName:" + barEvent.getName() + "   barEvent.getValue: " + barEvent.getValue());
        // Every value under this name dismisses the loading dialog; a value not matched below does
        // nothing more.
        if (barEvent.getName().equals("KOAL_NSAG_SUCCESS_SETTING")) {
            LoadingDialog.getInstance().dismiss();
            switch (barEvent.getValue()) {
                case "START_FAILED":
                    pluginCallBack(false, "start_failed");
                    break;
                case "LOGIN_EXCEPTION":
                    pluginCallBack(false, "login_exception");
                    VpnManager.getInstance().alert(mContext, "vpn 登入异常");
                    break;
                case "CONNECT_EXCEPTION":
                    pluginCallBack(false, "connect_exception");
                    VpnManager.getInstance().alert(mContext, "vpn 连接异常");
                    break;
                case "CONNECTED":

                    // The user name is always saved here, but the password only when the box is
                    // checked at this moment; otherwise the previously saved password is left as
                    // it was.
                    SpUtils.putData("KOAL_CA_AND_NSAG_VPN_USER_NAME", userName);
                    if (cbAutoLogin.isChecked()) {
                        SpUtils.putData("KOAL_CA_AND_NSAG_VPN_PASSWORD", password);
                    }

                    // A successful CA login finishes the screen without calling the plugin
                    // callback.
                    CaManager.getInstance().login(this, new KoalLoginListener() {
                        @Override
                        public void onSuccess(String successMessage) {
                            finish();
                        }

                        @Override
                        public void onFail(String errorCode, String errorMessage) {
                            // While the window is not visible the error is only toasted and the
                            // callback is not told; otherwise it is reported as "code message".
                            if (getWindow().getDecorView().getVisibility() != View.VISIBLE) {
                                ToastUtils.showToastOnUIThread(mContext, errorCode + " " + errorMessage);
                                return;
                            }
                            forwardPluginCallBack(VPNSettingActivity.this, false, errorCode + " " + errorMessage);
                        }
                    });
                    break;
            }
        } else if (barEvent.getName().equals("RESET_PSD")) {
            // Only the field is cleared; the stored password is not touched.
            etPassWord.setText("");
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the statics drops references to this finished instance. getInstance returns
        // null afterwards. The caller's callback is kept when the screen is only recreated (e.g.
        // on rotation), so the new instance can still report to it.
        sActivity = null;
        mContext = null;
        if (isFinishing()) {
            mPluginCallBack = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            start();
        } else if (v.getId() == R.id.cb_auto_login) {
            // The checkbox state is saved at once on each click, whatever the later login result.
            SpUtils.putData("KOAL_CA_AND_NSAG_VPN_CHECKED", cbAutoLogin.isChecked());
        }
    }
}
