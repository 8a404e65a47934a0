/*
 * Binds the bottom_member_more layout, a ConstraintLayout root that holds a text view and a
 * ComposeView, to typed fields. inflate produces the tree and passes its root to bind, which needs
 * both children before it builds the binding. The ComposeView is only located here; nothing in
 * this code sets its content.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class BottomMemberMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fgMeetingMore;

  @NonNull
  public final ComposeView moreCompose;

  private BottomMemberMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fgMeetingMore, @NonNull ComposeView moreCompose) {
    this.rootView = rootView;
    this.fgMeetingMore = fgMeetingMore;
    this.moreCompose = moreCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMemberMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMemberMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; the view is attached below when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.bottom_member_more, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMemberMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.fg_meeting_more;
      TextView fgMeetingMore = ViewBindings.findChildViewById(rootView, id);
      if (fgMeetingMore == null) {
        break missingId;
      }

      id = R.id.more_compose;
      // findChildViewById is generic, so a view with this id that is not a ComposeView fails with
      // ClassCastException at this assignment rather than returning null.
      ComposeView moreCompose = ViewBindings.findChildViewById(rootView, id);
      if (moreCompose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BottomMemberMoreBinding((ConstraintLayout) rootView, fgMeetingMore, moreCompose);
    }
    // id names the first child that was not found; for example, when only more_compose is absent,
    // the message names R.id.more_compose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
