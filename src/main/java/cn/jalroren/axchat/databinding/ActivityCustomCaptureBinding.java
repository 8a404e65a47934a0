/*
 * Binds the activity_custom_capture layout, whose ConstraintLayout root is exposed both through
 * getRoot and as the capParent field, together with three child views found by ID. The inflate
 * overloads inflate the layout and defer to bind. bind builds the object only if every child
 * lookup succeeds and otherwise throws naming the first ID it could not find.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout capParent;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView qrTip;

  @NonNull
  public final LinearLayout returnBtn;

  private ActivityCustomCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout capParent, @NonNull LinearLayout linearLayout2,
      @NonNull TextView qrTip, @NonNull LinearLayout returnBtn) {
    this.rootView = rootView;
    this.capParent = capParent;
    this.linearLayout2 = linearLayout2;
    this.qrTip = qrTip;
    this.returnBtn = returnBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, comes back for bind; attaching is left
    // to the branch below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // capParent is the root itself rather than a lookup, so this cast runs first and a root of
      // another class throws ClassCastException before any missing ID is reported.
      ConstraintLayout capParent = (ConstraintLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.qr_tip;
      TextView qrTip = ViewBindings.findChildViewById(rootView, id);
      if (qrTip == null) {
        break missingId;
      }

      id = R.id.return_btn;
      LinearLayout returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      // rootView and capParent are the same object here, so getRoot() and capParent refer to one
      // view.
      return new ActivityCustomCaptureBinding((ConstraintLayout) rootView, capParent, linearLayout2,
          qrTip, returnBtn);
    }
    // Reached only through a break, with id still naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
