/*
 * Binds the pop_image layout: a ConstraintLayout holding a PhotoView for the main image, a small
 * image, an isCompress check box, a left image and a send text. Callers inflate the layout or bind
 * an existing view. Either way, bind locates all five children before any field can be used. It
 * throws on the first absent child, so a partly filled holder never exists.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class PopImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView contentImage;

  @NonNull
  public final AppCompatCheckBox isCompress;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView sendButton;

  @NonNull
  public final ImageView smallImage;

  private PopImageBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView contentImage,
      @NonNull AppCompatCheckBox isCompress, @NonNull ImageView left, @NonNull TextView sendButton,
      @NonNull ImageView smallImage) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.isCompress = isCompress;
    this.left = left;
    this.sendButton = sendButton;
    this.smallImage = smallImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false to the inflater keeps the returned view as the layout root; adding to
    // the parent is done here only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content_image, isCompress, left, send_button, small_image; the id left in id
    // when the block is exited is the first missing one.
    missingId: {
      id = R.id.content_image;
      PhotoView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.isCompress;
      // findChildViewById casts to the declared type, so the view with this id must be an
      // AppCompatCheckBox or a subclass, or the assignment throws ClassCastException.
      AppCompatCheckBox isCompress = ViewBindings.findChildViewById(rootView, id);
      if (isCompress == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.small_image;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast then requires a
      // ConstraintLayout root.
      return new PopImageBinding((ConstraintLayout) rootView, contentImage, isCompress, left,
          sendButton, smallImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
