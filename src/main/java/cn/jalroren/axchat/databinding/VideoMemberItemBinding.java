/*
 * Gives typed access to the views of one video_member_item row, built from a LinearLayout root.
 * The inflate overloads produce the tree and pass it to bind. bind resolves the six required
 * children in a fixed order and either returns a fully filled holder or throws, naming the first
 * view it could not find.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoMemberItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts whatever root it receives to LinearLayout, so a root of a
   * different type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView meetingOwnerText;

  @NonNull
  public final ImageView moreImageView;

  @NonNull
  public final ImageView muteImageView;

  @NonNull
  public final TextView nameTextView;

  private VideoMemberItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull TextView callStatus, @NonNull TextView meetingOwnerText,
      @NonNull ImageView moreImageView, @NonNull ImageView muteImageView,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.callStatus = callStatus;
    this.meetingOwnerText = meetingOwnerText;
    this.moreImageView = moreImageView;
    this.muteImageView = muteImageView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the row is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent only for layout params and is never told to attach. The addView
    // call attaches the row, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMemberItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search so that a break carries the failing id out of the block. For
    // example, if avatarImage resolves but call_status does not, id ends as R.id.call_status and
    // the later four lookups are skipped.
    missingId: {
      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.meeting_owner_text;
      TextView meetingOwnerText = ViewBindings.findChildViewById(rootView, id);
      if (meetingOwnerText == null) {
        break missingId;
      }

      id = R.id.moreImageView;
      ImageView moreImageView = ViewBindings.findChildViewById(rootView, id);
      if (moreImageView == null) {
        break missingId;
      }

      id = R.id.muteImageView;
      ImageView muteImageView = ViewBindings.findChildViewById(rootView, id);
      if (muteImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Every required child was found, so each field gets a view.
      return new VideoMemberItemBinding((LinearLayout) rootView, avatarImage, callStatus,
          meetingOwnerText, moreImageView, muteImageView, nameTextView);
    }
    // The resource name replaces the bare integer in the message, so a missing call_status shows
    // as a name ending in id/call_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
