/*
 * Wraps the change-password screen's view tree so callers reach its confirm button, three password
 * fields, their icons, container rows and back icon through typed fields instead of repeated
 * lookups. Both inflate methods end in bind, and a caller can also pass an already inflated root
 * to bind directly. bind resolves every required child once, and the private constructor is called
 * only from there, so a returned instance always holds all eleven children plus the root.
 */
package com.dream.ngm_municipality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dream.ngm_municipality.R;

public final class ActivityVpnChangePasswordBinding implements ViewBinding {
    @NonNull
    public final Button btConfirm;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etNewPasswordAgain;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivNewPassword;
    @NonNull
    public final ImageView ivNewPasswordAgain;
    @NonNull
    public final ImageView ivOldPassword;
    @NonNull
    public final PercentRelativeLayout prlNewPassword;
    @NonNull
    public final PercentRelativeLayout prlNewPasswordAgain;
    @NonNull
    public final PercentRelativeLayout prlOldPassword;
    /**
     * Kept private and exposed only through getRoot, so callers cannot swap the top-level layout
     * under which the eleven child references were found.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    private ActivityVpnChangePasswordBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button btConfirm, @NonNull EditText etNewPassword, @NonNull EditText etNewPasswordAgain, @NonNull EditText etOldPassword, @NonNull ImageView ivBack, @NonNull ImageView ivNewPassword, @NonNull ImageView ivNewPasswordAgain, @NonNull ImageView ivOldPassword, @NonNull PercentRelativeLayout prlNewPassword, @NonNull PercentRelativeLayout prlNewPasswordAgain, @NonNull PercentRelativeLayout prlOldPassword) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.etNewPassword = etNewPassword;
        this.etNewPasswordAgain = etNewPasswordAgain;
        this.etOldPassword = etOldPassword;
        this.ivBack = ivBack;
        this.ivNewPassword = ivNewPassword;
        this.ivNewPasswordAgain = ivNewPasswordAgain;
        this.ivOldPassword = ivOldPassword;
        this.prlNewPassword = prlNewPassword;
        this.prlNewPasswordAgain = prlNewPasswordAgain;
        this.prlOldPassword = prlOldPassword;
    }

    /**
     * Returns the layout bind received, typed as PercentRelativeLayout instead of the plain View
     * that the ViewBinding interface declares.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public PercentRelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a container
     * and is not attached anywhere.
     */
    @NonNull
    public static ActivityVpnChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVpnChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root itself rather than
        // the parent; the parent is still passed so the root can receive layout params that match
        // that container.
        View root = inflater.inflate(R.layout.activity_vpn_change_password, parent, false);
        // Attaching is done by hand afterwards; with attachToParent true the parent must be
        // non-null, otherwise addView throws a NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVpnChangePasswordBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null and the nested
        // checks fall through, id still names that first missing view; for example, if
        // et_old_password is absent, the error reports et_old_password and the later views are
        // never searched.
        int id = R.id.bt_confirm;
        // Each cast assumes the layout puts this ID on a view of the stated type; a different type
        // here throws ClassCastException instead of the missing-view error.
        Button btConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btConfirm != null) {
            id = R.id.et_new_password;
            EditText etNewPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword != null) {
                id = R.id.et_new_password_again;
                EditText etNewPasswordAgain = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etNewPasswordAgain != null) {
                    id = R.id.et_old_password;
                    EditText etOldPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etOldPassword != null) {
                        id = R.id.iv_back;
                        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivBack != null) {
                            id = R.id.iv_new_password;
                            ImageView ivNewPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivNewPassword != null) {
                                id = R.id.iv_new_password_again;
                                ImageView ivNewPasswordAgain = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivNewPasswordAgain != null) {
                                    id = R.id.iv_old_password;
                                    ImageView ivOldPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivOldPassword != null) {
                                        id = R.id.prl_new_password;
                                        PercentRelativeLayout prlNewPassword = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (prlNewPassword != null) {
                                            id = R.id.prl_new_password_again;
                                            PercentRelativeLayout prlNewPasswordAgain = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (prlNewPasswordAgain != null) {
                                                id = R.id.prl_old_password;
                                                PercentRelativeLayout prlOldPassword = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (prlOldPassword != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the root itself is cast, so bind also requires the
                                                    // passed view to be a PercentRelativeLayout.
                                                    return new ActivityVpnChangePasswordBinding((PercentRelativeLayout) rootView, btConfirm, etNewPassword, etNewPasswordAgain, etOldPassword, ivBack, ivNewPassword, ivNewPasswordAgain, ivOldPassword, prlNewPassword, prlNewPasswordAgain, prlOldPassword);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed null check lands here; the resource name of the current id is appended to
        // the message to identify which child was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
