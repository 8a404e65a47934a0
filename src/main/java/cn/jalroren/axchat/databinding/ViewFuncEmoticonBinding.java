/*
 * Binds the view_func_emoticon layout, whose RelativeLayout root holds an EmoticonsIndicatorView,
 * an EmoticonsToolBarView and an included layout. inflate creates the layout unattached, adds it
 * to the parent when asked, then calls bind. bind finds the two custom views and the included root
 * in order. It then wraps the included root in its own IcSpitviewHorizontalBinding, so callers
 * reach its children through viewSpit. The first missing ID stops the process with a
 * NullPointerException.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.util.keyboard.widget.EmoticonsIndicatorView;
import cn.jalroren.axchat.util.keyboard.widget.EmoticonsToolBarView;

public final class ViewFuncEmoticonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmoticonsIndicatorView viewEiv;

  @NonNull
  public final EmoticonsToolBarView viewEtv;

  /**
   * This is a nested binding rather than a view, giving typed access to the children of the
   * included view_spit element.
   */
  @NonNull
  public final IcSpitviewHorizontalBinding viewSpit;

  private ViewFuncEmoticonBinding(@NonNull RelativeLayout rootView,
      @NonNull EmoticonsIndicatorView viewEiv, @NonNull EmoticonsToolBarView viewEtv,
      @NonNull IcSpitviewHorizontalBinding viewSpit) {
    this.rootView = rootView;
    this.viewEiv = viewEiv;
    this.viewEtv = viewEtv;
    this.viewSpit = viewSpit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_func_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncEmoticonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_eiv;
      EmoticonsIndicatorView viewEiv = ViewBindings.findChildViewById(rootView, id);
      if (viewEiv == null) {
        break missingId;
      }

      id = R.id.view_etv;
      EmoticonsToolBarView viewEtv = ViewBindings.findChildViewById(rootView, id);
      if (viewEtv == null) {
        break missingId;
      }

      id = R.id.view_spit;
      // This is fetched as a plain View because it is the root of an included layout; the nested
      // bind call below resolves its children.
      View viewSpit = ViewBindings.findChildViewById(rootView, id);
      if (viewSpit == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates directly to the caller instead of going
      // through the missingId path below.
      IcSpitviewHorizontalBinding binding_viewSpit = IcSpitviewHorizontalBinding.bind(viewSpit);

      // The cast requires a RelativeLayout root.
      return new ViewFuncEmoticonBinding((RelativeLayout) rootView, viewEiv, viewEtv,
          binding_viewSpit);
    }
    // At this point id holds whichever of the three IDs failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
