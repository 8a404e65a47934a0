/*
 * Binds the dialog_secret_item layout, a ConstraintLayout root holding one text view with id
 * secret_item_text. Callers either inflate a fresh tree or hand an existing root to bind, and bind
 * returns the root and text view together or throws when the text view is absent.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogSecretItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView secretItemText;

  private DialogSecretItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView secretItemText) {
    this.rootView = rootView;
    this.secretItemText = secretItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root carries no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root, not the parent; parent
    // only affects the generated layout params.
    View root = inflater.inflate(R.layout.dialog_secret_item, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves R.id.secret_item_text in id and breaks to the error path after the
    // block.
    missingId: {
      id = R.id.secret_item_text;
      TextView secretItemText = ViewBindings.findChildViewById(rootView, id);
      if (secretItemText == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new DialogSecretItemBinding((ConstraintLayout) rootView, secretItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
