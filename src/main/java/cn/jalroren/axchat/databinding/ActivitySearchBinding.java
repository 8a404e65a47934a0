/*
 * Wraps the activity_search layout: inflate builds the tree and bind finds an ImageView, an
 * EditText, a TabLayout and a ViewPager2, storing them with the ConstraintLayout root in final
 * fields. The tab strip and the pager arrive as separate fields, so linking them is left to the
 * caller. bind fails on the first child it cannot find, naming its id, and creates nothing in that
 * case.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.jalroren.axchat.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Each public field is final and non-null once bind returns, so the references stay fixed for the
 * binding's lifetime.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView left;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final ViewPager2 searchTabViewPager2;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView left,
      @NonNull EditText searchInput, @NonNull TabLayout searchTabLayout,
      @NonNull ViewPager2 searchTabViewPager2) {
    this.rootView = rootView;
    this.left = left;
    this.searchInput = searchInput;
    this.searchTabLayout = searchTabLayout;
    this.searchTabViewPager2 = searchTabViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false hands back the layout's own root, not the container, for bind to use; with
    // attachToParent true the root is added manually, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Four lookups in field order; if search_tab_layout is missing, left and search_input succeed,
    // id holds R.id.search_tab_layout at exit, and the pager lookup is skipped.
    missingId: {
      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      // R.id.search_input also appears in the transfer-group-owner layout; lookup is confined to
      // this rootView, so the two never mix.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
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

      return new ActivitySearchBinding((ConstraintLayout) rootView, left, searchInput,
          searchTabLayout, searchTabViewPager2);
    }
    // The failing id is turned into a name of the form package:id/search_tab_layout for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
