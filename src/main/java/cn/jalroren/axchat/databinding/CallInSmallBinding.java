/*
 * Binds the call_in_small layout, a RelativeLayout root with five required children: answer,
 * avatar and hang-up images, a call dialog layout and a name text. inflate builds the tree and
 * passes the root to bind. bind checks the children in a fixed order and constructs the binding
 * only when all are found. Ids are resolved only within the given root, so this binding shares
 * nothing with other bindings that use the same ids.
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

public final class CallInSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout callDialog;

  @NonNull
  public final TextView callName;

  @NonNull
  public final ImageView hangUp;

  private CallInSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView answer,
      @NonNull ImageView avatar, @NonNull LinearLayout callDialog, @NonNull TextView callName,
      @NonNull ImageView hangUp) {
    this.rootView = rootView;
    this.answer = answer;
    this.avatar = avatar;
    this.callDialog = callDialog;
    this.callName = callName;
    this.hangUp = hangUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallInSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallInSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; the view is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.call_in_small, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallInSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // call_dialog is a LinearLayout inside the RelativeLayout root; it is bound separately
      // because the lookup never returns the root itself.
      id = R.id.call_dialog;
      LinearLayout callDialog = ViewBindings.findChildViewById(rootView, id);
      if (callDialog == null) {
        break missingId;
      }

      id = R.id.call_name;
      TextView callName = ViewBindings.findChildViewById(rootView, id);
      if (callName == null) {
        break missingId;
      }

      // R.id.hang_up is also used by CallInBinding, where it is a TextView. Because the search is
      // limited to this root, here it must be an ImageView.
      id = R.id.hang_up;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new CallInSmallBinding((RelativeLayout) rootView, answer, avatar, callDialog, callName,
          hangUp);
    }
    // For example, if every child but call_name exists, the block breaks with id set to
    // R.id.call_name, and that resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
