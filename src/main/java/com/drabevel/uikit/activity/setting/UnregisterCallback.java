/*
 * Receives FIDO unregistration results for KAuthFidoManagerActivity. It is declared with the raw
 * Callback type, so onSuccess takes a raw ApiResult.
 */
package com.drabevel.uikit.activity.setting;

import com.zentafen.sdk.fido.FidoManager;

import torrirex.ApiResult;
import torrirex.ToastUtils;
import torrirex.PrefsUtils;

public class UnregisterCallback implements FidoManager.Callback {
    final KAuthFidoManagerActivity activity;

    public UnregisterCallback(KAuthFidoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancel flips the switch back, so switching off and then cancelling ends with the switch
        // on again; the preference is not touched.
        KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(!KAuthFidoManagerActivity.getFidoSwitch(activity).isChoose());
        KAuthFidoManagerActivity.getUnregisterCancelDialog(activity).hideDelayShow();
    }

    @Override
    public void onSuccess(ApiResult resultBean) {
        KAuthFidoManagerActivity.getUnregisterDialog(activity).hideDelayShow();
        // Success turns both the switch and the preference off; failure shows the error as a toast
        // and sets both back to on, since unregistration did not go through.
        if (resultBean.isSuccess()) {
            KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(false);
            ToastUtils.showShort("fido认证关闭成功");
            PrefsUtils.saveFidoState(false);
        } else {
            ToastUtils.showShort(resultBean.getError());
            KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(true);
            PrefsUtils.saveFidoState(true);
        }
    }

}
