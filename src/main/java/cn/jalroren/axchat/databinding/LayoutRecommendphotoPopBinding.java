/*
 * Binds the layout_recommendphoto_pop layout, exposing its LinearLayout root and a single
 * ImageView child. The inflate overloads build the tree and call bind. bind returns the holder
 * when recommendphoto_img is found and otherwise throws a NullPointerException naming that id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class LayoutRecommendphotoPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recommendphotoImg;

  private LayoutRecommendphotoPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView recommendphotoImg) {
    this.rootView = rootView;
    this.recommendphotoImg = recommendphotoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendphotoPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendphotoPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is a separate addView call, made when
    // attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_recommendphoto_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendphotoPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a failed bind always reports recommendphoto_img.
      id = R.id.recommendphoto_img;
      ImageView recommendphotoImg = ViewBindings.findChildViewById(rootView, id);
      if (recommendphotoImg == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutRecommendphotoPopBinding((LinearLayout) rootView, recommendphotoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
