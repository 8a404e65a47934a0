/*
 * Binds the activity_gpvideoplayer layout, a RelativeLayout root holding one VideoView exposed as
 * gpVideo. Inflating goes through bind, which returns an instance only when that view is present
 * and otherwise throws with its resource name.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityGpvideoplayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView gpVideo;

  private ActivityGpvideoplayerBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView gpVideo) {
    this.rootView = rootView;
    this.gpVideo = gpVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpvideoplayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpvideoplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the RelativeLayout root; a null parent with
    // attachToParent true fails with NullPointerException on the next line.
    View root = inflater.inflate(R.layout.activity_gpvideoplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpvideoplayerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.gpVideo;
      // Returns null when no view under rootView carries this ID, which sends control to the
      // exception below.
      VideoView gpVideo = ViewBindings.findChildViewById(rootView, id);
      if (gpVideo == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityGpvideoplayerBinding((RelativeLayout) rootView, gpVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
