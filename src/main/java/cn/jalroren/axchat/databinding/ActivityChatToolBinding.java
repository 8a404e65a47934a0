/*
 * Binds a layout whose LinearLayout root holds four ImageViews and a FrameLayout as typed fields.
 * inflate builds the tree and passes it to bind, which looks up each child by id in a fixed order
 * and constructs the binding only when all five are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView businessCard;

  /**
   * Unlike the other children this one is a FrameLayout, so chat_album must be that type in the
   * layout or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout chatAlbum;

  @NonNull
  public final ImageView chatFileUpload;

  @NonNull
  public final ImageView chatScreenshot;

  @NonNull
  public final ImageView chatShot;

  private ActivityChatToolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView businessCard, @NonNull FrameLayout chatAlbum,
      @NonNull ImageView chatFileUpload, @NonNull ImageView chatScreenshot,
      @NonNull ImageView chatShot) {
    this.rootView = rootView;
    this.businessCard = businessCard;
    this.chatAlbum = chatAlbum;
    this.chatFileUpload = chatFileUpload;
    this.chatScreenshot = chatScreenshot;
    this.chatShot = chatShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; attaching happens below so bind gets the
    // inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_chat_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatToolBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from business_card to chat_shot; the first null one breaks out with id still set
    // to it, so a missing chat_screenshot is reported even if chat_shot is missing too.
    missingId: {
      id = R.id.business_card;
      ImageView businessCard = ViewBindings.findChildViewById(rootView, id);
      if (businessCard == null) {
        break missingId;
      }

      id = R.id.chat_album;
      FrameLayout chatAlbum = ViewBindings.findChildViewById(rootView, id);
      if (chatAlbum == null) {
        break missingId;
      }

      id = R.id.chat_file_upload;
      ImageView chatFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (chatFileUpload == null) {
        break missingId;
      }

      id = R.id.chat_screenshot;
      ImageView chatScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (chatScreenshot == null) {
        break missingId;
      }

      id = R.id.chat_shot;
      ImageView chatShot = ViewBindings.findChildViewById(rootView, id);
      if (chatShot == null) {
        break missingId;
      }

      return new ActivityChatToolBinding((LinearLayout) rootView, businessCard, chatAlbum,
          chatFileUpload, chatScreenshot, chatShot);
    }
    // getResourceName gives the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
