/*
 * Wraps the activity_select_group layout: inflate creates the tree and bind finds a TextView and
 * an ImageView, storing them with the ConstraintLayout root in final fields. Both must exist for a
 * binding to be made; otherwise bind throws naming the first missing id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivitySelectGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createGroupText;

  @NonNull
  public final ImageView left;

  private ActivitySelectGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createGroupText, @NonNull ImageView left) {
    this.rootView = rootView;
    this.createGroupText = createGroupText;
    this.left = left;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, which bind needs; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // create_group_text is checked before left, so if both are missing the message names
    // create_group_text.
    missingId: {
      id = R.id.create_group_text;
      TextView createGroupText = ViewBindings.findChildViewById(rootView, id);
      if (createGroupText == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySelectGroupBinding((ConstraintLayout) rootView, createGroupText, left);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
