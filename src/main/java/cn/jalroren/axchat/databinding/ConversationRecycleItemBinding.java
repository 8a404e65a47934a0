/*
 * Holds typed references to the views of one conversation list row from the
 * conversation_recycle_item layout, whose root is a RelativeLayout. Callers either inflate the
 * layout, which hands the new root to bind, or call bind on a root they already have. bind looks
 * up all fifteen child views by ID and passes them to the private constructor, so every field is
 * set once and never reassigned. If any of these IDs is absent, no binding is returned and a
 * NullPointerException naming that ID is thrown instead.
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

public final class ConversationRecycleItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView atTip;

  @NonNull
  public final ImageView conversationAvatar;

  @NonNull
  public final TextView conversationContext;

  @NonNull
  public final TextView conversationLastMessage;

  @NonNull
  public final TextView conversationSecretLevel;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationUnread;

  @NonNull
  public final LinearLayout conversationUnreadLayout;

  @NonNull
  public final LinearLayout groupTypes;

  @NonNull
  public final TextView mute;

  @NonNull
  public final LinearLayout muteUnread;

  @NonNull
  public final TextView readState;

  @NonNull
  public final TextView state;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView unread;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ConversationRecycleItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView atTip,
      @NonNull ImageView conversationAvatar, @NonNull TextView conversationContext,
      @NonNull TextView conversationLastMessage, @NonNull TextView conversationSecretLevel,
      @NonNull TextView conversationTime, @NonNull TextView conversationUnread,
      @NonNull LinearLayout conversationUnreadLayout, @NonNull LinearLayout groupTypes,
      @NonNull TextView mute, @NonNull LinearLayout muteUnread, @NonNull TextView readState,
      @NonNull TextView state, @NonNull ImageView topImage, @NonNull TextView unread) {
    this.rootView = rootView;
    this.atTip = atTip;
    this.conversationAvatar = conversationAvatar;
    this.conversationContext = conversationContext;
    this.conversationLastMessage = conversationLastMessage;
    this.conversationSecretLevel = conversationSecretLevel;
    this.conversationTime = conversationTime;
    this.conversationUnread = conversationUnread;
    this.conversationUnreadLayout = conversationUnreadLayout;
    this.groupTypes = groupTypes;
    this.mute = mute;
    this.muteUnread = muteUnread;
    this.readState = readState;
    this.state = state;
    this.topImage = topImage;
    this.unread = unread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams derived from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater build LayoutParams suited
    // to parent while still returning the row's own root rather than the parent. The root is then
    // added by hand only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.conversation_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout lacking one of the IDs fails here rather
    // than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static ConversationRecycleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching, so when a lookup returns null and breaks
    // out, id still holds the ID that was not found. The lookups run in a fixed order, at_tip
    // first and unread last.
    missingId: {
      id = R.id.at_tip;
      TextView atTip = ViewBindings.findChildViewById(rootView, id);
      if (atTip == null) {
        break missingId;
      }

      id = R.id.conversation_avatar;
      ImageView conversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatar == null) {
        break missingId;
      }

      id = R.id.conversation_context;
      TextView conversationContext = ViewBindings.findChildViewById(rootView, id);
      if (conversationContext == null) {
        break missingId;
      }

      id = R.id.conversation_last_message;
      TextView conversationLastMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMessage == null) {
        break missingId;
      }

      id = R.id.conversation_secret_level;
      TextView conversationSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (conversationSecretLevel == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      TextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.conversation_unread_layout;
      LinearLayout conversationUnreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadLayout == null) {
        break missingId;
      }

      id = R.id.group_types;
      LinearLayout groupTypes = ViewBindings.findChildViewById(rootView, id);
      if (groupTypes == null) {
        break missingId;
      }

      id = R.id.mute;
      TextView mute = ViewBindings.findChildViewById(rootView, id);
      if (mute == null) {
        break missingId;
      }

      id = R.id.mute_unread;
      LinearLayout muteUnread = ViewBindings.findChildViewById(rootView, id);
      if (muteUnread == null) {
        break missingId;
      }

      id = R.id.read_state;
      TextView readState = ViewBindings.findChildViewById(rootView, id);
      if (readState == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.unread;
      TextView unread = ViewBindings.findChildViewById(rootView, id);
      if (unread == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, for example when bind is handed a child view instead of
      // the row root.
      return new ConversationRecycleItemBinding((RelativeLayout) rootView, atTip, conversationAvatar,
          conversationContext, conversationLastMessage, conversationSecretLevel, conversationTime,
          conversationUnread, conversationUnreadLayout, groupTypes, mute, muteUnread, readState,
          state, topImage, unread);
    }
    // id is always an R.id constant here, so the name resolves, for example to
    // "cn.jalroren.axchat:id/at_tip" when at_tip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers get either a complete @NonNull binding
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
