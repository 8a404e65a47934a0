/*
 * Binds the comprehensive_recycle_item layout: an avatar ImageView plus title and content
 * TextViews, all held with the LinearLayout root. inflate loads the layout and always finishes in
 * bind. bind searches under the root for each ID and either returns a holder with every field set
 * or throws naming the missing ID, so a caller never receives a partly filled holder.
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

public final class ComprehensiveRecycleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationAvatar;

  @NonNull
  public final TextView searchItemContent;

  @NonNull
  public final TextView searchItemTitle;

  private ComprehensiveRecycleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationAvatar, @NonNull TextView searchItemContent,
      @NonNull TextView searchItemTitle) {
    this.rootView = rootView;
    this.conversationAvatar = conversationAvatar;
    this.searchItemContent = searchItemContent;
    this.searchItemTitle = searchItemTitle;
  }

  /**
   * Returns the LinearLayout given to bind. The narrowed return type lets callers use it as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComprehensiveRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComprehensiveRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comprehensive_recycle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComprehensiveRecycleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order conversation_avatar, search_item_content, search_item_title, and id
    // is updated before each one. For example, a layout lacking only search_item_title passes the
    // first two checks and reports search_item_title.
    missingId: {
      id = R.id.conversation_avatar;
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

      // Reached only when all three lookups succeeded; the cast still requires a LinearLayout
      // root.
      return new ComprehensiveRecycleItemBinding((LinearLayout) rootView, conversationAvatar,
          searchItemContent, searchItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
