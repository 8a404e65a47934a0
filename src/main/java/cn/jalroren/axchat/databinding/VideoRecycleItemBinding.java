/*
 * Holds typed references to the views of a video_recycle_item, whose root is a RoundRadiusLayout.
 * inflate builds the tree and delegates to bind. bind finds the six required children by id, one
 * after another, and constructs the holder only if every lookup succeeds. Otherwise it throws
 * NullPointerException naming the first missing id.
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
import cn.jalroren.axchat.ui.view.RoundRadiusLayout;

public final class VideoRecycleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RoundRadiusLayout, so binding a root of
   * another view type fails with ClassCastException.
   */
  @NonNull
  private final RoundRadiusLayout rootView;

  @NonNull
  public final TextView msgLabel;

  @NonNull
  public final ImageView mute;

  @NonNull
  public final LinearLayout userItem;

  @NonNull
  public final TextView username;

  @NonNull
  public final ImageView videoAvatar;

  @NonNull
  public final LinearLayout videoReader;

  private VideoRecycleItemBinding(@NonNull RoundRadiusLayout rootView, @NonNull TextView msgLabel,
      @NonNull ImageView mute, @NonNull LinearLayout userItem, @NonNull TextView username,
      @NonNull ImageView videoAvatar, @NonNull LinearLayout videoReader) {
    this.rootView = rootView;
    this.msgLabel = msgLabel;
    this.mute = mute;
    this.userItem = userItem;
    this.username = username;
    this.videoAvatar = videoAvatar;
    this.videoReader = videoReader;
  }

  @Override
  @NonNull
  public RoundRadiusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form: no container layout params are applied and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent but does not attach to it. The branch below attaches only when
    // asked, and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.video_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoRecycleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup stops at the first null view, with id still holding that view's id. For example,
    // if msg_label and mute are found but user_item is not, id is R.id.user_item at the break.
    missingId: {
      id = R.id.msg_label;
      TextView msgLabel = ViewBindings.findChildViewById(rootView, id);
      if (msgLabel == null) {
        break missingId;
      }

      // R.id.mute is also looked up by VideoMemberBinding. Because the search is confined to this
      // rootView, it resolves to this layout's view.
      id = R.id.mute;
      ImageView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.video_avatar;
      ImageView videoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (videoAvatar == null) {
        break missingId;
      }

      id = R.id.video_reader;
      LinearLayout videoReader = ViewBindings.findChildViewById(rootView, id);
      if (videoReader == null) {
        break missingId;
      }

      // Only reached once all six children have been found.
      return new VideoRecycleItemBinding((RoundRadiusLayout) rootView, msgLabel, mute, userItem,
          username, videoAvatar, videoReader);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
