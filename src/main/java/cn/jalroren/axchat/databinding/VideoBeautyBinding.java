/*
 * Binds the video_beauty panel: a RelativeLayout root with four TextViews and one LinearLayout,
 * each required. Both inflate overloads route through bind, so construction either yields all five
 * children or throws. The public final fields never change after that.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoBeautyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView camera;

  /**
   * A LinearLayout rather than a TextView; the type inferred in bind's lookup must match the real
   * view, or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout closeBeauty;

  @NonNull
  public final TextView filter;

  @NonNull
  public final TextView virtualBackground;

  private VideoBeautyBinding(@NonNull RelativeLayout rootView, @NonNull TextView beauty,
      @NonNull TextView camera, @NonNull LinearLayout closeBeauty, @NonNull TextView filter,
      @NonNull TextView virtualBackground) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.camera = camera;
    this.closeBeauty = closeBeauty;
    this.filter = filter;
    this.virtualBackground = virtualBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_beauty, parent, false);
    // The root is attached before bind runs, so if bind throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBeautyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run in the order beauty, camera, close_beauty, filter, virtual_background. If
    // close_beauty is missing, the first two succeed, id is R.id.close_beauty at the break, and
    // filter and virtual_background are never sought.
    missingId: {
      id = R.id.beauty;
      TextView beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.close_beauty;
      LinearLayout closeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (closeBeauty == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.virtual_background;
      TextView virtualBackground = ViewBindings.findChildViewById(rootView, id);
      if (virtualBackground == null) {
        break missingId;
      }

      return new VideoBeautyBinding((RelativeLayout) rootView, beauty, camera, closeBeauty, filter,
          virtualBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
