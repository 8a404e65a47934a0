/*
 * Exposes the ten ImageView children of the activity_create_group_type layout, plus its
 * ConstraintLayout root, as final fields. Either inflate overload inflates that layout and passes
 * the root to bind. bind finds each child by ID in a fixed order, and only after all are present
 * does it run the private constructor. A single absent ID stops the search and becomes a
 * NullPointerException naming that ID, so a partly bound object never exists.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityCreateGroupTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView classGroup;

  @NonNull
  public final ImageView clockInGroup;

  @NonNull
  public final ImageView confidentialGroup;

  @NonNull
  public final ImageView customerGroup;

  @NonNull
  public final ImageView dutyGroup;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView projectGroup;

  @NonNull
  public final ImageView recruitmentGroup;

  @NonNull
  public final ImageView stopAddFriendsGroup;

  @NonNull
  public final ImageView trainingGroup;

  private ActivityCreateGroupTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView classGroup, @NonNull ImageView clockInGroup,
      @NonNull ImageView confidentialGroup, @NonNull ImageView customerGroup,
      @NonNull ImageView dutyGroup, @NonNull ImageView left, @NonNull ImageView projectGroup,
      @NonNull ImageView recruitmentGroup, @NonNull ImageView stopAddFriendsGroup,
      @NonNull ImageView trainingGroup) {
    this.rootView = rootView;
    this.classGroup = classGroup;
    this.clockInGroup = clockInGroup;
    this.confidentialGroup = confidentialGroup;
    this.customerGroup = customerGroup;
    this.dutyGroup = dutyGroup;
    this.left = left;
    this.projectGroup = projectGroup;
    this.recruitmentGroup = recruitmentGroup;
    this.stopAddFriendsGroup = stopAddFriendsGroup;
    this.trainingGroup = trainingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() in its own
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent;
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_create_group_type, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupTypeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Any break skips the return, so control falls through to the error code after the block with
    // id holding the ID just searched.
    missingId: {
      id = R.id.class_group;
      // The result is cast to ImageView at assignment, so a view with this ID of another type
      // throws ClassCastException rather than giving null.
      ImageView classGroup = ViewBindings.findChildViewById(rootView, id);
      if (classGroup == null) {
        break missingId;
      }

      id = R.id.clock_in_group;
      ImageView clockInGroup = ViewBindings.findChildViewById(rootView, id);
      if (clockInGroup == null) {
        break missingId;
      }

      id = R.id.confidential_group;
      ImageView confidentialGroup = ViewBindings.findChildViewById(rootView, id);
      if (confidentialGroup == null) {
        break missingId;
      }

      id = R.id.customer_group;
      ImageView customerGroup = ViewBindings.findChildViewById(rootView, id);
      if (customerGroup == null) {
        break missingId;
      }

      id = R.id.duty_group;
      ImageView dutyGroup = ViewBindings.findChildViewById(rootView, id);
      if (dutyGroup == null) {
        break missingId;
      }

      // R.id.left is the same constant that ActivityCreateGroupBinding looks up; that causes no
      // clash since each lookup is confined to its own rootView.
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.project_group;
      ImageView projectGroup = ViewBindings.findChildViewById(rootView, id);
      if (projectGroup == null) {
        break missingId;
      }

      id = R.id.recruitment_group;
      ImageView recruitmentGroup = ViewBindings.findChildViewById(rootView, id);
      if (recruitmentGroup == null) {
        break missingId;
      }

      id = R.id.stop_add_friends_group;
      ImageView stopAddFriendsGroup = ViewBindings.findChildViewById(rootView, id);
      if (stopAddFriendsGroup == null) {
        break missingId;
      }

      id = R.id.training_group;
      ImageView trainingGroup = ViewBindings.findChildViewById(rootView, id);
      if (trainingGroup == null) {
        break missingId;
      }

      // All ten views exist by this point, and the root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityCreateGroupTypeBinding((ConstraintLayout) rootView, classGroup,
          clockInGroup, confidentialGroup, customerGroup, dutyGroup, left, projectGroup,
          recruitmentGroup, stopAddFriendsGroup, trainingGroup);
    }
    // Lookups stop at the first gap, e.g. with duty_group and training_group both absent the
    // message names only duty_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
