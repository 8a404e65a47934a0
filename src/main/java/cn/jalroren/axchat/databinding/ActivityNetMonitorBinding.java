/*
 * Wraps the activity_net_monitor layout: both inflate methods build its view tree and pass the
 * root to bind, which finds five TextViews by id and stores them with the root in final fields. An
 * instance exists only after every lookup succeeds, so the public fields need no null checks. bind
 * also accepts a tree that is already inflated, provided its root is a LinearLayout.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

public final class ActivityNetMonitorBinding implements ViewBinding {
  /**
   * Same view that getRoot returns; bind casts the passed root to LinearLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView netImState;

  @NonNull
  public final TextView netImWebsocketState;

  @NonNull
  public final TextView netImWebsocketTestState;

  @NonNull
  public final TextView netProxyAddress;

  @NonNull
  public final TextView netType;

  private ActivityNetMonitorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView netImState, @NonNull TextView netImWebsocketState,
      @NonNull TextView netImWebsocketTestState, @NonNull TextView netProxyAddress,
      @NonNull TextView netType) {
    this.rootView = rootView;
    this.netImState = netImState;
    this.netImWebsocketState = netImWebsocketState;
    this.netImWebsocketTestState = netImWebsocketTestState;
    this.netProxyAddress = netProxyAddress;
    this.netType = netType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind needs, while a non-null parent still supplies layout parameters. The root is added
    // by hand only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_net_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetMonitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order and stop at the first miss, so only one view is ever reported: if
    // net_type alone is absent, the four earlier lookups succeed and id still holds R.id.net_type
    // when the block exits.
    missingId: {
      id = R.id.net_im_state;
      TextView netImState = ViewBindings.findChildViewById(rootView, id);
      if (netImState == null) {
        break missingId;
      }

      id = R.id.net_im_websocket_state;
      TextView netImWebsocketState = ViewBindings.findChildViewById(rootView, id);
      if (netImWebsocketState == null) {
        break missingId;
      }

      id = R.id.net_im_websocket_test_state;
      TextView netImWebsocketTestState = ViewBindings.findChildViewById(rootView, id);
      if (netImWebsocketTestState == null) {
        break missingId;
      }

      id = R.id.net_proxy_address;
      TextView netProxyAddress = ViewBindings.findChildViewById(rootView, id);
      if (netProxyAddress == null) {
        break missingId;
      }

      id = R.id.net_type;
      TextView netType = ViewBindings.findChildViewById(rootView, id);
      if (netType == null) {
        break missingId;
      }

      return new ActivityNetMonitorBinding((LinearLayout) rootView, netImState,
          netImWebsocketState, netImWebsocketTestState, netProxyAddress, netType);
    }
    // The numeric id becomes a readable name of the form package:id/net_type, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
