/*
 * Binds the video_in layout, a RelativeLayout root with seven required children: five TextViews
 * and two ImageViews. The single-argument inflate delegates with no parent and no attach. The
 * three-argument inflate inflates the layout, optionally attaches it, and calls bind, which
 * resolves every child by id before the private constructor stores them as final fields. Lookup
 * follows the order of the checks, so when several ids are absent only the earliest is named in
 * the exception.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView acceptAudio;

  @NonNull
  public final TextView acceptVideo;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView callState;

  @NonNull
  public final TextView hangUp;

  @NonNull
  public final ImageView minimize;

  @NonNull
  public final TextView nickname;

  private VideoInBinding(@NonNull RelativeLayout rootView, @NonNull TextView acceptAudio,
      @NonNull TextView acceptVideo, @NonNull ImageView avatar, @NonNull TextView callState,
      @NonNull TextView hangUp, @NonNull ImageView minimize, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.acceptAudio = acceptAudio;
    this.acceptVideo = acceptVideo;
    this.avatar = avatar;
    this.callState = callState;
    this.hangUp = hangUp;
    this.minimize = minimize;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.accept_audio;
      TextView acceptAudio = ViewBindings.findChildViewById(rootView, id);
      if (acceptAudio == null) {
        break missingId;
      }

      id = R.id.accept_video;
      TextView acceptVideo = ViewBindings.findChildViewById(rootView, id);
      if (acceptVideo == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // If both call_state and nickname are missing, the exception names call_state, since it is
      // checked first.
      id = R.id.call_state;
      TextView callState = ViewBindings.findChildViewById(rootView, id);
      if (callState == null) {
        break missingId;
      }

      id = R.id.hang_up;
      TextView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The root cast needs a RelativeLayout top element
      // or throws ClassCastException.
      return new VideoInBinding((RelativeLayout) rootView, acceptAudio, acceptVideo, avatar,
          callState, hangUp, minimize, nickname);
    }
    // getResourceName turns the failing int id into a readable name, for example one ending in
    // id/hang_up, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
