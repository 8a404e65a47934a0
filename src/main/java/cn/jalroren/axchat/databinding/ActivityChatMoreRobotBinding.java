/*
 * Binds a layout whose LinearLayout root holds one required ImageView, image1. inflate builds the
 * tree and calls bind, which looks up image1 and throws a NullPointerException naming its resource
 * if it is absent.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatMoreRobotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image1;

  private ActivityChatMoreRobotBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1) {
    this.rootView = rootView;
    this.image1 = image1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMoreRobotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMoreRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so bind receives the inflated root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_more_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMoreRobotBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: the id is used directly in both the lookup
    // and the error message.
    ImageView image1 = ViewBindings.findChildViewById(rootView, R.id.image1);
    if (image1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.image1)));
    }

    return new ActivityChatMoreRobotBinding((LinearLayout) rootView, image1);
  }
}
