/*
 * Wraps the inflated row layout, whose root view is the TextView itself, so text and getRoot()
 * refer to one object. Both inflate overloads end in bind, which casts the root and wraps it.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalroren.axchat.R;

/**
 * Binds fragment_select_user_sheet_item, whose root is the TextView with id text.
 */
public final class FragmentSelectUserSheetItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private FragmentSelectUserSheetItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUserSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUserSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflated TextView stays the return value instead of parent.
    // The addView below attaches it only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_user_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUserSheetItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The id'd view is the root itself.
    TextView text = (TextView) rootView;

    // A root that is not a TextView throws a ClassCastException here.
    return new FragmentSelectUserSheetItemBinding((TextView) rootView, text);
  }
}
