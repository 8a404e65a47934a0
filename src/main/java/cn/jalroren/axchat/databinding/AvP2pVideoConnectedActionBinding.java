/*
 * Wraps the av_p2p_video_connected_action layout with typed fields for a Chronometer and four
 * ImageViews under a LinearLayout root. Inflation through either overload leads to bind, and bind
 * can also be used on a view inflated elsewhere. It resolves every field once, so holders can use
 * the fields without further lookups. A missing view causes a NullPointerException naming it, and
 * a root of the wrong type causes a ClassCastException.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * Every field is final and non-null, which holds because bind returns an instance only after all
 * five lookups succeed.
 */
public final class AvP2pVideoConnectedActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectedAudioOnlyImageView;

  @NonNull
  public final ImageView connectedHangupImageView;

  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final ImageView switchCameraImageView;

  private AvP2pVideoConnectedActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectedAudioOnlyImageView,
      @NonNull ImageView connectedHangupImageView, @NonNull Chronometer durationTextView,
      @NonNull ImageView muteImageView, @NonNull ImageView switchCameraImageView) {
    this.rootView = rootView;
    this.connectedAudioOnlyImageView = connectedAudioOnlyImageView;
    this.connectedHangupImageView = connectedHangupImageView;
    this.durationTextView = durationTextView;
    this.muteImageView = muteImageView;
    this.switchCameraImageView = switchCameraImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The optional addView then attaches it, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.av_p2p_video_connected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If connectedAudioOnlyImageView and
    // connectedHangupImageView are found but durationTextView is not, id holds durationTextView
    // when the block is left, and the last two views are never searched for.
    missingId: {
      id = R.id.connectedAudioOnlyImageView;
      ImageView connectedAudioOnlyImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectedAudioOnlyImageView == null) {
        break missingId;
      }

      id = R.id.connectedHangupImageView;
      ImageView connectedHangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (connectedHangupImageView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      Chronometer durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      ImageView muteImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AvP2pVideoConnectedActionBinding((LinearLayout) rootView,
          connectedAudioOnlyImageView, connectedHangupImageView, durationTextView, muteImageView,
          switchCameraImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
