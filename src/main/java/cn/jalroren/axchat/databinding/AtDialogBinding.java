/*
 * Wraps the at_dialog layout so callers get typed references to its six required child views,
 * under a LinearLayout root. Both inflate overloads end in bind, and bind can also be called on a
 * view that was already inflated. bind looks each child up once and stores it in a final field, so
 * later access needs no further searches. If any required view is absent, no binding is built and
 * a NullPointerException names the resource that was not found.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.jalroren.axchat.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Instances are only created by bind, so every field is non-null once a caller holds one.
 */
public final class AtDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final RecyclerView contactRecycler;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final ViewPager2 searchTabViewPager2;

  @NonNull
  public final RelativeLayout title;

  private AtDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView chatTitle,
      @NonNull RecyclerView contactRecycler, @NonNull ImageView left,
      @NonNull TabLayout searchTabLayout, @NonNull ViewPager2 searchTabViewPager2,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chatTitle = chatTitle;
    this.contactRecycler = contactRecycler;
    this.left = left;
    this.searchTabLayout = searchTabLayout;
    this.searchTabViewPager2 = searchTabViewPager2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent stays false lets the inflater build layout params from
    // parent and leaves the attaching to the next step. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.at_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of this block, id
    // still holds the missing view's resource. For example, if chat_title is found but
    // contact_recycler is not, the message names contact_recycler and the later views are not
    // searched for.
    missingId: {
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

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.search_tab_layout;
      TabLayout searchTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = R.id.search_tab_view_pager2;
      ViewPager2 searchTabViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (searchTabViewPager2 == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AtDialogBinding((LinearLayout) rootView, chatTitle, contactRecycler, left,
          searchTabLayout, searchTabViewPager2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
