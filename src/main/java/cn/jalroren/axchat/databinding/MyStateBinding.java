/*
 * Holds typed references to the my_state layout's ConstraintLayout root and four children: the
 * add_new_state, no_state and sure texts and the left image. The inflate overloads build the view
 * tree and pass it to bind. bind looks up each child once and refuses to build the holder if any
 * child is absent, so each public field stays non-null for the life of the instance.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class MyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewState;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView noState;

  @NonNull
  public final TextView sure;

  private MyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addNewState,
      @NonNull ImageView left, @NonNull TextView noState, @NonNull TextView sure) {
    this.rootView = rootView;
    this.addNewState = addNewState;
    this.left = left;
    this.noState = noState;
    this.sure = sure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent with attach false lets the inflater set the root's layout params from that
    // parent without adding it. Adding is done separately below, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.my_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStateBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the error path below the block, skipping the constructor, with id
    // still holding the id that failed.
    missingId: {
      id = R.id.add_new_state;
      TextView addNewState = ViewBindings.findChildViewById(rootView, id);
      if (addNewState == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.no_state;
      TextView noState = ViewBindings.findChildViewById(rootView, id);
      if (noState == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // bind throws ClassCastException here if the view it is given is not a ConstraintLayout,
      // even when all four children were found.
      return new MyStateBinding((ConstraintLayout) rootView, addNewState, left, noState, sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
