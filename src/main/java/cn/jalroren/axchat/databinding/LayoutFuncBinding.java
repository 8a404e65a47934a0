/*
 * Holds the layout_func layout's root LinearLayout, an inner LinearLayout and an androidx
 * ViewPager, found once by id. inflate builds the tree and calls bind. bind returns the holder
 * when both children exist and otherwise throws a NullPointerException with the missing resource
 * name.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.jalroren.axchat.R;

public final class LayoutFuncBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appsImages;

  @NonNull
  public final ViewPager appsViewpager;

  private LayoutFuncBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appsImages,
      @NonNull ViewPager appsViewpager) {
    this.rootView = rootView;
    this.appsImages = appsImages;
    this.appsViewpager = appsViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout parameters without attaching; the explicit
    // addView below attaches only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFuncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // apps_images is checked before apps_viewpager, so if both are absent the error names
      // apps_images.
      id = R.id.apps_images;
      LinearLayout appsImages = ViewBindings.findChildViewById(rootView, id);
      if (appsImages == null) {
        break missingId;
      }

      id = R.id.apps_viewpager;
      // A view with this id that is not an androidx ViewPager fails at this assignment with
      // ClassCastException, not the missing-view error.
      ViewPager appsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (appsViewpager == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutFuncBinding((LinearLayout) rootView, appsImages, appsViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
