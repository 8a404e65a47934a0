/*
 * Binds the activity_chat_fullprintf layout, under a RelativeLayout root, to nine typed child
 * views: seven ImageViews, an EditText and a nested RelativeLayout. inflate builds the tree
 * without letting the inflater attach it, adds it to the parent when asked, and calls bind. bind
 * resolves the children by ID in field order and either builds the holder or throws, naming the
 * first ID it could not find.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityChatFullprintfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView A;

  @NonNull
  public final ImageView B;

  @NonNull
  public final ImageView at;

  @NonNull
  public final EditText editTextTextPersonName;

  @NonNull
  public final ImageView keyboard;

  @NonNull
  public final ImageView list;

  @NonNull
  public final ImageView picture;

  /**
   * Looked up among the root's descendants, so this is a separate view from rootView even though
   * both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ImageView smile;

  private ActivityChatFullprintfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView A,
      @NonNull ImageView B, @NonNull ImageView at, @NonNull EditText editTextTextPersonName,
      @NonNull ImageView keyboard, @NonNull ImageView list, @NonNull ImageView picture,
      @NonNull RelativeLayout relative, @NonNull ImageView smile) {
    this.rootView = rootView;
    this.A = A;
    this.B = B;
    this.at = at;
    this.editTextTextPersonName = editTextTextPersonName;
    this.keyboard = keyboard;
    this.list = list;
    this.picture = picture;
    this.relative = relative;
    this.smile = smile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFullprintfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFullprintfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, so callers
    // that attach must pass a parent.
    View root = inflater.inflate(R.layout.activity_chat_fullprintf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFullprintfBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, which the error path turns into a resource name after a
    // break.
    int id;
    missingId: {
      id = R.id.A;
      ImageView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.B;
      ImageView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.at;
      ImageView at = ViewBindings.findChildViewById(rootView, id);
      if (at == null) {
        break missingId;
      }

      id = R.id.editTextTextPersonName;
      // This lookup fails with ClassCastException, not the missing-ID error, if a view of another
      // class carries this ID.
      EditText editTextTextPersonName = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextPersonName == null) {
        break missingId;
      }

      id = R.id.keyboard;
      ImageView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.list;
      ImageView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.smile;
      ImageView smile = ViewBindings.findChildViewById(rootView, id);
      if (smile == null) {
        break missingId;
      }

      // Arguments follow field order, and the root cast requires a RelativeLayout at the top of
      // the layout.
      return new ActivityChatFullprintfBinding((RelativeLayout) rootView, A, B, at,
          editTextTextPersonName, keyboard, list, picture, relative, smile);
    }
    // For example, if smile is absent, every earlier lookup has succeeded, id equals R.id.smile,
    // and the message ends with id/smile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
