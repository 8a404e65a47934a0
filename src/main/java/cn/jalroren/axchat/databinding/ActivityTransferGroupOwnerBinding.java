/*
 * Wraps the activity_transfer_group_owner layout: inflate builds the tree and bind finds seven
 * children by id, including a StickyListHeadersListView from its library and the app's own
 * SideBar, storing them with the LinearLayout root in final fields. A binding exists only when all
 * seven were found, so callers use the fields without null checks. The first child that cannot be
 * found stops bind with an exception naming its id, and nothing is constructed.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.util.sidebar.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityTransferGroupOwnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final TextView letterHintTv;

  /**
   * Typed as StickyListHeadersListView, so it needs that library's adapter type rather than a
   * RecyclerView adapter.
   */
  @NonNull
  public final StickyListHeadersListView recyclerList;

  @NonNull
  public final EditText searchInput;

  /**
   * Typed as the app's own SideBar class; a view of another class under R.id.sidebar would fail at
   * this field's assignment in bind.
   */
  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RelativeLayout title;

  private ActivityTransferGroupOwnerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout concatSearchBar, @NonNull ImageView goBack,
      @NonNull TextView letterHintTv, @NonNull StickyListHeadersListView recyclerList,
      @NonNull EditText searchInput, @NonNull SideBar sidebar, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.concatSearchBar = concatSearchBar;
    this.goBack = goBack;
    this.letterHintTv = letterHintTv;
    this.recyclerList = recyclerList;
    this.searchInput = searchInput;
    this.sidebar = sidebar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferGroupOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the container, which bind needs, while a given
    // parent still supplies layout parameters; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_transfer_group_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferGroupOwnerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Seven lookups in field order. Example: if sidebar is missing, the first five succeed, id
    // holds R.id.sidebar at exit, the title lookup never runs, and the message names sidebar.
    missingId: {
      id = R.id.concat_search_bar;
      LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (concatSearchBar == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.letter_hint_tv;
      TextView letterHintTv = ViewBindings.findChildViewById(rootView, id);
      if (letterHintTv == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      StickyListHeadersListView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // R.id.search_input is shared with the search layout; the lookup stays inside this rootView,
      // so only this tree's EditText is returned.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's root is not a LinearLayout,
      // even when every child was found.
      return new ActivityTransferGroupOwnerBinding((LinearLayout) rootView, concatSearchBar, goBack,
          letterHintTv, recyclerList, searchInput, sidebar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
