/*
 * Binds the easy_alert_dialog_default_layout views: a scrolling root, two message text views and a
 * nested title binding. bind reuses the root as easyAlertDialogLayout and looks up the two text
 * views and the title view in order. It then passes the title view to
 * EasyAlertDialogTitleBinding.bind, so the title's button and text view are checked as well. A
 * missing id at either level ends in a NullPointerException naming that id.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class EasyAlertDialogDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as the root: bind stores the root here rather than looking it up.
   */
  @NonNull
  public final ScrollView easyAlertDialogLayout;

  @NonNull
  public final TextView easyDialogMessage2;

  @NonNull
  public final TextView easyDialogMessageTextView;

  /**
   * Nested binding for the included title view, giving typed access to its button and text view.
   */
  @NonNull
  public final EasyAlertDialogTitleBinding easyDialogTitleView;

  private EasyAlertDialogDefaultLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView easyAlertDialogLayout, @NonNull TextView easyDialogMessage2,
      @NonNull TextView easyDialogMessageTextView,
      @NonNull EasyAlertDialogTitleBinding easyDialogTitleView) {
    this.rootView = rootView;
    this.easyAlertDialogLayout = easyAlertDialogLayout;
    this.easyDialogMessage2 = easyDialogMessage2;
    this.easyDialogMessageTextView = easyDialogMessageTextView;
    this.easyDialogTitleView = easyDialogTitleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyAlertDialogDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyAlertDialogDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.easy_alert_dialog_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyAlertDialogDefaultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, while id is still unassigned. A root that is not a
      // ScrollView therefore fails with a ClassCastException, not with the missing-view exception
      // below.
      ScrollView easyAlertDialogLayout = (ScrollView) rootView;

      id = R.id.easy_dialog_message_2;
      TextView easyDialogMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogMessage2 == null) {
        break missingId;
      }

      id = R.id.easy_dialog_message_text_view;
      TextView easyDialogMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogMessageTextView == null) {
        break missingId;
      }

      id = R.id.easy_dialog_title_view;
      // Found as a plain View, because the nested binding checks its type and children rather than
      // this class.
      View easyDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (easyDialogTitleView == null) {
        break missingId;
      }
      // Needs this view to be a LinearLayout that contains easy_dialog_title_button and
      // easy_dialog_title_text_view. If either is missing, that bind throws its own exception
      // naming the inner id, not an id from this layout.
      EasyAlertDialogTitleBinding binding_easyDialogTitleView = EasyAlertDialogTitleBinding.bind(easyDialogTitleView);

      return new EasyAlertDialogDefaultLayoutBinding((ScrollView) rootView, easyAlertDialogLayout,
          easyDialogMessage2, easyDialogMessageTextView, binding_easyDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
