/*
 * Binds the landscape main layout to a ConstraintLayout root, a ComposeView and a
 * FragmentContainerView. It looks up the same two ids as ActivityMainBinding, so its bind accepts
 * any tree whose root is a ConstraintLayout holding both. The inflate methods differ only in the
 * layout resource they inflate. A missing child makes bind throw NullPointerException naming the
 * first absent id, and the root doubles as the container field.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityMainLandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set to the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ComposeView mainCompose;

  @NonNull
  public final FragmentContainerView mainFragment;

  private ActivityMainLandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ComposeView mainCompose,
      @NonNull FragmentContainerView mainFragment) {
    this.rootView = rootView;
    this.container = container;
    this.mainCompose = mainCompose;
    this.mainFragment = mainFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the landscape resource. false makes the inflater return the new root, and
    // attachment below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLandBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.main_compose;
      ComposeView mainCompose = ViewBindings.findChildViewById(rootView, id);
      if (mainCompose == null) {
        break missingId;
      }

      id = R.id.main_fragment;
      FragmentContainerView mainFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFragment == null) {
        break missingId;
      }

      // Built only after both child lookups return non-null; the root fills both the rootView and
      // container slots.
      return new ActivityMainLandBinding((ConstraintLayout) rootView, container, mainCompose,
          mainFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
