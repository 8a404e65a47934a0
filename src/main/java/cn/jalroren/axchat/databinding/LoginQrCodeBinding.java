/*
 * Binds the login_qr_code layout, a ConstraintLayout root holding four TextViews, an ImageView, a
 * Button and a LinearLayout, each exposed as a public final field. inflate produces the tree and
 * hands it to bind. bind resolves the seven views in declaration order and constructs the object
 * only when none is missing. Otherwise it throws a NullPointerException naming the first ID it
 * could not find.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class LoginQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelLogin;

  @NonNull
  public final TextView equipmentModel;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView loginAddress;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView systemVersion;

  @NonNull
  public final LinearLayout updatePassword;

  private LoginQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelLogin,
      @NonNull TextView equipmentModel, @NonNull ImageView left, @NonNull TextView loginAddress,
      @NonNull Button loginButton, @NonNull TextView systemVersion,
      @NonNull LinearLayout updatePassword) {
    this.rootView = rootView;
    this.cancelLogin = cancelLogin;
    this.equipmentModel = equipmentModel;
    this.left = left;
    this.loginAddress = loginAddress;
    this.loginButton = loginButton;
    this.systemVersion = systemVersion;
    this.updatePassword = updatePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view, so bind receives this layout's
    // ConstraintLayout even when a parent is given.
    View root = inflater.inflate(R.layout.login_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginQrCodeBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id pointing at the view just searched for. A missing
    // cancel_login, for example, stops binding at once, and the six later views are never looked
    // up.
    missingId: {
      id = R.id.cancel_login;
      TextView cancelLogin = ViewBindings.findChildViewById(rootView, id);
      if (cancelLogin == null) {
        break missingId;
      }

      id = R.id.equipment_model;
      TextView equipmentModel = ViewBindings.findChildViewById(rootView, id);
      if (equipmentModel == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.login_address;
      TextView loginAddress = ViewBindings.findChildViewById(rootView, id);
      if (loginAddress == null) {
        break missingId;
      }

      // LoginBinding also looks up R.id.login_button. IDs are shared app-wide, but the search
      // stays beneath this root, so it finds the Button inside this layout.
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.system_version;
      TextView systemVersion = ViewBindings.findChildViewById(rootView, id);
      if (systemVersion == null) {
        break missingId;
      }

      id = R.id.update_password;
      LinearLayout updatePassword = ViewBindings.findChildViewById(rootView, id);
      if (updatePassword == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException here after all seven lookups have succeeded.
      return new LoginQrCodeBinding((ConstraintLayout) rootView, cancelLogin, equipmentModel, left,
          loginAddress, loginButton, systemVersion, updatePassword);
    }
    // Only the ID of the failed lookup is turned into a name; the exception message carries the
    // full resource name, such as one ending in id/system_version.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
