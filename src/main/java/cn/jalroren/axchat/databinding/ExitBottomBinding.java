/*
 * Binds the exit_bottom layout, whose one referenced child is a ComposeView that hosts Jetpack
 * Compose content inside the ConstraintLayout root. inflate creates the layout and passes its root
 * to bind. bind finds the exit_bottom_compose view and throws a NullPointerException naming that
 * id if it is absent.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ExitBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Host view for composable content. This class never sets that content, so callers supply it
   * through the ComposeView.
   */
  @NonNull
  public final ComposeView exitBottomCompose;

  private ExitBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView exitBottomCompose) {
    this.rootView = rootView;
    this.exitBottomCompose = exitBottomCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. addView attaches it afterwards when
    // requested.
    View root = inflater.inflate(R.layout.exit_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup, exit_bottom_compose is the only id this block can report as missing.
    missingId: {
      id = R.id.exit_bottom_compose;
      ComposeView exitBottomCompose = ViewBindings.findChildViewById(rootView, id);
      if (exitBottomCompose == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new ExitBottomBinding((ConstraintLayout) rootView, exitBottomCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
