package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_message_more</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMessageMoreBinding implements ViewBinding {
  @NonNull
  public final TextView createGroupButton;

  @NonNull
  public final TextView qrcodeButton;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both buttons are looked up in bind before this runs, so the constructor never sees a null
   * view.
   */
  private FragmentMessageMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createGroupButton, @NonNull TextView qrcodeButton) {
    this.rootView = rootView;
    this.createGroupButton = createGroupButton;
    this.qrcodeButton = qrcodeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies parent's layout params. It returns this layout's
    // root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_message_more, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. If both buttons are absent, only create_group_button is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.create_group_button;
      TextView createGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.qrcode_button;
      TextView qrcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeButton == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a view that is not a RelativeLayout.
      return new FragmentMessageMoreBinding((RelativeLayout) rootView, createGroupButton,
          qrcodeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
