/*
 * Wraps an inflated fragment_meeting view tree and holds direct references to its expand button,
 * video containers, arrow image and root. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then hand the root to bind. bind looks up each required child by
 * id and either builds the binding or throws, naming the first id it could not find. Once built,
 * the fields never change.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.UMExpandLayout;

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_meeting</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMeetingBinding implements ViewBinding {
  @NonNull
  public final UMExpandLayout expandButton;

  @NonNull
  public final FrameLayout maxVideoView;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout meetingItemContainer;

  @NonNull
  public final LinearLayout multiVideoView;

  @NonNull
  public final ImageView towArrow;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull UMExpandLayout expandButton, @NonNull FrameLayout maxVideoView,
      @NonNull LinearLayout meetingItemContainer, @NonNull LinearLayout multiVideoView,
      @NonNull ImageView towArrow) {
    this.rootView = rootView;
    this.expandButton = expandButton;
    this.maxVideoView = maxVideoView;
    this.meetingItemContainer = meetingItemContainer;
    this.multiVideoView = multiVideoView;
    this.towArrow = towArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets the parent supply layout parameters while attachment happens
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.expand_button;
      UMExpandLayout expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      id = R.id.max_video_view;
      FrameLayout maxVideoView = ViewBindings.findChildViewById(rootView, id);
      if (maxVideoView == null) {
        break missingId;
      }

      // There is no lookup here: meetingItemContainer is the root view itself, cast to
      // LinearLayout, so it and getRoot() return the same object, and a root of another type
      // throws ClassCastException.
      LinearLayout meetingItemContainer = (LinearLayout) rootView;

      id = R.id.multi_video_view;
      LinearLayout multiVideoView = ViewBindings.findChildViewById(rootView, id);
      if (multiVideoView == null) {
        break missingId;
      }

      id = R.id.tow_arrow;
      ImageView towArrow = ViewBindings.findChildViewById(rootView, id);
      if (towArrow == null) {
        break missingId;
      }

      return new FragmentMeetingBinding((LinearLayout) rootView, expandButton, maxVideoView,
          meetingItemContainer, multiVideoView, towArrow);
    }
    // id still holds the last id tried, so if expand_button is found but max_video_view is not,
    // the message names max_video_view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
