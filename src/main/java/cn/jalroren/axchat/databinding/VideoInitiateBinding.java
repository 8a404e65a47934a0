/*
 * Binds the video_initiate layout: a LinearLayout root with nine required children, seven
 * ImageViews and two TextViews. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout, optionally attaches it to the parent and hands the root to bind. bind
 * finds each child by id in a fixed order and builds the binding through the private constructor
 * only when all are present. The video id is also used by VideoCallDialogBinding, where it is
 * assigned to a LinearLayout; here the assignment requires an ImageView, so each layout keeps its
 * own view type under that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoInitiateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is set once in the constructor and never reassigned.
   */
  @NonNull
  public final ImageView beauty;

  @NonNull
  public final TextView camera;

  @NonNull
  public final ImageView cameraProhibit;

  @NonNull
  public final ImageView closeVideo;

  @NonNull
  public final TextView hostNameMeeting;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final ImageView video;

  @NonNull
  public final ImageView volumeClose;

  private VideoInitiateBinding(@NonNull LinearLayout rootView, @NonNull ImageView beauty,
      @NonNull TextView camera, @NonNull ImageView cameraProhibit, @NonNull ImageView closeVideo,
      @NonNull TextView hostNameMeeting, @NonNull ImageView mic, @NonNull ImageView mute,
      @NonNull ImageView video, @NonNull ImageView volumeClose) {
    this.rootView = rootView;
    this.beauty = beauty;
    this.camera = camera;
    this.cameraProhibit = cameraProhibit;
    this.closeVideo = closeVideo;
    this.hostNameMeeting = hostNameMeeting;
    this.mic = mic;
    this.mute = mute;
    this.video = video;
    this.volumeClose = volumeClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInitiateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInitiateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_initiate, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInitiateBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.beauty;
      ImageView beauty = ViewBindings.findChildViewById(rootView, id);
      if (beauty == null) {
        break missingId;
      }

      // camera is assigned to a TextView, unlike most of its neighbours, which are ImageViews. A
      // layout giving it another view type throws ClassCastException here instead of reporting a
      // missing id.
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_prohibit;
      ImageView cameraProhibit = ViewBindings.findChildViewById(rootView, id);
      if (cameraProhibit == null) {
        break missingId;
      }

      id = R.id.close_video;
      ImageView closeVideo = ViewBindings.findChildViewById(rootView, id);
      if (closeVideo == null) {
        break missingId;
      }

      id = R.id.host_name_meeting;
      TextView hostNameMeeting = ViewBindings.findChildViewById(rootView, id);
      if (hostNameMeeting == null) {
        break missingId;
      }

      id = R.id.mic;
      ImageView mic = ViewBindings.findChildViewById(rootView, id);
      if (mic == null) {
        break missingId;
      }

      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.volume_close;
      ImageView volumeClose = ViewBindings.findChildViewById(rootView, id);
      if (volumeClose == null) {
        break missingId;
      }

      // All nine lookups have passed. The cast requires a LinearLayout root, otherwise it throws
      // ClassCastException.
      return new VideoInitiateBinding((LinearLayout) rootView, beauty, camera, cameraProhibit,
          closeVideo, hostNameMeeting, mic, mute, video, volumeClose);
    }
    // If mute and volume_close are both absent, id still holds mute, because the break happens at
    // the first failure, so the message ends in id/mute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
