/*
 * Holds typed references to the views of the video_call_dialog layout, which has a LinearLayout
 * root, three TextViews and two nested LinearLayouts. Callers either inflate the layout through
 * one of the inflate overloads or pass an already inflated root to bind, and both paths end in
 * bind. bind looks up each child by id and builds the instance through the private constructor.
 * All references are final and set once, so a layout that lacks any required id fails at once with
 * an exception and never yields a partial binding.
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

public final class VideoCallDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVideoOrText;

  @NonNull
  public final TextView btnVoiceOrText;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout video;

  @NonNull
  public final LinearLayout voice;

  private VideoCallDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnVideoOrText, @NonNull TextView btnVoiceOrText,
      @NonNull TextView cancel, @NonNull LinearLayout video, @NonNull LinearLayout voice) {
    this.rootView = rootView;
    this.btnVideoOrText = btnVideoOrText;
    this.btnVoiceOrText = btnVoiceOrText;
    this.cancel = cancel;
    this.video = video;
    this.voice = voice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is left
    // to the next step. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.video_call_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_video_or_text;
      TextView btnVideoOrText = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoOrText == null) {
        break missingId;
      }

      id = R.id.btn_voice_or_text;
      TextView btnVoiceOrText = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceOrText == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.video;
      LinearLayout video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.voice;
      LinearLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new VideoCallDialogBinding((LinearLayout) rootView, btnVideoOrText, btnVoiceOrText,
          cancel, video, voice);
    }
    // getResourceName gives the full resource name, so a missing cancel view yields a message
    // ending in id/cancel. Only the first missing id in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
