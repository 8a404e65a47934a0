/*
 * Gives typed access to the fragment_my layout: a ConstraintLayout root holding a ComposeView, an
 * avatar image, name, company and state texts, and three LinearLayout rows. The inflate overloads
 * build the view tree and delegate to bind. bind resolves eight ids one after another and either
 * returns a fully populated binding or throws, naming the first id it could not resolve.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

/**
 * A view binding is a class that allows you to access all the views in your UI
 * in a null-safe and type-safe way. This view binding class is being generated
 * for <b>fragment_my</b> layout.
 */
@SuppressWarnings("UnnecessaryInitializer")
public final class FragmentMyBinding implements ViewBinding {
  /**
   * The ComposeView is only located here; whatever content it shows must be set by the caller.
   */
  @NonNull
  public final ComposeView composeMe;

  @NonNull
  public final ImageView myAvatar;

  @NonNull
  public final LinearLayout myCollection;

  @NonNull
  public final TextView myCompanyName;

  @NonNull
  public final LinearLayout myInformation;

  @NonNull
  public final LinearLayout mySetup;

  @NonNull
  public final TextView myState;

  @NonNull
  public final TextView myUserName;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private, so every instance passes through bind's checks before it exists.
   */
  private FragmentMyBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeMe,
      @NonNull ImageView myAvatar, @NonNull LinearLayout myCollection,
      @NonNull TextView myCompanyName, @NonNull LinearLayout myInformation,
      @NonNull LinearLayout mySetup, @NonNull TextView myState, @NonNull TextView myUserName) {
    this.rootView = rootView;
    this.composeMe = composeMe;
    this.myAvatar = myAvatar;
    this.myCollection = myCollection;
    this.myCompanyName = myCompanyName;
    this.myInformation = myInformation;
    this.mySetup = mySetup;
    this.myState = myState;
    this.myUserName = myUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is returned detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means a true attachToParent needs a
    // non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Runs eight lookups in declaration order; any null breaks out of the block with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.compose_me;
      ComposeView composeMe = ViewBindings.findChildViewById(rootView, id);
      if (composeMe == null) {
        break missingId;
      }

      id = R.id.my_avatar;
      ImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.my_collection;
      LinearLayout myCollection = ViewBindings.findChildViewById(rootView, id);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.my_company_name;
      TextView myCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (myCompanyName == null) {
        break missingId;
      }

      id = R.id.my_information;
      LinearLayout myInformation = ViewBindings.findChildViewById(rootView, id);
      if (myInformation == null) {
        break missingId;
      }

      id = R.id.my_setup;
      LinearLayout mySetup = ViewBindings.findChildViewById(rootView, id);
      if (mySetup == null) {
        break missingId;
      }

      id = R.id.my_state;
      TextView myState = ViewBindings.findChildViewById(rootView, id);
      if (myState == null) {
        break missingId;
      }

      id = R.id.my_user_name;
      // This is the last lookup; reaching the return below means all eight views were found
      // beneath the root.
      TextView myUserName = ViewBindings.findChildViewById(rootView, id);
      if (myUserName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new FragmentMyBinding((ConstraintLayout) rootView, composeMe, myAvatar, myCollection,
          myCompanyName, myInformation, mySetup, myState, myUserName);
    }
    // If, say, my_setup is missing, the five earlier lookups succeed and the message reads the
    // missing-view text followed by my_setup's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
