package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_meeting_kt</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMeetingKtBinding implements ViewBinding {
  @NonNull
  public final ComposeView composeKt;

  @NonNull
  public final FrameLayout maxVideoView;

  @NonNull
  public final ConstraintLayout meetingItemContainer;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is set once from bind; meetingItemContainer and rootView are the same view.
   */
  private FragmentMeetingKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeKt, @NonNull FrameLayout maxVideoView,
      @NonNull ConstraintLayout meetingItemContainer) {
    this.rootView = rootView;
    this.composeKt = composeKt;
    this.maxVideoView = maxVideoView;
    this.meetingItemContainer = meetingItemContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingKtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still uses parent for layout params. The returned root is the layout's
    // own root, so bind sees the views it expects.
    View root = inflater.inflate(R.layout.fragment_meeting_kt, parent, false);
    // A true attachToParent with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingKtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so the first missing view ends the block with its own ID
    // still in id.
    missingId: {
      id = R.id.compose_kt;
      ComposeView composeKt = ViewBindings.findChildViewById(rootView, id);
      if (composeKt == null) {
        break missingId;
      }

      id = R.id.max_video_view;
      FrameLayout maxVideoView = ViewBindings.findChildViewById(rootView, id);
      if (maxVideoView == null) {
        break missingId;
      }

      // meetingItemContainer is the root, not a child. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout meetingItemContainer = (ConstraintLayout) rootView;

      return new FragmentMeetingKtBinding((ConstraintLayout) rootView, composeKt, maxVideoView,
          meetingItemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
