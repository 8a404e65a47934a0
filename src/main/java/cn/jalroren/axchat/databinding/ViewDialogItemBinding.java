/*
 * Gives typed access to the single required text view of view_dialog_item, which has a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind returns a holder only
 * if dialog_item_bt is present under the root, and otherwise throws with its resource name.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ViewDialogItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from bind's argument, so a root that is not a RelativeLayout
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogItemBt;

  private ViewDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogItemBt) {
    this.rootView = rootView;
    this.dialogItemBt = dialogItemBt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the item has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. The addView below does, and only when asked; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogItemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block: a null result throws at once, using
    // the resource name in the message.
    TextView dialogItemBt = ViewBindings.findChildViewById(rootView, R.id.dialog_item_bt);
    if (dialogItemBt == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dialog_item_bt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewDialogItemBinding((RelativeLayout) rootView, dialogItemBt);
  }
}
