/*
 * Binds the video_information layout, a LinearLayout root whose nine required children are all
 * TextViews. Callers get an instance from one of two inflate overloads or from bind on an existing
 * view. Every route goes through bind, which checks each id in turn and passes the views to the
 * private constructor only if all nine are found. The fields are public and final, so the set of
 * views is fixed for the life of the binding, and getRoot returns the same LinearLayout every
 * time.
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

public final class VideoInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choice;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView host;

  @NonNull
  public final TextView internetCheck;

  @NonNull
  public final TextView linkMeeting;

  @NonNull
  public final TextView meetingNum;

  @NonNull
  public final TextView messageInfo;

  @NonNull
  public final TextView phoneNumberMeeting;

  @NonNull
  public final TextView share;

  private VideoInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView choice,
      @NonNull TextView copy, @NonNull TextView host, @NonNull TextView internetCheck,
      @NonNull TextView linkMeeting, @NonNull TextView meetingNum, @NonNull TextView messageInfo,
      @NonNull TextView phoneNumberMeeting, @NonNull TextView share) {
    this.rootView = rootView;
    this.choice = choice;
    this.copy = copy;
    this.host = host;
    this.internetCheck = internetCheck;
    this.linkMeeting = linkMeeting;
    this.meetingNum = meetingNum;
    this.messageInfo = messageInfo;
    this.phoneNumberMeeting = phoneNumberMeeting;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the three-argument overload never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater lay out the root for that parent. The
    // root is then added by hand, so the binding's root is the inflated view either way.
    View root = inflater.inflate(R.layout.video_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoInformationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checks run in field order, so with copy and share both absent the error names copy, the
      // earlier check.
      id = R.id.choice;
      TextView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.host;
      TextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.internet_check;
      TextView internetCheck = ViewBindings.findChildViewById(rootView, id);
      if (internetCheck == null) {
        break missingId;
      }

      id = R.id.link_meeting;
      TextView linkMeeting = ViewBindings.findChildViewById(rootView, id);
      if (linkMeeting == null) {
        break missingId;
      }

      id = R.id.meeting_num;
      TextView meetingNum = ViewBindings.findChildViewById(rootView, id);
      if (meetingNum == null) {
        break missingId;
      }

      id = R.id.message_info;
      TextView messageInfo = ViewBindings.findChildViewById(rootView, id);
      if (messageInfo == null) {
        break missingId;
      }

      id = R.id.phone_number_meeting;
      TextView phoneNumberMeeting = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberMeeting == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or ClassCastException is thrown
      // here.
      return new VideoInformationBinding((LinearLayout) rootView, choice, copy, host, internetCheck,
          linkMeeting, meetingNum, messageInfo, phoneNumberMeeting, share);
    }
    // Resolves the last id tried to a full resource name, so the message states which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
