/*
 * Binds the collection layout, exposing the TextView with ID imageView4 and the ImageView with ID
 * left under a LinearLayout root. Callers get an instance either through inflate, which delegates
 * to bind, or by passing an already inflated view straight to bind.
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

public final class CollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imageView4;

  @NonNull
  public final ImageView left;

  private CollectionBinding(@NonNull LinearLayout rootView, @NonNull TextView imageView4,
      @NonNull ImageView left) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.left = left;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection, parent, false);
    // When attachToParent is true, the root is added to parent here, after inflating without
    // attaching and before bind checks for the required views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order imageView4, then left. The first absent one ends the block and
    // is named in the thrown message.
    missingId: {
      id = R.id.imageView4;
      TextView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      return new CollectionBinding((LinearLayout) rootView, imageView4, left);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
