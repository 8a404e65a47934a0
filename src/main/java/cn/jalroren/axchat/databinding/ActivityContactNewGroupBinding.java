/*
 * Binds the views of the activity_contact_new_group layout to typed final fields so callers can
 * use them without their own lookups. Both inflate overloads inflate that layout and hand its root
 * to bind. bind looks up ten child IDs in a fixed order and builds the instance only after all of
 * them are found. If any ID is absent, no object is built and bind throws with the resource name
 * of the first ID that failed.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityContactNewGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the private constructor, which only bind calls
   * after null-checking that view, so none of them is ever null.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView cLeft;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final TextView contactCreateGroup;

  @NonNull
  public final ListView contactRecycler;

  @NonNull
  public final TextView contactSelectUser;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout organization;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView title;

  private ActivityContactNewGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView cLeft,
      @NonNull LinearLayout concatSearchBar, @NonNull TextView contactCreateGroup,
      @NonNull ListView contactRecycler, @NonNull TextView contactSelectUser,
      @NonNull LinearLayout container, @NonNull LinearLayout organization,
      @NonNull EditText searchInput, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cLeft = cLeft;
    this.concatSearchBar = concatSearchBar;
    this.contactCreateGroup = contactCreateGroup;
    this.contactRecycler = contactRecycler;
    this.contactSelectUser = contactSelectUser;
    this.container = container;
    this.organization = organization;
    this.searchInput = searchInput;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
    // root rather than the parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_contact_new_group, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    // If bind throws, a root attached just above stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContactNewGroupBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id is set before each search, so when the block is left early it still names the view that
    // failed; with several IDs missing, the order of these steps decides which one is reported.
    missingId: {
      id = R.id.bottom_bar;
      // findChildViewById returns null instead of throwing when no view under rootView has this
      // ID.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.c_left;
      ImageView cLeft = ViewBindings.findChildViewById(rootView, id);
      if (cLeft == null) {
        break missingId;
      }

      id = R.id.concat_search_bar;
      LinearLayout concatSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (concatSearchBar == null) {
        break missingId;
      }

      id = R.id.contact_create_group;
      TextView contactCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactCreateGroup == null) {
        break missingId;
      }

      id = R.id.contact_recycler;
      ListView contactRecycler = ViewBindings.findChildViewById(rootView, id);
      if (contactRecycler == null) {
        break missingId;
      }

      id = R.id.contact_select_user;
      TextView contactSelectUser = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectUser == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.organization;
      LinearLayout organization = ViewBindings.findChildViewById(rootView, id);
      if (organization == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityContactNewGroupBinding((ConstraintLayout) rootView, bottomBar, cLeft,
          concatSearchBar, contactCreateGroup, contactRecycler, contactSelectUser, container,
          organization, searchInput, title);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing title
    // view yields a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
