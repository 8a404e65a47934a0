/*
 * Wraps the activity_preview layout: inflate creates the tree and bind finds a FrameLayout and a
 * ViewPager under a RelativeLayout root, storing all three in final fields. A binding is returned
 * only when both children exist; otherwise bind throws with the first missing id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.jalroren.axchat.R;

public final class ActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout imagesContainerF;

  @NonNull
  public final ViewPager imagesView;

  /**
   * Reachable only through bind, which guarantees both children were found.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout imagesContainerF, @NonNull ViewPager imagesView) {
    this.rootView = rootView;
    this.imagesContainerF = imagesContainerF;
    this.imagesView = imagesView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root instead of the parent, which bind needs; attachToParent true
    // requires a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // images_container_f is checked first, so when both children are absent the exception names
    // images_container_f and images_view is never looked up.
    missingId: {
      id = R.id.images_container_f;
      FrameLayout imagesContainerF = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainerF == null) {
        break missingId;
      }

      id = R.id.images_view;
      // This is the androidx.viewpager ViewPager, not ViewPager2, so adapters must be the matching
      // kind.
      ViewPager imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      return new ActivityPreviewBinding((RelativeLayout) rootView, imagesContainerF, imagesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
