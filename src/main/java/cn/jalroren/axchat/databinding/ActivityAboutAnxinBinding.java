/*
 * Holds typed references to the ten child views of the activity_about_anxin layout, under a
 * ConstraintLayout root. The static inflate methods create the tree from the layout resource and
 * pass it to bind. bind resolves each view by ID in a fixed order and either constructs the holder
 * or throws. After binding, callers read the public final fields directly, and getRoot returns the
 * top view of the tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityAboutAnxinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView icp;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView openSource;

  @NonNull
  public final TextView privacyAboutText;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView updateApp;

  @NonNull
  public final TextView version;

  /**
   * Private so that instances come only from bind, which checks that every argument was found in
   * the tree.
   */
  private ActivityAboutAnxinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView about,
      @NonNull ImageView icon, @NonNull TextView icp, @NonNull ImageView left,
      @NonNull LinearLayout linearLayout5, @NonNull TextView openSource,
      @NonNull TextView privacyAboutText, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView updateApp, @NonNull TextView version) {
    this.rootView = rootView;
    this.about = about;
    this.icon = icon;
    this.icp = icp;
    this.left = left;
    this.linearLayout5 = linearLayout5;
    this.openSource = openSource;
    this.privacyAboutText = privacyAboutText;
    this.relativeLayout = relativeLayout;
    this.updateApp = updateApp;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutAnxinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent, so the root's own layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutAnxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from the parent without adding the root to it. attachToParent true needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_anxin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAnxinBinding bind(@NonNull View rootView) {
    // i keeps the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int i;
    missingId: {
      i = R.id.about;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the ID. If a view of another class carries that ID, the assignment fails with
      // ClassCastException instead.
      TextView about = ViewBindings.findChildViewById(rootView, i);
      if (about == null) {
        break missingId;
      }
      i = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, i);
      if (icon == null) {
        break missingId;
      }
      i = R.id.icp;
      TextView icp = ViewBindings.findChildViewById(rootView, i);
      if (icp == null) {
        break missingId;
      }
      i = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, i);
      if (left == null) {
        break missingId;
      }
      i = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, i);
      if (linearLayout5 == null) {
        break missingId;
      }
      i = R.id.open_source;
      TextView openSource = ViewBindings.findChildViewById(rootView, i);
      if (openSource == null) {
        break missingId;
      }
      i = R.id.privacy_about_text;
      TextView privacyAboutText = ViewBindings.findChildViewById(rootView, i);
      if (privacyAboutText == null) {
        break missingId;
      }
      i = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, i);
      if (relativeLayout == null) {
        break missingId;
      }
      i = R.id.update_app;
      TextView updateApp = ViewBindings.findChildViewById(rootView, i);
      if (updateApp == null) {
        break missingId;
      }
      i = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, i);
      if (version == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityAboutAnxinBinding((ConstraintLayout) rootView, about, icon, icp, left,
          linearLayout5, openSource, privacyAboutText, relativeLayout, updateApp, version);
    }
    // getResourceName turns the numeric ID into its package:type/entry form; for example, a
    // missing version view yields a name ending in id/version.
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
