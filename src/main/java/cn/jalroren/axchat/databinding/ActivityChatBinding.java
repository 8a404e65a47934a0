/*
 * Binds the activity_chat layout, whose root is a custom ChatView, to fourteen typed view fields:
 * image views, text views, a button, several layouts, an XhsEmoticonsKeyBoard and a FrameLayout.
 * inflate creates the tree detached, attaches it to the parent only when asked, and passes it to
 * bind. bind resolves each child by ID in field order, stops at the first miss, and throws with
 * that ID's resource name. chatView is not looked up; it is the root itself.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.ChatView;
import cn.jalroren.axchat.util.keyboard.XhsEmoticonsKeyBoard;

public final class ActivityChatBinding implements ViewBinding {
  /**
   * rootView and chatView end up as the same ChatView object, so getRoot and the chatView field
   * return the same view.
   */
  @NonNull
  private final ChatView rootView;

  @NonNull
  public final ImageView chatDetail;

  @NonNull
  public final ConstraintLayout chatParent;

  @NonNull
  public final ChatView chatView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView conversationSecretLevel;

  @NonNull
  public final TextView conversationType;

  @NonNull
  public final XhsEmoticonsKeyBoard ekBar;

  @NonNull
  public final Button jmuiAtMeBtn;

  @NonNull
  public final TextView jmuiGroupNumTv;

  @NonNull
  public final RelativeLayout jmuiMenuTitleBar;

  @NonNull
  public final ImageView jmuiReturnBtn;

  @NonNull
  public final TextView jmuiTitle;

  @NonNull
  public final TextView organization;

  @NonNull
  public final FrameLayout webViewPlaceholder;

  private ActivityChatBinding(@NonNull ChatView rootView, @NonNull ImageView chatDetail,
      @NonNull ConstraintLayout chatParent, @NonNull ChatView chatView,
      @NonNull LinearLayout container, @NonNull TextView conversationSecretLevel,
      @NonNull TextView conversationType, @NonNull XhsEmoticonsKeyBoard ekBar,
      @NonNull Button jmuiAtMeBtn, @NonNull TextView jmuiGroupNumTv,
      @NonNull RelativeLayout jmuiMenuTitleBar, @NonNull ImageView jmuiReturnBtn,
      @NonNull TextView jmuiTitle, @NonNull TextView organization,
      @NonNull FrameLayout webViewPlaceholder) {
    this.rootView = rootView;
    this.chatDetail = chatDetail;
    this.chatParent = chatParent;
    this.chatView = chatView;
    this.container = container;
    this.conversationSecretLevel = conversationSecretLevel;
    this.conversationType = conversationType;
    this.ekBar = ekBar;
    this.jmuiAtMeBtn = jmuiAtMeBtn;
    this.jmuiGroupNumTv = jmuiGroupNumTv;
    this.jmuiMenuTitleBar = jmuiMenuTitleBar;
    this.jmuiReturnBtn = jmuiReturnBtn;
    this.jmuiTitle = jmuiTitle;
    this.organization = organization;
    this.webViewPlaceholder = webViewPlaceholder;
  }

  @Override
  @NonNull
  public ChatView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root's own layout attributes are not applied to any
   * container.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params come from it, while false keeps the inflater
    // from attaching. With attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the chatView step leaves it unchanged because it needs no
    // lookup.
    int id;
    missingId: {
      id = R.id.chat_detail;
      ImageView chatDetail = ViewBindings.findChildViewById(rootView, id);
      if (chatDetail == null) {
        break missingId;
      }

      id = R.id.chat_parent;
      ConstraintLayout chatParent = ViewBindings.findChildViewById(rootView, id);
      if (chatParent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step never takes the missing-ID path. A
      // root that is not a ChatView throws ClassCastException here, before the remaining lookups
      // run.
      ChatView chatView = (ChatView) rootView;

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.conversation_secret_level;
      TextView conversationSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (conversationSecretLevel == null) {
        break missingId;
      }

      id = R.id.conversation_type;
      TextView conversationType = ViewBindings.findChildViewById(rootView, id);
      if (conversationType == null) {
        break missingId;
      }

      id = R.id.ek_bar;
      // The generic result of findChildViewById is checked only on assignment, so another view
      // type with this ID throws ClassCastException rather than the missing-ID error.
      XhsEmoticonsKeyBoard ekBar = ViewBindings.findChildViewById(rootView, id);
      if (ekBar == null) {
        break missingId;
      }

      id = R.id.jmui_at_me_btn;
      Button jmuiAtMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiAtMeBtn == null) {
        break missingId;
      }

      id = R.id.jmui_group_num_tv;
      TextView jmuiGroupNumTv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiGroupNumTv == null) {
        break missingId;
      }

      id = R.id.jmui_menu_title_bar;
      RelativeLayout jmuiMenuTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (jmuiMenuTitleBar == null) {
        break missingId;
      }

      id = R.id.jmui_return_btn;
      ImageView jmuiReturnBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiReturnBtn == null) {
        break missingId;
      }

      id = R.id.jmui_title;
      TextView jmuiTitle = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitle == null) {
        break missingId;
      }

      id = R.id.organization;
      TextView organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the constructor call means all thirteen lookups
      // succeeded.
      id = R.id.webViewPlaceholder;
      FrameLayout webViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (webViewPlaceholder == null) {
        break missingId;
      }

      // This cast repeats the one done for chatView, and the same object is passed as both the
      // root and the chatView argument.
      return new ActivityChatBinding((ChatView) rootView, chatDetail, chatParent, chatView, container,
          conversationSecretLevel, conversationType, ekBar, jmuiAtMeBtn, jmuiGroupNumTv,
          jmuiMenuTitleBar, jmuiReturnBtn, jmuiTitle, organization, webViewPlaceholder);
    }
    // Runs only after a break. For example, if jmui_title is absent, id still equals
    // R.id.jmui_title and the message ends with id/jmui_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
