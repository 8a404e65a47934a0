/*
 * Holds typed references to the views of the fragment_message_state layout: a RelativeLayout root
 * with an avatar, name and company texts, a state icon and title, and several row containers.
 * inflate creates the view tree without attaching it, optionally adds it to a parent, and passes
 * it to bind. bind resolves the ten child ids in a fixed order and returns a binding only when all
 * of them exist; otherwise it throws. Callers read the public final fields directly after binding,
 * and nothing in the class changes them.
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

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_message_state</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMessageStateBinding implements ViewBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout computerOnline;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout me;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout setState;

  @NonNull
  public final LinearLayout setup;

  @NonNull
  public final TextView stateIcon;

  @NonNull
  public final TextView stateTitle;

  /**
   * Kept private and exposed through getRoot(), which narrows the return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here.
   */
  private FragmentMessageStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView companyName, @NonNull LinearLayout computerOnline, @NonNull TextView help,
      @NonNull LinearLayout me, @NonNull TextView name, @NonNull LinearLayout setState,
      @NonNull LinearLayout setup, @NonNull TextView stateIcon, @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.companyName = companyName;
    this.computerOnline = computerOnline;
    this.help = help;
    this.me = me;
    this.name = name;
    this.setState = setState;
    this.setup = setup;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout parameters while
    // leaving attachment to the caller's flag; a true flag needs a non-null parent, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_message_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup stores its id first, so a failed check exits the labeled block with id naming
      // that view; the checks run from avatar to stateTitle and stop at the first missing one.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.computer_online;
      LinearLayout computerOnline = ViewBindings.findChildViewById(rootView, id);
      if (computerOnline == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.me;
      LinearLayout me = ViewBindings.findChildViewById(rootView, id);
      if (me == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.set_state;
      LinearLayout setState = ViewBindings.findChildViewById(rootView, id);
      if (setState == null) {
        break missingId;
      }

      id = R.id.setup;
      LinearLayout setup = ViewBindings.findChildViewById(rootView, id);
      if (setup == null) {
        break missingId;
      }

      id = R.id.state_icon;
      TextView stateIcon = ViewBindings.findChildViewById(rootView, id);
      if (stateIcon == null) {
        break missingId;
      }

      id = R.id.state_title;
      TextView stateTitle = ViewBindings.findChildViewById(rootView, id);
      if (stateTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentMessageStateBinding((RelativeLayout) rootView, avatar, companyName,
          computerOnline, help, me, name, setState, setup, stateIcon, stateTitle);
    }
    // Builds the message from the resource name of the id that failed, so if help is absent but
    // avatar through computer_online are present, the message names help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
