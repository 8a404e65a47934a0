/*
 * Binds the fragment_message_state_kt layout: a ConstraintLayout root whose eleven required
 * children include a nested ConstraintLayout, a RecyclerView, text views for name, company and
 * state, and several LinearLayout rows. Both inflate overloads funnel into bind. bind finds each
 * child by id in the order the fields are declared, stops at the first one that is absent, and
 * throws with that id's resource name. A successful bind yields an object whose fields are fixed
 * for its lifetime and point into the tree returned by getRoot().
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_message_state_kt</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMessageStateKtBinding implements ViewBinding {
  /**
   * Found by id under the root, so unlike the root it is a separate ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout aboutMe;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout computerOnline;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView fragmentMessageStateRecy;

  @NonNull
  public final TextView help;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout setState;

  @NonNull
  public final TextView stateIcon;

  @NonNull
  public final TextView stateTitle;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Reached only from bind, after all eleven lookups have returned non-null views.
   */
  private FragmentMessageStateKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutMe, @NonNull ImageView avatar, @NonNull TextView companyName,
      @NonNull LinearLayout computerOnline, @NonNull RecyclerView fragmentMessageStateRecy,
      @NonNull TextView help, @NonNull LinearLayout linearLayout, @NonNull TextView name,
      @NonNull LinearLayout setState, @NonNull TextView stateIcon, @NonNull TextView stateTitle) {
    this.rootView = rootView;
    this.aboutMe = aboutMe;
    this.avatar = avatar;
    this.companyName = companyName;
    this.computerOnline = computerOnline;
    this.fragmentMessageStateRecy = fragmentMessageStateRecy;
    this.help = help;
    this.linearLayout = linearLayout;
    this.name = name;
    this.setState = setState;
    this.stateIcon = stateIcon;
    this.stateTitle = stateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageStateKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageStateKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added manually, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_message_state_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageStateKtBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from about_me to state_title; because id is assigned before each search,
    // breaking out leaves it on the view that was missing.
    missingId: {
      id = R.id.about_me;
      ConstraintLayout aboutMe = ViewBindings.findChildViewById(rootView, id);
      if (aboutMe == null) {
        break missingId;
      }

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

      id = R.id.fragment_message_state_recy;
      // The local's type drives the generic return of findChildViewById, so a view with this id
      // but a different class throws ClassCastException here instead of reaching the null check.
      RecyclerView fragmentMessageStateRecy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMessageStateRecy == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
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

      // The root cast requires a ConstraintLayout, and the same rootView object is stored as the
      // binding's root.
      return new FragmentMessageStateKtBinding((ConstraintLayout) rootView, aboutMe, avatar,
          companyName, computerOnline, fragmentMessageStateRecy, help, linearLayout, name,
          setState, stateIcon, stateTitle);
    }
    // For example, if fragment_message_state_recy is absent, the four earlier lookups pass and the
    // message names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
