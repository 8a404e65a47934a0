/*
 * Binds a ConstraintLayout-rooted header with three ImageViews and a title TextView, and also
 * exposes the root itself as the header field. bind resolves the four children by id in order and
 * throws, naming the first one absent. The root is not looked up by id, since the child lookup
 * does not match the root view.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cLeft;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an id search.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView titleText;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cLeft,
      @NonNull ImageView closeBtn, @NonNull ConstraintLayout header, @NonNull ImageView more,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cLeft = cLeft;
    this.closeBtn = closeBtn;
    this.header = header;
    this.more = more;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the returned view is the header root that bind expects.
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.c_left;
      ImageView cLeft = ViewBindings.findChildViewById(rootView, id);
      if (cLeft == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // No id is set and no null check is made here because the root is always present. A root
      // that is not a ConstraintLayout throws a ClassCastException at this cast, before more and
      // title_text are looked up.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root goes in twice: once as rootView and once, through header, as a public field.
      return new HeaderBinding((ConstraintLayout) rootView, cLeft, closeBtn, header, more,
          titleText);
    }
    // Only c_left, close_btn, more or title_text can be named here, since the root is never
    // searched by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
