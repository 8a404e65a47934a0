/*
 * Wraps the av_p2p_audio_outgoing layout, exposing a Chronometer and three ImageViews under a
 * LinearLayout root. The inflate overloads create the view tree and pass it to bind, which
 * resolves each required id once. The binding is built only when all four views are present;
 * otherwise bind throws a NullPointerException carrying the missing resource's name.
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

public final class AvP2pAudioOutgoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is a Chronometer, so callers can use its timer methods such as start and stop, not
   * only its text.
   */
  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final ImageView outgoingHangupImageView;

  @NonNull
  public final ImageView speakerImageView;

  private AvP2pAudioOutgoingBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer durationTextView, @NonNull ImageView muteImageView,
      @NonNull ImageView outgoingHangupImageView, @NonNull ImageView speakerImageView) {
    this.rootView = rootView;
    this.durationTextView = durationTextView;
    this.muteImageView = muteImageView;
    this.outgoingHangupImageView = outgoingHangupImageView;
    this.speakerImageView = speakerImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_audio_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pAudioOutgoingBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that the code after the block can name the view that
    // broke out. For example, a layout lacking speakerImageView passes the first three checks and
    // reports speakerImageView.
    missingId: {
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

      id = R.id.outgoingHangupImageView;
      ImageView outgoingHangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (outgoingHangupImageView == null) {
        break missingId;
      }

      id = R.id.speakerImageView;
      ImageView speakerImageView = ViewBindings.findChildViewById(rootView, id);
      if (speakerImageView == null) {
        break missingId;
      }

      return new AvP2pAudioOutgoingBinding((LinearLayout) rootView, durationTextView, muteImageView,
          outgoingHangupImageView, speakerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message shows
    // package, type and entry rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
