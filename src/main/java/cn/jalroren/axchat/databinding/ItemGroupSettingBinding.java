/*
 * Binds the item_group_setting layout, a LinearLayout root holding an ImageView and a TextView, to
 * typed fields. The inflate overloads build the layout and hand its root to bind, which also
 * accepts a view inflated elsewhere. bind looks up tool_image and then tool_name, throwing with
 * the name of the first one missing, so both fields of a returned instance are non-null.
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

public final class ItemGroupSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toolImage;

  @NonNull
  public final TextView toolName;

  private ItemGroupSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView toolImage,
      @NonNull TextView toolName) {
    this.rootView = rootView;
    this.toolImage = toolImage;
    this.toolName = toolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params while keeping the
    // returned view the layout root; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupSettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // If tool_image is found but tool_name is not, id still holds tool_name at the break, and that
    // name goes into the message.
    missingId: {
      id = R.id.tool_image;
      ImageView toolImage = ViewBindings.findChildViewById(rootView, id);
      if (toolImage == null) {
        break missingId;
      }

      id = R.id.tool_name;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ItemGroupSettingBinding((LinearLayout) rootView, toolImage, toolName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
