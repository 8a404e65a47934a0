/*
 * Binds the item_group_user_add layout, a LinearLayout root holding an ImageView and a TextView,
 * to typed fields. Both inflate overloads end in bind, which can also wrap an existing row view.
 * bind looks up add_group_user and then group_user_name, throwing with the name of the first one
 * absent, so a returned instance never holds a null field.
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

public final class ItemGroupUserAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addGroupUser;

  @NonNull
  public final TextView groupUserName;

  private ItemGroupUserAddBinding(@NonNull LinearLayout rootView, @NonNull ImageView addGroupUser,
      @NonNull TextView groupUserName) {
    this.rootView = rootView;
    this.addGroupUser = addGroupUser;
    this.groupUserName = groupUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupUserAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupUserAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching layout params and keeps
    // it as the return value; the attach below then needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_group_user_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupUserAddBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id trails the lookups: with add_group_user missing, the break happens at once and the
    // message names add_group_user, never group_user_name.
    missingId: {
      id = R.id.add_group_user;
      ImageView addGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (addGroupUser == null) {
        break missingId;
      }

      id = R.id.group_user_name;
      TextView groupUserName = ViewBindings.findChildViewById(rootView, id);
      if (groupUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemGroupUserAddBinding((LinearLayout) rootView, addGroupUser, groupUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
