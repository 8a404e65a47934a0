/*
 * Wraps the av_p2p_video_incoming_action layout and binds its six required views, three
 * LinearLayouts and three ImageViews, under a LinearLayout root. Both inflate overloads create the
 * view tree and hand it to bind, which can also be called directly on a view that is already
 * inflated. bind searches for each view once, in a fixed order, and stores the results in final
 * fields. If one is not found, no instance is built and a NullPointerException names the missing
 * resource.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class AvP2pVideoIncomingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptImageView;

  @NonNull
  public final LinearLayout acceptLinearLayout;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final LinearLayout hangupLinearLayout;

  @NonNull
  public final ImageView incomingAudioOnlyImageView;

  @NonNull
  public final ImageView incomingHangupImageView;

  private AvP2pVideoIncomingActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptImageView, @NonNull LinearLayout acceptLinearLayout,
      @NonNull LinearLayout audioLayout, @NonNull LinearLayout hangupLinearLayout,
      @NonNull ImageView incomingAudioOnlyImageView, @NonNull ImageView incomingHangupImageView) {
    this.rootView = rootView;
    this.acceptImageView = acceptImageView;
    this.acceptLinearLayout = acceptLinearLayout;
    this.audioLayout = audioLayout;
    this.hangupLinearLayout = hangupLinearLayout;
    this.incomingAudioOnlyImageView = incomingAudioOnlyImageView;
    this.incomingHangupImageView = incomingHangupImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which is the view a caller attaches
    // or displays.
    return rootView;
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. When attachToParent is true the
    // root is added below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.av_p2p_video_incoming_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding bind(@NonNull View rootView) {
    int id;
    // On a layout missing only incomingHangupImageView, the first five lookups succeed and id ends
    // at incomingHangupImageView. The break then skips the constructor, so that name appears in
    // the exception.
    missingId: {
      id = R.id.acceptImageView;
      // The generic lookup returns whatever type the assignment asks for, so a view with this id
      // that is not an ImageView throws ClassCastException.
      ImageView acceptImageView = ViewBindings.findChildViewById(rootView, id);
      if (acceptImageView == null) {
        break missingId;
      }

      id = R.id.acceptLinearLayout;
      LinearLayout acceptLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLinearLayout == null) {
        break missingId;
      }

      id = R.id.audioLayout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.hangupLinearLayout;
      LinearLayout hangupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangupLinearLayout == null) {
        break missingId;
      }

      id = R.id.incomingAudioOnlyImageView;
      ImageView incomingAudioOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (incomingAudioOnlyImageView == null) {
        break missingId;
      }

      id = R.id.incomingHangupImageView;
      ImageView incomingHangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (incomingHangupImageView == null) {
        break missingId;
      }

      return new AvP2pVideoIncomingActionBinding((LinearLayout) rootView, acceptImageView,
          acceptLinearLayout, audioLayout, hangupLinearLayout, incomingAudioOnlyImageView,
          incomingHangupImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
