/*
 * Binds the video_in_small layout, a RelativeLayout root with seven required children: four
 * ImageViews, two LinearLayouts and one TextView. Both inflate overloads end in bind, which
 * resolves every child by id and only then builds the object through the private constructor, so a
 * caller never gets a binding with views absent. The avatar and hang_up ids are also looked up by
 * VideoInBinding. There hang_up is assigned to a TextView, but here it must be an ImageView,
 * because each binding searches only its own layout.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoInSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final LinearLayout information;

  @NonNull
  public final LinearLayout videoDialog;

  @NonNull
  public final TextView videoName;

  private VideoInSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accept,
      @NonNull ImageView answer, @NonNull ImageView avatar, @NonNull ImageView hangUp,
      @NonNull LinearLayout information, @NonNull LinearLayout videoDialog,
      @NonNull TextView videoName) {
    this.rootView = rootView;
    this.accept = accept;
    this.answer = answer;
    this.avatar = avatar;
    this.hangUp = hangUp;
    this.information = information;
    this.videoDialog = videoDialog;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater and is attached by hand afterwards. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.video_in_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInSmallBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accept;
      ImageView accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.hang_up;
      // The assignment casts the found view to ImageView, so a hang_up of another type in this
      // layout throws ClassCastException rather than being reported as missing.
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.information;
      LinearLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.video_dialog;
      LinearLayout videoDialog = ViewBindings.findChildViewById(rootView, id);
      if (videoDialog == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      return new VideoInSmallBinding((RelativeLayout) rootView, accept, answer, avatar, hangUp,
          information, videoDialog, videoName);
    }
    // This line is reached only through a break, so id holds the lookup that returned null. For
    // example, a layout without video_name gets a message ending in id/video_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
