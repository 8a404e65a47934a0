/*
 * Binds the views of the group-info layout to typed final fields so callers can reach them without
 * repeated lookups. Both inflate methods end in bind, and bind can also be applied to an existing
 * tree whose root is a LinearLayout. bind checks ten child ids in a fixed order and throws
 * NullPointerException naming the first one absent. Only after every check passes does it build
 * the binding, so every field of a returned instance is non-null.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ActivityGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final ImageView goBack;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final FrameLayout listContent;

  @NonNull
  public final RelativeLayout loadingView;

  /**
   * A LinearLayout found under the id parent; it has nothing to do with the ViewGroup parameter of
   * inflate.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * Holds a StickyListHeadersListView, which is the type bind looks up under recycler_list.
   */
  @NonNull
  public final StickyListHeadersListView recyclerList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private; bind calls it only after all ten lookups have succeeded.
   */
  private ActivityGroupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout concatSearchBar, @NonNull ImageView goBack,
      @NonNull TextView letterHintTv, @NonNull FrameLayout listContent,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayout parent,
      @NonNull StickyListHeadersListView recyclerList, @NonNull EditText searchInput,
      @NonNull SideBar sidebar, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.concatSearchBar = concatSearchBar;
    this.goBack = goBack;
    this.letterHintTv = letterHintTv;
    this.listContent = listContent;
    this.loadingView = loadingView;
    this.parent = parent;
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
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the inflated root; it still uses parent for
    // layout params. Attachment is done below only when asked for, and then parent must be
    // non-null or this throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInfoBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // The order of lookups decides which id the error reports when more than one view is absent.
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

      id = R.id.list_content;
      FrameLayout listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This local is the view with id parent and becomes the parent field. It is separate from
      // any inflate argument.
      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      StickyListHeadersListView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new ActivityGroupInfoBinding((LinearLayout) rootView, concatSearchBar, goBack,
          letterHintTv, listContent, loadingView, parent, recyclerList, searchInput, sidebar, title);
    }
    // Converts the failing integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
