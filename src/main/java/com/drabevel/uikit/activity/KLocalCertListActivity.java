/*
 * Lets the user pick one .pfx or .p12 file found on the device and returns it to the caller as a
 * file Uri with RESULT_OK. initListener starts the scan: a loading dialog appears, the files are
 * scanned on a background thread, and the list is handed to the adapter on the UI thread. Row
 * binding keeps a single selection in selectedCert, and the confirm button reads it. The button
 * also checks that the file still exists before finishing.
 */
package com.drabevel.uikit.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;
import com.drabevel.uikit.adapter.BaseRecyclerAdapter;
import com.drabevel.uikit.adapter.BaseRecyclerHolder;
import com.drabevel.uikit.view.LoadingDialog;

import torrirex.SdkFileUtils;
import torrirex.ScannedFile;
import torrirex.ThreadUtils;
import torrirex.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地证书
 */
public class KLocalCertListActivity extends KBaseActivity {

    private BaseRecyclerAdapter adapter;
    /**
     * The one chosen file. It stays null until a row is bound, and rows are matched to it by path,
     * not by object identity.
     */
    private ScannedFile selectedCert;

    protected Button btnConfirm;
    private RecyclerView certList;

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_local_cert_list;
    }

    @Override
    public void initData() {
        // The list starts empty and is replaced by setData once the scan finishes.
        List<ScannedFile> mFileList = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<ScannedFile>(context, R.layout.koal_item_local_cert, mFileList) {
            @Override
            public void convert(BaseRecyclerHolder holder, final int position) {
                ScannedFile scannedFile = (ScannedFile) adapter.items.get(position);
                String fileName = scannedFile.getPath();
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(scannedFile.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_path)).setText(scannedFile.getPath());
                RadioButton rbCert = (RadioButton) holder.itemView.findViewById(R.id.rb_cert);
                holder.itemView.setOnClickListener(v -> rbCert.performClick());//父布局点击事件
                // Stores this row's file and redraws every row so the previously checked radio
                // clears. A click anywhere on the row is forwarded here.
                rbCert.setOnClickListener(v -> {
                    selectedCert = (scannedFile);
                    adapter.notifyDataSetChanged();
                });
                // With no selection yet, the first row to bind becomes the default, so a non-empty
                // list opens with its top item checked.
                if (selectedCert == null) {
                    selectedCert = (scannedFile);
                }
                rbCert.setChecked(fileName.equals(selectedCert.getPath()));
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // certList must already have been assigned by initView before initData runs, or this call
        // throws NullPointerException.
        certList.setLayoutManager(mLayoutManager);//这里用线性显示 类似于listview
        certList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        certList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        startCertScan();
        btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initView() {
        setToolbar("证书列表");
        certList = findViewById(R.id.rv_list);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    /**
     * 启动证书扫描
     */
    private void startCertScan() {
        loadingDialog = new LoadingDialog(context); //搜索中加载框
        loadingDialog.delayShow("搜索中");
        //1.开启后台线程扫描证书文件列表
        ThreadUtils.runInBackGroundThread(this::scanCertFiles);
    }

    /**
     * 1.开启后台线程扫描证书文件列表
     */
    private void scanCertFiles() {
        // These are the only suffixes the scan looks for.
        List<String> suffixList = Arrays.asList(".pfx", ".p12");
        //扫描证书
        List<ScannedFile> scanFile = SdkFileUtils.scanFile(suffixList);
        //2.证书扫描完成，切换到主线程显示列表
        ThreadUtils.runInUiThread(() -> onCertFilesLoaded(scanFile));
    }

    private void onCertFilesLoaded(List<ScannedFile> files) {
        // Hides the dialog created in startCertScan, so it relies on that method having assigned
        // loadingDialog first.
        loadingDialog.hideDelayShow();
        this.adapter.setData(files);
    }

    /*选好后返回上个页面，返回所选证书文件地址*/
    private void onConfirmClick(View view) {
        // This case is reached when the scan found nothing, because selectedCert is only set while
        // a row is being bound.
        if (selectedCert == null) {
            ToastUtils.showError("请选择证书文件");
            return;
        }
        String filePath = selectedCert.getPath();
        File pfxFile = new File(filePath);
        // The file may have been removed between the scan and the confirm. In that case the user
        // stays on this screen with an error.
        if (pfxFile.exists()) {
            Uri pfxUri = Uri.fromFile(pfxFile);
            Intent intent = new Intent();
            intent.setData(pfxUri);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showError("文件获取失败，文件不存在");
        }
    }
}
