/*
 * Holds typed references to the views of the activity_chat_user_more layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up nineteen child views by id in a fixed order and hands them, with the
 * root, to the private constructor. A binding therefore exists only when every listed id was
 * found; otherwise bind throws before any object is made.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatUserMoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addGroupUser;

  @NonNull
  public final RelativeLayout addPeopleCreateGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView chatContents;

  @NonNull
  public final Switch chatNoDisturb;

  @NonNull
  public final Switch chatTop;

  @NonNull
  public final TextView clearChatHistory;

  @NonNull
  public final TextView complain;

  @NonNull
  public final TextView conversationSecretLevel;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final TextView findMessage;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final GridLayout moreTool;

  @NonNull
  public final TextView nickname;

  /**
   * This ScrollView is the child found under the id parent. It is unrelated to the ViewGroup
   * parameter named parent in inflate.
   */
  @NonNull
  public final ScrollView parent;

  @NonNull
  public final LinearLayout personalInformation;

  @NonNull
  public final View sp1;

  private ActivityChatUserMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addGroupUser, @NonNull RelativeLayout addPeopleCreateGroup,
      @NonNull ImageView avatar, @NonNull TextView chatContents, @NonNull Switch chatNoDisturb,
      @NonNull Switch chatTop, @NonNull TextView clearChatHistory, @NonNull TextView complain,
      @NonNull TextView conversationSecretLevel, @NonNull LinearLayout file,
      @NonNull TextView findMessage, @NonNull LinearLayout image, @NonNull ImageView left,
      @NonNull LinearLayout link, @NonNull GridLayout moreTool, @NonNull TextView nickname,
      @NonNull ScrollView parent, @NonNull LinearLayout personalInformation, @NonNull View sp1) {
    this.rootView = rootView;
    this.addGroupUser = addGroupUser;
    this.addPeopleCreateGroup = addPeopleCreateGroup;
    this.avatar = avatar;
    this.chatContents = chatContents;
    this.chatNoDisturb = chatNoDisturb;
    this.chatTop = chatTop;
    this.clearChatHistory = clearChatHistory;
    this.complain = complain;
    this.conversationSecretLevel = conversationSecretLevel;
    this.file = file;
    this.findMessage = findMessage;
    this.image = image;
    this.left = left;
    this.link = link;
    this.moreTool = moreTool;
    this.nickname = nickname;
    this.parent = parent;
    this.personalInformation = personalInformation;
    this.sp1 = sp1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatUserMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater turns none of the root's layout_ attributes into
    // LayoutParams, and attachToParent is false, so the null-parent branch below is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatUserMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to LayoutInflater only so the root's layout_ attributes become
    // LayoutParams. Attaching is left to the next step because inflate with attach set to true
    // returns the parent rather than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_chat_user_more, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the listed order, so when several views are missing the error names the first
   * one. For example, if add_group_user is present but add_people_create_group is not, the message
   * ends with the resource name of add_people_create_group. A found view of the wrong class makes
   * the typed assignment throw ClassCastException instead.
   */
  @NonNull
  public static ActivityChatUserMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.add_group_user;
      ImageView addGroupUser = ViewBindings.findChildViewById(rootView, id);
      if (addGroupUser == null) {
        break missingId;
      }

      id = R.id.add_people_create_group;
      RelativeLayout addPeopleCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (addPeopleCreateGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.chat_contents;
      TextView chatContents = ViewBindings.findChildViewById(rootView, id);
      if (chatContents == null) {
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

      id = R.id.clear_chat_history;
      TextView clearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearChatHistory == null) {
        break missingId;
      }

      id = R.id.complain;
      TextView complain = ViewBindings.findChildViewById(rootView, id);
      if (complain == null) {
        break missingId;
      }

      id = R.id.conversation_secret_level;
      TextView conversationSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (conversationSecretLevel == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.find_message;
      TextView findMessage = ViewBindings.findChildViewById(rootView, id);
      if (findMessage == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.link;
      LinearLayout link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.more_tool;
      GridLayout moreTool = ViewBindings.findChildViewById(rootView, id);
      if (moreTool == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.parent;
      ScrollView parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.personal_information;
      LinearLayout personalInformation = ViewBindings.findChildViewById(rootView, id);
      if (personalInformation == null) {
        break missingId;
      }

      id = R.id.sp1;
      View sp1 = ViewBindings.findChildViewById(rootView, id);
      if (sp1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityChatUserMoreBinding((ConstraintLayout) rootView, addGroupUser,
          addPeopleCreateGroup, avatar, chatContents, chatNoDisturb, chatTop, clearChatHistory,
          complain, conversationSecretLevel, file, findMessage, image, left, link, moreTool,
          nickname, parent, personalInformation, sp1);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into a package:type/name
    // string for the message. The local named missingId does not clash with the label, because
    // Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a missing view fails here at bind
    // time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
