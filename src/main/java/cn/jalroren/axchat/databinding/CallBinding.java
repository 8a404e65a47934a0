/*
 * Binds the call layout's five children under a RelativeLayout root: the status, company name and
 * nickname texts and the minimize and avatar images. inflate turns the layout into views and hands
 * the root to bind. bind finds each child by id in declaration order and builds the binding only
 * when all are present. The fields are final references into that one tree, so a new binding is
 * needed for each inflated copy.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class CallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView minimize;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ImageView toAvatar;

  private CallBinding(@NonNull RelativeLayout rootView, @NonNull TextView callStatus,
      @NonNull TextView companyName, @NonNull ImageView minimize, @NonNull TextView nickname,
      @NonNull ImageView toAvatar) {
    this.rootView = rootView;
    this.callStatus = callStatus;
    this.companyName = companyName;
    this.minimize = minimize;
    this.nickname = nickname;
    this.toAvatar = toAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to create fitting layout params; the result is not attached here.
    View root = inflater.inflate(R.layout.call, parent, false);
    // Attaching calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Each found view is kept in a local and used only if every later lookup also succeeds. A
      // failure discards them all and throws.
      id = R.id.call_status;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // findChildViewById looks below the root only; an avatar view that is the root itself would
      // not be found.
      id = R.id.to_avatar;
      ImageView toAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toAvatar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise it throws ClassCastException.
      return new CallBinding((RelativeLayout) rootView, callStatus, companyName, minimize, nickname,
          toAvatar);
    }
    // For example, if call_status exists but companyName does not, id still holds R.id.companyName
    // at this point, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
