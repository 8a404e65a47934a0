/*
 * Binds the jmui_drop_down_list_header layout, exposing its RelativeLayout root plus an ImageView,
 * a TextView and an inner LinearLayout. The inflate overloads create the tree and delegate to
 * bind. bind resolves the three children by id and either builds the holder or throws a
 * NullPointerException naming the first missing view.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class JmuiDropDownListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView jmuiLoadingImg;

  @NonNull
  public final TextView jmuiLoadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  private JmuiDropDownListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView jmuiLoadingImg, @NonNull TextView jmuiLoadingTxt,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.jmuiLoadingImg = jmuiLoadingImg;
    this.jmuiLoadingTxt = jmuiLoadingTxt;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JmuiDropDownListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmuiDropDownListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; adding it is a separate step that runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.jmui_drop_down_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmuiDropDownListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Order is jmui_loading_img, jmui_loading_txt, loading_view; because id tracks the current
    // lookup, a layout missing both the text and loading_view reports jmui_loading_txt.
    missingId: {
      id = R.id.jmui_loading_img;
      ImageView jmuiLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (jmuiLoadingImg == null) {
        break missingId;
      }

      id = R.id.jmui_loading_txt;
      TextView jmuiLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (jmuiLoadingTxt == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or ClassCastException is thrown.
      return new JmuiDropDownListHeaderBinding((RelativeLayout) rootView, jmuiLoadingImg,
          jmuiLoadingTxt, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
