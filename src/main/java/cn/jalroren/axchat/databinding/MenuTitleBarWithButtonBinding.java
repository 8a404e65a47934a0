/*
 * Binds the menu_title_bar_with_button layout, a RelativeLayout bar containing a Button, two
 * TextViews and an ImageButton, and also exposes the bar itself as menuTitleBar. inflate and bind
 * follow the same path as the other bindings. The difference is that menuTitleBar is the root
 * itself, not a child found by ID. Lookups run jmui_commit_btn, jmui_title_left, jmui_title_tv,
 * then return_btn, and the first one that is absent is reported by name.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class MenuTitleBarWithButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button jmuiCommitBtn;

  @NonNull
  public final TextView jmuiTitleLeft;

  @NonNull
  public final TextView jmuiTitleTv;

  @NonNull
  public final RelativeLayout menuTitleBar;

  @NonNull
  public final ImageButton returnBtn;

  private MenuTitleBarWithButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button jmuiCommitBtn, @NonNull TextView jmuiTitleLeft, @NonNull TextView jmuiTitleTv,
      @NonNull RelativeLayout menuTitleBar, @NonNull ImageButton returnBtn) {
    this.rootView = rootView;
    this.jmuiCommitBtn = jmuiCommitBtn;
    this.jmuiTitleLeft = jmuiTitleLeft;
    this.jmuiTitleTv = jmuiTitleTv;
    this.menuTitleBar = menuTitleBar;
    this.returnBtn = returnBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the bar's own RelativeLayout; otherwise
    // inflate would hand back the parent, and the cast in bind would fail.
    View root = inflater.inflate(R.layout.menu_title_bar_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTitleBarWithButtonBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a missing view can be reported by name.
    int id;
    // findChildViewById searches only beneath the root, never the root view itself, so any view
    // that is the root must be obtained another way.
    missingId: {
      id = R.id.jmui_commit_btn;
      Button jmuiCommitBtn = ViewBindings.findChildViewById(rootView, id);
      if (jmuiCommitBtn == null) {
        break missingId;
      }

      id = R.id.jmui_title_left;
      TextView jmuiTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitleLeft == null) {
        break missingId;
      }

      id = R.id.jmui_title_tv;
      TextView jmuiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (jmuiTitleTv == null) {
        break missingId;
      }

      // menuTitleBar is the root, so it is taken by cast with no lookup. It cannot trigger the
      // missing-view error, leaves id unchanged, and is the same object that getRoot returns.
      RelativeLayout menuTitleBar = (RelativeLayout) rootView;

      id = R.id.return_btn;
      ImageButton returnBtn = ViewBindings.findChildViewById(rootView, id);
      if (returnBtn == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as menuTitleBar, so the two
      // fields always refer to one view.
      return new MenuTitleBarWithButtonBinding((RelativeLayout) rootView, jmuiCommitBtn,
          jmuiTitleLeft, jmuiTitleTv, menuTitleBar, returnBtn);
    }
    // If return_btn is the missing view, id holds its ID here even though menuTitleBar was handled
    // in between, and the message ends in id/return_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
