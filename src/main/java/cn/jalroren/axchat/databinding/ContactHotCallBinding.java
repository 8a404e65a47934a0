/*
 * Binds the contact_hot_call layout, whose root is a ConstraintLayout holding a back ImageView, a
 * TextView with ID chat_title, a ComposeView with ID compose_contact and a RelativeLayout with ID
 * title. inflate loads the tree and passes the root to bind, which resolves the four IDs and
 * returns a holder or throws naming the first absent one. The ComposeView field sits alongside the
 * classic views, so callers can place Compose content in it.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ContactHotCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView chatTitle;

  /**
   * Typed as ComposeView. The element found under compose_contact must be one, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ComposeView composeContact;

  @NonNull
  public final RelativeLayout title;

  private ContactHotCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView chatTitle, @NonNull ComposeView composeContact,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.back = back;
    this.chatTitle = chatTitle;
    this.composeContact = composeContact;
    this.title = title;
  }

  /**
   * Unlike a LinearLayout-rooted layout, this root is a ConstraintLayout, and the return type says
   * so.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactHotCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactHotCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_hot_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactHotCallBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order back, chat_title, compose_contact, title. id always holds the ID
    // currently being searched, so the thrown message names the first one missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.compose_contact;
      ComposeView composeContact = ViewBindings.findChildViewById(rootView, id);
      if (composeContact == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four views were found by this point; the cast requires the root passed to bind to be a
      // ConstraintLayout.
      return new ContactHotCallBinding((ConstraintLayout) rootView, back, chatTitle, composeContact,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
