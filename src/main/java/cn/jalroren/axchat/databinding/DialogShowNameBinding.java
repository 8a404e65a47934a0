/*
 * Binds the dialog_show_name layout: a LinearLayout root with change_group_name, group_name and
 * title text views. Inflating produces the tree, and bind resolves the three children in that
 * order, either returning them with the root or throwing for the first one that is missing.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogShowNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeGroupName;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView title;

  private DialogShowNameBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeGroupName, @NonNull TextView groupName, @NonNull TextView title) {
    this.rootView = rootView;
    this.changeGroupName = changeGroupName;
    this.groupName = groupName;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root itself, which bind needs; the
    // parent only sizes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_show_name, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each miss breaks here with id naming the missing view, so later lookups are skipped.
    missingId: {
      id = R.id.change_group_name;
      TextView changeGroupName = ViewBindings.findChildViewById(rootView, id);
      if (changeGroupName == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogShowNameBinding((LinearLayout) rootView, changeGroupName, groupName, title);
    }
    // For example, with group_name absent, changeGroupName was found, id holds R.id.group_name,
    // and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
