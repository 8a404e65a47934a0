/*
 * Wraps the at_header layout, whose RelativeLayout root holds one required UnderlineTextView. The
 * inflate overloads feed into bind, which finds that view or throws a NullPointerException naming
 * its resource.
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
import cn.jalroren.axchat.ui.view.UnderlineTextView;

public final class AtHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UnderlineTextView sectionTv;

  private AtHeaderBinding(@NonNull RelativeLayout rootView, @NonNull UnderlineTextView sectionTv) {
    this.rootView = rootView;
    this.sectionTv = sectionTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView below, and
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.at_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.section_tv;
      // The search covers the root's descendants. If the view with that id is of another type, the
      // assignment to UnderlineTextView throws ClassCastException.
      UnderlineTextView sectionTv = ViewBindings.findChildViewById(rootView, id);
      if (sectionTv == null) {
        break missingId;
      }

      return new AtHeaderBinding((RelativeLayout) rootView, sectionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
