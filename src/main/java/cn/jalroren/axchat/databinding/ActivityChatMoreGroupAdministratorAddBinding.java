/*
 * Binds the activity_chat_more_group_administrator_add layout, keeping only two children,
 * concat_search_bar and left, next to the ConstraintLayout root. inflate builds the tree and
 * passes its root to bind. bind returns a binding only when both views are found; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatMoreGroupAdministratorAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final ImageView left;

  private ActivityChatMoreGroupAdministratorAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout concatSearchBar, @NonNull ImageView left) {
    this.rootView = rootView;
    this.concatSearchBar = concatSearchBar;
    this.left = left;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachment, when
    // requested, goes through addView on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_chat_more_group_administrator_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMoreGroupAdministratorAddBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // If concat_search_bar is missing, the break skips the left lookup, so only that first ID is
    // reported.
    missingId: {
      id = R.id.concat_search_bar;
      LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (concatSearchBar == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      return new ActivityChatMoreGroupAdministratorAddBinding((ConstraintLayout) rootView,
          concatSearchBar, left);
    }
    // id holds whichever of the two IDs failed, and its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
