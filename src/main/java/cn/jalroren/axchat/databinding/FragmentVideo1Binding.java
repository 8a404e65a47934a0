/*
 * Wraps an inflated call screen whose root is a FrameLayout and exposes typed references to
 * thirteen named children. Three of those children are themselves wrapped in nested binding
 * objects for the included action layouts. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already-inflated view to bind. Both paths end in bind, which
 * looks up each child by id and fails fast on the first one absent. The resulting object holds
 * only final references, so it reflects the view tree as it stood when bind ran.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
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

public final class FragmentVideo1Binding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the included layout found at R.id.connectedActionContainer, so its own
   * children are reached through this object rather than by a second lookup.
   */
  @NonNull
  public final AvP2pMeetingActionBinding connectedActionContainer;

  @NonNull
  public final TextView descTextView;

  /**
   * A Chronometer rather than a plain TextView, so callers can set a base time and start or stop
   * it to show elapsed time.
   */
  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final FrameLayout fullscreenVideoView;

  @NonNull
  public final AvP2pVideoIncomingActionBinding incomingActionContainer;

  @NonNull
  public final LinearLayout inviteeInfoContainer;

  @NonNull
  public final RelativeLayout lytParentAudio;

  @NonNull
  public final ImageView minimizeImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AvP2pVideoOutgoingActionBinding outgoingActionContainer;

  @NonNull
  public final FrameLayout pipVideoView;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so instances come only from bind, which has already found every argument and checked
   * that none is null.
   */
  private FragmentVideo1Binding(@NonNull FrameLayout rootView,
      @NonNull AvP2pMeetingActionBinding connectedActionContainer, @NonNull TextView descTextView,
      @NonNull Chronometer durationTextView, @NonNull FrameLayout fullscreenVideoView,
      @NonNull AvP2pVideoIncomingActionBinding incomingActionContainer,
      @NonNull LinearLayout inviteeInfoContainer, @NonNull RelativeLayout lytParentAudio,
      @NonNull ImageView minimizeImageView, @NonNull TextView nameTextView,
      @NonNull AvP2pVideoOutgoingActionBinding outgoingActionContainer,
      @NonNull FrameLayout pipVideoView, @NonNull ImageView portraitImageView,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.connectedActionContainer = connectedActionContainer;
    this.descTextView = descTextView;
    this.durationTextView = durationTextView;
    this.fullscreenVideoView = fullscreenVideoView;
    this.incomingActionContainer = incomingActionContainer;
    this.inviteeInfoContainer = inviteeInfoContainer;
    this.lytParentAudio = lytParentAudio;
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
  public static FragmentVideo1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attachment would
    // return the parent rather than the layout root, and bind needs the layout root. Attaching is
    // then done by hand, and with attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_video1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideo1Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block the error
    // path can name exactly the view that was missing.
    int id;
    missingId: {
      id = R.id.connectedActionContainer;
      // Searches the descendants of rootView but not rootView itself; null here means the inflated
      // layout has no view with this id.
      View connectedActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectedActionContainer == null) {
        break missingId;
      }
      // Binding the included layout at once means a missing child inside it throws from the nested
      // bind before the remaining lookups run.
      AvP2pMeetingActionBinding binding_connectedActionContainer = AvP2pMeetingActionBinding.bind(connectedActionContainer);

      id = R.id.descTextView;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      Chronometer durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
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

      id = R.id.lytParent_audio;
      RelativeLayout lytParentAudio = ViewBindings.findChildViewById(rootView, id);
      if (lytParentAudio == null) {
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

      // Reached only when all thirteen lookups succeeded. The cast assumes the layout root is a
      // FrameLayout, and any other root type throws a ClassCastException here.
      return new FragmentVideo1Binding((FrameLayout) rootView, binding_connectedActionContainer,
          descTextView, durationTextView, fullscreenVideoView, binding_incomingActionContainer,
          inviteeInfoContainer, lytParentAudio, minimizeImageView, nameTextView,
          binding_outgoingActionContainer, pipVideoView, portraitImageView, tvStatus);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, for example
    // one ending in id/tvStatus when tvStatus was missing, so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers that catch by type must expect that, not a
    // resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
