/*
 * Wraps the view_func_emoticon1 layout, whose RelativeLayout root contains a delete ImageView and
 * an EmoticonsFuncView1. The inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and delegate to bind. bind looks up delete_expression and then func_view_list, and
 * builds the binding only if both exist. A missing child produces a NullPointerException naming
 * its resource ID.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.util.keyboard.widget.EmoticonsFuncView1;

public final class ViewFuncEmoticon1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteExpression;

  @NonNull
  public final EmoticonsFuncView1 funcViewList;

  private ViewFuncEmoticon1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteExpression, @NonNull EmoticonsFuncView1 funcViewList) {
    this.rootView = rootView;
    this.deleteExpression = deleteExpression;
    this.funcViewList = funcViewList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFuncEmoticon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFuncEmoticon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_func_emoticon1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFuncEmoticon1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both children are missing the error names
      // delete_expression.
      id = R.id.delete_expression;
      ImageView deleteExpression = ViewBindings.findChildViewById(rootView, id);
      if (deleteExpression == null) {
        break missingId;
      }

      id = R.id.func_view_list;
      // The assignment checks the found view against EmoticonsFuncView1. A view of another class
      // with this ID throws ClassCastException instead of taking the missing-ID path.
      EmoticonsFuncView1 funcViewList = ViewBindings.findChildViewById(rootView, id);
      if (funcViewList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewFuncEmoticon1Binding((RelativeLayout) rootView, deleteExpression,
          funcViewList);
    }
    // getResourceName turns the failing int ID into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
