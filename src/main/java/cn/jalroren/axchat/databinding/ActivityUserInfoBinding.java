/*
 * Gives typed access to the views of the activity_user_info layout through final fields. Either
 * inflate overload inflates that layout and passes its root to bind. bind looks up 27 child ids in
 * a fixed order and builds the instance only when every one is found. Otherwise it throws with the
 * resource name of the first id it could not find. All fields are set once in the private
 * constructor, so a binding never changes after it is built and always reflects the tree it came
 * from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Every public field is
 * non-null because bind refuses to construct an instance while any lookup has failed.
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Holds the view bind received, cast to ConstraintLayout. It is private and exposed only through
   * getRoot, unlike the child views.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contactSend;

  @NonNull
  public final LinearLayout department;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailAddress;

  @NonNull
  public final TextView friendAddOrDel;

  /**
   * A nested ConstraintLayout found by id below the root. It is a different object from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout information;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout mobilePhone;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final LinearLayout sendMessage;

  @NonNull
  public final RelativeLayout telEmail;

  @NonNull
  public final TextView telNumber;

  @NonNull
  public final RelativeLayout telPhone;

  @NonNull
  public final RelativeLayout telText;

  @NonNull
  public final LinearLayout telephone;

  @NonNull
  public final TextView userSecretLevel;

  @NonNull
  public final TextView userStatus;

  @NonNull
  public final LinearLayout userStatusLayout;

  @NonNull
  public final TextView userinfoCompanyName1;

  @NonNull
  public final TextView userinfoCompanyName2;

  @NonNull
  public final TextView userinfoDepartmentName;

  @NonNull
  public final TextView userinfoState;

  @NonNull
  public final ImageView userinfoUserAvatar;

  /**
   * Bound from userinfo_user_name. It is a separate view from userinfoUsername, which comes from
   * userinfo_username, so the two Java names differ only in the case of one letter.
   */
  @NonNull
  public final TextView userinfoUserName;

  /**
   * Bound from userinfo_username. Do not confuse it with userinfoUserName above when setting text.
   */
  @NonNull
  public final TextView userinfoUsername;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checks and just stores the references in declaration order.
   */
  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout contactSend, @NonNull LinearLayout department, @NonNull TextView email,
      @NonNull LinearLayout emailAddress, @NonNull TextView friendAddOrDel,
      @NonNull ConstraintLayout information, @NonNull ImageView left,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout mobilePhone, @NonNull ImageView more,
      @NonNull TextView phoneNumber, @NonNull LinearLayout sendMessage,
      @NonNull RelativeLayout telEmail, @NonNull TextView telNumber,
      @NonNull RelativeLayout telPhone, @NonNull RelativeLayout telText,
      @NonNull LinearLayout telephone, @NonNull TextView userSecretLevel,
      @NonNull TextView userStatus, @NonNull LinearLayout userStatusLayout,
      @NonNull TextView userinfoCompanyName1, @NonNull TextView userinfoCompanyName2,
      @NonNull TextView userinfoDepartmentName, @NonNull TextView userinfoState,
      @NonNull ImageView userinfoUserAvatar, @NonNull TextView userinfoUserName,
      @NonNull TextView userinfoUsername) {
    this.rootView = rootView;
    this.contactSend = contactSend;
    this.department = department;
    this.email = email;
    this.emailAddress = emailAddress;
    this.friendAddOrDel = friendAddOrDel;
    this.information = information;
    this.left = left;
    this.linearLayout3 = linearLayout3;
    this.mobilePhone = mobilePhone;
    this.more = more;
    this.phoneNumber = phoneNumber;
    this.sendMessage = sendMessage;
    this.telEmail = telEmail;
    this.telNumber = telNumber;
    this.telPhone = telPhone;
    this.telText = telText;
    this.telephone = telephone;
    this.userSecretLevel = userSecretLevel;
    this.userStatus = userStatus;
    this.userStatusLayout = userStatusLayout;
    this.userinfoCompanyName1 = userinfoCompanyName1;
    this.userinfoCompanyName2 = userinfoCompanyName2;
    this.userinfoDepartmentName = userinfoDepartmentName;
    this.userinfoState = userinfoState;
    this.userinfoUserAvatar = userinfoUserAvatar;
    this.userinfoUserName = userinfoUserName;
    this.userinfoUsername = userinfoUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object passed to bind, so comparing it with the inflated root by identity
    // holds.
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. With attachToRoot
    // false, though, the returned view is the layout root and not parent, so bind gets the right
    // view to search. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException. addView appends the root as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so on any break id names the view that failed. The
    // return at the end of the block is reached only when all 27 lookups succeed.
    missingId: {
      id = R.id.contact_send;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id. The type comes from the assignment target, so a view with a matching id
      // but another class fails with ClassCastException rather than returning null.
      RelativeLayout contactSend = ViewBindings.findChildViewById(rootView, id);
      if (contactSend == null) {
        break missingId;
      }

      // Order matters only for the error. When several views are absent, the one checked earliest
      // is named; the others are not reported.
      id = R.id.department;
      LinearLayout department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailAddress;
      LinearLayout emailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.friend_add_or_del;
      TextView friendAddOrDel = ViewBindings.findChildViewById(rootView, id);
      if (friendAddOrDel == null) {
        break missingId;
      }

      id = R.id.information;
      ConstraintLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mobile_phone;
      LinearLayout mobilePhone = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhone == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.send_message;
      LinearLayout sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.tel_Email;
      RelativeLayout telEmail = ViewBindings.findChildViewById(rootView, id);
      if (telEmail == null) {
        break missingId;
      }

      id = R.id.tel_number;
      TextView telNumber = ViewBindings.findChildViewById(rootView, id);
      if (telNumber == null) {
        break missingId;
      }

      id = R.id.tel_phone;
      RelativeLayout telPhone = ViewBindings.findChildViewById(rootView, id);
      if (telPhone == null) {
        break missingId;
      }

      id = R.id.tel_text;
      RelativeLayout telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.telephone;
      LinearLayout telephone = ViewBindings.findChildViewById(rootView, id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.user_secret_level;
      TextView userSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (userSecretLevel == null) {
        break missingId;
      }

      id = R.id.userStatus;
      TextView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.userStatusLayout;
      LinearLayout userStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (userStatusLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_company_name1;
      TextView userinfoCompanyName1 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoCompanyName1 == null) {
        break missingId;
      }

      id = R.id.userinfo_company_name2;
      TextView userinfoCompanyName2 = ViewBindings.findChildViewById(rootView, id);
      if (userinfoCompanyName2 == null) {
        break missingId;
      }

      id = R.id.userinfo_department_name;
      TextView userinfoDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (userinfoDepartmentName == null) {
        break missingId;
      }

      id = R.id.userinfo_state;
      TextView userinfoState = ViewBindings.findChildViewById(rootView, id);
      if (userinfoState == null) {
        break missingId;
      }

      id = R.id.userinfo_user_avatar;
      ImageView userinfoUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userinfoUserAvatar == null) {
        break missingId;
      }

      id = R.id.userinfo_user_name;
      TextView userinfoUserName = ViewBindings.findChildViewById(rootView, id);
      if (userinfoUserName == null) {
        break missingId;
      }

      id = R.id.userinfo_username;
      TextView userinfoUsername = ViewBindings.findChildViewById(rootView, id);
      if (userinfoUsername == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every child is found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException rather than the missing-id error.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, contactSend, department,
          email, emailAddress, friendAddOrDel, information, left, linearLayout3, mobilePhone, more,
          phoneNumber, sendMessage, telEmail, telNumber, telPhone, telText, telephone,
          userSecretLevel, userStatus, userStatusLayout, userinfoCompanyName1, userinfoCompanyName2,
          userinfoDepartmentName, userinfoState, userinfoUserAvatar, userinfoUserName,
          userinfoUsername);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry form. For
    // example, if contact_send and department are found but email is absent, id holds R.id.email
    // and the message ends in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
