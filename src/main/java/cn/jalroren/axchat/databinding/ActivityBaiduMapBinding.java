/*
 * Binds the activity_baidu_map layout: a ConstraintLayout holding a Baidu MapView, back and more
 * ImageViews, a TextView and two LinearLayouts. inflate creates the tree detached from any parent
 * and adds it afterward only when asked. bind then looks up the six views by ID in field order and
 * builds the holder only if all are found; otherwise it throws, naming the first missing ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

import com.baidu.mapapi.map.MapView;

public final class ActivityBaiduMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final TextView mapLocationWww;

  @NonNull
  public final LinearLayout menuTitleBar;

  @NonNull
  public final ImageView more;

  /**
   * This field named parent is a view from the layout and has nothing to do with the parent
   * ViewGroup argument of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private ActivityBaiduMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull MapView bmapView, @NonNull TextView mapLocationWww,
      @NonNull LinearLayout menuTitleBar, @NonNull ImageView more, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.back = back;
    this.bmapView = bmapView;
    this.mapLocationWww = mapLocationWww;
    this.menuTitleBar = menuTitleBar;
    this.more = more;
    this.parent = parent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaiduMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaiduMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false for attaching, so it returns the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_baidu_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaiduMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // As with each lookup, a view found under this ID that is not a MapView ends in
      // ClassCastException rather than the missing-ID error.
      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.map_location_www;
      TextView mapLocationWww = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationWww == null) {
        break missingId;
      }

      id = R.id.menu_title_bar;
      LinearLayout menuTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (menuTitleBar == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityBaiduMapBinding((ConstraintLayout) rootView, back, bmapView,
          mapLocationWww, menuTitleBar, more, parent);
    }
    // Reached only through a break, so id holds the lookup that failed; for example, if back is
    // missing, the message reports its id/back name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
