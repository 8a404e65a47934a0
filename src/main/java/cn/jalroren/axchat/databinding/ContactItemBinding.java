/*
 * Binds the contact_item layout: an avatar, a check box, a context text, an ImageView with ID
 * contact_item_next, a RelativeLayout with ID item_contact, a text view with ID next__ and one
 * with ID user_secret_level, under a LinearLayout root. inflate builds the tree and passes it to
 * bind, which resolves six IDs by search and takes contactItem directly from the root. The holder
 * exposes all of them as non-null public fields, so callers can toggle the check box or fill the
 * texts without further lookups.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView contactAvatar;

  @NonNull
  public final CheckBox contactCheckBox;

  @NonNull
  public final TextView contactContext;

  /**
   * Refers to the same LinearLayout object as rootView; bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout contactItem;

  @NonNull
  public final ImageView contactItemNext;

  @NonNull
  public final RelativeLayout itemContact;

  /**
   * Bound to the view with ID next__; the field name drops the trailing underscores.
   */
  @NonNull
  public final TextView next;

  @NonNull
  public final TextView userSecretLevel;

  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView contactAvatar,
      @NonNull CheckBox contactCheckBox, @NonNull TextView contactContext,
      @NonNull LinearLayout contactItem, @NonNull ImageView contactItemNext,
      @NonNull RelativeLayout itemContact, @NonNull TextView next,
      @NonNull TextView userSecretLevel) {
    this.rootView = rootView;
    this.contactAvatar = contactAvatar;
    this.contactCheckBox = contactCheckBox;
    this.contactContext = contactContext;
    this.contactItem = contactItem;
    this.contactItemNext = contactItemNext;
    this.itemContact = itemContact;
    this.next = next;
    this.userSecretLevel = userSecretLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Search order is contact_avatar, contact_check_box, contact_context, contact_item_next,
    // item_contact, next__, user_secret_level. For example, a layout missing both item_contact and
    // next__ reports item_contact, because the break happens at the first failed check.
    missingId: {
      id = R.id.contact_avatar;
      ImageView contactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (contactAvatar == null) {
        break missingId;
      }

      id = R.id.contact_check_box;
      CheckBox contactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckBox == null) {
        break missingId;
      }

      id = R.id.contact_context;
      TextView contactContext = ViewBindings.findChildViewById(rootView, id);
      if (contactContext == null) {
        break missingId;
      }

      // contactItem is the root itself, so it is taken by cast instead of searched for and has no
      // missing-ID check. A root that is not a LinearLayout throws ClassCastException here, before
      // the remaining lookups run.
      LinearLayout contactItem = (LinearLayout) rootView;

      id = R.id.contact_item_next;
      ImageView contactItemNext = ViewBindings.findChildViewById(rootView, id);
      if (contactItemNext == null) {
        break missingId;
      }

      id = R.id.item_contact;
      RelativeLayout itemContact = ViewBindings.findChildViewById(rootView, id);
      if (itemContact == null) {
        break missingId;
      }

      id = R.id.next__;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.user_secret_level;
      TextView userSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (userSecretLevel == null) {
        break missingId;
      }

      // The root appears twice in this call, once as rootView and once as contactItem.
      return new ContactItemBinding((LinearLayout) rootView, contactAvatar, contactCheckBox,
          contactContext, contactItem, contactItemNext, itemContact, next, userSecretLevel);
    }
    // The message carries the resource name of the first ID that failed, as chosen by the search
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
