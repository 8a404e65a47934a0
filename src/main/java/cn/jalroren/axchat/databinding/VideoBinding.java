/*
 * Binds the video layout: a ConstraintLayout root with fourteen required children. They include a
 * nested ConstraintLayout toolbar, a LinearLayout tool row, a Chronometer, a FrameLayout
 * container, two ImageViews and eight TextViews. Either inflate overload ends in bind, which
 * resolves the children one by one and then either passes all of them to the private constructor
 * or throws, naming the first absent id. Once built, the instance does not change: every field is
 * final and set only in the constructor.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomToolLayout;

  @NonNull
  public final TextView delete;

  /**
   * Typed as Chronometer, so the durationTextView id must sit on a Chronometer or subclass in the
   * layout, or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final TextView hangUp;

  @NonNull
  public final TextView join;

  /**
   * Exposed as a FrameLayout so callers can add child views to it; the binding holds only the
   * container, not its contents.
   */
  @NonNull
  public final FrameLayout meetingContainer;

  @NonNull
  public final ImageView minimize;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView mute;

  @NonNull
  public final ImageView speakerImageView;

  @NonNull
  public final TextView switchCamera;

  @NonNull
  public final TextView title;

  /**
   * A nested ConstraintLayout distinct from rootView; bind searches below the root, so the root's
   * own id cannot satisfy this lookup.
   */
  @NonNull
  public final ConstraintLayout topToolBar;

  @NonNull
  public final TextView turnOnTheCamera;

  /**
   * Argument order matches the lookup order in bind. Many parameters share the TextView type, so
   * swapping two would still compile but bind fields to the wrong views.
   */
  private VideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomToolLayout, @NonNull TextView delete,
      @NonNull Chronometer durationTextView, @NonNull TextView hangUp, @NonNull TextView join,
      @NonNull FrameLayout meetingContainer, @NonNull ImageView minimize, @NonNull TextView more,
      @NonNull TextView mute, @NonNull ImageView speakerImageView, @NonNull TextView switchCamera,
      @NonNull TextView title, @NonNull ConstraintLayout topToolBar,
      @NonNull TextView turnOnTheCamera) {
    this.rootView = rootView;
    this.bottomToolLayout = bottomToolLayout;
    this.delete = delete;
    this.durationTextView = durationTextView;
    this.hangUp = hangUp;
    this.join = join;
    this.meetingContainer = meetingContainer;
    this.minimize = minimize;
    this.more = more;
    this.mute = mute;
    this.speakerImageView = speakerImageView;
    this.switchCamera = switchCamera;
    this.title = title;
    this.topToolBar = topToolBar;
    this.turnOnTheCamera = turnOnTheCamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps one path, bind(root), for both
    // attached and detached results; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Fourteen checks run in the constructor's order. For example, if only speakerImageView is
    // absent, nine lookups succeed, the tenth breaks with id set to R.id.speakerImageView, and
    // switch_camera through turn_on_the_camera are skipped.
    missingId: {
      id = R.id.bottomToolLayout;
      LinearLayout bottomToolLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      Chronometer durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.hang_up;
      TextView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.meeting_container;
      FrameLayout meetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.speakerImageView;
      ImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      TextView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topToolBar;
      ConstraintLayout topToolBar = ViewBindings.findChildViewById(rootView, id);
      if (topToolBar == null) {
        break missingId;
      }

      id = R.id.turn_on_the_camera;
      TextView turnOnTheCamera = ViewBindings.findChildViewById(rootView, id);
      if (turnOnTheCamera == null) {
        break missingId;
      }

      return new VideoBinding((ConstraintLayout) rootView, bottomToolLayout, delete, durationTextView,
          hangUp, join, meetingContainer, minimize, more, mute, speakerImageView, switchCamera,
          title, topToolBar, turnOnTheCamera);
    }
    // Reached only through a break, so id always names a view that was looked up and not found;
    // getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
