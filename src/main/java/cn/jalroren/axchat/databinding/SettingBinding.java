/*
 * Binds the setting screen: inflate creates the layout and bind resolves thirteen required
 * children beneath the LinearLayout root into public final fields. These are nine TextViews, an
 * ImageView, two plain Views and a nested LinearLayout. The fields are fixed once the constructor
 * runs, so callers read views straight from the instance with no null checks. bind also works on a
 * view tree inflated elsewhere and enforces the same rule: all thirteen ids must exist or no
 * instance is produced.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutAnxin;

  @NonNull
  public final TextView clear;

  /**
   * Declared as plain View, so a widget of any type carrying the dev_line id satisfies the lookup.
   */
  @NonNull
  public final View devLine;

  @NonNull
  public final TextView developMode;

  @NonNull
  public final TextView exit;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView myInformation;

  @NonNull
  public final TextView notiPermissionSetup;

  @NonNull
  public final TextView permissionSetup;

  @NonNull
  public final View pushLine;

  @NonNull
  public final TextView pushSetup;

  @NonNull
  public final TextView updateApp;

  @NonNull
  public final LinearLayout updatePassword;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutAnxin,
      @NonNull TextView clear, @NonNull View devLine, @NonNull TextView developMode,
      @NonNull TextView exit, @NonNull ImageView left, @NonNull TextView myInformation,
      @NonNull TextView notiPermissionSetup, @NonNull TextView permissionSetup,
      @NonNull View pushLine, @NonNull TextView pushSetup, @NonNull TextView updateApp,
      @NonNull LinearLayout updatePassword) {
    this.rootView = rootView;
    this.aboutAnxin = aboutAnxin;
    this.clear = clear;
    this.devLine = devLine;
    this.developMode = developMode;
    this.exit = exit;
    this.left = left;
    this.myInformation = myInformation;
    this.notiPermissionSetup = notiPermissionSetup;
    this.permissionSetup = permissionSetup;
    this.pushLine = pushLine;
    this.pushSetup = pushSetup;
    this.updateApp = updateApp;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; attaching, when requested, happens through
    // parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: each failed lookup breaks out with id naming the view just sought, and only
    // the path where all thirteen succeed returns from inside. Lookups follow the constructor's
    // argument order, so if both exit and push_setup are absent, the error names exit, the one
    // checked first.
    missingId: {
      id = R.id.about_anxin;
      TextView aboutAnxin = ViewBindings.findChildViewById(rootView, id);
      if (aboutAnxin == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.dev_line;
      View devLine = ViewBindings.findChildViewById(rootView, id);
      if (devLine == null) {
        break missingId;
      }

      id = R.id.develop_mode;
      TextView developMode = ViewBindings.findChildViewById(rootView, id);
      if (developMode == null) {
        break missingId;
      }

      id = R.id.exit;
      TextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.my_information;
      TextView myInformation = ViewBindings.findChildViewById(rootView, id);
      if (myInformation == null) {
        break missingId;
      }

      id = R.id.noti_permission_setup;
      TextView notiPermissionSetup = ViewBindings.findChildViewById(rootView, id);
      if (notiPermissionSetup == null) {
        break missingId;
      }

      id = R.id.permission_setup;
      TextView permissionSetup = ViewBindings.findChildViewById(rootView, id);
      if (permissionSetup == null) {
        break missingId;
      }

      id = R.id.push_line;
      View pushLine = ViewBindings.findChildViewById(rootView, id);
      if (pushLine == null) {
        break missingId;
      }

      id = R.id.push_setup;
      TextView pushSetup = ViewBindings.findChildViewById(rootView, id);
      if (pushSetup == null) {
        break missingId;
      }

      id = R.id.update_app;
      TextView updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      id = R.id.update_password;
      // findChildViewById is generic, so the LinearLayout type is inferred from this assignment;
      // an update_password view of another type throws ClassCastException here.
      LinearLayout updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      return new SettingBinding((LinearLayout) rootView, aboutAnxin, clear, devLine, developMode,
          exit, left, myInformation, notiPermissionSetup, permissionSetup, pushLine, pushSetup,
          updateApp, updatePassword);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; the exception type matches the null lookup that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
