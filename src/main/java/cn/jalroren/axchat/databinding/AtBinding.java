/*
 * Binds the at layout, a LinearLayout root holding a RecyclerView, a LinearLayout, an ImageView, a
 * RelativeLayout and three TextViews. inflate inflates the layout and delegates to bind. bind
 * finds the seven children in a fixed order and either builds the binding or throws, naming the
 * first absent id. All fields are final and set only through the private constructor.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class AtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  /**
   * Exposed without an adapter or layout manager. This class only finds the view, so nothing is
   * listed until the caller sets both.
   */
  @NonNull
  public final RecyclerView contactRecycler;

  @NonNull
  public final LinearLayout groupSearchBar;

  @NonNull
  public final TextView intelligentTranslation;

  /**
   * Bound from R.id.left, the same id name ActivityUserInfoBinding uses. Lookups run within one
   * root, so each binding gets the view from its own tree.
   */
  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView newGroup;

  @NonNull
  public final RelativeLayout title;

  private AtBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle,
      @NonNull RecyclerView contactRecycler, @NonNull LinearLayout groupSearchBar,
      @NonNull TextView intelligentTranslation, @NonNull ImageView left,
      @NonNull TextView newGroup, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.contactRecycler = contactRecycler;
    this.groupSearchBar = groupSearchBar;
    this.intelligentTranslation = intelligentTranslation;
    this.left = left;
    this.newGroup = newGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static AtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent so layout params can be built, with attachToRoot false so the returned root is
    // the layout's LinearLayout and not parent.
    View root = inflater.inflate(R.layout.at, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so chat_title is reported first when several children are
      // absent.
      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.contact_recycler;
      RecyclerView contactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactRecycler == null) {
        break missingId;
      }

      id = R.id.group_search_bar;
      LinearLayout groupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (groupSearchBar == null) {
        break missingId;
      }

      id = R.id.intelligent_translation;
      TextView intelligentTranslation = ViewBindings.findChildViewById(rootView, id);
      if (intelligentTranslation == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.new_group;
      TextView newGroup = ViewBindings.findChildViewById(rootView, id);
      if (newGroup == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A non-LinearLayout root throws
      // ClassCastException here, not the missing-id error.
      return new AtBinding((LinearLayout) rootView, chatTitle, contactRecycler, groupSearchBar,
          intelligentTranslation, left, newGroup, title);
    }
    // Reached only through a break. For example, if chat_title, contact_recycler and
    // group_search_bar are found but intelligent_translation is not, the message ends in
    // id/intelligent_translation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
