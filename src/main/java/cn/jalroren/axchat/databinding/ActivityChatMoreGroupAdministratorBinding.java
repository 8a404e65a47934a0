/*
 * Binds the activity_chat_more_group_administrator layout, holding the add_admin RelativeLayout,
 * the group_admin_list ListView and the left ImageView under a ConstraintLayout root. bind looks
 * them up in that order and constructs the binding only if all three exist. The first absent view
 * is reported by resource name in a NullPointerException.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatMoreGroupAdministratorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addAdmin;

  @NonNull
  public final ListView groupAdminList;

  @NonNull
  public final ImageView left;

  private ActivityChatMoreGroupAdministratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addAdmin, @NonNull ListView groupAdminList,
      @NonNull ImageView left) {
    this.rootView = rootView;
    this.addAdmin = addAdmin;
    this.groupAdminList = groupAdminList;
    this.left = left;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the root view itself; when attachToParent is true, the
    // root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_chat_more_group_administrator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below, with id left at the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.add_admin;
      RelativeLayout addAdmin = ViewBindings.findChildViewById(rootView, id);
      if (addAdmin == null) {
        break missingId;
      }

      id = R.id.group_admin_list;
      ListView groupAdminList = ViewBindings.findChildViewById(rootView, id);
      if (groupAdminList == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails here with
      // ClassCastException after all lookups have passed.
      return new ActivityChatMoreGroupAdministratorBinding((ConstraintLayout) rootView, addAdmin,
          groupAdminList, left);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
