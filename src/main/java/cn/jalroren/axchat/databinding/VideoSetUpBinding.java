/*
 * Turns the video_set_up layout into a holder with typed references to its five text views and its
 * LinearLayout root. The inflate overloads build the views and call bind. bind looks up each child
 * in a fixed order and produces the holder only if all five exist; otherwise it throws
 * NullPointerException that names the first one missing.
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

public final class VideoSetUpBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind obtains it by casting the passed view to LinearLayout, so
   * another root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView intelligentTranslation;

  @NonNull
  public final TextView meetingMinutes;

  @NonNull
  public final TextView setUp;

  @NonNull
  public final TextView shareMembershipNumber;

  @NonNull
  public final TextView turnOnCloudRecording;

  private VideoSetUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView intelligentTranslation, @NonNull TextView meetingMinutes,
      @NonNull TextView setUp, @NonNull TextView shareMembershipNumber,
      @NonNull TextView turnOnCloudRecording) {
    this.rootView = rootView;
    this.intelligentTranslation = intelligentTranslation;
    this.meetingMinutes = meetingMinutes;
    this.setUp = setUp;
    this.shareMembershipNumber = shareMembershipNumber;
    this.turnOnCloudRecording = turnOnCloudRecording;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSetUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root joins parent only through addView below.
    // That path throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.video_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSetUpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every search first records its id, so the id left after a break belongs to the missing view.
    // For example, with intelligent_translation and meeting_minutes present but set_up absent, id
    // is R.id.set_up and the last two searches never run.
    missingId: {
      id = R.id.intelligent_translation;
      TextView intelligentTranslation = ViewBindings.findChildViewById(rootView, id);
      if (intelligentTranslation == null) {
        break missingId;
      }

      id = R.id.meeting_minutes;
      TextView meetingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (meetingMinutes == null) {
        break missingId;
      }

      id = R.id.set_up;
      TextView setUp = ViewBindings.findChildViewById(rootView, id);
      if (setUp == null) {
        break missingId;
      }

      id = R.id.share_membership_number;
      TextView shareMembershipNumber = ViewBindings.findChildViewById(rootView, id);
      if (shareMembershipNumber == null) {
        break missingId;
      }

      id = R.id.turn_on_cloud_recording;
      TextView turnOnCloudRecording = ViewBindings.findChildViewById(rootView, id);
      if (turnOnCloudRecording == null) {
        break missingId;
      }

      // All five children resolved, so the holder is complete.
      return new VideoSetUpBinding((LinearLayout) rootView, intelligentTranslation, meetingMinutes,
          setUp, shareMembershipNumber, turnOnCloudRecording);
    }
    // Reports the missing view by its resource name, for example one ending in id/set_up, rather
    // than by its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
