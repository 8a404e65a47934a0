/*
 * Wraps the activity_personal_setting layout: the inflate methods create the tree and hand its
 * root to bind, which looks up eight child views by id and keeps them, with the ConstraintLayout
 * root, in final fields. Construction happens only when every view is present, otherwise bind
 * throws naming the first missing id. Text, image and layout children are returned already typed,
 * so callers read fields directly instead of searching the tree themselves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityPersonalSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with a ClassCastException before a binding is made.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dxLogout;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout myAvatar;

  @NonNull
  public final TextView myInformation;

  /**
   * Holds the child whose id is R.id.parent; it is unrelated to the ViewGroup parameter called
   * parent in inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final ImageView personalInformationAvatar;

  @NonNull
  public final TextView personalInformationName;

  @NonNull
  public final TextView updateApp;

  private ActivityPersonalSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dxLogout, @NonNull ImageView left, @NonNull LinearLayout myAvatar,
      @NonNull TextView myInformation, @NonNull LinearLayout parent,
      @NonNull ImageView personalInformationAvatar, @NonNull TextView personalInformationName,
      @NonNull TextView updateApp) {
    this.rootView = rootView;
    this.dxLogout = dxLogout;
    this.left = left;
    this.myAvatar = myAvatar;
    this.myInformation = myInformation;
    this.parent = parent;
    this.personalInformationAvatar = personalInformationAvatar;
    this.personalInformationName = personalInformationName;
    this.updateApp = updateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated root rather than the container, which bind
    // requires; a given parent still supplies layout parameters. Adding the root by hand means
    // attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_personal_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Eight lookups run in field order. Example: if personal_information_avatar is missing, the
    // first five succeed, the sixth breaks out with id set to R.id.personal_information_avatar,
    // and update_app is never checked.
    missingId: {
      id = R.id.dx_logout;
      TextView dxLogout = ViewBindings.findChildViewById(rootView, id);
      if (dxLogout == null) {
        break missingId;
      }

      // R.id.left is also used by other layouts; the search is limited to this rootView, so only
      // this tree's view is returned.
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      LinearLayout myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_information;
      TextView myInformation = ViewBindings.findChildViewById(rootView, id);
      if (myInformation == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.personal_information_avatar;
      ImageView personalInformationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationAvatar == null) {
        break missingId;
      }

      id = R.id.personal_information_name;
      TextView personalInformationName = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationName == null) {
        break missingId;
      }

      id = R.id.update_app;
      TextView updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      return new ActivityPersonalSettingBinding((ConstraintLayout) rootView, dxLogout, left,
          myAvatar, myInformation, parent, personalInformationAvatar, personalInformationName,
          updateApp);
    }
    // Converts the failing id into a name such as package:id/update_app for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
