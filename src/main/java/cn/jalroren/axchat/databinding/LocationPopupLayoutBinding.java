/*
 * Wraps the location_popup_layout view tree, a RelativeLayout root with one TextView, so callers
 * reach the text through a field instead of searching for it. Both inflate overloads end in bind,
 * which either returns the binding or throws a NullPointerException that names the missing ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class LocationPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView locationTips;

  private LocationPopupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView locationTips) {
    this.rootView = rootView;
    this.locationTips = locationTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.location_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationPopupLayoutBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The lookup searches beneath the root. If location_tips is absent, the break leaves this
    // block with id still set to that ID, and the message below names it.
    missingId: {
      id = R.id.location_tips;
      TextView locationTips = ViewBindings.findChildViewById(rootView, id);
      if (locationTips == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new LocationPopupLayoutBinding((RelativeLayout) rootView, locationTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
