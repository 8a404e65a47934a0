/*
 * Binds the fragment_base_webview layout, exposing its single required child, a BaseWebView, next
 * to the ConstraintLayout root. inflate builds the tree and passes the root to bind, which looks
 * up base_web and either constructs the binding or throws.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.base.view.webview.BaseWebView;

public final class FragmentBaseWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseWebView baseWeb;

    private FragmentBaseWebviewBinding(@NonNull ConstraintLayout rootView,
        @NonNull BaseWebView baseWeb) {
        this.rootView = rootView;
        this.baseWeb = baseWeb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added by hand when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static FragmentBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout with a descendant whose ID is base_web; the lookup does
     * not match rootView itself.
     */
    @NonNull
    public static FragmentBaseWebviewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.base_web;
            BaseWebView baseWeb = ViewBindings.findChildViewById(rootView, id);
            if (baseWeb == null) {
                break missingId;
            }

            return new FragmentBaseWebviewBinding((ConstraintLayout) rootView, baseWeb);
        }
        // base_web is the only view that can be missing here, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
