/*
 * Wraps the video_view_container layout, with a LinearLayout root, in a holder exposing its four
 * required children. inflate produces the tree and passes it to bind. bind resolves each child in
 * order and throws for the first one absent, so a returned holder has every field set.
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

public final class VideoViewContainerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout, which fails with
   * ClassCastException for other root types.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hostAvatar;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final LinearLayout userItem;

  @NonNull
  public final LinearLayout videoReader;

  private VideoViewContainerBinding(@NonNull LinearLayout rootView, @NonNull ImageView hostAvatar,
      @NonNull TextView hostName, @NonNull LinearLayout userItem,
      @NonNull LinearLayout videoReader) {
    this.rootView = rootView;
    this.hostAvatar = hostAvatar;
    this.hostName = hostName;
    this.userItem = userItem;
    this.videoReader = videoReader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_view_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // user_item and video_reader are also looked up by VideoRecycleItemBinding. Each search is
    // confined to the given root, so the same id resolves to this layout's view. A break leaves id
    // set to the first child not found.
    missingId: {
      id = R.id.host_avatar;
      ImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.user_item;
      LinearLayout userItem = ViewBindings.findChildViewById(rootView, id);
      if (userItem == null) {
        break missingId;
      }

      id = R.id.video_reader;
      LinearLayout videoReader = ViewBindings.findChildViewById(rootView, id);
      if (videoReader == null) {
        break missingId;
      }

      // Reached only after all four lookups found a view.
      return new VideoViewContainerBinding((LinearLayout) rootView, hostAvatar, hostName, userItem,
          videoReader);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
