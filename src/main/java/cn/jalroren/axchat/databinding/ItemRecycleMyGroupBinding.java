/*
 * Wraps the item_recycle_my_group layout so callers reach its root LinearLayout and four child
 * views through final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each child by id and calls the private constructor only
 * when all four are present. A missing child ends binding with a NullPointerException naming that
 * resource. The instance keeps only the references captured at bind time.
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

public final class ItemRecycleMyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationSecretLevel;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView groupNum;

  @NonNull
  public final ImageView myGroupAvatar;

  private ItemRecycleMyGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationSecretLevel, @NonNull TextView groupName,
      @NonNull TextView groupNum, @NonNull ImageView myGroupAvatar) {
    this.rootView = rootView;
    this.conversationSecretLevel = conversationSecretLevel;
    this.groupName = groupName;
    this.groupNum = groupNum;
    this.myGroupAvatar = myGroupAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleMyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleMyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it supplies layout parameters while
    // attaching stays with this method; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_recycle_my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleMyGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each failure breaks out while id still holds the failing
    // resource, so the first absent view is the one reported; for example, if group_name and
    // group_num are both missing, the message names group_name.
    missingId: {
      id = R.id.conversation_secret_level;
      TextView conversationSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (conversationSecretLevel == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_num;
      TextView groupNum = ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.my_group_avatar;
      ImageView myGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myGroupAvatar == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, or a ClassCastException is thrown.
      return new ItemRecycleMyGroupBinding((LinearLayout) rootView, conversationSecretLevel,
          groupName, groupNum, myGroupAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
