/*
 * Lists the certificates held on the device and logs in with the one the user picks.
 * initCertManager builds a CertManager whose loads land in updateCertList, and whose callback
 * either reloads the list with a PIN or passes a PIN to handleCertLogin. handleCertLogin moves the
 * work to a background thread, where loginWithCheckedCert prepares the device (local activation or
 * cert helper) and pkiLogin hands the result to handleLoginResult. checkedCertInfo is the shared
 * selection: list refreshes and item binding fill it when it is empty or stale, and item taps
 * replace it. Activity-result launchers reload the list after a certificate is issued, or pass a
 * picked certificate file to the PIN dialog.
 */
package com.drabevel.uikit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentafen.kzt.ssologin.callback.KztCallback;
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

import torrirex.LoginResult;
import torrirex.SsoLoginImpl;
import torrirex.DeviceUtils;
import torrirex.CertInfoBean;
import torrirex.PkiConfig;
import torrirex.DrabeVelFacade;
import torrirex.SdkFileUtils;
import torrirex.PermissionUtils;
import torrirex.DeviceManager;
import torrirex.CertInfo;
import torrirex.ApiResult;
import torrirex.UikitLog;
import torrirex.ThreadUtils;
import torrirex.CertManager;
import torrirex.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 证书登录
 */
public class KLoginByCertFragment extends KLoginBaseFragment {

    protected RecyclerView recyclerView;
    protected DrabeVelFacade kztUikitSdk;
    protected TextView tvCdsCert;
    protected Button btnCertLogin;
    protected CertManager certManager;
    protected BaseRecyclerAdapter<CertInfo> listAdapter;
    /**
     * The certificate used for login. Item taps, updateCertList and recyclerviewConvert set it on
     * the UI thread, and loginWithCheckedCert reads it on a background thread.
     */
    protected CertInfo checkedCertInfo;
    protected DeviceManager deviceMgr;
    /**
     * Dismissed if showing and then cleared in onDestroyView, before the base class tears the view
     * down.
     */
    protected InputDialog dialog;

