/*
 * Holds typed references to the fourteen identified views of the login layout under its
 * ConstraintLayout root, including the username and password EditTexts, the login Button and the
 * privacy checkbox, so screen code works with fields instead of searching the tree. inflate
 * creates the tree and delegates to bind. bind looks each view up in a fixed order and builds the
 * object only when all of them are found. The constructor is private, so every instance comes from
 * bind, which is what makes the non-null field annotations hold.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView displayPassword;

  @NonNull
  public final TextView forgetPasswordBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final AppCompatCheckBox privacyButton;

  @NonNull
  public final AppCompatTextView privacyText;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView smsLogin;

  @NonNull
  public final TextView supportHotCall;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userSupport;

  @NonNull
  public final EditText username;

  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView displayPassword,
      @NonNull TextView forgetPasswordBtn, @NonNull ImageView imageView,
      @NonNull Button loginButton, @NonNull EditText password,
      @NonNull AppCompatCheckBox privacyButton, @NonNull AppCompatTextView privacyText,
      @NonNull TextView register, @NonNull TextView smsLogin, @NonNull TextView supportHotCall,
      @NonNull TextView textView3, @NonNull TextView title, @NonNull TextView userSupport,
      @NonNull EditText username) {
    this.rootView = rootView;
    this.displayPassword = displayPassword;
    this.forgetPasswordBtn = forgetPasswordBtn;
    this.imageView = imageView;
    this.loginButton = loginButton;
    this.password = password;
    this.privacyButton = privacyButton;
    this.privacyText = privacyText;
    this.register = register;
    this.smsLogin = smsLogin;
    this.supportHotCall = supportHotCall;
    this.textView3 = textView3;
    this.title = title;
    this.userSupport = userSupport;
    this.username = username;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the login layout's root and not the
    // parent; the parent still supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each step stores its ID in id before searching, and every failed check breaks out of this
    // labeled block. The only normal exit is the return at the end of the block, so code after it
    // runs only when a view was missing.
    missingId: {
      // Lookups run in constructor-argument order and stop at the first null. If the password
      // EditText were absent, display_password through login_button would be found, id would hold
      // R.id.password, and privacy_button onward would never be searched.
      id = R.id.display_password;
      ImageView displayPassword = ViewBindings.findChildViewById(rootView, id);
      if (displayPassword == null) {
        break missingId;
      }

      id = R.id.forget_password_btn;
      TextView forgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      // findChildViewById takes its type from this variable. A view with this ID that is not an
      // AppCompatCheckBox therefore fails with a ClassCastException at this assignment, not with
      // the missing-view error.
      AppCompatCheckBox privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      AppCompatTextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.register;
      TextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.sms_login;
      TextView smsLogin = ViewBindings.findChildViewById(rootView, id);
      if (smsLogin == null) {
        break missingId;
      }

      id = R.id.support_hot_call;
      TextView supportHotCall = ViewBindings.findChildViewById(rootView, id);
      if (supportHotCall == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_support;
      TextView userSupport = ViewBindings.findChildViewById(rootView, id);
      if (userSupport == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout. The argument
      // order must match the private constructor's parameter list, since several neighbouring
      // parameters share the TextView type and a swap would still compile.
      return new LoginBinding((ConstraintLayout) rootView, displayPassword, forgetPasswordBtn,
          imageView, loginButton, password, privacyButton, privacyText, register, smsLogin,
          supportHotCall, textView3, title, userSupport, username);
    }
    // getResourceName gives the full package:type/entry name, so in the password example the
    // message ends in id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
