/*
 * Typed holder for the picker_item_place layout: a RelativeLayout root with an icon image and
 * title and subtitle texts. bind resolves the three children once, so code filling the layout can
 * reuse the fields instead of searching the tree each time. The inflate overloads are the path for
 * creating a fresh instance of the layout, and they also end in bind.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class PickerItemPlaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private PickerItemPlaceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false yields a detached root whose layout params
    // fit that parent.
    View root = inflater.inflate(R.layout.picker_item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order icon, subtitle, title; the first missing one leaves its id
    // in id and skips straight to the exception.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast ties bind to views whose root is a RelativeLayout; other root types throw
      // ClassCastException.
      return new PickerItemPlaceBinding((RelativeLayout) rootView, iconView, subtitle, title);
    }
    // getResourceName turns the failing id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
