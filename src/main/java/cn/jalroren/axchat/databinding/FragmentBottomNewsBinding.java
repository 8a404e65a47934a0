/*
 * Binds the fragment_bottom_news layout, giving typed access to its one BaseWebView,
 * nav_news_webview, under a ConstraintLayout root. Both inflate overloads end in bind, which finds
 * that child by ID and builds the binding, or throws naming the missing ID.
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

public final class FragmentBottomNewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseWebView navNewsWebview;

    private FragmentBottomNewsBinding(@NonNull ConstraintLayout rootView,
        @NonNull BaseWebView navNewsWebview) {
        this.rootView = rootView;
        this.navNewsWebview = navNewsWebview;
    }

    /**
     * Returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and the root is
     * left unattached.
     */
    @NonNull
    public static FragmentBottomNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBottomNewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_bottom_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming nav_news_webview if that descendant is absent, and
     * ClassCastException if rootView is not a ConstraintLayout.
     */
    @NonNull
    public static FragmentBottomNewsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        missingId: {
            id = R.id.nav_news_webview;
            BaseWebView navNewsWebview = ViewBindings.findChildViewById(rootView, id);
            if (navNewsWebview == null) {
                break missingId;
            }

            return new FragmentBottomNewsBinding((ConstraintLayout) rootView, navNewsWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
