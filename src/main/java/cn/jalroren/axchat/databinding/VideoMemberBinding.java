/*
 * Wraps the video_member layout in a holder that gives typed, final references to the layout's
 * root and its required child views. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up every required child by id in a fixed order and builds the holder only if
 * all of them are found. Instances can only come from inflate or bind, because the constructor is
 * private and just stores the views it is given.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class VideoMemberBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts the incoming root to FrameLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final ListView inMemberListView;

  @NonNull
  public final TextView invite;

  @NonNull
  public final TextView mute;

  @NonNull
  public final ImageView shareMeeting;

  @NonNull
  public final ListView uninMemberListView;

  private VideoMemberBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout concatSearchBar, @NonNull ListView inMemberListView,
      @NonNull TextView invite, @NonNull TextView mute, @NonNull ImageView shareMeeting,
      @NonNull ListView uninMemberListView) {
    this.rootView = rootView;
    this.back = back;
    this.concatSearchBar = concatSearchBar;
    this.inMemberListView = inMemberListView;
    this.invite = invite;
    this.mute = mute;
    this.shareMeeting = shareMeeting;
    this.uninMemberListView = uninMemberListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be resolved against it. Passing false stops the
    // inflater from attaching it; attaching happens below only on request. Calling with
    // attachToParent true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // For example, if back is found but concat_search_bar is not, the block exits with id equal to
    // R.id.concat_search_bar, and the remaining five views are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.concat_search_bar;
      LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (concatSearchBar == null) {
        break missingId;
      }

      id = R.id.in_member_list_view;
      ListView inMemberListView = ViewBindings.findChildViewById(rootView, id);
      if (inMemberListView == null) {
        break missingId;
      }

      id = R.id.invite;
      TextView invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.share_meeting;
      ImageView shareMeeting = ViewBindings.findChildViewById(rootView, id);
      if (shareMeeting == null) {
        break missingId;
      }

      id = R.id.unin_member_list_view;
      ListView uninMemberListView = ViewBindings.findChildViewById(rootView, id);
      if (uninMemberListView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new VideoMemberBinding((FrameLayout) rootView, back, concatSearchBar, inMemberListView,
          invite, mute, shareMeeting, uninMemberListView);
    }
    // Converts the numeric id into its resource name so the exception message shows which view is
    // missing, for example a name ending in id/concat_search_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
