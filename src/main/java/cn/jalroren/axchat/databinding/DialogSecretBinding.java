/*
 * Binds the dialog_secret layout, whose ConstraintLayout root must contain a ListView with id
 * dialog_secret_list. Both inflate overloads build the tree and pass its root to bind, which
 * either returns the root and list together or throws.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogSecretBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView dialogSecretList;

  private DialogSecretBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView dialogSecretList) {
    this.rootView = rootView;
    this.dialogSecretList = dialogSecretList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind expects;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_secret, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dialog_secret_list;
      // The result is cast to ListView at this assignment, so a view with this id but of another
      // type throws ClassCastException instead of returning null.
      ListView dialogSecretList = ViewBindings.findChildViewById(rootView, id);
      if (dialogSecretList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DialogSecretBinding((ConstraintLayout) rootView, dialogSecretList);
    }
    // The only id that can reach this point is R.id.dialog_secret_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