    public KLoginByCertFragment(String configKey) {
        super(configKey);
    }
    /**
     * 签发证书, 申请证书, 回调
     */
    protected final ActivityResultLauncher<Intent> issuerCert = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The list is reloaded only when the issuing activity reports success; a cancelled
                // issue leaves the current list and selection untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    getCertList(null);
                }
            }
    );

    /**
     * 导入证书, 选择证书文件, 回调
     */
    private final ActivityResultLauncher certFileLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                // No Intent comes back when the picker returns without data, so there is no Uri to
                // resolve.
                if (result.getData() == null) {
                    return;
                }

                Uri uri = result.getData().getData();
                String filePath;
                try {
                    // A failure while resolving the Uri to a path, or while opening the PIN dialog
                    // for that file, is caught and shown as the file-failure toast.
                    filePath = SdkFileUtils.getPath(context, uri);
                    certManager.showPwdDialog(filePath, true);
                } catch (Exception e) {
                    ToastUtils.showShort(R.string.koal_file_fail);
                    e.printStackTrace();
                }
            }
        }
    );

    /**
     * 导入证书, 无搜索文件权限时, 申请权限, 回调
     */
    private final ActivityResultLauncher storagePermissionLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
        }
    );

    public static KLoginByCertFragment newInstance(String configKey) {
        return new KLoginByCertFragment(configKey);
    }

    @Override
    public void initListener(View view) {
        super.initListener(view);
        tvCdsCert.setOnClickListener(this::onCdsCertClick);
        btnCertLogin.setOnClickListener(this::onCertLoginClick);
    }

    /**
     * 证书登录按钮点击
     */
    private void onCertLoginClick(View v) {
        onCertLogin();
    }

    /**
     * 证书申请按钮点击
     */
    private void onCdsCertClick(View v) {
        Class tClass;
        // 判断用户是需要密码登录, 还是短信验证码登录
        if (teamConfig.getAuthType() == TeamConfig.CdsAuthType.PWD) {
            // The PWD auth type opens the password-based CDS activity and any other type opens the
            // SMS one. resolveActivityClass is given the default class and the replacement event
            // key for that screen.
            tClass = KztUikitUtils.resolveActivityClass(context, KLoginByCdsActivity.class,
                    KztUikitUtils.ReplaceActivityEvent.LoginByCdsActivity);
        } else {
            tClass = KztUikitUtils.resolveActivityClass(context, KLoginByCdsSmsActivity.class,
                    KztUikitUtils.ReplaceActivityEvent.LoginByCdsSmsActivity);
        }
        Intent intent2b = new Intent(context, tClass);
        // The ISSUER action name is passed as text under "actionTypeKey", and the result comes
        // back to issuerCert, which reloads the list.
        intent2b.putExtra("actionTypeKey", KLoginCdsBaseActivity.ACTION_TYPE.ISSUER.name());
        issuerCert.launch(intent2b);
    }

    /**
     * 加载证书列表
     * @param originCallback 加载完成回调, 可为 null
     */
    public void getCertList(KztCallback<List<CertInfo>> originCallback) {
        // certManager is only created in initCertManager during initData, so an earlier call does
        // nothing and originCallback is never invoked.
        if (certManager != null) {
            certManager.loadCerts(certInfoList -> notifyCertList(originCallback, certInfoList));
        }
    }

    @Override
    public int getLayoutResId(){
        return R.layout.koal_fragment_login_cert;
    }

    public int getRecyclerviewItemLayout() {
        return R.layout.koal_item_cert_info;
    }

    @Override
    public void initData(View view) {
        super.initData(view);
        initCertManager();
    }

    /**
     * 证书登录处理
     * @param pwd 证书口令
     */
    public void handleCertLogin(String pwd) {
        UikitLog.d("处理证书登录, checkedCertInfo= " + checkedCertInfo);
        // A new dialog replaces the loadingDialog field on every login, so the base class's result
        // handling acts on the most recent one.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.delayShow();
        // 重要操作需要在子线程内执行，否则有可能导致UI假死
        ThreadUtils.runInBackGroundThread(() -> loginWithCheckedCert(pwd));
    }

    @Override
    public void initView(Object objData, View view) {
        super.initView(objData, view);
        recyclerView = view.findViewById(R.id.rv_list);
        tvCdsCert = view.findViewById(R.id.tv_cds_cert);
        btnCertLogin = view.findViewById(R.id.btn_login_cert);
        cbAutoLogin = view.findViewById(R.id.cb_auto_login);
        // Both flags come from the team configuration: import controls the list footer, and apply
        // controls the online-issue link.
        boolean isAllowImportCert = teamConfig.isAllowImportCert();
        boolean isAllowApplyCert = teamConfig.isAllowApplyCert();
        setupCertList(isAllowImportCert);
        // 如果没有配置cds地址, 或 cds地址未启用在线申请证书, 就隐藏 “在线申请证书” 按钮
        if (!TextUtils.isEmpty(PkiConfig.cdsServerUrl) && isAllowApplyCert) {
            // The online-issue link needs both a non-empty CDS server URL and the apply-cert flag;
            // otherwise it is removed from the layout with GONE.
            tvCdsCert.setVisibility(View.VISIBLE);
        } else {
            tvCdsCert.setVisibility(View.GONE);
        }
    }

    private void setupCertList(boolean isAllowImportCert) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<CertInfo> list = new ArrayList<>();
        // The adapter starts with an empty list; certificates arrive later through updateCertList,
        // and rows are bound by recyclerviewConvert.
        listAdapter = new BaseRecyclerAdapter<CertInfo>(context, getRecyclerviewItemLayout(), list) {
            @Override
            public void convert(BaseRecyclerHolder viewHolder, int position) {
                recyclerviewConvert(viewHolder, position);
            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(listAdapter);

        // 如果需要导入证书, 为 recyclerview 添加底部布局
        if (isAllowImportCert) {
            // The footer is inflated against recyclerView for layout params but not attached,
            // since the adapter places it. It exists only when import is allowed.
            View inflate = LayoutInflater.from(context).inflate(R.layout.koal_item_cert_import, recyclerView, false);
            listAdapter.setFooterView(inflate);
            listAdapter.getFooterView().setOnClickListener(this::onImportCertClick);
        }
    }

    /**
     * 导入按钮点击
     */
    private void onImportCertClick(View view) {
        checkStoragePermission();
    }

    /**
     * 检查所有文件访问权限, 有权限时搜索证书
     */
    private void checkStoragePermission() {
        // The dialog appears only on API level R and above, when the app is not an external
        // storage manager and the permission check fails. On older versions the first clause is
        // false, so the search starts at once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager())
            && !PermissionUtils.hasPermissions(context, Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)) {
            // 无权限时, 引导用户授权所有文件访问权限
            remindDialog = new RemindDialog(context);
            remindDialog.show();
            remindDialog.setTitle("提示");
            remindDialog.setContent("搜索证书需要所有文件访问权限，请设置所有文件访问权限");
            remindDialog.setLeftBtn("取消", null);
            remindDialog.setRightBtn("去设置",this::onStoragePermissionClick);
        } else {
            if (certManager != null) {
                // The search is skipped when certManager has not been created yet.
                certManager.searchCerts(context);
            }
        }
    }

    /**
     * 去设置外部存储访问授权 menu
     */
    private void onStoragePermissionClick(View v) {
        // The launcher's callback is empty, so after granting access the user has to tap import
        // again to start the search.
        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        storagePermissionLauncher.launch(intent);
    }


    /**
     * 初始化 CertManager
     */
    private void initCertManager() {
        kztUikitSdk = SsoLoginImpl.getInstance();
        deviceMgr = drabeVel.getDeviceMgr();
        // The manager receives certFileLauncher, whose callback resolves a picked file, and
        // onCertManagerCallback for its PIN results.
        certManager = new CertManager(activity, deviceMgr, certFileLauncher, this::onCertManagerCallback);
        // First load of the list, run as soon as the manager exists.
        getCertList(null);
    }

    /**
     * CertManager 回调: isShowPin 为 true 时刷新证书列表, 否则执行证书登录
     */
    private void onCertManagerCallback(boolean isShowPin, String tip1, String tip2) {
        // When isShowPin is true, both strings go to loadCertsWithPin and the reloaded list
        // replaces the adapter data. When it is false, tip2 is used as the certificate PIN.
        if (isShowPin) {
            certManager.loadCertsWithPin(tip1, tip2, certInfoList -> updateCertList(certInfoList));
        } else {
            handleCertLogin(tip2);
        }
    }

    /**
     * 证书登录回调
     * @param pwd 证书口令
     */
    private void onCertManagerLogin(boolean isShowPin, String tip, String pwd) {
        // isShowPin and tip are ignored; every call starts a login with pwd.
        handleCertLogin(pwd);
    }

    /**
     * 设置适配器 适配方法
     * @param viewHolder 视图
     * @param position 位置索引
     */
    public void recyclerviewConvert(BaseRecyclerHolder viewHolder, int position) {
        CertInfo certInfo = listAdapter.items.get(position);
        certInfo.getCertType();
        String sn = certInfo.getSN();
        // Keeps only the text before the first space of each date string; a value with no space is
        // used whole. The two parts are then joined as "start到end".
        String actionDate = certInfo.getActionDate().split(" ")[0];
        String validDate = certInfo.getValidDate().split(" ")[0];
        String eventTimeDesc = actionDate + "到" + validDate;
        // 国密证书与其他证书使用不同图标
        if(certInfo.isSM2Cert()){
            ((ImageView) viewHolder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_sm2);
        }else{
            ((ImageView) viewHolder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_normal);
        }
        // 证书使用者/证书名
        String sv = certInfo.getSubjectName()
                .getCN() + " " + (certInfo.isSignCert() ? "签名" : "加密");
        ((TextView) viewHolder.findViewCached(R.id.tv_cert_user)).setText(sv);
        // 发证机构
        String issuerDetail = "颁发者: " + certInfo.getIssuerName()
                .getCN();
        ((TextView) viewHolder.findViewCached(R.id.tv_cert_issuer)).setText(issuerDetail);
        // 证书有效期
        ((TextView) viewHolder.findViewCached(R.id.tv_cert_time)).setText("有效期: " + eventTimeDesc);
        // 选中
        RadioButton radioButton = viewHolder.itemView.findViewById(R.id.rb_cert);
        // Tapping anywhere on the row clicks the radio button, so both paths end in
        // onCertItemChecked.
        viewHolder.itemView.setOnClickListener(v -> onCertRadioClick(radioButton, v));
        radioButton.setOnClickListener(v -> onCertItemChecked(certInfo, v));
        // While nothing is selected, the first row bound becomes the selection, so a login can
        // proceed even if the user never taps a row.
        if (checkedCertInfo == null) {
            checkedCertInfo = certInfo;
        }
        // Rows are matched by serial number rather than object identity, so after a reload the row
        // with the same serial stays checked.
        radioButton.setChecked(sn.equals(checkedCertInfo.getSN()));
    }

    private static void onCertRadioClick(RadioButton radioButton, View v) {
        radioButton.performClick();
    }

    private void onCertItemChecked(CertInfo certInfo, View v) {
        checkedCertInfo = certInfo;
        // A full rebind is needed so the previously checked row redraws unchecked.
        listAdapter.notifyDataSetChanged();
    }

    private void notifyCertList(KztCallback<List<CertInfo>> originCallback, List certInfoList) {
        // The caller's callback gets the raw list before the adapter is updated.
        if (originCallback != null) {
            originCallback.onSuccess(certInfoList);
        }
        updateCertList(certInfoList);
    }

    private void updateCertList(List certInfoList) {
        listAdapter.setData(certInfoList);
        // With a null or empty list the previous selection is left as it was.
        if (certInfoList != null && certInfoList.size() > 0) {
            // 如果当前选中的证书不在列表中, 就选中第一个
            if (checkedCertInfo == null || !certInfoList.contains(checkedCertInfo)) {
                checkedCertInfo = listAdapter.items.get(0);
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 执行数字证书登录
     * @param certInfo 证书信息
     * @param certCode 证书口令
     */
    @WorkerThread
    public void pkiLogin(CertInfo certInfo, String certCode) {
        // Called from the background thread started by handleCertLogin. Only the PIN and a true
        // flag go to loginByCert, and the outcome is handed to handleLoginResult with
        // authnConfigKey.
        ApiResult<LoginResult> resultBean = drabeVel.loginByCert(certCode, true);
        Objects.toString(resultBean);
        handleLoginResult(authnConfigKey, resultBean);
    }

    /**
     * 证书登录
     */
    public void onCertLogin() {
        // Without a selected certificate the user only sees a toast and no PIN is requested.
        if (checkedCertInfo == null) {
            ToastUtils.showShort(R.string.koal_login_tip_no_cert);
            return;
        }
        // Passes an empty string and false. The manager answers through onCertManagerLogin, which
        // starts handleCertLogin with the PIN it delivers.
        certManager.certLoginWithCallback("", false, this::onCertManagerLogin);
    }

    public void showPwdDialog() {
        // Lets callers on any thread open the PIN dialog, because the dialog is created on the UI
        // thread.
        ThreadUtils.runInUiThread(() -> promptPin());
    }

    private void promptPin() {
        certManager.showPwdDialog("", false);
    }

    /**
     * 证书登录尝试, Device 激活, 登录
     */
    private void loginWithCheckedCert(String pin) {
        // Runs on the background thread. An appName with the "local_" prefix, or no CDS and no SKS
        // URL at all, selects local activation.
        String appName = checkedCertInfo.getAppName();
        String cdsServerUrl = PkiConfig.cdsServerUrl;
        String sksServerUrl = PkiConfig.sksServerUrl;
        // 如果appName的前缀是"local_"或者 cdsUrl 和 sksUrl 都为空，则直接在本地进行激活
        if (appName.startsWith("local_") || (TextUtils.isEmpty(cdsServerUrl) && TextUtils.isEmpty(sksServerUrl))) {
            // For local activation, the device, application, container, key type and PIN of the
            // selected certificate are packed into the bean passed to activeDevice.
            CertInfoBean.StrJsonBean strJsonBean = new CertInfoBean.StrJsonBean();
            strJsonBean.setDevId(checkedCertInfo.getDevID());
            strJsonBean.setAppName(checkedCertInfo.getAppName());
            strJsonBean.setConName(checkedCertInfo.getContainerName());
            strJsonBean.setKeyType(checkedCertInfo.getCertType());
            strJsonBean.setUserPin(pin);
            deviceMgr.activeDevice(strJsonBean);
        } else {
            // When server URLs are configured, the cert helper is initialised for the
            // certificate's subject id, falling back to the device id when it is empty.
            String subjectId = checkedCertInfo.getSubjectId();
            if (TextUtils.isEmpty(subjectId)) {
                subjectId = DeviceUtils.getDeviceId();
            }
            drabeVel.initCertHelper(subjectId);
        }

        // Both branches then continue to the actual login with the same PIN.
        pkiLogin(checkedCertInfo, pin);
    }

    /**
     * 销毁输入弹窗
     */
    @Override
    public void onDestroyView() {
        // The dialog is dismissed before the base class destroys the view, so no window stays
        // attached to a dead view.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialog = null;

        super.onDestroyView();
    }
}
