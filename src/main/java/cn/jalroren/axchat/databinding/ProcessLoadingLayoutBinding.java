/*
 * Binds process_loading_layout, a RelativeLayout whose only required child is the loadingheader
 * image. inflate and bind follow the same steps as the other bindings: inflate detached, add to
 * the parent when asked, then resolve the child by id.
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

public final class ProcessLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingheader;

  private ProcessLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingheader) {
    this.rootView = rootView;
    this.loadingheader = loadingheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.process_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the labelled block has one exit: a missing loadingheader leaves id at
    // its value and breaks out.
    missingId: {
      id = R.id.loadingheader;
      ImageView loadingheader = ViewBindings.findChildViewById(rootView, id);
      if (loadingheader == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ProcessLoadingLayoutBinding((RelativeLayout) rootView, loadingheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
