/*
 * Binds the chat_recycler_item layout: an avatar ImageView and a text view, held beside the
 * LinearLayout root. Both inflate overloads end in bind, so inflating a fresh tree and binding an
 * existing view share one lookup-and-check step.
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

public final class ChatRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chatAvatar;

  @NonNull
  public final TextView chatContext;

  private ChatRecyclerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView chatAvatar,
      @NonNull TextView chatContext) {
    this.rootView = rootView;
    this.chatAvatar = chatAvatar;
    this.chatContext = chatContext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // If chat_avatar is missing, the block exits before chat_context is searched. The error then
    // names chat_avatar even when both views are absent.
    missingId: {
      id = R.id.chat_avatar;
      ImageView chatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatar == null) {
        break missingId;
      }

      id = R.id.chat_context;
      TextView chatContext = ViewBindings.findChildViewById(rootView, id);
      if (chatContext == null) {
        break missingId;
      }

      return new ChatRecyclerItemBinding((LinearLayout) rootView, chatAvatar, chatContext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name rather than
    // left as a null field. Every public field is therefore non-null once bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
