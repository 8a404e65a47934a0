/*
 * Wraps the dialog_file_type_select layout: a LinearLayout root with a title TextView and three
 * LinearLayout entries, all, qq and wx. Both inflate overloads end in bind, which resolves these
 * four children by ID and builds the binding when all exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class DialogFileTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * all, qq and wx are typed as LinearLayout, so if the layout gives one of these IDs to another
   * view type, bind throws ClassCastException at that lookup instead of NullPointerException.
   */
  @NonNull
  public final LinearLayout all;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout wx;

  private DialogFileTypeSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout all,
      @NonNull LinearLayout qq, @NonNull TextView title, @NonNull LinearLayout wx) {
    this.rootView = rootView;
    this.all = all;
    this.qq = qq;
    this.title = title;
    this.wx = wx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the binding's root is the dialog itself; it is added to
    // parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Order is all, qq, title, wx; for example, with both title and wx absent, the message names
    // title.
    missingId: {
      id = R.id.all;
      LinearLayout all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.wx;
      LinearLayout wx = ViewBindings.findChildViewById(rootView, id);
      if (wx == null) {
        break missingId;
      }

      // All four children were found; the cast requires the layout root to be a LinearLayout.
      return new DialogFileTypeSelectBinding((LinearLayout) rootView, all, qq, title, wx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
