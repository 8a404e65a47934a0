/*
 * Binds the show_cut_screen_layout: a RelativeLayout root holding one required ImageView, exposed
 * as a final field once inflate or bind has found it.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ShowCutScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView showCutScreenImg;

  private ShowCutScreenLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView showCutScreenImg) {
    this.rootView = rootView;
    this.showCutScreenImg = showCutScreenImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowCutScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowCutScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's XML layout attributes can become layout parameters;
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.show_cut_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowCutScreenLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With a single child the labeled block has one exit: a missing show_cut_screen_img view
    // leaves id set to it and falls through to the throw.
    missingId: {
      id = R.id.show_cut_screen_img;
      ImageView showCutScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (showCutScreenImg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ShowCutScreenLayoutBinding((RelativeLayout) rootView, showCutScreenImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
