/*
 * Binds the video_call_item layout, whose ConstraintLayout root is exposed both through getRoot
 * and as the videoTip field. The inflate overloads and bind share one path: inflation, an optional
 * manual attach, then bind. bind finds the other three children by id and passes them to the
 * private constructor. A missing child stops binding with a NullPointerException naming its id.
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

public final class VideoCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imClose;

  @NonNull
  public final LinearLayout videoCall;

  /**
   * Holds the same object as rootView, so any change made through this field changes the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout videoTip;

  @NonNull
  public final TextView videoTitle;

  private VideoCallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imClose,
      @NonNull LinearLayout videoCall, @NonNull ConstraintLayout videoTip,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.imClose = imClose;
    this.videoCall = videoCall;
    this.videoTip = videoTip;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.video_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.im_close;
      ImageView imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.video_call;
      LinearLayout videoCall = ViewBindings.findChildViewById(rootView, id);
      if (videoCall == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up and can never be
      // reported as missing. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout videoTip = (ConstraintLayout) rootView;

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      return new VideoCallItemBinding((ConstraintLayout) rootView, imClose, videoCall, videoTip,
          videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
