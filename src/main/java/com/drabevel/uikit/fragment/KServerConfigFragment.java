/*
 * Lets the user set the SSO server address, typed in or scanned from a QR code, then logs in and
 * opens the main screen. The next button checks that the address is non-empty and a valid HTTP
 * URL, saves it and asks the SDK to load that server's config. After a successful load, if the
 * server uses strategies and none are stored, a strategy-check activity runs first and only a true
 * result goes on to login; otherwise login starts at once. Scanning first makes sure the camera
 * permission is held.
 */
package com.drabevel.uikit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;
import com.zentafen.kzt.ssologin.callback.KztCallback;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.KCommonActivity;
import com.drabevel.uikit.activity.KMainActivity;
import com.drabevel.uikit.activity.strategy.KStrategyCheckActivity;

import torrirex.DrabeVelFacade;
import torrirex.LoadingDialogManager;
import torrirex.LoginTicket;
import torrirex.UikitLog;
import torrirex.PermissionUtils;
import torrirex.PrefsUtils;
import torrirex.SsoApiService;
import torrirex.SsoLoginImpl;
import torrirex.ThrowableUtil;
import torrirex.ToastUtils;
import torrirex.UrlUtils;

import java.util.List;
import java.util.Objects;

/**
 * Description:Server Address Configuration Interface
 */
public class KServerConfigFragment extends KBaseFragment implements PermissionUtils.PermissionCallback {

