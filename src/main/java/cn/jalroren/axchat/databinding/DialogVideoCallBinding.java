/*
 * Binds the dialog_video_call layout: a LinearLayout root holding two text views, a cancel text
 * view and three LinearLayouts named call, video and voice. Both inflate overloads lead to bind,
 * which finds the six children in order and either returns them with the root or throws a
 * NullPointerException naming the first missing id.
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

public final class DialogVideoCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layouts and their texts are separate fields; bind checks only that each id exists under
   * the root, not how they nest.
   */
  @NonNull
  public final TextView btnVideoOrText;

  @NonNull
  public final TextView btnVoiceOrText;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout video;

  @NonNull
  public final LinearLayout voice;

  private DialogVideoCallBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVideoOrText,
      @NonNull TextView btnVoiceOrText, @NonNull LinearLayout call, @NonNull TextView cancel,
      @NonNull LinearLayout video, @NonNull LinearLayout voice) {
    this.rootView = rootView;
    this.btnVideoOrText = btnVideoOrText;
    this.btnVoiceOrText = btnVoiceOrText;
    this.call = call;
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
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless inflate leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout's own root for bind; a parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_video_call, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The order is btn_video_or_text, btn_voice_or_text, call, cancel, video, voice; id always
    // holds the most recent lookup, which is what gets reported.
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

      id = R.id.call;
      // The lookup's generic result is cast to LinearLayout at this assignment, so a view with the
      // id call but of another class throws ClassCastException rather than reaching the null
      // check.
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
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

      // Only reached once all six children were found; the root must be a LinearLayout, or the
      // cast throws.
      return new DialogVideoCallBinding((LinearLayout) rootView, btnVideoOrText, btnVoiceOrText,
          call, cancel, video, voice);
    }
    // If video is missing, the first four children were found, id holds R.id.video, and voice is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
