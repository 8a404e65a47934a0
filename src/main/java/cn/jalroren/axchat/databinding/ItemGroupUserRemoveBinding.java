/*
 * Binds the item_group_user_remove layout, a LinearLayout root holding a TextView and an
 * ImageView, to typed fields. The inflate overloads create the layout and call bind, which can
 * also wrap a view inflated elsewhere. bind checks group_user_name before reduce_group_user and
 * throws with the name of the first one missing, so both fields of a returned instance are
 * non-null.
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

public final class ItemGroupUserRemoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupUserName;

  @NonNull
  public final ImageView reduceGroupUser;

  private ItemGroupUserRemoveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupUserName, @NonNull ImageView reduceGroupUser) {
    this.rootView = rootView;
    this.groupUserName = groupUserName;
    this.reduceGroupUser = reduceGroupUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupUserRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupUserRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own LinearLayout instead of parent, while parent still
    // supplies layout params; with attachToParent true, parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.item_group_user_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupUserRemoveBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // Lookup order sets which id is reported: if both views are absent, only group_user_name
    // appears in the message.
    missingId: {
      id = R.id.group_user_name;
      TextView groupUserName = ViewBindings.findChildViewById(rootView, id);
      if (groupUserName == null) {
        break missingId;
      }

      id = R.id.reduce_group_user;
      ImageView reduceGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (reduceGroupUser == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemGroupUserRemoveBinding((LinearLayout) rootView, groupUserName,
          reduceGroupUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
