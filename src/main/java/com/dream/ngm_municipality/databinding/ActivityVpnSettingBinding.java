/*
 * Gives typed access to the views of the activity_vpn_setting layout: a login button, an
 * auto-login checkbox, user-name and password fields with their icons, and three container rows.
 * Both inflate overloads funnel into bind. bind looks up all nine children under the root in a
 * fixed order and either returns a fully populated instance or throws naming the first child it
 * could not find.
 */
package com.dream.ngm_municipality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dream.ngm_municipality.R;

public final class ActivityVpnSettingBinding implements ViewBinding {
    @NonNull
    public final Button btLogin;
    @NonNull
    public final CheckBox cbAutoLogin;
    @NonNull
    public final EditText etPassWord;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final ImageView ivPassWord;
    @NonNull
    public final ImageView ivUserName;
    @NonNull
    public final PercentRelativeLayout prlCheck;
    @NonNull
    public final PercentRelativeLayout prlPassWord;
    @NonNull
    public final PercentRelativeLayout prlUserName;
    /**
     * The layout root passed to bind; getRoot returns it, and every public field refers to a
     * descendant found beneath it.
     */
    @NonNull
    private final PercentRelativeLayout rootView;

    /**
     * Private, so the only way to get an instance is through bind, which passes only non-null
     * views.
     */
    private ActivityVpnSettingBinding(@NonNull PercentRelativeLayout rootView, @NonNull Button btLogin, @NonNull CheckBox cbAutoLogin, @NonNull EditText etPassWord, @NonNull EditText etUserName, @NonNull ImageView ivPassWord, @NonNull ImageView ivUserName, @NonNull PercentRelativeLayout prlCheck, @NonNull PercentRelativeLayout prlPassWord, @NonNull PercentRelativeLayout prlUserName) {
        this.rootView = rootView;
        this.btLogin = btLogin;
        this.cbAutoLogin = cbAutoLogin;
        this.etPassWord = etPassWord;
        this.etUserName = etUserName;
        this.ivPassWord = ivPassWord;
        this.ivUserName = ivUserName;
        this.prlCheck = prlCheck;
        this.prlPassWord = prlPassWord;
        this.prlUserName = prlUserName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public PercentRelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityVpnSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVpnSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false so the returned View is this layout's own root,
        // which bind needs, rather than the parent.
        View root = inflater.inflate(R.layout.activity_vpn_setting, parent, false);
        // When true, parent must not be null or addView throws; the view is added after inflation
        // and before the child lookups run.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVpnSettingBinding bind(@NonNull View rootView) {
        // Lookups run in declaration order from bt_login to prl_user_name, updating id each time
        // so that a failure reports the view that was being searched when null came back.
        int id = R.id.bt_login;
        Button btLogin = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btLogin != null) {
            id = R.id.cb_auto_login;
            // A CheckBox is expected here; if the ID sits on another widget type the cast fails
            // with ClassCastException rather than the missing-view message.
            CheckBox cbAutoLogin = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbAutoLogin != null) {
                id = R.id.et_pass_word;
                EditText etPassWord = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etPassWord != null) {
                    id = R.id.et_user_name;
                    EditText etUserName = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etUserName != null) {
                        id = R.id.iv_pass_word;
                        ImageView ivPassWord = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivPassWord != null) {
                            id = R.id.iv_user_name;
                            ImageView ivUserName = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivUserName != null) {
                                id = R.id.prl_check;
                                PercentRelativeLayout prlCheck = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (prlCheck != null) {
                                    id = R.id.prl_pass_word;
                                    PercentRelativeLayout prlPassWord = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (prlPassWord != null) {
                                        id = R.id.prl_user_name;
                                        PercentRelativeLayout prlUserName = (PercentRelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (prlUserName != null) {
                                            // Requires rootView itself to be a
                                            // PercentRelativeLayout, since getRoot returns that
                                            // type.
                                            return new ActivityVpnSettingBinding((PercentRelativeLayout) rootView, btLogin, cbAutoLogin, etPassWord, etUserName, ivPassWord, ivUserName, prlCheck, prlPassWord, prlUserName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to here; getResourceName turns the numeric
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
