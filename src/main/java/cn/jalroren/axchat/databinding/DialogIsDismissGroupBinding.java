/*
 * Binds the dialog_is_dismiss_group layout, a LinearLayout root with cancel, confirm and title
 * TextViews, into an object whose fields never change after construction. inflate builds the tree
 * and passes its root to bind, which looks up the three IDs and either constructs the binding or
 * throws a NullPointerException naming the first ID not found.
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

public final class DialogIsDismissGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and it does so after all three lookups have succeeded.
   */
  private DialogIsDismissGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIsDismissGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIsDismissGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater sets LayoutParams for it without attaching, so the result is
    // the dialog root; manual attachment follows only when attachToParent is true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_is_dismiss_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIsDismissGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // cancel is checked first, then confirm, then title; id always holds the ID of the lookup in
    // progress.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout.
      return new DialogIsDismissGroupBinding((LinearLayout) rootView, cancel, confirm, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text ends with the resource name of id, for example
    // "cn.jalroren.axchat:id/title" when only title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
