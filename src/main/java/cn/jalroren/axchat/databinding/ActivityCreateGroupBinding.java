/*
 * Binds the activity_create_group layout, including one app-defined DefaultAutoHeightLayout, to
 * typed final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * checks five child IDs in a fixed order and builds the binding only when every one is found;
 * otherwise it throws with the name of the first absent ID. getRoot returns the ConstraintLayout
 * that bind was given.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.DefaultAutoHeightLayout;

public final class ActivityCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultAutoHeightLayout autolayout;

  @NonNull
  public final LinearLayout createGroupAvatars;

  @NonNull
  public final Button createGroupButton;

  @NonNull
  public final EditText createGroupName;

  @NonNull
  public final ImageView left;

  private ActivityCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultAutoHeightLayout autolayout, @NonNull LinearLayout createGroupAvatars,
      @NonNull Button createGroupButton, @NonNull EditText createGroupName,
      @NonNull ImageView left) {
    this.rootView = rootView;
    this.autolayout = autolayout;
    this.createGroupAvatars = createGroupAvatars;
    this.createGroupButton = createGroupButton;
    this.createGroupName = createGroupName;
    this.left = left;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs; attaching is
    // done below, and parent, if given, only sets layout params.
    View root = inflater.inflate(R.layout.activity_create_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.autolayout;
      // The generic lookup casts to the declared type on assignment, so a view with this ID that
      // is not a DefaultAutoHeightLayout throws ClassCastException instead of returning null.
      DefaultAutoHeightLayout autolayout = ViewBindings.findChildViewById(rootView, id);
      if (autolayout == null) {
        break missingId;
      }

      id = R.id.create_group_avatars;
      LinearLayout createGroupAvatars = ViewBindings.findChildViewById(rootView, id);
      if (createGroupAvatars == null) {
        break missingId;
      }

      id = R.id.create_group_button;
      Button createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.create_group_name;
      EditText createGroupName = ViewBindings.findChildViewById(rootView, id);
      if (createGroupName == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // Only reached after all five views are found; the root cast fails with ClassCastException
      // if the layout root is some other class.
      return new ActivityCreateGroupBinding((ConstraintLayout) rootView, autolayout,
          createGroupAvatars, createGroupButton, createGroupName, left);
    }
    // Only the first missing ID reaches the message, e.g. a layout without create_group_name and
    // left reports create_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
