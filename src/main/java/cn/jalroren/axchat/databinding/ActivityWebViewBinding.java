/*
 * Binds the activity_web_view layout, whose LinearLayout root must contain one ComposeView with id
 * web_compose. The inflate overloads inflate the layout and delegate to bind. bind returns the
 * binding or throws, naming the id it could not find.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child this binding exposes. It is found below the root by id, never as the root
   * itself.
   */
  @NonNull
  public final ComposeView webCompose;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView webCompose) {
    this.rootView = rootView;
    this.webCompose = webCompose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.web_compose;
      ComposeView webCompose = ViewBindings.findChildViewById(rootView, id);
      if (webCompose == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root of any type other than
      // LinearLayout throws ClassCastException here.
      return new ActivityWebViewBinding((LinearLayout) rootView, webCompose);
    }
    // Reached only when web_compose is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
