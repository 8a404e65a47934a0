/*
 * Binds a FrameLayout-rooted video call layout to twelve typed child references, three of which
 * are nested bindings over included action panels. Both inflate overloads lead to bind, which
 * resolves children by id in a fixed order and throws, naming the first id not found. A successful
 * bind yields a holder of final references. Compared with FragmentVideo1Binding, it has no
 * Chronometer child and resolves lytParent_video where that class resolves lytParent_audio.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * Instances come only from the static factories below, since the constructor is private.
 */
public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvP2pMeetingActionBinding connectedActionContainer;

  @NonNull
  public final TextView descTextView;

  /**
   * Resolved from the id fullscreen_video_view; the field name is the camel-cased form of that id.
   */
  @NonNull
  public final FrameLayout fullscreenVideoView;

  /**
   * Nested binding for the included layout at incomingActionContainer, built inside bind before
   * the later lookups.
   */
  @NonNull
  public final AvP2pVideoIncomingActionBinding incomingActionContainer;

  @NonNull
  public final LinearLayout inviteeInfoContainer;

  @NonNull
  public final RelativeLayout lytParentVideo;

  @NonNull
  public final ImageView minimizeImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AvP2pVideoOutgoingActionBinding outgoingActionContainer;

  /**
   * Resolved from the id pip_video_view.
   */
  @NonNull
  public final FrameLayout pipVideoView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView tvStatus;

  /**
   * Every argument has already been found non-null by bind, which is the only caller.
   */
  private FragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AvP2pMeetingActionBinding connectedActionContainer, @NonNull TextView descTextView,
      @NonNull FrameLayout fullscreenVideoView,
      @NonNull AvP2pVideoIncomingActionBinding incomingActionContainer,
      @NonNull LinearLayout inviteeInfoContainer, @NonNull RelativeLayout lytParentVideo,
      @NonNull ImageView minimizeImageView, @NonNull TextView nameTextView,
      @NonNull AvP2pVideoOutgoingActionBinding outgoingActionContainer,
      @NonNull FrameLayout pipVideoView, @NonNull ImageView portraitImageView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.connectedActionContainer = connectedActionContainer;
    this.descTextView = descTextView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.incomingActionContainer = incomingActionContainer;
    this.inviteeInfoContainer = inviteeInfoContainer;
    this.lytParentVideo = lytParentVideo;
    this.minimizeImageView = minimizeImageView;
    this.nameTextView = nameTextView;
    this.outgoingActionContainer = outgoingActionContainer;
    this.pipVideoView = pipVideoView;
    this.portraitImageView = portraitImageView;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false regardless of attachToParent so that the returned view is the layout root, not
    // the parent; a true flag with a null parent then fails at addView.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the tree was attached, it is bound from its own root.
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labeled block knows which view
    // triggered the break.
    int id;
    missingId: {
      id = R.id.connectedActionContainer;
      View connectedActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedActionContainer == null) {
        break missingId;
      }
      // A missing child inside the included layout throws from this nested bind, before
      // descTextView and the rest are checked.
      AvP2pMeetingActionBinding binding_connectedActionContainer = AvP2pMeetingActionBinding.bind(connectedActionContainer);

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      // Lookups run in this fixed order, so when several ids are absent only the first in the
      // sequence is reported.
      FrameLayout fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.incomingActionContainer;
      View incomingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (incomingActionContainer == null) {
        break missingId;
      }
      AvP2pVideoIncomingActionBinding binding_incomingActionContainer = AvP2pVideoIncomingActionBinding.bind(incomingActionContainer);

      id = R.id.inviteeInfoContainer;
      LinearLayout inviteeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteeInfoContainer == null) {
        break missingId;
      }

      id = R.id.lytParent_video;
      RelativeLayout lytParentVideo = ViewBindings.findChildViewById(rootView, id);
      if (lytParentVideo == null) {
        break missingId;
      }

      id = R.id.minimizeImageView;
      ImageView minimizeImageView = ViewBindings.findChildViewById(rootView, id);
      if (minimizeImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.outgoingActionContainer;
      View outgoingActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (outgoingActionContainer == null) {
        break missingId;
      }
      AvP2pVideoOutgoingActionBinding binding_outgoingActionContainer = AvP2pVideoOutgoingActionBinding.bind(outgoingActionContainer);

      id = R.id.pip_video_view;
      FrameLayout pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      id = R.id.portraitImageView;
      ImageView portraitImageView = ViewBindings.findChildViewById(rootView, id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; a root that is not a FrameLayout throws a
      // ClassCastException at this cast.
      return new FragmentVideoBinding((FrameLayout) rootView, binding_connectedActionContainer,
          descTextView, fullscreenVideoView, binding_incomingActionContainer, inviteeInfoContainer,
          lytParentVideo, minimizeImageView, nameTextView, binding_outgoingActionContainer,
          pipVideoView, portraitImageView, tvStatus);
    }
    // Converts the failing id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
