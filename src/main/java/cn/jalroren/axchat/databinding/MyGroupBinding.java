/*
 * Gives typed access to the my_group layout: a LinearLayout root holding a title bar, a left
 * image, a tab strip, a ViewPager2 and a new-group text. Callers either inflate the layout through
 * one of the two inflate overloads or pass an existing view to bind. Both paths end in bind, which
 * finds each child once and builds an immutable holder. A missing child stops construction with an
 * exception naming that id, so every field of a built instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalroren.axchat.R;

import com.google.android.material.tabs.TabLayout;

public final class MyGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TabLayout myGroupLayout;

  @NonNull
  public final ViewPager2 myGroupViewPager2;

  @NonNull
  public final TextView newGroup;

  @NonNull
  public final RelativeLayout title;

  private MyGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle,
      @NonNull ImageView left, @NonNull TabLayout myGroupLayout,
      @NonNull ViewPager2 myGroupViewPager2, @NonNull TextView newGroup,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.left = left;
    this.myGroupLayout = myGroupLayout;
    this.myGroupViewPager2 = myGroupViewPager2;
    this.newGroup = newGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root takes its layout params from the layout file
    // alone and the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, while the parent still shapes its layout params. Attaching happens on the
    // next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labelled block leaves id
    // naming the first child not found. Lookups run in field order: if left and title are both
    // absent, the error names left.
    missingId: {
      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.my_group_layout;
      TabLayout myGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGroupLayout == null) {
        break missingId;
      }

      id = R.id.my_group_view_pager2;
      ViewPager2 myGroupViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (myGroupViewPager2 == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all six children were found.
      return new MyGroupBinding((LinearLayout) rootView, chatTitle, left, myGroupLayout,
          myGroupViewPager2, newGroup, title);
    }
    // Turns the numeric id into its resource name so the message shows a readable id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
