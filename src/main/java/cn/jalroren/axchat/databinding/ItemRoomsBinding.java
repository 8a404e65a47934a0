/*
 * Holds the item_rooms layout's RelativeLayout root together with its Button, ImageView and
 * TextView children, found once by id. Both inflate overloads build the tree and delegate to bind.
 * bind either returns a holder with all three children or throws a NullPointerException naming the
 * first missing one.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ItemRoomsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button itemJoinRoom;

  @NonNull
  public final ImageView itemUserAvatar;

  @NonNull
  public final TextView itemUserName;

  private ItemRoomsBinding(@NonNull RelativeLayout rootView, @NonNull Button itemJoinRoom,
      @NonNull ImageView itemUserAvatar, @NonNull TextView itemUserName) {
    this.rootView = rootView;
    this.itemJoinRoom = itemJoinRoom;
    this.itemUserAvatar = itemUserAvatar;
    this.itemUserName = itemUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only contributes layout parameters;
    // attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomsBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the order item_join_room, item_user_avatar, item_user_name, and id is
    // overwritten before each one, so after a break it names exactly the view that failed.
    missingId: {
      id = R.id.item_join_room;
      Button itemJoinRoom = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinRoom == null) {
        break missingId;
      }

      id = R.id.item_user_avatar;
      ImageView itemUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_user_name;
      TextView itemUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserName == null) {
        break missingId;
      }

      // If the bound view is not a RelativeLayout, the cast throws ClassCastException.
      return new ItemRoomsBinding((RelativeLayout) rootView, itemJoinRoom, itemUserAvatar,
          itemUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
