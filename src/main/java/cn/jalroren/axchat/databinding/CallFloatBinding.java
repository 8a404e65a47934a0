/*
 * Binds the call_float layout, a LinearLayout root with seven required children: two texts, two
 * images and three card views. inflate builds the tree and passes the root to bind. bind checks
 * each child in the order of the constructor's parameters and returns a binding only if all exist.
 * The accept view is looked up as a CardView, while the refuse view is an ImageView with its own
 * separate refuseCard, so types follow the layout rather than matching pairs.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class CallFloatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView callFloatAccept;

  @NonNull
  public final ImageView callFloatAvata;

  @NonNull
  public final TextView callFloatName;

  @NonNull
  public final TextView callFloatReason;

  @NonNull
  public final ImageView callFloatRefuse;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView refuseCard;

  private CallFloatBinding(@NonNull LinearLayout rootView, @NonNull CardView callFloatAccept,
      @NonNull ImageView callFloatAvata, @NonNull TextView callFloatName,
      @NonNull TextView callFloatReason, @NonNull ImageView callFloatRefuse,
      @NonNull CardView cardView, @NonNull CardView refuseCard) {
    this.rootView = rootView;
    this.callFloatAccept = callFloatAccept;
    this.callFloatAvata = callFloatAvata;
    this.callFloatName = callFloatName;
    this.callFloatReason = callFloatReason;
    this.callFloatRefuse = callFloatRefuse;
    this.cardView = cardView;
    this.refuseCard = refuseCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; attaching happens
    // only through the branch below.
    View root = inflater.inflate(R.layout.call_float, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallFloatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The view with this id must be a CardView. The generic lookup assigns it without a visible
      // cast, so a different view type throws ClassCastException here instead of reaching the
      // missing-id path.
      id = R.id.call_float_accept;
      CardView callFloatAccept = ViewBindings.findChildViewById(rootView, id);
      if (callFloatAccept == null) {
        break missingId;
      }

      id = R.id.call_float_avata;
      ImageView callFloatAvata = ViewBindings.findChildViewById(rootView, id);
      if (callFloatAvata == null) {
        break missingId;
      }

      id = R.id.call_float_name;
      TextView callFloatName = ViewBindings.findChildViewById(rootView, id);
      if (callFloatName == null) {
        break missingId;
      }

      id = R.id.call_float_reason;
      TextView callFloatReason = ViewBindings.findChildViewById(rootView, id);
      if (callFloatReason == null) {
        break missingId;
      }

      // Refuse is bound as an ImageView, unlike accept above, so code that treats both the same
      // way must use their common View type.
      id = R.id.call_float_refuse;
      ImageView callFloatRefuse = ViewBindings.findChildViewById(rootView, id);
      if (callFloatRefuse == null) {
        break missingId;
      }

      // cardView and refuseCard are both CardViews but come from different ids, so each must exist
      // in the layout.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.refuse_card;
      CardView refuseCard = ViewBindings.findChildViewById(rootView, id);
      if (refuseCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CallFloatBinding((LinearLayout) rootView, callFloatAccept, callFloatAvata,
          callFloatName, callFloatReason, callFloatRefuse, cardView, refuseCard);
    }
    // Only the first failed id is reported. With both cardView and refuse_card missing, the
    // message names R.id.cardView, because that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
