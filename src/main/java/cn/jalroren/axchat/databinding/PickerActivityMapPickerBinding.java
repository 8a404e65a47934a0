/*
 * Binds the picker_activity_map_picker layout, whose FrameLayout root holds a MapView with a
 * center icon, an image button, a ListView and its listNearbyHolder container, a progress bar and
 * a status text. The inflate overloads create the tree and pass it to bind. bind resolves nine
 * children by id in a fixed order and then builds the holder. The root view is exposed twice,
 * through getRoot() and through the root field, and both refer to the same FrameLayout.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

import com.baidu.mapapi.map.MapView;

public final class PickerActivityMapPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bmapCenterIcon;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageButton defineMyLocation;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout listNearbyHolder;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout mapholder;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView status;

  private PickerActivityMapPickerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bmapCenterIcon, @NonNull MapView bmapView,
      @NonNull RelativeLayout container, @NonNull ImageButton defineMyLocation,
      @NonNull ListView list, @NonNull LinearLayout listNearbyHolder, @NonNull ProgressBar loading,
      @NonNull RelativeLayout mapholder, @NonNull FrameLayout root, @NonNull TextView status) {
    this.rootView = rootView;
    this.bmapCenterIcon = bmapCenterIcon;
    this.bmapView = bmapView;
    this.container = container;
    this.defineMyLocation = defineMyLocation;
    this.list = list;
    this.listNearbyHolder = listNearbyHolder;
    this.loading = loading;
    this.mapholder = mapholder;
    this.root = root;
    this.status = status;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerActivityMapPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from the layout file alone, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerActivityMapPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached on the next line, so a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.picker_activity_map_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerActivityMapPickerBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error message. If bmapView and status are both absent, the block
    // exits with id still at R.id.bmapView, so the message names bmapView.
    missingId: {
      id = R.id.bmap_center_icon;
      ImageView bmapCenterIcon = ViewBindings.findChildViewById(rootView, id);
      if (bmapCenterIcon == null) {
        break missingId;
      }

      id = R.id.bmapView;
      MapView bmapView = ViewBindings.findChildViewById(rootView, id);
      if (bmapView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.define_my_location;
      ImageButton defineMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (defineMyLocation == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listNearbyHolder;
      LinearLayout listNearbyHolder = ViewBindings.findChildViewById(rootView, id);
      if (listNearbyHolder == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mapholder;
      RelativeLayout mapholder = ViewBindings.findChildViewById(rootView, id);
      if (mapholder == null) {
        break missingId;
      }

      // The root field is the bound view itself, taken by a cast rather than looked up.
      // findChildViewById searches only below rootView, so it would not match the view it starts
      // from. A root that is not a FrameLayout throws ClassCastException here, before status is
      // checked.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView and root are the same object, so code using either sees the same FrameLayout.
      return new PickerActivityMapPickerBinding((FrameLayout) rootView, bmapCenterIcon, bmapView,
          container, defineMyLocation, list, listNearbyHolder, loading, mapholder, root, status);
    }
    // Reached only through a break, when id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
