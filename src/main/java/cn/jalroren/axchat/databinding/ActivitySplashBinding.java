/*
 * Wraps the activity_splash layout: inflate builds the tree and bind finds one TextView by id,
 * keeping it with the ConstraintLayout root in final fields. If that view is absent, bind throws
 * with its id name and no binding is created.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView skippedBtn;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView skippedBtn) {
    this.rootView = rootView;
    this.skippedBtn = skippedBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not the container, which bind requires;
    // attachToParent true needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With a single lookup, any failure names skipped_btn, since id is set to it before the
    // search.
    missingId: {
      id = R.id.skipped_btn;
      TextView skippedBtn = ViewBindings.findChildViewById(rootView, id);
      if (skippedBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of activity_splash is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, skippedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
