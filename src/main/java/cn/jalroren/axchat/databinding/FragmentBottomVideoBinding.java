/*
 * Wraps the fragment_bottom_video layout, a ConstraintLayout root holding one BaseWebView,
 * nav_video_webview. inflate creates the tree and forwards the root to bind, which resolves the
 * web view by ID and builds the binding, so callers get either a non-null navVideoWebview or an
 * exception.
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

public final class FragmentBottomVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null for the binding's lifetime, because bind will not construct the binding without it.
     */
    @NonNull
    public final BaseWebView navVideoWebview;

    private FragmentBottomVideoBinding(@NonNull ConstraintLayout rootView,
        @NonNull BaseWebView navVideoWebview) {
        this.rootView = rootView;
        this.navVideoWebview = navVideoWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root itself comes back; when attachToParent is true, the
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_bottom_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomVideoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.nav_video_webview;
            BaseWebView navVideoWebview = ViewBindings.findChildViewById(rootView, id);
            if (navVideoWebview == null) {
                break missingId;
            }

            return new FragmentBottomVideoBinding((ConstraintLayout) rootView, navVideoWebview);
        }
        // With only one lookup, reaching this line means nav_video_webview was missing;
        // getResourceName renders it in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
