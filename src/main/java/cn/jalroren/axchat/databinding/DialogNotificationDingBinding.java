/*
 * Binds the dialog_notification_ding layout, whose root is a RelativeLayout, and exposes eight
 * child views. These are a close ImageView, three TextViews for name, group name and message, the
 * ding_notification LinearLayout, and three RelativeLayout actions: ignore, mark_as_read and
 * view_now. inflate creates the tree and passes its root to bind, which looks up each ID in a
 * fixed order and hands all eight to the private constructor, or throws a NullPointerException
 * naming the first ID it could not find. The fields are final, so one binding stays tied to one
 * inflated view tree.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogNotificationDingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeDing;

  @NonNull
  public final TextView dingGroupName;

  @NonNull
  public final TextView dingMessage;

  @NonNull
  public final TextView dingName;

  @NonNull
  public final LinearLayout dingNotification;

  /**
   * The three action fields are RelativeLayouts; a view with the same ID but another type makes
   * bind throw ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout ignore;

  @NonNull
  public final RelativeLayout markAsRead;

  @NonNull
  public final RelativeLayout viewNow;

  /**
   * Private, so instances exist only after bind has confirmed that every one of the eight views is
   * present.
   */
  private DialogNotificationDingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeDing, @NonNull TextView dingGroupName, @NonNull TextView dingMessage,
      @NonNull TextView dingName, @NonNull LinearLayout dingNotification,
      @NonNull RelativeLayout ignore, @NonNull RelativeLayout markAsRead,
      @NonNull RelativeLayout viewNow) {
    this.rootView = rootView;
    this.closeDing = closeDing;
    this.dingGroupName = dingGroupName;
    this.dingMessage = dingMessage;
    this.dingName = dingName;
    this.dingNotification = dingNotification;
    this.ignore = ignore;
    this.markAsRead = markAsRead;
    this.viewNow = viewNow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationDingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and carries no container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationDingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_notification_ding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationDingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups go close_ding, ding_group_name, ding_message, ding_name, ding_notification, ignore,
    // mark_as_read, view_now. If ding_message and ignore are both absent, the exception names
    // ding_message, since the search stops at the first null.
    missingId: {
      id = R.id.close_ding;
      ImageView closeDing = ViewBindings.findChildViewById(rootView, id);
      if (closeDing == null) {
        break missingId;
      }

      id = R.id.ding_group_name;
      TextView dingGroupName = ViewBindings.findChildViewById(rootView, id);
      if (dingGroupName == null) {
        break missingId;
      }

      id = R.id.ding_message;
      TextView dingMessage = ViewBindings.findChildViewById(rootView, id);
      if (dingMessage == null) {
        break missingId;
      }

      id = R.id.ding_name;
      TextView dingName = ViewBindings.findChildViewById(rootView, id);
      if (dingName == null) {
        break missingId;
      }

      id = R.id.ding_notification;
      LinearLayout dingNotification = ViewBindings.findChildViewById(rootView, id);
      if (dingNotification == null) {
        break missingId;
      }

      id = R.id.ignore;
      RelativeLayout ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.mark_as_read;
      RelativeLayout markAsRead = ViewBindings.findChildViewById(rootView, id);
      if (markAsRead == null) {
        break missingId;
      }

      id = R.id.view_now;
      RelativeLayout viewNow = ViewBindings.findChildViewById(rootView, id);
      if (viewNow == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires the layout root to be a
      // RelativeLayout and otherwise throws ClassCastException.
      return new DialogNotificationDingBinding((RelativeLayout) rootView, closeDing, dingGroupName,
          dingMessage, dingName, dingNotification, ignore, markAsRead, viewNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName maps id back to a readable name for the message, for example
    // "cn.jalroren.axchat:id/view_now" when only view_now is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
