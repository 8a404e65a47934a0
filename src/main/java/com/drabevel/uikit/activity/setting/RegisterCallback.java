/*
 * Receives FIDO registration results for KAuthFidoManagerActivity and reflects them in its switch,
 * the shared loading dialog and the stored FIDO state.
 */
package com.drabevel.uikit.activity.setting;

import com.zentafen.sdk.fido.FidoManager;

import torrirex.ApiResult;
import torrirex.ToastUtils;
import torrirex.PrefsUtils;

public class RegisterCallback implements FidoManager.Callback<String> {

    final KAuthFidoManagerActivity activity;

    public RegisterCallback(KAuthFidoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Cancel inverts the switch's current state, undoing the user's flip, so switching on and
        // then cancelling ends with the switch off. The stored preference is left unchanged.
        KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(!KAuthFidoManagerActivity.getFidoSwitch(activity).isChoose());
        KAuthFidoManagerActivity.getRegisterCancelDialog(activity).hideDelayShow();
    }

    @Override
    public void onSuccess(ApiResult<String> resultBean) {
        KAuthFidoManagerActivity.getRegisterDialog(activity).hideDelayShow();
        // On failure the server error is shown as a toast, and both the switch and the preference
        // are forced off.
        if (resultBean.isSuccess()) {
            KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(true);
            ToastUtils.showShort("fido认证注册成功");
            PrefsUtils.saveFidoState(true);
        } else {
            ToastUtils.showShort(resultBean.getError());
            KAuthFidoManagerActivity.getFidoSwitch(activity).setChecked(false);
            PrefsUtils.saveFidoState(false);
        }

    }
}
