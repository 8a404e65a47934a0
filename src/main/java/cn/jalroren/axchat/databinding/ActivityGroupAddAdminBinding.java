/*
 * Binds the views of the group-add-admin layout to typed final fields so callers can reach them
 * without repeated lookups. Both inflate methods inflate the layout and then hand the root to
 * bind, and bind can also be called on a tree that is already inflated. bind looks up each
 * required child by id in a fixed order and throws NullPointerException naming the first id it
 * cannot find. A returned binding therefore has the root and all thirteen child fields set, and
 * the root must be a LinearLayout because bind casts it without checking.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

/**
 * Holds one final reference per view. All of them are assigned once in the constructor, so they
 * stay tied to the tree that was passed to bind.
 */
public final class ActivityGroupAddAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allCheckBox;

  @NonNull
  public final LinearLayout allSelectLayout;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final StickyListHeadersListView memberListView;

  @NonNull
  public final TextView multipleSelect;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchTitle;

  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final TextView tvSelNum;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private ActivityGroupAddAdminBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox allCheckBox, @NonNull LinearLayout allSelectLayout,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnSure, @NonNull TextView letterHintTv,
      @NonNull StickyListHeadersListView memberListView, @NonNull TextView multipleSelect,
      @NonNull ImageView returnBtn, @NonNull EditText searchInput,
      @NonNull LinearLayout searchTitle, @NonNull SideBar sidebar,
      @NonNull RelativeLayout titleBarRl, @NonNull TextView tvSelNum) {
    this.rootView = rootView;
    this.allCheckBox = allCheckBox;
    this.allSelectLayout = allSelectLayout;
    this.bottomBar = bottomBar;
    this.btnSure = btnSure;
    this.letterHintTv = letterHintTv;
    this.memberListView = memberListView;
    this.multipleSelect = multipleSelect;
    this.returnBtn = returnBtn;
    this.searchInput = searchInput;
    this.searchTitle = searchTitle;
    this.sidebar = sidebar;
    this.titleBarRl = titleBarRl;
    this.tvSelNum = tvSelNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupAddAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no parent to build layout params for the root
    // and drops the root's XML layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupAddAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater build the root's layout params
    // from parent without attaching it. The call then returns the inflated root rather than
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_group_add_admin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupAddAdminBinding bind(@NonNull View rootView) {
    // Leaves the labeled block with the id of the first missing view.
    int id;
    // Lookups run in this fixed order, so if several views are absent the error names the earliest
    // one here; for example, with both btn_sure and sidebar absent, it reports btn_sure.
    missingId: {
      // The id is stored before each lookup so that a break leaves it holding the id that failed.
      id = R.id.all_check_box;
      // findChildViewById searches below rootView rather than matching rootView itself, and
      // returns null when nothing has the id.
      CheckBox allCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (allCheckBox == null) {
        break missingId;
      }

      id = R.id.all_select_layout;
      LinearLayout allSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (allSelectLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      TextView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.letter_hint_tv;
      TextView letterHintTv = ViewBindings.findChildViewById(rootView, id);
      if (letterHintTv == null) {
        break missingId;
      }

      id = R.id.member_list_view;
      StickyListHeadersListView memberListView = ViewBindings.findChildViewById(rootView, id);
      if (memberListView == null) {
        break missingId;
      }

      id = R.id.multiple_select;
      TextView multipleSelect = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelect == null) {
        break missingId;
      }

      id = R.id.return_btn;
      ImageView returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_title;
      LinearLayout searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sidebar;
      SideBar sidebar = ViewBindings.findChildViewById(rootView, id);
      if (sidebar == null) {
        break missingId;
      }

      id = R.id.title_bar_rl;
      RelativeLayout titleBarRl = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRl == null) {
        break missingId;
      }

      id = R.id.tv_selNum;
      TextView tvSelNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelNum == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityGroupAddAdminBinding((LinearLayout) rootView, allCheckBox,
          allSelectLayout, bottomBar, btnSure, letterHintTv, memberListView, multipleSelect,
          returnBtn, searchInput, searchTitle, sidebar, titleBarRl, tvSelNum);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
