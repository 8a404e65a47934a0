/*
 * Wraps the av_p2p_meeting_action layout and binds six required views under a LinearLayout root: a
 * Chronometer, a LinearLayout and four ImageViews. Callers get an instance by inflating the layout
 * through either inflate overload or by handing an existing view to bind, the single place where
 * the views are looked up. Lookups run in a fixed order. The first lookup that finds nothing ends
 * the search, and a NullPointerException naming that resource is thrown instead of returning a
 * partly filled binding.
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

public final class AvP2pMeetingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectedHangupImageView;

  /**
   * This view is a Chronometer rather than a plain TextView, so it also offers that widget's timer
   * methods.
   */
  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final LinearLayout hangupLinearLayout;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final ImageView switchCameraImageView;

  private AvP2pMeetingActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectedHangupImageView, @NonNull Chronometer durationTextView,
      @NonNull LinearLayout hangupLinearLayout, @NonNull ImageView muteImageView,
      @NonNull ImageView speakerImageView, @NonNull ImageView switchCameraImageView) {
    this.rootView = rootView;
    this.connectedHangupImageView = connectedHangupImageView;
    this.durationTextView = durationTextView;
    this.hangupLinearLayout = hangupLinearLayout;
    this.muteImageView = muteImageView;
    this.speakerImageView = speakerImageView;
    this.switchCameraImageView = switchCameraImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pMeetingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching; the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pMeetingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.av_p2p_meeting_action, parent, false);
    // parent may be null only when attachToParent is false. The inflater was told not to attach,
    // so that this call attaches the root exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pMeetingActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow declaration order. If connectedHangupImageView is missing, id keeps this
      // value and none of the other five views are searched for.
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

      id = R.id.hangupLinearLayout;
      LinearLayout hangupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangupLinearLayout == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      ImageView muteImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.speakerImageView;
      ImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      id = R.id.switchCameraImageView;
      ImageView switchCameraImageView = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraImageView == null) {
        break missingId;
      }

      return new AvP2pMeetingActionBinding((LinearLayout) rootView, connectedHangupImageView,
          durationTextView, hangupLinearLayout, muteImageView, speakerImageView,
          switchCameraImageView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows
    // package, type and entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
