/*
 * Binds the activity_chat_more_delete_group_people layout: inflate creates the view tree, bind
 * finds six children by ID, and the private constructor stores them with the ConstraintLayout
 * root. Two field types come from outside the platform: StickyListHeadersListView from the
 * stickylistheaders library and SideBar from this app's util.sidebar package. The layout must
 * therefore declare those exact classes, or subclasses, under member_list_view and sidebar. A
 * missing view makes bind throw a NullPointerException naming the first absent ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.util.sidebar.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityChatMoreDeleteGroupPeopleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final ImageView left;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final StickyListHeadersListView memberListView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SideBar sidebar;

  private ActivityChatMoreDeleteGroupPeopleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout concatSearchBar, @NonNull ImageView left,
      @NonNull TextView letterHintTv, @NonNull StickyListHeadersListView memberListView,
      @NonNull EditText searchInput, @NonNull SideBar sidebar) {
    this.rootView = rootView;
    this.concatSearchBar = concatSearchBar;
    this.left = left;
    this.letterHintTv = letterHintTv;
    this.memberListView = memberListView;
    this.searchInput = searchInput;
    this.sidebar = sidebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatMoreDeleteGroupPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMoreDeleteGroupPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; with attachToParent true,
    // the caller must pass a non-null parent, which receives the root through addView.
    View root = inflater.inflate(R.layout.activity_chat_more_delete_group_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMoreDeleteGroupPeopleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if both concat_search_bar and sidebar are absent, the error
      // names concat_search_bar; each break leaves id at the ID just tried.
      id = R.id.concat_search_bar;
      LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (concatSearchBar == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.letter_hint_tv;
      TextView letterHintTv = ViewBindings.findChildViewById(rootView, id);
      if (letterHintTv == null) {
        break missingId;
      }

      id = R.id.member_list_view;
      // A view of another class under member_list_view makes this assignment throw
      // ClassCastException before the null check is reached.
      StickyListHeadersListView memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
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

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout fails here rather than at a lookup.
      return new ActivityChatMoreDeleteGroupPeopleBinding((ConstraintLayout) rootView,
          concatSearchBar, left, letterHintTv, memberListView, searchInput, sidebar);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
