/*
 * Builds a typed holder for the four text views of the video_screen_sharing layout under a
 * LinearLayout root. inflate creates the views and calls bind. bind checks each required child in
 * order and fails with the first missing id, or returns the holder with all four set.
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

public final class VideoScreenSharingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from casting bind's argument to LinearLayout, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView choice;

  @NonNull
  public final TextView fileSharing;

  @NonNull
  public final TextView screenSharing;

  private VideoScreenSharingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView choice, @NonNull TextView fileSharing, @NonNull TextView screenSharing) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.choice = choice;
    this.fileSharing = fileSharing;
    this.screenSharing = screenSharing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoScreenSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a container, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoScreenSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens in the next step, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.video_screen_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoScreenSharingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break reports exactly that view. If cancel and
    // choice exist but file_sharing does not, the block ends with id equal to R.id.file_sharing.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.choice;
      TextView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.file_sharing;
      TextView fileSharing = ViewBindings.findChildViewById(rootView, id);
      if (fileSharing == null) {
        break missingId;
      }

      id = R.id.screen_sharing;
      TextView screenSharing = ViewBindings.findChildViewById(rootView, id);
      if (screenSharing == null) {
        break missingId;
      }

      // All four lookups succeeded.
      return new VideoScreenSharingBinding((LinearLayout) rootView, cancel, choice, fileSharing,
          screenSharing);
    }
    // Uses the resource name rather than the integer id so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
