/*
 * Binds message_pop_window_item, a ConstraintLayout holding an ImageView and a TextView, into an
 * object with one field for each. inflate builds the tree and passes it to bind. bind finds
 * imageView2 and then message_pop_title, and throws a NullPointerException naming the first one it
 * finds missing.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class MessagePopWindowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView messagePopTitle;

  private MessagePopWindowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull TextView messagePopTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.messagePopTitle = messagePopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and nothing is attached. Use
   * the three-argument form when the item is placed into a ViewGroup.
   */
  @NonNull
  public static MessagePopWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagePopWindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_pop_window_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagePopWindowItemBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // This lookup runs only after imageView2 was found. If it fails, id now holds
      // R.id.message_pop_title, so the error names this view and not the image.
      id = R.id.message_pop_title;
      TextView messagePopTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagePopTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException after both lookups succeed.
      return new MessagePopWindowItemBinding((ConstraintLayout) rootView, imageView2,
          messagePopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
