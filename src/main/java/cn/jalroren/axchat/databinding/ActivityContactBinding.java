/*
 * Gives typed access to thirteen child views of the activity_contact layout, under a
 * ConstraintLayout root. Callers obtain an instance through one of the inflate overloads or
 * through bind on an existing view. bind finds each id in order and passes all of them to the
 * private constructor, or throws, naming the first id it could not resolve.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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

public final class ActivityContactBinding implements ViewBinding {
  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView barHorizontalScrollView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView cClose;

  @NonNull
  public final ImageView cLeft;

  @NonNull
  public final LinearLayout concatSearchBar;

  @NonNull
  public final LinearLayout contactBar;

  @NonNull
  public final TextView contactCreateGroup;

  /**
   * Typed as a ListView, so it takes a ListAdapter, whatever its name suggests.
   */
  @NonNull
  public final ListView contactRecycler;

  @NonNull
  public final TextView contactSelectUser;

  @NonNull
  public final LinearLayout container;

  /**
   * A LinearLayout child found under id parent, distinct from the ViewGroup parameter of inflate.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after each argument has been checked against null.
   */
  private ActivityContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView barHorizontalScrollView, @NonNull LinearLayout bottomBar,
      @NonNull ImageView cClose, @NonNull ImageView cLeft,
      @NonNull LinearLayout concatSearchBar, @NonNull LinearLayout contactBar,
      @NonNull TextView contactCreateGroup, @NonNull ListView contactRecycler,
      @NonNull TextView contactSelectUser, @NonNull LinearLayout container,
      @NonNull LinearLayout parent, @NonNull EditText searchInput, @NonNull TextView title) {
    this.rootView = rootView;
    this.barHorizontalScrollView = barHorizontalScrollView;
    this.bottomBar = bottomBar;
    this.cClose = cClose;
    this.cLeft = cLeft;
    this.concatSearchBar = concatSearchBar;
    this.contactBar = contactBar;
    this.contactCreateGroup = contactCreateGroup;
    this.contactRecycler = contactRecycler;
    this.contactSelectUser = contactSelectUser;
    this.container = container;
    this.parent = parent;
    this.searchInput = searchInput;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the view it casts. The parent is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if c_close is missing, the barHorizontalScrollView and bottom_bar lookups
   * succeed, the third breaks out, and the message names c_close. The ids are used exactly as
   * declared, including the camel-case barHorizontalScrollView.
   */
  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.barHorizontalScrollView;
      HorizontalScrollView barHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (barHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.c_close;
      ImageView cClose = ViewBindings.findChildViewById(rootView, id);
      if (cClose == null) {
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

      id = R.id.contact_bar;
      LinearLayout contactBar = ViewBindings.findChildViewById(rootView, id);
      if (contactBar == null) {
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

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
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

      // Reached only when all thirteen lookups are non-null; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityContactBinding((ConstraintLayout) rootView, barHorizontalScrollView,
          bottomBar, cClose, cLeft, concatSearchBar, contactBar, contactCreateGroup, contactRecycler,
          contactSelectUser, container, parent, searchInput, title);
    }
    // id still holds the failed lookup's id; getResourceName turns it into a package:type/name
    // string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
