/*
 * Gives typed access to one search_recycle_item row: an avatar ImageView and two TextViews under a
 * LinearLayout root. Callers either inflate the layout or pass an existing row view to bind. Both
 * routes perform the same three lookups, so holding an instance means all three children were
 * found and stored in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class SearchRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationAvatar;

  @NonNull
  public final TextView searchItemContent;

  @NonNull
  public final TextView searchItemTitle;

  private SearchRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationAvatar, @NonNull TextView searchItemContent,
      @NonNull TextView searchItemTitle) {
    this.rootView = rootView;
    this.conversationAvatar = conversationAvatar;
    this.searchItemContent = searchItemContent;
    this.searchItemTitle = searchItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML are not turned into layout
    // parameters, and the row is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecycleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.conversation_avatar;
      // Lookups run in field order and search below rootView. If the avatar is missing, id still
      // holds R.id.conversation_avatar at the break, so the message names it and the two TextViews
      // are never looked up.
      ImageView conversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatar == null) {
        break missingId;
      }

      id = R.id.search_item_content;
      TextView searchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (searchItemContent == null) {
        break missingId;
      }

      id = R.id.search_item_title;
      TextView searchItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchItemTitle == null) {
        break missingId;
      }

      return new SearchRecycleItemBinding((LinearLayout) rootView, conversationAvatar,
          searchItemContent, searchItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
