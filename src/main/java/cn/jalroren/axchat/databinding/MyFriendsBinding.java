/*
 * Binds the my_friends layout, whose LinearLayout root contains a title RelativeLayout, a
 * TextView, two ImageViews and a LinearLayout, and returns them as public final fields. inflate
 * creates the tree and delegates to bind. bind checks chat_title, friend_add, go_back,
 * group_search_bar and title in that order, and constructs the binding only once all five resolve.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class MyFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ImageView friendAdd;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final LinearLayout groupSearchBar;

  @NonNull
  public final RelativeLayout title;

  private MyFriendsBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle,
      @NonNull ImageView friendAdd, @NonNull ImageView goBack,
      @NonNull LinearLayout groupSearchBar, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.friendAdd = friendAdd;
    this.goBack = goBack;
    this.groupSearchBar = groupSearchBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params from the parent are not applied and the view
    // is left detached; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as this layout's LinearLayout root, which bind then
    // casts.
    View root = inflater.inflate(R.layout.my_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFriendsBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block with id naming the view that was not found; the
    // return at the end of the block is reached only after all five lookups succeed.
    missingId: {
      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.friend_add;
      ImageView friendAdd = ViewBindings.findChildViewById(rootView, id);
      if (friendAdd == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.group_search_bar;
      LinearLayout groupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchBar == null) {
        break missingId;
      }

      // LoginBinding also looks up R.id.title and expects a TextView there. Here the variable's
      // type makes the same ID a RelativeLayout, so the view type this layout declares decides
      // what the lookup accepts.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. The fields follow the constructor's parameter order:
      // chatTitle, friendAdd, goBack, groupSearchBar, then title.
      return new MyFriendsBinding((LinearLayout) rootView, chatTitle, friendAdd, goBack,
          groupSearchBar, title);
    }
    // If group_search_bar is absent, id still holds its ID, the message ends in
    // id/group_search_bar, and title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
