/*
 * Binds the views of the av_voip_float_view layout, whose root must be a RelativeLayout, to four
 * typed fields. inflate reads the layout and passes the new root to bind. bind looks up the
 * children in a fixed order: audio layout, media-type image, duration text, remote video frame.
 * Only when all four exist does it call the private constructor. Each binding just keeps
 * references into one view tree, and getRoot returns the view it was built from.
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

public final class AvVoipFloatViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout audioLinearLayout;

  @NonNull
  public final ImageView avMediaType;

  @NonNull
  public final TextView durationTextView;

  @NonNull
  public final FrameLayout remoteVideoFrameLayout;

  private AvVoipFloatViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout audioLinearLayout, @NonNull ImageView avMediaType,
      @NonNull TextView durationTextView, @NonNull FrameLayout remoteVideoFrameLayout) {
    this.rootView = rootView;
    this.audioLinearLayout = audioLinearLayout;
    this.avMediaType = avMediaType;
    this.durationTextView = durationTextView;
    this.remoteVideoFrameLayout = remoteVideoFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvVoipFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvVoipFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while
    // attaching is deferred to the check below.
    View root = inflater.inflate(R.layout.av_voip_float_view, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvVoipFloatViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: only the
      // first absent one is named.
      id = R.id.audioLinearLayout;
      LinearLayout audioLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLinearLayout == null) {
        break missingId;
      }

      id = R.id.av_media_type;
      ImageView avMediaType = ViewBindings.findChildViewById(rootView, id);
      if (avMediaType == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      TextView durationTextView = ViewBindings.findChildViewById(rootView, id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.remoteVideoFrameLayout;
      FrameLayout remoteVideoFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoFrameLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // even when every child was found.
      return new AvVoipFloatViewBinding((RelativeLayout) rootView, audioLinearLayout, avMediaType,
          durationTextView, remoteVideoFrameLayout);
    }
    // getResourceName turns the numeric id into a "package:type/name" string. An id it cannot
    // resolve throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