    /**
     * Used only when explaining a denied camera request.
     */
    private final String[] cameraPermissions = new String[]{"android.permission.CAMERA"};
    private Button nextButton;
    private EditText serverUrlInput;
    private TextView scanButton;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private final ActivityResultLauncher scanLauncher = registerForActivityResult(new ScanContract(), result -> onScanResult(result));
    private SsoApiService uiasMgr;
    private DrabeVelFacade sdkFacade;
    /**
     * Goes on to login only when the activity returns RESULT_OK with strategyCheckResult true; a
     * cancel, missing data or false leaves the user on this screen.
     */
    private final ActivityResultLauncher strategyLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    boolean checkResult = data.getBooleanExtra("strategyCheckResult", false);
                    if (checkResult) {
                        loginWithContext(KServerConfigFragment.this, context);
                    }
                }
            }
        }
    });
    /**
     * Set once in the constructor and shown in the address field by initData.
     */
    private final String initialServerUrl;

    public KServerConfigFragment(String initialServerUrl) {
        this.initialServerUrl = initialServerUrl;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.koal_fragment_server_config;
    }

    @Override
    public void initData(View rootView) {
        // Fetches the SDK singleton and its service, which the config callbacks use later.
        sdkFacade = SsoLoginImpl.getInstance();
        uiasMgr = sdkFacade.getDrabeVel().getKZTUiasMgr();
        // The cast requires the host to be a KCommonActivity; its toolbar loses its back icon and
        // title on this screen.
        Toolbar toolBar = ((KCommonActivity) activity).getToolbar();
        if (toolBar != null) {
            toolBar.setNavigationIcon(null);
            toolBar.setTitle("");
        }
        // serverUrlInput comes from initView, so initView must run before initData.
        serverUrlInput.setText(initialServerUrl);
    }

    @Override
    public void initListener(View rootView) {
        scanButton.setOnClickListener(v -> onScanClick(v));
        nextButton.setOnClickListener(v -> onNextClick(v));
    }

    @Override
    public void initView(Object viewGroup, View rootView) {
        serverUrlInput = rootView.findViewById(R.id.et_server);
        scanButton = rootView.findViewById(R.id.btn_scan_qrcode);
        nextButton = rootView.findViewById(R.id.btn_next);
    }

    private void onNextClick(View view) {
        checkAndConfigServer();
    }

    private void onScanResult(ScanIntentResult result) {
        // Null contents means the scan was cancelled. Any scanned text replaces the address field
        // as it is and is only validated when next is clicked.
        if (result.getContents() == null) {
            ToastUtils.showShort("已取消");
        } else {
            UikitLog.d("onActivityResult: " + result.getContents());
            String qrContent = result.getContents();
            serverUrlInput.setText(qrContent);
        }
    }

    private void checkAndConfigServer() {
        String serverUrl = serverUrlInput.getText().toString();
        // Each check shows a toast and returns before anything is saved or sent.
        if (TextUtils.isEmpty(serverUrl)) {
            ToastUtils.showLong("服务器地址不能为空");
            return;
        }

        boolean isValidUrl = UrlUtils.checkHttpUrl(serverUrl);
        if (!isValidUrl) {
            ToastUtils.showLong("请输入有效的服务器地址");
            return;
        }

        // The SDK callback decides the next step; a success whose value is false is still treated
        // as a config error.
        initServerConfig(serverUrl, new KztCallback<Boolean>() {
            @Override
            public void onFail(String retCode, String errMsg) {
                UikitLog.d(errMsg + "[" + retCode + "]");
                ToastUtils.showError(errMsg + "[" + retCode + "]");
            }

            @Override
            public void onSuccess(Boolean result) {
                if (!result) {
                    ToastUtils.showError("服务配置信息获取错误，请联系管理员");
                    return;
                }
                // The three outcomes are: a strategy server with no stored list runs the strategy
                // check, a strategy server with a stored list logs in directly, and a server
                // without strategies logs in directly.
                if (uiasMgr.checkStrategyServer()) {
                    // no stored strategy list yet: run the strategy check first
                    if (PrefsUtils.getStrategyList() == null) {
                        Intent strategyIntent = new Intent(context, KStrategyCheckActivity.class);
                        strategyLauncher.launch(strategyIntent);
                    } else {
                        loginWithContext(KServerConfigFragment.this, context);
                    }
                } else {
                    loginWithContext(KServerConfigFragment.this, context);
                }
            }
        });

    }

    private void initServerConfig(String serverUrl, KztCallback<Boolean> initCallback) {
        // The URL is saved before the SDK reports back, so it stays stored even when the config
        // load fails.
        PrefsUtils.saveConfigServerUrl(serverUrl);
        sdkFacade.initConfigServer(context, serverUrl, initCallback);
    }

    private void onScanClick(View view) {
        // Scans at once if the camera permission is held; otherwise it requests it with code 100,
        // and the answer arrives in onPermissionsAllGranted or onPermissionsDenied.
        if (PermissionUtils.hasPermissions(context, "android.permission.CAMERA")) {
            ScanOptions options = new ScanOptions();
            scanLauncher.launch(options);
        } else {
            PermissionUtils.requestPermissions(activity, 100, new String[]{"android.permission.CAMERA"});
        }

    }

    private void loginAndEnterMain(Context ctx) {
        // Logs in under the shared LoadingDialogManager tag; a failure shows an error built from
        // the code and message, and a success opens the main activity.
        sdkFacade.login(ctx, LoadingDialogManager.tag, new KztCallback<LoginTicket>() {
            @Override
            public void onFail(String retCode, String errMsg) {
                ToastUtils.showLong(ThrowableUtil.getErrorInfo(retCode, errMsg));
            }

            @Override
            public void onSuccess(LoginTicket loginResult) {
                Objects.toString(loginResult);
                KMainActivity.start(ctx, true);

            }
        });
    }

    @Override
    public void onPermissionsAllGranted(int requestCode, List<String> permissions, boolean ok) {
        // When ok is false nothing happens and the scanner is not opened.
        if (ok) {
            ScanOptions options = new ScanOptions();
            scanLauncher.launch(options);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        PermissionUtils.showPermissionReason(requestCode, activity, cameraPermissions, "扫描二维码必须使用摄像头");
    }

    /**
     * Static entry point so the anonymous callbacks above can start login for a given fragment and
     * context.
     */
    public static void loginWithContext(KServerConfigFragment fragment, Context context) {
        fragment.loginAndEnterMain(context);
    }
}
