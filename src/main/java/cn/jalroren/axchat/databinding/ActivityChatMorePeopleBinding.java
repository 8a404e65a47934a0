/*
 * Binds a layout for one group-member entry, exposing a RelativeLayout, an ImageView and two
 * TextViews as typed fields. inflate builds the tree and bind resolves the four children in order
 * before constructing the binding; a missing one aborts with a NullPointerException carrying the
 * id's resource name. The root must be a LinearLayout, since bind casts it.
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

public final class ActivityChatMorePeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout groupPeople;

  @NonNull
  public final ImageView groupPeopleAvatar;

  @NonNull
  public final TextView groupPeopleRoles;

  @NonNull
  public final TextView groupUserName;

  private ActivityChatMorePeopleBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout groupPeople, @NonNull ImageView groupPeopleAvatar,
      @NonNull TextView groupPeopleRoles, @NonNull TextView groupUserName) {
    this.rootView = rootView;
    this.groupPeople = groupPeople;
    this.groupPeopleAvatar = groupPeopleAvatar;
    this.groupPeopleRoles = groupPeopleRoles;
    this.groupUserName = groupUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMorePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMorePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; adding the root is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chat_more_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMorePeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup the block is left with id set to that view's id; group_people is
    // checked first, so if it and group_user_name are both absent only group_people is reported.
    missingId: {
      id = R.id.group_people;
      RelativeLayout groupPeople = ViewBindings.findChildViewById(rootView, id);
      if (groupPeople == null) {
        break missingId;
      }

      id = R.id.group_people_avatar;
      ImageView groupPeopleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupPeopleAvatar == null) {
        break missingId;
      }

      id = R.id.group_people_roles;
      TextView groupPeopleRoles = ViewBindings.findChildViewById(rootView, id);
      if (groupPeopleRoles == null) {
        break missingId;
      }

      id = R.id.group_user_name;
      TextView groupUserName = ViewBindings.findChildViewById(rootView, id);
      if (groupUserName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view message.
      return new ActivityChatMorePeopleBinding((LinearLayout) rootView, groupPeople,
          groupPeopleAvatar, groupPeopleRoles, groupUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
