/*
 * Holds typed references to the views of the activity_chat_more layout so callers reach them as
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * each of 34 child views by ID in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup returns null, bind stops at that view and throws a
 * NullPointerException naming its resource ID, so a binding that is returned has every field set.
 * getRoot returns the root, which bind casts to ConstraintLayout.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * Every field is final and set once by the private constructor, and an instance can be obtained
 * only through inflate or bind.
 */
public final class ActivityChatMoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed through getRoot, whose ConstraintLayout
   * return type narrows the View declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView avatarRecyclerView;

  @NonNull
  public final TextView cGroupName;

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
  public final TextView coolapp;

  @NonNull
  public final ImageView currMemberAvatar;

  @NonNull
  public final LinearLayout file;

  @NonNull
  public final LinearLayout filterMessageRecord;

  @NonNull
  public final TextView findMessage;

  @NonNull
  public final TextView groupAnnouncement;

  @NonNull
  public final RelativeLayout groupAvatar;

  @NonNull
  public final LinearLayout groupName;

  @NonNull
  public final TextView groupRole;

  @NonNull
  public final LinearLayout groupRoleSetting;

  @NonNull
  public final LinearLayout groupSecret;

  @NonNull
  public final TextView groupSecretText;

  @NonNull
  public final LinearLayout groupType;

  @NonNull
  public final LinearLayout image;

  @NonNull
  public final TextView leaveGroup;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout link;

  @NonNull
  public final ImageView modifyGroupAvatar;

  @NonNull
  public final LinearLayout myNameGroup;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView numberOfRobots;

  /**
   * Unrelated to the parent argument of inflate; inside those static methods the name parent means
   * the ViewGroup passed in, not this field.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final LinearLayout robot;

  @NonNull
  public final LinearLayout robotNumber;

  @NonNull
  public final LinearLayout showAllGroupPeople;

  @NonNull
  public final TextView showAllGroupPeopleText;

  /**
   * Private, so instances come only from bind, which calls it after all 34 lookups succeed; the
   * non-null annotations therefore hold for every field without further checks here.
   */
  private ActivityChatMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull RecyclerView avatarRecyclerView, @NonNull TextView cGroupName,
      @NonNull Switch chatNoDisturb, @NonNull Switch chatTop, @NonNull TextView clearChatHistory,
      @NonNull TextView complain, @NonNull TextView conversationSecretLevel,
      @NonNull TextView coolapp, @NonNull ImageView currMemberAvatar, @NonNull LinearLayout file,
      @NonNull LinearLayout filterMessageRecord, @NonNull TextView findMessage,
      @NonNull TextView groupAnnouncement, @NonNull RelativeLayout groupAvatar,
      @NonNull LinearLayout groupName, @NonNull TextView groupRole,
      @NonNull LinearLayout groupRoleSetting, @NonNull LinearLayout groupSecret,
      @NonNull TextView groupSecretText, @NonNull LinearLayout groupType,
      @NonNull LinearLayout image, @NonNull TextView leaveGroup, @NonNull ImageView left,
      @NonNull LinearLayout link, @NonNull ImageView modifyGroupAvatar,
      @NonNull LinearLayout myNameGroup, @NonNull TextView nickname,
      @NonNull TextView numberOfRobots, @NonNull LinearLayout parent, @NonNull LinearLayout robot,
      @NonNull LinearLayout robotNumber, @NonNull LinearLayout showAllGroupPeople,
      @NonNull TextView showAllGroupPeopleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRecyclerView = avatarRecyclerView;
    this.cGroupName = cGroupName;
    this.chatNoDisturb = chatNoDisturb;
    this.chatTop = chatTop;
    this.clearChatHistory = clearChatHistory;
    this.complain = complain;
    this.conversationSecretLevel = conversationSecretLevel;
    this.coolapp = coolapp;
    this.currMemberAvatar = currMemberAvatar;
    this.file = file;
    this.filterMessageRecord = filterMessageRecord;
    this.findMessage = findMessage;
    this.groupAnnouncement = groupAnnouncement;
    this.groupAvatar = groupAvatar;
    this.groupName = groupName;
    this.groupRole = groupRole;
    this.groupRoleSetting = groupRoleSetting;
    this.groupSecret = groupSecret;
    this.groupSecretText = groupSecretText;
    this.groupType = groupType;
    this.image = image;
    this.leaveGroup = leaveGroup;
    this.left = left;
    this.link = link;
    this.modifyGroupAvatar = modifyGroupAvatar;
    this.myNameGroup = myNameGroup;
    this.nickname = nickname;
    this.numberOfRobots = numberOfRobots;
    this.parent = parent;
    this.robot = robot;
    this.robotNumber = robotNumber;
    this.showAllGroupPeople = showAllGroupPeople;
    this.showAllGroupPeopleText = showAllGroupPeopleText;
  }

  /**
   * Returns the view bind received, already cast; the reference never changes for the life of the
   * binding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout parameters declared on the layout's root
   * are not resolved against any container, and the caller must still place the returned root
   * somewhere.
   */
  @NonNull
  public static ActivityChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build layout parameters for the root;
   * attachToParent true requires a non-null parent because addView is then called on it.
   */
  @NonNull
  public static ActivityChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so inflate returns the layout root itself rather than parent, which is
    // the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, the root may already sit inside
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Takes a view already inflated from activity_chat_more and returns a binding over it; a root
   * from a different layout throws as soon as the first expected ID is not found beneath it.
   */
  @NonNull
  public static ActivityChatMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A labeled block rather than a loop: each failed check breaks out to the code after the
    // block, skipping the return, and id still holds the ID that failed.
    missingId: {
      // Each lookup searches beneath rootView and assigns the result to a local of the expected
      // widget type; a view that exists under this ID but has another class fails the assignment
      // with ClassCastException instead of reaching the null check.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_recycler_view;
      RecyclerView avatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecyclerView == null) {
        break missingId;
      }

      id = R.id.c_group_name;
      TextView cGroupName = ViewBindings.findChildViewById(rootView, id);
      if (cGroupName == null) {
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

      id = R.id.coolapp;
      TextView coolapp = ViewBindings.findChildViewById(rootView, id);
      if (coolapp == null) {
        break missingId;
      }

      id = R.id.curr_member_avatar;
      ImageView currMemberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (currMemberAvatar == null) {
        break missingId;
      }

      id = R.id.file;
      LinearLayout file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.filter_message_record;
      LinearLayout filterMessageRecord = ViewBindings.findChildViewById(rootView, id);
      if (filterMessageRecord == null) {
        break missingId;
      }

      id = R.id.find_message;
      TextView findMessage = ViewBindings.findChildViewById(rootView, id);
      if (findMessage == null) {
        break missingId;
      }

      id = R.id.group_announcement;
      TextView groupAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (groupAnnouncement == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      RelativeLayout groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_name;
      LinearLayout groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_role;
      TextView groupRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRole == null) {
        break missingId;
      }

      id = R.id.group_role_setting;
      LinearLayout groupRoleSetting = ViewBindings.findChildViewById(rootView, id);
      if (groupRoleSetting == null) {
        break missingId;
      }

      id = R.id.group_secret;
      LinearLayout groupSecret = ViewBindings.findChildViewById(rootView, id);
      if (groupSecret == null) {
        break missingId;
      }

      id = R.id.group_secret_text;
      TextView groupSecretText = ViewBindings.findChildViewById(rootView, id);
      if (groupSecretText == null) {
        break missingId;
      }

      id = R.id.group_type;
      LinearLayout groupType = ViewBindings.findChildViewById(rootView, id);
      if (groupType == null) {
        break missingId;
      }

      id = R.id.image;
      LinearLayout image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leave_group;
      TextView leaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveGroup == null) {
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

      id = R.id.modify_group_avatar;
      ImageView modifyGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (modifyGroupAvatar == null) {
        break missingId;
      }

      id = R.id.my_name_group;
      LinearLayout myNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (myNameGroup == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.number_of_robots;
      TextView numberOfRobots = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRobots == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.robot;
      LinearLayout robot = ViewBindings.findChildViewById(rootView, id);
      if (robot == null) {
        break missingId;
      }

      id = R.id.robot_number;
      LinearLayout robotNumber = ViewBindings.findChildViewById(rootView, id);
      if (robotNumber == null) {
        break missingId;
      }

      id = R.id.show_all_group_people;
      LinearLayout showAllGroupPeople = ViewBindings.findChildViewById(rootView, id);
      if (showAllGroupPeople == null) {
        break missingId;
      }

      // Last of the 34 checks; control reaches the return only when this one also passes.
      id = R.id.show_all_group_people_text;
      TextView showAllGroupPeopleText = ViewBindings.findChildViewById(rootView, id);
      if (showAllGroupPeopleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child has been found, so a root of
      // another type passes all lookups and then fails here with ClassCastException.
      return new ActivityChatMoreBinding((ConstraintLayout) rootView, avatar, avatarRecyclerView,
          cGroupName, chatNoDisturb, chatTop, clearChatHistory, complain, conversationSecretLevel,
          coolapp, currMemberAvatar, file, filterMessageRecord, findMessage, groupAnnouncement,
          groupAvatar, groupName, groupRole, groupRoleSetting, groupSecret, groupSecretText,
          groupType, image, leaveGroup, left, link, modifyGroupAvatar, myNameGroup, nickname,
          numberOfRobots, parent, robot, robotNumber, showAllGroupPeople, showAllGroupPeopleText);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so a
    // missing c_group_name is reported as cn.jalroren.axchat:id/c_group_name. This local does not
    // clash with the block label of the same name, since Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field, so callers never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
