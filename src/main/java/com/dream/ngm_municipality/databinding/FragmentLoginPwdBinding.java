/*
 * Binds the fragment_login_pwd layout, whose root is a ConstraintLayout, to typed fields for its
 * login button, auto-login and save-password checkboxes, phone and password inputs and labels, a
 * header view, an operations row and the forgot, pick-auth-type and register text views. Callers
 * get an instance from either inflate overload or from bind on an existing view. bind is the only
 * code that searches the tree and the only caller of the private constructor, so no field of a
 * returned instance is ever null.
 */
package com.dream.ngm_municipality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dream.ngm_municipality.R;

public final class FragmentLoginPwdBinding implements ViewBinding {
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final CheckBox cbAutoLogin;
    @NonNull
    public final CheckBox cbSavePwd;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etPwd;
    @NonNull
    public final View itemHead;
    @NonNull
    public final LinearLayout llOperate;
    /**
     * Held privately and handed out only by getRoot, which returns it as ConstraintLayout rather
     * than the View that the ViewBinding interface declares.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvForgotGesture;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPickAuthType;
    @NonNull
    public final TextView tvPwd;
    @NonNull
    public final TextView tvToRegister;

    private FragmentLoginPwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin, @NonNull CheckBox cbAutoLogin, @NonNull CheckBox cbSavePwd, @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull View itemHead, @NonNull LinearLayout llOperate, @NonNull TextView tvForgotGesture, @NonNull TextView tvPhone, @NonNull TextView tvPickAuthType, @NonNull TextView tvPwd, @NonNull TextView tvToRegister) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.cbAutoLogin = cbAutoLogin;
        this.cbSavePwd = cbSavePwd;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.itemHead = itemHead;
        this.llOperate = llOperate;
        this.tvForgotGesture = tvForgotGesture;
        this.tvPhone = tvPhone;
        this.tvPickAuthType = tvPickAuthType;
        this.tvPwd = tvPwd;
        this.tvToRegister = tvToRegister;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that passes a null parent and false, leaving the root detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the ConstraintLayout root that bind
        // expects; the parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
        // Adding happens by hand here, so a true attachToParent with a null parent ends in a
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
        // The twelve lookups run in a fixed order, and id is set before each one; the first null
        // stops the chain, and id then still holds that view's ID for the error message. For
        // instance, if only tv_pwd were missing, the ten earlier views would be found, tv_pwd
        // would return null, and tv_to_register would never be searched.
        int id = R.id.btn_login;
        Button btnLogin = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.cb_auto_login;
            CheckBox cbAutoLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbAutoLogin != null) {
                id = R.id.cb_save_pwd;
                CheckBox cbSavePwd = (CheckBox) ViewBindings.findChildViewById(rootView, id);
                if (cbSavePwd != null) {
                    id = R.id.et_phone;
                    EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etPhone != null) {
                        id = R.id.et_pwd;
                        EditText etPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (etPwd != null) {
                            id = R.id.item_head;
                            // No cast here, unlike the other lookups, because itemHead is declared
                            // as plain View; any view type that carries item_head is accepted.
                            View itemHead = ViewBindings.findChildViewById(rootView, id);
                            if (itemHead != null) {
                                id = R.id.ll_operate;
                                // Casts like this one assume the declared widget type; a
                                // mismatched type throws ClassCastException instead of reaching
                                // the missing-view error.
                                LinearLayout llOperate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (llOperate != null) {
                                    id = R.id.tv_forgot_gesture;
                                    TextView tvForgotGesture = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvForgotGesture != null) {
                                        id = R.id.tv_phone;
                                        TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvPhone != null) {
                                            id = R.id.tv_pick_auth_type;
                                            TextView tvPickAuthType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvPickAuthType != null) {
                                                id = R.id.tv_pwd;
                                                TextView tvPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvPwd != null) {
                                                    id = R.id.tv_to_register;
                                                    TextView tvToRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvToRegister != null) {
                                                        // Reached only after all twelve children were found;
                                                        // casting rootView also makes bind reject a root
                                                        // that is not a ConstraintLayout with a
                                                        // ClassCastException.
                                                        return new FragmentLoginPwdBinding((ConstraintLayout) rootView, btnLogin, cbAutoLogin, cbSavePwd, etPhone, etPwd, itemHead, llOperate, tvForgotGesture, tvPhone, tvPickAuthType, tvPwd, tvToRegister);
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
        }
        // Every failed check ends here, with the resource name of the current id appended so the
        // message identifies the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
