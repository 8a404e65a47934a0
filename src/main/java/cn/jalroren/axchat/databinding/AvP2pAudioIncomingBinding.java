/*
 * Wraps the av_p2p_audio_incoming layout and gives typed access to its four required views: two
 * ImageViews and two LinearLayouts under a LinearLayout root. Both inflate overloads end in bind,
 * which looks the views up in a fixed order. bind either returns a binding holding all four or
 * throws a NullPointerException naming the first one missing. Callers reach the root through
 * getRoot to attach or display it.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * Fields are final and set only by the private constructor that bind calls, so they never change
 * after binding.
 */
public final class AvP2pAudioIncomingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptImageView;

  @NonNull
  public final LinearLayout acceptLinearLayout;

  @NonNull
  public final LinearLayout hangupLinearLayout;

  @NonNull
  public final ImageView incomingHangupImageView;

  private AvP2pAudioIncomingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptImageView, @NonNull LinearLayout acceptLinearLayout,
      @NonNull LinearLayout hangupLinearLayout, @NonNull ImageView incomingHangupImageView) {
    this.rootView = rootView;
    this.acceptImageView = acceptImageView;
    this.acceptLinearLayout = acceptLinearLayout;
    this.hangupLinearLayout = hangupLinearLayout;
    this.incomingHangupImageView = incomingHangupImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pAudioIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no layout params from a container, and the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pAudioIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; the root is attached by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.av_p2p_audio_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pAudioIncomingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view stops the search. For instance, if acceptImageView exists but
    // acceptLinearLayout does not, id is left at acceptLinearLayout, the break skips the remaining
    // two lookups, and that resource name is reported.
    missingId: {
      id = R.id.acceptImageView;
      ImageView acceptImageView = ViewBindings.findChildViewById(rootView, id);
      if (acceptImageView == null) {
        break missingId;
      }

      id = R.id.acceptLinearLayout;
      LinearLayout acceptLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptLinearLayout == null) {
        break missingId;
      }

      id = R.id.hangupLinearLayout;
      LinearLayout hangupLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (hangupLinearLayout == null) {
        break missingId;
      }

      id = R.id.incomingHangupImageView;
      ImageView incomingHangupImageView = ViewBindings.findChildViewById(rootView, id);
      if (incomingHangupImageView == null) {
        break missingId;
      }

      return new AvP2pAudioIncomingBinding((LinearLayout) rootView, acceptImageView,
          acceptLinearLayout, hangupLinearLayout, incomingHangupImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
