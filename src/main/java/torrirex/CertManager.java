package torrirex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The certificate screens' helper around the certificate device: lists its certificates, asks for
 * a PIN or a certificate file's password, picks a certificate file (through the screen's launcher)
 * and imports or deletes certificates. Device work runs off the main thread; listeners are called
 * on it.
 */
public class CertManager {

    /** A dialog's or a step's outcome: whether it went ahead, and two texts that depend on the call. */
    public interface Listener {
        void onResult(boolean ok, String first, String second);
    }

    /** Receives the device's certificates (an empty list when they can't be read). */
    public interface CertListListener {
        void onCertList(List<CertInfo> certInfos);
    }

    /** Receives the certificates after an import, or a failure with its code. */
    public interface CertManagerCallback {
        void onResult(List<CertInfo> certInfos);

        default void onFail(String code, String msg) {
            UikitLog.e("CertManager", msg + "[" + code + "]");
        }
    }

    private static final String TAG = "CertManager";
    private final Activity activity;
    private final DeviceManager deviceMgr;
    private final ActivityResultLauncher<Intent> fileLauncher;
    private final Listener listener;

    /**
     * listener is called when a password asked for by showPwdDialog is given: with (true, path,
     * password) for a certificate file to import, or (false, tip, password) for a login.
     */
    @SuppressWarnings("unchecked")
    public CertManager(Activity activity, DeviceManager deviceMgr, ActivityResultLauncher fileLauncher, Listener listener) {
        this.activity = activity;
        this.deviceMgr = deviceMgr;
        this.fileLauncher = fileLauncher;
        this.listener = listener;
    }

    public void loadCerts(CertListListener certListListener) {
        ThreadUtils.runInBackGroundThread(() -> {
            List<CertInfo> certs = readCerts();
            ThreadUtils.runInUiThread(() -> certListListener.onCertList(certs));
        });
    }

    /** Imports the certificate file at path with its password (when a path is given), then lists the certificates. */
    public void loadCertsWithPin(String path, String password, CertListListener certListListener) {
        ThreadUtils.runInBackGroundThread(() -> {
            if (!TextUtils.isEmpty(path)) {
                ApiResult<String> result = deviceMgr.importP12(path, password);
                if (!result.isSuccess()) {
                    UikitLog.e(TAG, "import " + path + ": " + result.getErrorInfo());
                }
            }
            List<CertInfo> certs = readCerts();
            ThreadUtils.runInUiThread(() -> certListListener.onCertList(certs));
        });
    }

    private List<CertInfo> readCerts() {
        if (deviceMgr == null) {
            return new ArrayList<>();
        }
        ApiResult<List<CertInfo>> result = deviceMgr.getCertList();
        if (result != null && result.isSuccess() && result.getResultObj() != null) {
            return result.getResultObj();
        }
        return new ArrayList<>();
    }

    /** Asks for the device PIN; the listener gets (true, pin, pin), or (false, null, null) on cancel. */
    public void showPinDialog(String title, boolean cancelable, Listener pinListener) {
        askSecret(TextUtils.isEmpty(title) ? "请输入证书PIN码" : title, cancelable, secret -> pinListener.onResult(secret != null, secret, secret));
    }

    /**
     * Asks for a password: for a certificate file to import (isImport, path given) or for a
     * login; the constructor's listener gets it.
     */
    public void showPwdDialog(String path, boolean isImport) {
        askSecret(isImport ? "请输入证书文件密码" : "请输入证书密码", true, secret -> {
            if (secret != null && listener != null) {
                listener.onResult(isImport, path, secret);
            }
        });
    }

    /** Asks for the certificate password, then tells loginListener (false, tip, password). */
    public void certLoginWithCallback(String tip, boolean showPin, Listener loginListener) {
        askSecret("请输入证书密码", true, secret -> {
            if (secret != null) {
                loginListener.onResult(showPin, tip, secret);
            }
        });
    }

