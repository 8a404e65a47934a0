/*
 * Binds the activiy_call layout, a ConstraintLayout root with text and image views, a
 * RelativeLayout, a LinearLayout, a TabLayout and a ViewPager2. inflate inflates the layout and
 * hands the root to bind. bind treats the root itself as chatMain, then looks up seven children by
 * id in order. If one is absent it throws with that id's name. chatMain is never searched for, so
 * it can never be the reported missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalroren.axchat.R;

import com.google.android.material.tabs.TabLayout;

public final class ActiviyCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout chatMain;

  @NonNull
  public final TextView chatTitle;

  @NonNull
  public final ImageView conversationMore;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final LinearLayout messageSearchBar;

  /**
   * Held next to searchTabViewPager2, but this class does not link the two. Any tab and page
   * syncing must be set up by whoever uses the binding.
   */
  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final ViewPager2 searchTabViewPager2;

  @NonNull
  public final RelativeLayout title;

  private ActiviyCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatMain, @NonNull TextView chatTitle,
      @NonNull ImageView conversationMore, @NonNull ImageView goBack,
      @NonNull LinearLayout messageSearchBar, @NonNull TabLayout searchTabLayout,
      @NonNull ViewPager2 searchTabViewPager2, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.chatMain = chatMain;
    this.chatTitle = chatTitle;
    this.conversationMore = conversationMore;
    this.goBack = goBack;
    this.messageSearchBar = messageSearchBar;
    this.searchTabLayout = searchTabLayout;
    this.searchTabViewPager2 = searchTabViewPager2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviyCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviyCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root even when a parent is
    // given. That root is what bind expects to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activiy_call, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviyCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any missing child could be reported. No null check is needed,
      // since the root itself is the view.
      ConstraintLayout chatMain = (ConstraintLayout) rootView;

      // chat_title is the first id checked. If several children are absent, it is the one named.
      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      id = R.id.conversation_more;
      ImageView conversationMore = ViewBindings.findChildViewById(rootView, id);
      if (conversationMore == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.message_search_bar;
      LinearLayout messageSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (messageSearchBar == null) {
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

      // rootView and chatMain are passed as the same object, so getRoot() == chatMain holds for
      // every instance.
      return new ActiviyCallBinding((ConstraintLayout) rootView, chatMain, chatTitle,
          conversationMore, goBack, messageSearchBar, searchTabLayout, searchTabViewPager2, title);
    }
    // The resource name comes from the root's Resources. For example, with chat_title absent, the
    // message ends in id/chat_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
