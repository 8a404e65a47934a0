/*
 * Gives typed access to the pinyin_item_adapter layout: a LinearLayout root holding an avatar
 * image and two texts, item_text and user_secret_level. The inflate overloads build the view and
 * pass it to bind. bind finds each child once and builds the holder only when all three children
 * exist. Otherwise it throws, naming the first absent id.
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

public final class PinyinItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final TextView userSecretLevel;

  private PinyinItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView itemText, @NonNull TextView userSecretLevel) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.itemText = itemText;
    this.userSecretLevel = userSecretLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinyinItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinyinItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached, then adding only on request, means bind always receives the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.pinyin_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinyinItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor; id is assigned before each
    // search so it always names the child being looked for.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.user_secret_level;
      TextView userSecretLevel = ViewBindings.findChildViewById(rootView, id);
      if (userSecretLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new PinyinItemAdapterBinding((LinearLayout) rootView, avatar, itemText,
          userSecretLevel);
    }
    // Reached only by a break, so id here is the first of avatar, item_text or user_secret_level
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
