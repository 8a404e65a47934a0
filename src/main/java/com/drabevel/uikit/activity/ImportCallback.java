/*
 * Receives the result of a PIN-confirmed certificate issue from CertManager. A successful
 * certificate list goes into the owning activity's list, and a failure shows as an error toast.
 */
package com.drabevel.uikit.activity;

import torrirex.CertInfo;
import torrirex.CertManager;
import torrirex.ToastUtils;

import java.util.List;

class ImportCallback implements CertManager.CertManagerCallback {
    final KCertManagerActivity activity;

    public ImportCallback(KCertManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<CertInfo> certInfos) {
        KCertManagerActivity.refreshCertList(this.activity, certInfos);
    }

    @Override
    public void onFail(String code, String msg) {
        CertManager.CertManagerCallback.super.onFail(code, msg);
        // The toast shows the message followed by the code in brackets.
        ToastUtils.showError(msg + "[" + code + "]");
    }
}
