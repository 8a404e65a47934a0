/*
 * Lets the user pick one certificate from a vertical list in a centred, full-width DialogFragment,
 * then returns the choice through CertSelectListener. The list starts from the constructor's list
 * and can be replaced with setCertBeanData. reloadRecyclerView swaps the adapter data and keeps
 * checkedCertInfo pointing at an entry of the current list, defaulting to the first one. A
 * CertManager built in onCreateView imports certificate files picked through the activity-result
 * launcher, and on a successful callback it queries the certificates again and reloads the list.
 * Confirm dismisses the dialog, then reports either null or the checked certificate together with
 * the key type returned by CertManager.
 */
package com.drabevel.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;

import torrirex.CertInfo;
import torrirex.CertManager;
import torrirex.CertManager.CertManagerCallback;
import torrirex.DensityUtil;
import torrirex.DeviceManager;
import torrirex.SdkFileUtils;
import torrirex.SsoLoginImpl;
import torrirex.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCertDialog extends DialogFragment {
    private static final String TAG = SelectCertDialog.class.getSimpleName();
    private RecyclerView recyclerView;
    private Button confirmBtn;
    private BaseRecyclerAdapter listAdapter;

    private Context context;
    private CertSelectListener selectCertListener;
    /**
     * The single selected certificate. It is shared by the bind code, the reload logic and the
     * confirm handler.
     */
    private CertInfo checkedCertInfo;

    protected DeviceManager deviceMgr;
    private CertManager certManager;

    /**
     * 选择证书文件后导入证书
     */
    private final ActivityResultLauncher<Intent> chooseCertFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Canceled or failed picks are ignored. A successful pick is resolved to a file
                // path and imported, and any exception during that step is logged and shown as a
                // short toast.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() == null) {
                        return;
                    }
                    Uri uri = result.getData().getData();
                    try {
                        String path = SdkFileUtils.getPath(context, uri);
                        certManager.importCertFile(path, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("文件获取失败");
                    }
                }
            });

    /**
     * The initial data, shown by the reloadRecyclerView call at the end of onCreateView.
     */
    List<CertInfo> certInfoBeanList;

    public SelectCertDialog(List<CertInfo> certInfoBeanList) {
        this.certInfoBeanList = certInfoBeanList;
    }

    /**
     * Used by the framework when the fragment is recreated; the list starts empty.
     */
    public SelectCertDialog() {
        // Delegates with a new empty list, so any recreated dialog starts without certificates
        // until setCertBeanData is called.
        this(new ArrayList<>());
    }

    /**
     * Needs recyclerView and context to be set already. The adapter starts with an empty list, and
     * the real data arrives later through reloadRecyclerView.
     */
    private void initRecyclerView(boolean showImport) {
        // 1.设置RecyclerView布局类型
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // 2.创建数据
        List<CertInfo> data = new ArrayList<>();
        // 3.实例化BaseRecyclerAdapter
        listAdapter = new BaseRecyclerAdapter<CertInfo>(context, getRecyclerviewItemLayout(), data) {
            @Override
            public void convert(BaseRecyclerHolder holder, int position) {
                recyclerviewConvert(holder, position);
            }
        };
        // 4.添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(listAdapter);
        if (showImport) {
            View footView = LayoutInflater.from(context).inflate(R.layout.koal_item_cert_import, recyclerView, false);
            // The footer's click calls certManager, which is assigned later in onCreateView. It is
            // only used on a later tap, by which point the field is set.
            listAdapter.setFooterView(footView);
            listAdapter.getFooterView().setOnClickListener(v -> certManager.importCert(context));
        }
    }

    private void reloadRecyclerView(List<CertInfo> dataList) {
        listAdapter.setData(dataList);
        // Keeps the selection valid for the new data. For example, with the list [A, B], a null
        // selection or a selection C that the list does not contain becomes A. An empty list
        // leaves the selection unchanged.
        if (dataList.size() > 0 && (checkedCertInfo == null || !dataList.contains(checkedCertInfo))) {
            checkedCertInfo = (CertInfo) listAdapter.items.get(0);
        }
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Public and non-final, so a subclass can return a different row layout. recyclerviewConvert
     * still expects the view ids it looks up.
     */
    public int getRecyclerviewItemLayout() {
        return R.layout.koal_item_cert_info;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the adapter, the layout inflation and the file-path lookup in the launcher
        // callback.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.koal_FullscreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.koal_dialog_select_cert, null);
        recyclerView = view.findViewById(R.id.rv_list);
        confirmBtn = view.findViewById(R.id.btn_cert_confirm);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText("请选择证书");

        // Must come after recyclerView has been found, and before reloadRecyclerView or
        // setCertBeanData use listAdapter.
        initRecyclerView(false);

        deviceMgr = SsoLoginImpl.getInstance().getDrabeVel().getDeviceMgr();
        // The callback acts only on success: it queries the certificates for the reported key and
        // refreshes the list with the result.
        certManager = new CertManager(getActivity(), deviceMgr, chooseCertFile, (isSuccess, keySN, keyType) -> {
            if (isSuccess) {
                certManager.queryCerts(keySN, keyType, new CertManagerCallback() {
                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // Runs the interface's default onFail, then shows the error message with
                        // its code in brackets.
                        CertManagerCallback.super.onFail(errCode, errMsg);
                        ToastUtils.showError(errMsg + "[" + errCode + "]");
                    }

                    @Override
                    public void onResult(List<CertInfo> result) {
                        reloadRecyclerView(result);
                    }
                });
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs. With no selection, the listener gets
                // null for both arguments.
                dismiss();
                if (selectCertListener != null) {
                    if (null == checkedCertInfo) {
                        selectCertListener.onSelected(null, null);
                    } else {
                        // The callback ignores isSuccess and keySN and passes keyType as the
                        // listener's second argument.
                        certManager.requestCerts("", false, (isSuccess, keySN, keyType) -> {
                            selectCertListener.onSelected(checkedCertInfo, keyType);
                        });
                    }

                }
            }
        });
        // 对话框宽度铺满、左右留出边距并居中显示
        Window window = getDialog().getWindow();
        // Converts 16 dp to pixels for equal side padding, so the full-width window keeps a margin
        // from the screen edges.
        int padding = DensityUtil.dip2px(context, 16.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(params);
        // Loads the constructor's list once the adapter exists, which also selects its first entry
        // if nothing valid is checked.
        reloadRecyclerView(certInfoBeanList);

        return view;
    }

    /**
     * Binds one row: type icon, subject and issuer common names, and validity range, plus the
     * radio button that drives the single selection.
     */
    public void recyclerviewConvert(BaseRecyclerHolder holder, int position) {
        CertInfo certInfoBean = (CertInfo) listAdapter.items.get(position);

        // 颁发者，证书序列号
        String certIssuer;
        String certSN;
        String actionDate, validDate;
        String certUser;

        certInfoBean.getCertType();
        certSN = certInfoBean.getSN();
        // Keeps only the text before the first space of each date, so a value "A B" is shown as
        // "A", and the row reads "A到C".
        actionDate = certInfoBean.getActionDate().split(" ")[0];
        actionDate = actionDate.split(" ")[0];
        validDate = certInfoBean.getValidDate();
        validDate = validDate.split(" ")[0];
        String timeStr = actionDate + "到" + validDate;

        // The icon depends only on whether CertInfo reports an SM2 certificate.
        if (certInfoBean.isSM2Cert()) {
            ((ImageView) holder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_sm2);
        } else {
            ((ImageView) holder.findViewCached(R.id.iv_cert_type)).setImageResource(R.mipmap.ic_cert_normal);
        }
        certUser = certInfoBean.getSubjectName().getCN();
        ((TextView) holder.findViewCached(R.id.tv_cert_user)).setText(certUser);
        certIssuer = certInfoBean.getIssuerName().getCN();
        ((TextView) holder.findViewCached(R.id.tv_cert_issuer)).setText("颁发者: " + certIssuer);
        ((TextView) holder.findViewCached(R.id.tv_cert_time)).setText("有效期: " + timeStr);

        // A tap anywhere on the row is forwarded to the radio button, so both share one selection
        // path.
        RadioButton rbCert = holder.itemView.findViewById(R.id.rb_cert);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbCert.performClick();
            }
        });
        rbCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the new choice and rebinds every row, so only the row whose SN matches
                // shows as checked.
                checkedCertInfo = certInfoBean;
                listAdapter.notifyDataSetChanged();
            }
        });
        // This fallback covers binding before any reload has chosen a default: the first row bound
        // becomes the selection.
        if (checkedCertInfo == null) {
            checkedCertInfo = certInfoBean;
        }
        // Rows are matched by SN rather than by object, so two certificates with the same SN both
        // show as checked.
        rbCert.setChecked(certSN.equals(checkedCertInfo.getSN()));
    }

    /**
     * Relies on listAdapter, so it must be called after onCreateView has run.
     */
    public void setCertBeanData(List<CertInfo> dataList) {
        reloadRecyclerView(dataList);
    }

    public void setSelectCertListener(CertSelectListener selectCertListener) {
        this.selectCertListener = selectCertListener;
    }

    public interface CertSelectListener {
        /**
         * The confirm handler passes the key type from its request callback as the second
         * argument, or null together with a null certificate.
         */
        void onSelected(CertInfo certInfo, String keySN);
    }
}