    /** Asks for the PIN and checks it on the device; requestListener gets (ok, pin, "SM2"). */
    public void requestCerts(String tip, boolean cancelable, Listener requestListener) {
        askSecret(TextUtils.isEmpty(tip) ? "请输入证书PIN码" : tip, cancelable, secret -> {
            if (secret == null) {
                requestListener.onResult(false, null, null);
                return;
            }
            ThreadUtils.runInBackGroundThread(() -> {
                boolean ok = deviceMgr != null && deviceMgr.verifyPin(secret).isSuccess();
                ThreadUtils.runInUiThread(() -> requestListener.onResult(ok, secret, "SM2"));
            });
        });
    }

    /** Lists the device's certificates whose serial number is keySN (all when keySN is empty). */
    public void queryCerts(String keySN, String keyType, CertManagerCallback callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            List<CertInfo> matching = new ArrayList<>();
            for (CertInfo cert : readCerts()) {
                if (TextUtils.isEmpty(keySN) || keySN.equals(cert.getSN())) {
                    matching.add(cert);
                }
            }
            ThreadUtils.runInUiThread(() -> callback.onResult(matching));
        });
    }

    /** Lets the user pick a certificate file; the screen's launcher gets the result. */
    public void searchCerts(Context context) {
        pickFile();
    }

    public void importCert(Context context) {
        pickFile();
    }

    public void showImportDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("导入证书")
                .setMessage("选择一个 .pfx 或 .p12 证书文件")
                .setPositiveButton("选择文件", (d, w) -> pickFile())
                .setNegativeButton("取消", null)
                .show();
    }

    private void pickFile() {
        if (fileLauncher == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        fileLauncher.launch(intent);
    }

    /** A certificate file was picked: asks its password, then imports it (see showPwdDialog). */
    public void importCertFile(String path, boolean isImport) {
        showPwdDialog(path, isImport);
    }

    /** Imports a certificate (Base64) issued online into the device, then lists the certificates. */
    public void importCert(String certBase64, String password, String subjectId, boolean isSign, CertManagerCallback callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<String> result = deviceMgr.importCert(certBase64, password, subjectId);
            List<CertInfo> certs = result.isSuccess() ? readCerts() : null;
            ThreadUtils.runInUiThread(() -> {
                if (certs != null) {
                    callback.onResult(certs);
                } else {
                    callback.onFail(result.getCode(), result.getError());
                }
            });
        });
    }

    /** Checks the PIN, then lists the certificates for the screen to issue into. */
    public void issueCertWithPin(String pin, String data, CertManagerCallback callback) {
        ThreadUtils.runInBackGroundThread(() -> {
            ApiResult<String> result = deviceMgr.verifyPin(pin);
            List<CertInfo> certs = result.isSuccess() ? readCerts() : null;
            ThreadUtils.runInUiThread(() -> {
                if (certs != null) {
                    callback.onResult(certs);
                } else {
                    callback.onFail(result.getCode(), result.getError());
                }
            });
        });
    }

    /** Deletes the certificate's container from the device, authorised by the PIN. */
    public ApiResult<String> deleteLocalCert(CertInfo certInfo, String pin) {
        ApiResult<String> pinResult = deviceMgr.verifyPin(pin);
        if (!pinResult.isSuccess()) {
            return pinResult;
        }
        return deviceMgr.deleteCert(certInfo.getContainerName(), pin);
    }

    private interface SecretListener {
        /** secret is null when the dialog was cancelled. */
        void onSecret(String secret);
    }

    private void askSecret(String title, boolean cancelable, SecretListener secretListener) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setCancelable(cancelable)
                .setPositiveButton("确定", (d, w) -> secretListener.onSecret(input.getText().toString()))
                .setNegativeButton("取消", (d, w) -> secretListener.onSecret(null))
                .setOnCancelListener(d -> secretListener.onSecret(null));
        builder.show();
    }
}
