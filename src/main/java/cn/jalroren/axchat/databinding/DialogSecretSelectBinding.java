/*
 * Binds the dialog_secret_select layout: a LinearLayout root with cancel, confirm and title text
 * views plus four radio buttons, secret0 to secret3, each with its own LinearLayout. Callers
 * inflate the layout or pass an existing root to bind. Bind looks up all ten children in a fixed
 * order and stops at the first one that is missing. The returned object exposes every child as a
 * final field.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogSecretSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  /**
   * Each radio button and its layout are separate fields; bind only checks that both exist under
   * the root, not that the button sits inside its layout.
   */
  @NonNull
  public final RadioButton secret0;

  @NonNull
  public final LinearLayout secret0Layout;

  @NonNull
  public final RadioButton secret1;

  @NonNull
  public final LinearLayout secret1Layout;

  @NonNull
  public final RadioButton secret2;

  @NonNull
  public final LinearLayout secret2Layout;

  @NonNull
  public final RadioButton secret3;

  @NonNull
  public final LinearLayout secret3Layout;

  @NonNull
  public final TextView title;

  /**
   * The argument order follows the field order, with each secretN directly before its
   * secretNLayout; a swapped pair of the same type would still compile.
   */
  private DialogSecretSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull RadioButton secret0, @NonNull LinearLayout secret0Layout,
      @NonNull RadioButton secret1, @NonNull LinearLayout secret1Layout,
      @NonNull RadioButton secret2, @NonNull LinearLayout secret2Layout,
      @NonNull RadioButton secret3, @NonNull LinearLayout secret3Layout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.secret0 = secret0;
    this.secret0Layout = secret0Layout;
    this.secret1 = secret1;
    this.secret1Layout = secret1Layout;
    this.secret2 = secret2;
    this.secret2Layout = secret2Layout;
    this.secret3 = secret3;
    this.secret3Layout = secret3Layout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecretSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecretSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the returned view for bind, while a non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_secret_select, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecretSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in this order: cancel, confirm, then each secretN followed by its layout, then
    // title. The first null breaks out with id still set to that view.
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

      id = R.id.secret_0;
      // The generic lookup is cast to RadioButton at assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the null check.
      RadioButton secret0 = ViewBindings.findChildViewById(rootView, id);
      if (secret0 == null) {
        break missingId;
      }

      id = R.id.secret_0_layout;
      LinearLayout secret0Layout = ViewBindings.findChildViewById(rootView, id);
      if (secret0Layout == null) {
        break missingId;
      }

      id = R.id.secret_1;
      RadioButton secret1 = ViewBindings.findChildViewById(rootView, id);
      if (secret1 == null) {
        break missingId;
      }

      id = R.id.secret_1_layout;
      LinearLayout secret1Layout = ViewBindings.findChildViewById(rootView, id);
      if (secret1Layout == null) {
        break missingId;
      }

      id = R.id.secret_2;
      RadioButton secret2 = ViewBindings.findChildViewById(rootView, id);
      if (secret2 == null) {
        break missingId;
      }

      id = R.id.secret_2_layout;
      LinearLayout secret2Layout = ViewBindings.findChildViewById(rootView, id);
      if (secret2Layout == null) {
        break missingId;
      }

      id = R.id.secret_3;
      RadioButton secret3 = ViewBindings.findChildViewById(rootView, id);
      if (secret3 == null) {
        break missingId;
      }

      id = R.id.secret_3_layout;
      LinearLayout secret3Layout = ViewBindings.findChildViewById(rootView, id);
      if (secret3Layout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this point means all ten lookups succeeded; the root must also be a LinearLayout,
      // or the cast throws.
      return new DialogSecretSelectBinding((LinearLayout) rootView, cancel, confirm, secret0,
          secret0Layout, secret1, secret1Layout, secret2, secret2Layout, secret3, secret3Layout,
          title);
    }
    // If secret_2_layout is absent, the six views before it were found, id holds
    // R.id.secret_2_layout, and secret_3, secret_3_layout and title are never checked; the message
    // names only that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
