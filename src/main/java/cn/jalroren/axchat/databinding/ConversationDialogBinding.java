/*
 * Binds the conversation_dialog layout: a LinearLayout root with seven TextViews whose IDs are
 * conversation_name, conversation_delete, conversation_delete_message, conversation_tag,
 * conversation_top, conversation_user_info and no_notification. inflate builds the tree and passes
 * its root to bind. bind finds all seven views or throws naming the first absent ID. After that,
 * callers reach each view through its public final field, with no further lookup.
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

public final class ConversationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conversationDelete;

  @NonNull
  public final TextView conversationDeleteMessage;

  @NonNull
  public final TextView conversationName;

  @NonNull
  public final TextView conversationTag;

  @NonNull
  public final TextView conversationTop;

  @NonNull
  public final TextView conversationUserInfo;

  @NonNull
  public final TextView noNotification;

  private ConversationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conversationDelete, @NonNull TextView conversationDeleteMessage,
      @NonNull TextView conversationName, @NonNull TextView conversationTag,
      @NonNull TextView conversationTop, @NonNull TextView conversationUserInfo,
      @NonNull TextView noNotification) {
    this.rootView = rootView;
    this.conversationDelete = conversationDelete;
    this.conversationDeleteMessage = conversationDeleteMessage;
    this.conversationName = conversationName;
    this.conversationTag = conversationTag;
    this.conversationTop = conversationTop;
    this.conversationUserInfo = conversationUserInfo;
    this.noNotification = noNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. When requested, it is attached explicitly below,
    // so it cannot be added twice.
    View root = inflater.inflate(R.layout.conversation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the assignments below, and id is reassigned before each.
    // For example, if both conversation_top and no_notification are missing, the break happens at
    // the fifth check and conversation_top is reported.
    missingId: {
      id = R.id.conversation_delete;
      TextView conversationDelete = ViewBindings.findChildViewById(rootView, id);
      if (conversationDelete == null) {
        break missingId;
      }

      id = R.id.conversation_delete_message;
      TextView conversationDeleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationDeleteMessage == null) {
        break missingId;
      }

      id = R.id.conversation_name;
      TextView conversationName = ViewBindings.findChildViewById(rootView, id);
      if (conversationName == null) {
        break missingId;
      }

      id = R.id.conversation_tag;
      TextView conversationTag = ViewBindings.findChildViewById(rootView, id);
      if (conversationTag == null) {
        break missingId;
      }

      id = R.id.conversation_top;
      TextView conversationTop = ViewBindings.findChildViewById(rootView, id);
      if (conversationTop == null) {
        break missingId;
      }

      id = R.id.conversation_user_info;
      TextView conversationUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (conversationUserInfo == null) {
        break missingId;
      }

      id = R.id.no_notification;
      TextView noNotification = ViewBindings.findChildViewById(rootView, id);
      if (noNotification == null) {
        break missingId;
      }

      // All seven views were found by this point; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new ConversationDialogBinding((LinearLayout) rootView, conversationDelete,
          conversationDeleteMessage, conversationName, conversationTag, conversationTop,
          conversationUserInfo, noNotification);
    }
    // Resources.getResourceName returns the full package:type/entry name, so the message
    // identifies the missing ID without needing its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
