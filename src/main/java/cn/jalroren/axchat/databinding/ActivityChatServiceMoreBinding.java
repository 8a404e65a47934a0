/*
 * Binds a layout with a LinearLayout root, exposing two ImageViews, two Switches, three TextViews
 * and a nested LinearLayout as typed fields. The inflate overloads build the tree and pass it to
 * bind, which resolves all eight children in order and hands them to the private constructor; bind
 * also works on a view inflated elsewhere. The fields are final, so the binding stays tied to the
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatServiceMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Switch chatNoDisturb;

  @NonNull
  public final Switch chatTop;

  @NonNull
  public final TextView enterTheWorkbench;

  /**
   * Uses the same R.id.left constant as the left image in other layouts; the lookup is kept apart
   * only by searching below this rootView.
   */
  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout personalInformation;

  @NonNull
  public final TextView viewMessage;

  /**
   * Called only from bind once every view has been found non-null.
   */
  private ActivityChatServiceMoreBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull Switch chatNoDisturb, @NonNull Switch chatTop,
      @NonNull TextView enterTheWorkbench, @NonNull ImageView left, @NonNull TextView nickname,
      @NonNull LinearLayout personalInformation, @NonNull TextView viewMessage) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatNoDisturb = chatNoDisturb;
    this.chatTop = chatTop;
    this.enterTheWorkbench = enterTheWorkbench;
    this.left = left;
    this.nickname = nickname;
    this.personalInformation = personalInformation;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatServiceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatServiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching, so bind sees the inflated root rather than the
    // container; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_service_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatServiceMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id naming that view; avatar is checked first and
    // view_message last, so only the earliest missing one is reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_no_disturb;
      Switch chatNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (chatNoDisturb == null) {
        break missingId;
      }

      id = R.id.chat_top;
      Switch chatTop = ViewBindings.findChildViewById(rootView, id);
      if (chatTop == null) {
        break missingId;
      }

      id = R.id.enter_the_workbench;
      TextView enterTheWorkbench = ViewBindings.findChildViewById(rootView, id);
      if (enterTheWorkbench == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.personal_information;
      LinearLayout personalInformation = ViewBindings.findChildViewById(rootView, id);
      if (personalInformation == null) {
        break missingId;
      }

      id = R.id.view_message;
      TextView viewMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewMessage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast then throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityChatServiceMoreBinding((LinearLayout) rootView, avatar, chatNoDisturb,
          chatTop, enterTheWorkbench, left, nickname, personalInformation, viewMessage);
    }
    // Converts the int id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
