/*
 * Binds a LinearLayout-rooted layout that holds the create_group_layout container and a
 * RecyclerView list. Inflating always passes through bind, which checks both ids in order and
 * throws, naming the first one missing.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class FragmentVideoOnLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createGroupLayout;

  /**
   * Only the view is bound here; the caller must set an adapter and layout manager before it shows
   * any items.
   */
  @NonNull
  public final RecyclerView videoOnLineList;

  private FragmentVideoOnLineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createGroupLayout, @NonNull RecyclerView videoOnLineList) {
    this.rootView = rootView;
    this.createGroupLayout = createGroupLayout;
    this.videoOnLineList = videoOnLineList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOnLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoOnLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what gets bound; attachment, if asked for, happens
    // afterwards via addView.
    View root = inflater.inflate(R.layout.fragment_video_on_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoOnLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_group_layout;
      LinearLayout createGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (createGroupLayout == null) {
        break missingId;
      }

      id = R.id.video_on_line_list;
      // Checked after create_group_layout, so if both are missing the error names
      // create_group_layout.
      RecyclerView videoOnLineList = ViewBindings.findChildViewById(rootView, id);
      if (videoOnLineList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentVideoOnLineBinding((LinearLayout) rootView, createGroupLayout,
          videoOnLineList);
    }
    // The message carries the resource name of whichever of the two ids was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
