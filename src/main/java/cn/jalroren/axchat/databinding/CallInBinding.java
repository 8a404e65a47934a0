/*
 * Binds the call_in layout, a LinearLayout root whose two required children are both text views.
 * inflate creates the views and passes the root to bind, which finds each child by id, fails on
 * the first missing one and otherwise builds the binding. The binding keeps references only and
 * adds no behavior to the views.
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

public final class CallInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hangUp;

  @NonNull
  public final TextView onSpeakerphone;

  private CallInBinding(@NonNull LinearLayout rootView, @NonNull TextView hangUp,
      @NonNull TextView onSpeakerphone) {
    this.rootView = rootView;
    this.hangUp = hangUp;
    this.onSpeakerphone = onSpeakerphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.call_in, parent, false);
    // When true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallInBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.hang_up;
      // Although its id is hang_up, this view is bound as a TextView, so the layout must use a
      // TextView or a subclass.
      TextView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.on_speakerphone;
      TextView onSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (onSpeakerphone == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new CallInBinding((LinearLayout) rootView, hangUp, onSpeakerphone);
    }
    // id still holds the failed lookup. If on_speakerphone is absent, the message names
    // R.id.on_speakerphone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
