/*
 * Binds a ConstraintLayout-rooted layout whose single required child is a BaseWebView. bind
 * resolves nav1_webview and then either returns the holder or throws, naming that id.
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

public final class FragmentWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as BaseWebView, so a view of another type under nav1_webview would fail at the
   * assignment in bind with a ClassCastException rather than returning null.
   */
  @NonNull
  public final BaseWebView nav1Webview;

  private FragmentWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseWebView nav1Webview) {
    this.rootView = rootView;
    this.nav1Webview = nav1Webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; addView attaches it afterwards
    // when requested.
    View root = inflater.inflate(R.layout.fragment_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nav1_webview;
      BaseWebView nav1Webview = ViewBindings.findChildViewById(rootView, id);
      if (nav1Webview == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws at this cast.
      return new FragmentWorkBinding((ConstraintLayout) rootView, nav1Webview);
    }
    // nav1_webview is the only id that can reach this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
