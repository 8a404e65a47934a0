/*
 * Wraps the inflated sheet layout, whose root view is the RecyclerView itself, so list and
 * getRoot() return the same object. Both inflate overloads end in bind, which casts the root and
 * wraps it.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.jalroren.axchat.R;

/**
 * Binds fragment_select_user_sheet, whose root is the RecyclerView with id list.
 */
public final class FragmentSelectUserSheetBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentSelectUserSheetBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectUserSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectUserSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, and
    // parent still supplies the layout params. The manual addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_user_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectUserSheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The id'd view is the root itself.
    RecyclerView list = (RecyclerView) rootView;

    // A root of any other type fails the cast with a ClassCastException.
    return new FragmentSelectUserSheetBinding((RecyclerView) rootView, list);
  }
}
