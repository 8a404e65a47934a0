/*
 * Binds the multi-call layout, a LinearLayout root holding a single FrameLayout found by id
 * meeting_container. Both inflate methods inflate the layout and pass the root to bind. bind
 * throws NullPointerException naming meeting_container if that child is absent.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityMultiCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout meetingContainer;

  private ActivityMultiCallBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout meetingContainer) {
    this.rootView = rootView;
    this.meetingContainer = meetingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; if attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_multi_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiCallBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only id this block can leave with is meeting_container.
    missingId: {
      id = R.id.meeting_container;
      FrameLayout meetingContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMultiCallBinding((LinearLayout) rootView, meetingContainer);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
