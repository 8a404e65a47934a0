/*
 * Lists the certificates loaded by CertManager and drives their lifecycle: file import, online
 * issue with a protect password, PIN change, and reset, update, revoke or delete. The toolbar menu
 * and a long-press popup on each row are the entry points. Actions either open CertManager or
 * input dialogs, or launch a CDS login activity through cdsLoginLauncher, whose successful return
 * reloads the list. Slow network and device calls run on a background thread behind a
 * LoadingDialog. currentCert carries the last issued certificate from issue to a later revoke in
 * the same session.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.R;
import com.drabevel.uikit.activity.login.cds.KLoginByCdsActivity;
import com.drabevel.uikit.activity.login.cds.KLoginByCdsSmsActivity;
import com.drabevel.uikit.activity.login.cds.KLoginCdsBaseActivity;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.InputDialog;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.RemindDialog;

import torrirex.CertHelper;
import torrirex.CertInfo;
import torrirex.CertManager;
import torrirex.DeviceManager;
import torrirex.DeviceUtils;
import torrirex.SdkFileUtils;
import torrirex.OnlineCertRequest;
import torrirex.KeyboardUtils;
import torrirex.LoginTicket;
import torrirex.OnlineCertResult;
import torrirex.PrefsUtils;
import torrirex.UikitLog;
import torrirex.CertRevokeRequest;
import torrirex.ScreenUtils;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;
import torrirex.SsoUserInfo;
import torrirex.ApiResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class KCertManagerActivity extends KBaseActivity {
    private RecyclerView certList;
    private BaseRecyclerAdapter certAdapter;
    private RemindDialog remindDialog;
    /**
     * Set only after the signing certificate from an online issue imports successfully;
     * revokeOnlineCert prefers it over the stored record when the container name matches its
     * subject id.
     */
    private OnlineCertResult currentCert;
    private DeviceManager deviceMgr;
    private CertHelper certHelper;
    private CertManager certManager;
    /**
     * Both launchers are registered as field initializers because the AndroidX result API requires
     * registration before the activity starts; results come back through the method references.
     */
    private final ActivityResultLauncher cdsLoginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onCdsLoginResult
    );
    private final ActivityResultLauncher fileImportLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onFileImported
    );

    public static void start(Context context) {
        // getClass picks the class to open for the CertManagerActivity replace event, with this
        // class as the default.
        Class<?> targetActivity = getClass(context, KCertManagerActivity.class, KztUikitUtils.ReplaceActivityEvent.CertManagerActivity);
        Intent intent = new Intent(context, targetActivity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_cert_manager;
    }

    @Override
    public void initData() {
        // setupCertAdapter uses certList, so it relies on initView having already found the
        // RecyclerView before initData runs.
        this.certHelper = drabeVel.getCertHelper();
        this.deviceMgr = drabeVel.getDeviceMgr();
        setupCertAdapter();
    }

    @Override
    public void initListener() {
        // Without user info no CertManager is built and certManager stays null; the menu import
        // branch and onCdsLoginResult check for that.
        SsoUserInfo userInfo = this.uiasMgr.getUserInfo();
        if (userInfo == null) {
            ToastUtils.showLong("用户信息获取失败");
            return;
        }

        // The callback receives a PIN dialog's outcome; only when confirmed is issueCertWithPin
        // called with the entered pin and data, reporting back through ImportCallback.
        this.certManager = new CertManager(this.activity, this.deviceMgr, this.fileImportLauncher, (isConfirmed, pin, data) -> {
            if (isConfirmed) {
                this.certManager.issueCertWithPin(pin, data, new ImportCallback(this));
            }
        });
        // Fills the list once at startup; the same loadCerts call is repeated after a delete and
        // after a successful CDS login.
        this.certManager.loadCerts(this::setCertList);
    }

    @Override
    public void initView() {
        setToolbar("证书管理");
        // The menu is added only when a toolbar exists and the team configuration enables it, so
        // these items may be absent.
        if (this.kToolbar != null && this.teamConfig.isShowCertManagerMenu()) {
            this.kToolbar.inflateMenu(R.menu.koal_cert_manager);
            this.kToolbar.setOnMenuItemClickListener(this::onMenuItemClick);
        }

        this.certList = findViewById(R.id.rv_list);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Posting 10 ms later lets the window finish gaining focus before the keyboard is
            // hidden against certList.
            new Handler().postDelayed(this::hideKeyboard, 10);
        }
    }

    private void hideKeyboard() {
        KeyboardUtils.hideInputKeyboard(this.context, this.certList);
    }

    /**
     * Returns true for the three handled item ids so the toolbar stops processing them; any other
     * id returns false.
     */
    private boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.cert_import) {
            if (this.certManager == null) {
                ToastUtils.showLong("用户信息获取失败");
                return true;
            }
            this.certManager.showImportDialog(this.context);
            return true;
        }

        if (item.getItemId() == R.id.cert_online_issue) {
            promptOnlineIssue();
            return true;
        }

        if (item.getItemId() == R.id.cert_cds_online_issue) {
            // Issuing through CDS prepares the cert helper with this device's id rather than a
            // certificate's subject id.
            launchCdsLogin(DeviceUtils.getDeviceId(), KLoginCdsBaseActivity.ACTION_TYPE.ISSUER);
            return true;
        }

        return false;
    }

    private void promptOnlineIssue() {
        SsoUserInfo userInfo = this.uiasMgr.getUserInfo();
        if (userInfo == null) {
            ToastUtils.showLong("用户信息获取失败");
            return;
        }

        // The dialog's data value becomes the certificate's protect password in issueCert.
        this.certManager.showPinDialog("", false, (isConfirmed, pin, data) -> {
            issueCert(userInfo, isConfirmed, pin, data);
        });
    }

    private void onFileImported(ActivityResult result) {
        // Only an OK result that carries an Intent proceeds; the content Uri is turned into a file
        // path before CertManager imports it, and a failure there shows a short toast.
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() == null) return;
            Uri uri = result.getData().getData();
            try {
                String path = SdkFileUtils.getPath(this, uri);
                this.certManager.importCertFile(path, true);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("文件获取失败");
            }
        }
    }

    private void issueCert(SsoUserInfo userInfo, boolean isConfirmed, String pin, String data) {
        // An empty data value stops the issue with a prompt to set a certificate password, before
        // any request or dialog is created.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showLong("请设置证书密码");
            return;
        }

        String userId = userInfo.getId();
        String displayName = userInfo.getDisplayName();
        long orgId = userInfo.getOrgId();

        // The display name serves as both the request's name and its work number; data is sent as
        // the protect password and later reused to import the returned certificate.
        OnlineCertRequest request = new OnlineCertRequest(userId, displayName);
        request.setMediaType("KS0003");
        request.setOrgId(orgId);
        request.setRemark("测试发证");
        request.setWorkNo(displayName);
        request.setProtectPassword(data);

        this.loadingDialog = new LoadingDialog(this.context);
        this.loadingDialog.delayShow();

        // The network call runs off the UI thread; issueOnlineCert then posts onIssueResult back
        // to the UI thread, which hides this loading dialog.
        ThreadUtils.runInBackGroundThread(() -> issueOnlineCert(request, data));
    }

    private void issueOnlineCert(OnlineCertRequest request, String password) {
        ApiResult<OnlineCertResult> result = this.uiasMgr.issueOnlineCert(request);
        Objects.toString(result);

        ThreadUtils.runInUiThread(() -> onIssueResult(result, password));
    }

    private void onIssueResult(ApiResult<OnlineCertResult> result, String password) {
        // Hides the dialog before branching so it closes on both success and failure.
        this.loadingDialog.hideDelayShow();

        if (result.isSuccess()) {
            saveImportedCert(password, result.getResultObj());
        } else {
            ToastUtils.showLong(result.getError());
        }
    }

    private void saveImportedCert(String password, OnlineCertResult onlineCertInfo) {
        String signCert = onlineCertInfo.getSignCert();
        String encryptionCert = onlineCertInfo.getEncryptionCert();
        String subjectId = onlineCertInfo.getSubjectId();

        // Only identifying fields are stored, keyed by subject id, so revokeOnlineCert can rebuild
        // a revoke request later even when currentCert is not set.
        JsonObject json = new JsonObject();
        json.addProperty("certId", onlineCertInfo.getCertId());
        json.addProperty("serialNo", onlineCertInfo.getSerialNo());
        json.addProperty("subjectId", subjectId);
        json.addProperty("subjectName", onlineCertInfo.getSubjectName());
        json.addProperty("tenantId", onlineCertInfo.getTenantId());

        PrefsUtils.saveOnlineCertInfo(subjectId, json.toString());

        // Only the signing certificate is imported; on success the list is refreshed and
        // currentCert is set so a delete in this session can revoke it without reading the stored
        // record.
        if (!TextUtils.isEmpty(signCert)) {
            UikitLog.d("导入签名证书");
            this.certManager.importCert(signCert, password, subjectId, true, new CertManager.CertManagerCallback() {
                @Override
                public void onResult(List<CertInfo> certInfos) {
                    UikitLog.d("CertManagerActivity", "importOnlineCert: signCert = " + certInfos);
                    setCertList(certInfos);
                    currentCert = onlineCertInfo;
                }

                @Override
                public void onFail(String code, String msg) {
                    CertManager.CertManagerCallback.super.onFail(code, msg);
                    ToastUtils.showError(msg + "[" + code + "]");
                }
            });
        }

        // An encryption certificate is only logged here, not imported.
        if (!TextUtils.isEmpty(encryptionCert)) {
            UikitLog.d("导入加密证书");
        }
    }


    private void showCertPopup(View view, CertInfo certInfo) {
        if (certInfo == null) {
            ToastUtils.showError("证书信息为空");
            return;
        }

        View popupView = getLayoutInflater().inflate(R.layout.koal_popup_cert, null);
        final PopupWindow popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        TextView changePin = popupView.findViewById(R.id.tv_change_pin);
        TextView resetPin = popupView.findViewById(R.id.tv_reset_pin);
        TextView updateCert = popupView.findViewById(R.id.tv_update_cert);
        TextView revokeCert = popupView.findViewById(R.id.tv_revoke_cert);
        TextView deleteCert = popupView.findViewById(R.id.tv_delete_cert);
        String subjectId = certInfo.getSubjectId();
        // Falls back to the subject CN when the certificate has no subject id; the popup actions
        // pass this value on as the id given to initCertHelper.
        String uniqueId = TextUtils.isEmpty(subjectId) ? certInfo.getSubjectName().getCN() : subjectId;
        changePin.setOnClickListener(v -> onChangePinClicked(popupWindow, uniqueId, v));
        resetPin.setOnClickListener(v -> onResetPinClicked(popupWindow, uniqueId, v));
        updateCert.setOnClickListener(v -> onUpdateClicked(popupWindow, uniqueId, v));
        revokeCert.setOnClickListener(v -> onRevokeClicked(popupWindow, uniqueId, v));
        deleteCert.setOnClickListener(v -> onDeleteClicked(popupWindow, certInfo, v));

        // 获取屏幕尺寸
        int screenWidth = ScreenUtils.getScreenWidth();
        int offsetY = 20;

        // Offsets the popup horizontally by half the screen width from the long-pressed row and 20
        // px below it; on a 1080 px wide screen it starts 540 px across.
        popupWindow.showAsDropDown(view, screenWidth / 2, offsetY);
    }

    private void onChangePinClicked(PopupWindow popupWindow, String subjectId, View v) {
        popupWindow.dismiss();
        ToastUtils.showError("修改pin, ");
        showChangePinDialog(subjectId);
    }

    /**
     * Reset, update and revoke all go through launchCdsLogin and differ only in the action type
     * they pass.
     */
    private void onResetPinClicked(PopupWindow popupWindow, String subjectId, View v) {
        popupWindow.dismiss();
        launchCdsLogin(subjectId, KLoginCdsBaseActivity.ACTION_TYPE.RESET_PIN);
    }

    private void onUpdateClicked(PopupWindow popupWindow, String subjectId, View v) {
        popupWindow.dismiss();
        launchCdsLogin(subjectId, KLoginCdsBaseActivity.ACTION_TYPE.UPDATE);
    }

    private void onRevokeClicked(PopupWindow popupWindow, String subjectId, View v) {
        popupWindow.dismiss();
        launchCdsLogin(subjectId, KLoginCdsBaseActivity.ACTION_TYPE.REVOKE);
    }

    private void onDeleteClicked(PopupWindow popupWindow, CertInfo certInfo, View v) {
        popupWindow.dismiss();
        showDeleteConfirm(certInfo);
    }

    public void showChangePinDialog(String devId) {
        InputDialog dialog = new InputDialog(this.activity, true);
        dialog.show();
        dialog.setTitle("修改证书密码");
        dialog.setContent("证书旧密码", "");
        dialog.setNewContent("证书新密码", "");
        dialog.setContentHint("请输入证书旧密码");
        dialog.setNewContentHint("请输入证书新密码");
        dialog.setLeftBtn("取消", null);
        // onChangePinConfirmed decides when to dismiss: if either field is empty it returns with
        // the dialog still open.
        dialog.setRightBtn("确认", v -> onChangePinConfirmed(dialog, devId, v), false);
    }

    private void onChangePinConfirmed(InputDialog dialog, String devId, View v) {
        String oldPin = dialog.getContent();
        String newPin = dialog.getNewContent();
        if (TextUtils.isEmpty(oldPin)) {
            ToastUtils.showError("证书旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPin)) {
            ToastUtils.showError("证书新密码不能为空");
            return;
        }
        // The PIN change runs synchronously on this thread, before the fields are cleared and the
        // dialog dismissed.
        changePin2(devId, oldPin, newPin);

        dialog.setContent("");
        dialog.setNewContent("");
        dialog.dismiss();
    }

    private void changePin2(String devId, String oldPin, String newPin) {
        // Initializes the cert helper for devId before fetching the device manager that performs
        // changePin.
        this.drabeVel.initCertHelper(devId);
        DeviceManager deviceMgr = this.drabeVel.getDeviceMgr();
        ApiResult<String> result = deviceMgr.changePin(oldPin, newPin);
        if (result.isSuccess()) {
            ToastUtils.showSuccess("修改成功");
        } else {
            ToastUtils.showError(result.getErrorInfo());
        }
    }

    private void launchCdsLogin(String devId, KLoginCdsBaseActivity.ACTION_TYPE actionType) {
        this.drabeVel.initCertHelper(devId);
        Class<?> targetActivity = getTargetActivity();
        Intent intent = new Intent(this.context, targetActivity);
        // The action is passed by enum name, for example "RESET_PIN", under the actionTypeKey
        // extra.
        intent.putExtra("actionTypeKey", actionType.name());
        this.cdsLoginLauncher.launch(intent);
    }

    private Class<?> getTargetActivity() {
        // PWD auth opens the password login screen; any other auth type opens the SMS login
        // screen, and either may be replaced through KztUikitUtils.
        if (this.teamConfig.getAuthType() == TeamConfig.CdsAuthType.PWD) {
            return KztUikitUtils.resolveActivityClass(this.context, KLoginByCdsActivity.class, KztUikitUtils.ReplaceActivityEvent.LoginByCdsActivity);
        }
        return KztUikitUtils.resolveActivityClass(this.context, KLoginByCdsSmsActivity.class, KztUikitUtils.ReplaceActivityEvent.LoginByCdsSmsActivity);
    }

    private void showDeleteConfirm(CertInfo certInfo) {
        this.remindDialog = new RemindDialog(this.context);
        this.remindDialog.show();
        this.remindDialog.setTitle("提示");
        this.remindDialog.setContent("您确定要删除当前证书吗？");
        this.remindDialog.setLeftBtn("取消", null);
        // Deleting needs two confirmations: this dialog, then a PIN dialog whose data value is
        // used as the password.
        this.remindDialog.setRightBtn("删除", v -> onDeleteConfirmed(certInfo, v));
    }

    private void onDeleteConfirmed(CertInfo certInfo, View v) {
        this.certManager.showPinDialog("", false, (isConfirmed, pin, data) -> {
            onDeleteAuthorized(certInfo, isConfirmed, pin, data);
        });
    }

    private void onDeleteAuthorized(CertInfo certInfo, boolean isConfirmed, String pin, String data) {
        // A cancelled PIN dialog ends the delete without showing the loading dialog.
        if (!isConfirmed) {
            return;
        }
        this.loadingDialog = new LoadingDialog(this.context);
        this.loadingDialog.delayShow();

        ThreadUtils.runInBackGroundThread(() -> deleteCert(certInfo, data));
    }


    private void deleteCert(CertInfo certInfo, String password) {
        try {
            // Certificates whose device name is smf are removed by verifying the PIN and revoking
            // through the CDS service; others are deleted locally first and then may also be
            // revoked online.
            if ("smf".equals(certInfo.getDevName())) {
                DeviceManager deviceMgr = this.drabeVel.getDeviceMgr();
                ApiResult<String> pinResult = deviceMgr.verifyPin(password);
                if (pinResult.isSuccess()) {
                    ApiResult<String> result = revokeCert(certInfo);
                    if (result.isSuccess()) {
                        ToastUtils.showSuccess("证书删除成功");
                        this.certManager.loadCerts(this::setCertList);
                    } else {
                        ToastUtils.showError(result.getError());
                    }
                } else {
                    ToastUtils.showError(pinResult.getError());
                }
            } else {
                ApiResult<String> result = this.certManager.deleteLocalCert(certInfo, password);
                if (result.isSuccess()) {
                    String containerName = certInfo.getContainerName();
                    // A local_ prefix skips online revocation; for other names the list reloads
                    // whether or not revocation succeeds, since the local deletion has already
                    // succeeded.
                    if (containerName.startsWith("local_")) {
                        ToastUtils.showSuccess("证书删除成功");
                        this.certManager.loadCerts(this::setCertList);
                    } else {
                        ApiResult<String> revokeResult = revokeOnlineCert(containerName, this.currentCert);
                        if (revokeResult.isSuccess()) {
                            ToastUtils.showSuccess("证书删除成功");
                        } else {
                            ToastUtils.showError(revokeResult.getError());
                        }
                        this.certManager.loadCerts(this::setCertList);
                    }
                } else {
                    ToastUtils.showError(result.getError());
                }
            }
        } finally {
            // The finally block hides the loading dialog on every path, including when an
            // exception is thrown.
            if (loadingDialog != null) {
                loadingDialog.hideDelayShow();
            }
        }

    }

    /**
     * Prefers the info kept from this session's issue when it belongs to this container. Otherwise
     * it looks up the record stored by
     * saveImportedCert. With no record, no request is sent and a result with code "0" is returned.
     */
    private ApiResult<String> revokeOnlineCert(String containerName, OnlineCertResult onlineCertInfo) {
        ApiResult<String> result = new ApiResult<>();
        if (onlineCertInfo != null) {
            // The container name is split on underscores and its second part compared with the
            // subject id; for example "x_abc" keeps a session certificate whose subject id is abc,
            // otherwise that certificate is dropped.
            String[] parts = containerName.split("_");
            if (parts.length < 2 || !parts[1].equals(onlineCertInfo.getSubjectId())) {
                onlineCertInfo = null;
            }
        }
        if (onlineCertInfo == null) {
            String[] arr = containerName.split("_");
            // Uses the record saved under that subject id by saveImportedCert.
            onlineCertInfo = PrefsUtils.getOnlineCertInfo(arr[1]);
        }

        if (onlineCertInfo != null) {
            CertRevokeRequest revokeRequest = new CertRevokeRequest();
            revokeRequest.setCertId(onlineCertInfo.getCertId());
            revokeRequest.setSerialNo(onlineCertInfo.getSerialNo());
            revokeRequest.setSubjectId(onlineCertInfo.getSubjectId());
            revokeRequest.setSubjectName(onlineCertInfo.getSubjectName());

            result = this.uiasMgr.revokeOnlineCert(revokeRequest);
            Objects.toString(result);
        } else {
            result.setCode("0");
        }
        return result;
    }

    private ApiResult<String> revokeCert(CertInfo certInfo) {
        SsoUserInfo userInfo = this.uiasMgr.getUserInfo();
        ApiResult<String> result = new ApiResult<>();
        // Without user info, returns code -1 with an error message and never asks for a ticket.
        if (userInfo == null) {
            result.setCode("-1");
            result.setError("用户信息获取失败");
            return result;
        }

        // A login ticket for the CDS vendor service is passed along with the user id to revoke by
        // the certificate's serial number.
        ApiResult<LoginTicket> tokenResult = getLoginTicket();
        Objects.toString(tokenResult);
        if (tokenResult.isSuccess()) {
            LoginTicket ticket = tokenResult.getResultObj();
            // If the ticket call succeeds but carries no ticket, the newly created result is
            // returned unchanged.
            if (ticket != null) {
                result = this.certHelper.certRevokeByCid(userInfo.getId(), ticket.getTicket(), certInfo.getSN());
                Objects.toString(result);
            }
        } else {
            result.setCode(tokenResult.getCode());
            result.setError(tokenResult.getError());
        }
        return result;
    }

    private ApiResult<LoginTicket> getLoginTicket() {
        return this.uiasMgr.getLoginTicket("cds.vendor.example", "");
    }

    private void setupCertAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.certList.setLayoutManager(layoutManager);

        // The adapter starts with an empty list that setCertList later replaces; each row shows an
        // SM2 or normal icon, the subject and issuer CNs, and the validity dates.
        this.certAdapter = new BaseRecyclerAdapter<CertInfo>(this.context, R.layout.koal_item_cert_manager, new ArrayList<>()) {
            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                CertInfo certInfo = (CertInfo) certAdapter.items.get(position);
                certInfo.getCertType();
                certInfo.getSN();
                if (certInfo.isSM2Cert()) {
                    ((ImageView) holder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_sm2);
                } else {
                    ((ImageView) holder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_normal);
                }
                ((TextView) holder.findViewCached(R.id.tv_cert_user)).setText(certInfo.getSubjectName().getCN());
                ((TextView) holder.findViewCached(R.id.tv_cert_issuer)).setText("颁发者: " + certInfo.getIssuerName().getCN());
                ((TextView) holder.findViewCached(R.id.tv_cert_start_time)).setText("生效时间: " + certInfo.getActionDate());
                ((TextView) holder.findViewCached(R.id.tv_cert_end_time)).setText("失效时间: " + certInfo.getValidDate());
                // A long press opens the action popup for that row's certificate and consumes the
                // event by returning true.
                holder.itemView.setOnLongClickListener(v -> onLongClick(certInfo, v));
            }

            private boolean onLongClick(CertInfo certInfo, View v) {
                showCertPopup(v, certInfo);
                return true;
            }
        };
        this.certList.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        this.certList.setAdapter(this.certAdapter);
    }

    private void onCdsLoginResult(ActivityResult result) {
        // After a successful CDS login action the list is reloaded, but only if a CertManager was
        // built.
        if (result.getResultCode() == RESULT_OK && this.certManager != null) {
            this.certManager.loadCerts(this::setCertList);
        }
    }

    // Lets callbacks outside this class update the certificate list.
    public static void refreshCertList(KCertManagerActivity activity, List<CertInfo> certInfos) {
        activity.setCertList(certInfos);
    }

    private void setCertList(List<CertInfo> certInfos) {
        // Replaces the whole list and redraws all rows rather than computing a diff.
        this.certAdapter.setData(certInfos);
        this.certAdapter.notifyDataSetChanged();
    }
}
