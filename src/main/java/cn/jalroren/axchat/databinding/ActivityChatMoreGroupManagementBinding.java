/*
 * Wraps the group-management layout so callers reach its fifteen widgets through typed fields
 * instead of repeated id lookups. The inflate overloads build the view tree from the layout
 * resource and hand it to bind, which finds every required child and passes them with the root to
 * the private constructor; bind can also be called on a view that was inflated elsewhere. Every
 * field is final and set once, so a binding stays tied to the tree it was made from and must be
 * rebuilt if that tree is replaced. A missing child stops construction with a NullPointerException
 * naming the absent id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatMoreGroupManagementBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the supplied view to ConstraintLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch disableForward;

  @NonNull
  public final LinearLayout disableForwardP;

  @NonNull
  public final Switch disableScreenCapture;

  @NonNull
  public final LinearLayout disableScreenCaptureL;

  @NonNull
  public final Switch disableSingleChat;

  @NonNull
  public final LinearLayout disableSingleChatP;

  @NonNull
  public final TextView dismissGroup;

  @NonNull
  public final TextView groupAdmins;

  @NonNull
  public final Switch isManagerAtAllSwitch;

  @NonNull
  public final ImageView left;

  @NonNull
  public final Switch managerUser;

  @NonNull
  public final LinearLayout managerUsersP;

  /**
   * Child whose id is parent; it is unrelated to the ViewGroup parameter of the same name in
   * inflate, which is only the container the root may be added to.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView setDisableChatView;

  @NonNull
  public final TextView transferOwner;

  /**
   * Only bind calls this, after it has checked every argument against null, so each field holds a
   * found view.
   */
  private ActivityChatMoreGroupManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch disableForward, @NonNull LinearLayout disableForwardP,
      @NonNull Switch disableScreenCapture, @NonNull LinearLayout disableScreenCaptureL,
      @NonNull Switch disableSingleChat, @NonNull LinearLayout disableSingleChatP,
      @NonNull TextView dismissGroup, @NonNull TextView groupAdmins,
      @NonNull Switch isManagerAtAllSwitch, @NonNull ImageView left, @NonNull Switch managerUser,
      @NonNull LinearLayout managerUsersP, @NonNull LinearLayout parent,
      @NonNull TextView setDisableChatView, @NonNull TextView transferOwner) {
    this.rootView = rootView;
    this.disableForward = disableForward;
    this.disableForwardP = disableForwardP;
    this.disableScreenCapture = disableScreenCapture;
    this.disableScreenCaptureL = disableScreenCaptureL;
    this.disableSingleChat = disableSingleChat;
    this.disableSingleChatP = disableSingleChatP;
    this.dismissGroup = dismissGroup;
    this.groupAdmins = groupAdmins;
    this.isManagerAtAllSwitch = isManagerAtAllSwitch;
    this.left = left;
    this.managerUser = managerUser;
    this.managerUsersP = managerUsersP;
    this.parent = parent;
    this.setDisableChatView = setDisableChatView;
    this.transferOwner = transferOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no container: the root's layout attributes are not resolved
   * against any parent and the view is left detached.
   */
  @NonNull
  public static ActivityChatMoreGroupManagementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMoreGroupManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout params for the
    // root; attaching is done by addView below so that bind receives the inflated root itself
    // rather than the container, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_chat_more_group_management, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMoreGroupManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block at the first null lookup, skipping the constructor and reaching
    // the throw below with id still holding that lookup's id; lookups run in a fixed order, so if
    // both disable_forward and transfer_owner are missing only disable_forward is reported.
    missingId: {
      id = R.id.disable_forward;
      // findChildViewById looks for the id below rootView and returns it as the local's type; a
      // view with the right id but another class fails that assignment with ClassCastException.
      Switch disableForward = ViewBindings.findChildViewById(rootView, id);
      if (disableForward == null) {
        break missingId;
      }

      id = R.id.disable_forward_p;
      LinearLayout disableForwardP = ViewBindings.findChildViewById(rootView, id);
      if (disableForwardP == null) {
        break missingId;
      }

      id = R.id.disable_screen_capture;
      Switch disableScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (disableScreenCapture == null) {
        break missingId;
      }

      id = R.id.disable_screen_capture_l;
      LinearLayout disableScreenCaptureL = ViewBindings.findChildViewById(rootView, id);
      if (disableScreenCaptureL == null) {
        break missingId;
      }

      id = R.id.disable_single_chat;
      Switch disableSingleChat = ViewBindings.findChildViewById(rootView, id);
      if (disableSingleChat == null) {
        break missingId;
      }

      id = R.id.disable_single_chat_p;
      LinearLayout disableSingleChatP = ViewBindings.findChildViewById(rootView, id);
      if (disableSingleChatP == null) {
        break missingId;
      }

      id = R.id.dismiss_group;
      TextView dismissGroup = ViewBindings.findChildViewById(rootView, id);
      if (dismissGroup == null) {
        break missingId;
      }

      id = R.id.group_admins;
      TextView groupAdmins = ViewBindings.findChildViewById(rootView, id);
      if (groupAdmins == null) {
        break missingId;
      }

      id = R.id.is_manager_at_all_switch;
      Switch isManagerAtAllSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isManagerAtAllSwitch == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.managerUser;
      Switch managerUser = ViewBindings.findChildViewById(rootView, id);
      if (managerUser == null) {
        break missingId;
      }

      id = R.id.managerUsersP;
      LinearLayout managerUsersP = ViewBindings.findChildViewById(rootView, id);
      if (managerUsersP == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.set_disable_chat_view;
      TextView setDisableChatView = ViewBindings.findChildViewById(rootView, id);
      if (setDisableChatView == null) {
        break missingId;
      }

      id = R.id.transfer_owner;
      TextView transferOwner = ViewBindings.findChildViewById(rootView, id);
      if (transferOwner == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityChatMoreGroupManagementBinding((ConstraintLayout) rootView, disableForward,
          disableForwardP, disableScreenCapture, disableScreenCaptureL, disableSingleChat,
          disableSingleChatP, dismissGroup, groupAdmins, isManagerAtAllSwitch, left, managerUser,
          managerUsersP, parent, setDisableChatView, transferOwner);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id therefore fails when bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
