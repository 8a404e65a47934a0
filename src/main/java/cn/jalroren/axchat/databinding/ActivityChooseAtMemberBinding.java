/*
 * Binds twelve child views of the activity_choose_at_member layout, whose root is a LinearLayout,
 * into public final fields. inflate builds the view tree and passes its root to bind. bind
 * resolves each id in a fixed order and either builds the object through the private constructor
 * or throws, naming the first id it could not find.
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

public final class ActivityChooseAtMemberBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be one, or
   * the cast fails after all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyListHeadersListView atMemberListView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnSure;

  @NonNull
  public final TextView letterHintTv;

  @NonNull
  public final LinearLayout llGroupAll;

  @NonNull
  public final TextView multipleSelect;

  @NonNull
  public final ImageView returnBtn;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchTitle;

  /**
   * Typed as the app's SideBar class. The view declared under id sidebar must be of that type, or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SideBar sidebar;

  @NonNull
  public final RelativeLayout titleBarRl;

  @NonNull
  public final TextView tvSelNum;

  /**
   * Called only from bind, once every argument has passed its null check.
   */
  private ActivityChooseAtMemberBinding(@NonNull LinearLayout rootView,
      @NonNull StickyListHeadersListView atMemberListView, @NonNull LinearLayout bottomBar,
      @NonNull TextView btnSure, @NonNull TextView letterHintTv, @NonNull LinearLayout llGroupAll,
      @NonNull TextView multipleSelect, @NonNull ImageView returnBtn,
      @NonNull EditText searchInput, @NonNull LinearLayout searchTitle,
      @NonNull SideBar sidebar, @NonNull RelativeLayout titleBarRl, @NonNull TextView tvSelNum) {
    this.rootView = rootView;
    this.atMemberListView = atMemberListView;
    this.bottomBar = bottomBar;
    this.btnSure = btnSure;
    this.letterHintTv = letterHintTv;
    this.llGroupAll = llGroupAll;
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
  public static ActivityChooseAtMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no LayoutParams
    // taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAtMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that inflate returns the layout root itself,
    // which bind casts; attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_choose_at_member, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only tv_selNum is absent, the eleven earlier lookups succeed, the twelfth
   * breaks out, and the message names tv_selNum.
   */
  @NonNull
  public static ActivityChooseAtMemberBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.at_member_list_view;
      // The list view type comes from the stickylistheaders library; a view of another class under
      // this id makes the assignment throw.
      StickyListHeadersListView atMemberListView = ViewBindings.findChildViewById(rootView, id);
      if (atMemberListView == null) {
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

      id = R.id.ll_groupAll;
      LinearLayout llGroupAll = ViewBindings.findChildViewById(rootView, id);
      if (llGroupAll == null) {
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

      // Reached only when all twelve lookups are non-null; the argument order must match the
      // constructor's parameter order.
      return new ActivityChooseAtMemberBinding((LinearLayout) rootView, atMemberListView,
          bottomBar, btnSure, letterHintTv, llGroupAll, multipleSelect, returnBtn, searchInput,
          searchTitle, sidebar, titleBarRl, tvSelNum);
    }
    // id holds the id of the failed lookup, which getResourceName turns into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
