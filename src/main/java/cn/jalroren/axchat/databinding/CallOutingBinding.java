/*
 * Binds the call_outing layout to typed fields. inflate loads the layout and hands its root to
 * bind, which looks up the hang-up, mute and speakerphone TextViews under that root and throws if
 * any is absent. The resulting object keeps the root LinearLayout and the three views in final
 * fields, so callers set listeners or text on them directly without further lookups.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class CallOutingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hangUp;

  @NonNull
  public final TextView mute;

  @NonNull
  public final TextView onSpeakerphone;

  private CallOutingBinding(@NonNull LinearLayout rootView, @NonNull TextView hangUp,
      @NonNull TextView mute, @NonNull TextView onSpeakerphone) {
    this.rootView = rootView;
    this.hangUp = hangUp;
    this.mute = mute;
    this.onSpeakerphone = onSpeakerphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallOutingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallOutingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only uses a non-null parent for the root's layout params.
    // Attaching happens in the next lines, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.call_outing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallOutingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id naming the
    // first view not found, checked in the order hang_up, mute, on_speakerphone.
    missingId: {
      id = R.id.hang_up;
      TextView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.on_speakerphone;
      TextView onSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (onSpeakerphone == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new CallOutingBinding((LinearLayout) rootView, hangUp, mute, onSpeakerphone);
    }
    // getResourceName turns the numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
