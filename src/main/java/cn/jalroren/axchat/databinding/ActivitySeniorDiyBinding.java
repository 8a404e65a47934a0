/*
 * Wraps the activity_senior_diy layout, which exposes no child views: inflate builds the tree and
 * bind only checks the root and keeps it as a ConstraintLayout for getRoot.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.jalroren.axchat.R;

public final class ActivitySeniorDiyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySeniorDiyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeniorDiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeniorDiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_senior_diy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeniorDiyBinding bind(@NonNull View rootView) {
    // No child lookup exists to fail first, so a null root is rejected here explicitly instead of
    // surfacing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with a ClassCastException.
    return new ActivitySeniorDiyBinding((ConstraintLayout) rootView);
  }
}
