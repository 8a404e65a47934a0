/*
 * Binds the view_apps layout. The layout's content is inflated straight into a caller-supplied
 * container, and that container serves as the root. Unlike the other holders, it has no detached
 * inflate form, and bind does no cast, so any view type can be the root.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ViewAppsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GridView gvApps;

  private ViewAppsBinding(@NonNull View rootView, @NonNull GridView gvApps) {
    this.rootView = rootView;
    this.gvApps = gvApps;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The content is always placed into parent, so a null parent is rejected before inflating,
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this inflate call attaches the content to parent.
    // That is why bind receives parent, not the inflated view.
    inflater.inflate(R.layout.view_apps, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAppsBinding bind(@NonNull View rootView) {
    // gv_apps is the only required child. If it is absent, bind throws NullPointerException naming
    // its resource.
    GridView gvApps = ViewBindings.findChildViewById(rootView, R.id.gv_apps);
    if (gvApps == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gv_apps);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewAppsBinding(rootView, gvApps);
  }
}
