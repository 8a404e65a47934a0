/*
 * Shows the signed-in user's profile header (name, company or department, status line and avatar)
 * and opens the status page, settings and, when enabled by config, the collection page.
 * onCreateView registers imSocketCallback on the IM socket and binds every view field, so it must
 * run before onGetUserInfo or the callback touch those views. onGetUserInfo fills the header from
 * a UserInfo. Later NOTICE messages from the socket refresh the status line and avatar in place,
 * with no full reload.
 */
package cn.jalroren.axchat.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.SettingActivityKt;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.base.fragment.BaseFragment;
import cn.jalroren.axchat.databinding.FragmentMyBinding;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import torrirex.StringUtils;
import torrirex.Emoticons;
import torrirex.AvatarUtils;
import torrirex.ConfigUtils;
import torrirex.MessageCallback;
import torrirex.EmoticonUtils;

import java.util.Map;

/**
 * Overrides onGetUserInfo from BaseFragment and uses its getImSocket() to receive IM messages.
 */
@Keep
public class MyFragmentOld extends BaseFragment {

  /**
   * Assigned in onCreateView and set back to null in onDestroyView.
   */
  private FragmentMyBinding binding;

  private TextView username;
  private ImageView myAvatar;
  private TextView companyName;
  private TextView myState;
  private LinearLayout linearLayout;
  private UserInfo userInfo;

  /**
   * A null map leaves the view untouched. With an icon and a title, the two are joined with no
   * separator, so icon "[busy]" and title "Meeting" render "[busy]Meeting" through the emoticon
   * filter. An icon with a null title changes nothing. A missing icon shows the fixed placeholder
   * label.
   */
  private void setUserStatus(Map<String, Object> userStatus) {
    if (userStatus != null) {
      if (userStatus.get("icon") != null) {
        String icon = (String) userStatus.get("icon");
        if (userStatus.get("title") != null) {
          String title = (String) userStatus.get("title");
          Emoticons.spannableEmoticonFilter(myState, icon + title);
        }
      } else {
        Emoticons.spannableEmoticonFilter(myState, "+ 状态");
      }
    }
  }

  /**
   * Renders the emoticon name followed directly by the title, the same way setUserStatus joins
   * icon and title.
   */
  public void changeState(String name, String title) {
    EmoticonUtils.getDrawableFromEmoticonName(name);
    Emoticons.spannableEmoticonFilter(myState, name + title);
  }

  /**
   * Locks on the class object, so messages delivered to any instance of this fragment are handled
   * one at a time. Only NOTICE bodies are handled. The two action checks are independent, and each
   * needs a non-null content map.
   */
  private final MessageCallback imSocketCallback = body -> {
    synchronized (MyFragmentOld.class) {
      if (body != null && "NOTICE".equals(body.getType())) {
        Map<String, Object> content = body.getContent();
        if (content != null && "changeUserStatus".equals(content.get("action"))) {
          Map userStatus = (Map) content.get("userStatus");
          // Status changes from other users are ignored. For the current user, both the view and
          // the shared USER_INFO get the new status.
          if (body.getFromId().equals(UserConstants.USER_INFO.getId())) {
            setUserStatus(userStatus);
            UserConstants.USER_INFO.setUserStatus(userStatus);
          }
        }
        if (content != null && "updateUserInfos".equals(content.get("action"))) {
          UserInfo userInfo = LoginClientKt.INSTANCE.getUserInfo();

          // Returns early when no user info is loaded yet, or when the avatar view has not been
          // bound because onCreateView has not run.
          if (userInfo == null) {
            return;
          }

          if (myAvatar == null) {
            return;
          }
          // Uses the application context and the avatar URL carried on the UserInfo, at a 200x200
          // size.
          new GlideImageLoader().displayImages(App.getInstance(), userInfo.getAvatar(), myAvatar, userInfo.getName(), 200, 200);
        }

      }
    }
  };

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Registered before inflation, so a message arriving before the views are bound reaches the
    // null checks above.
    getImSocket().onMessage(imSocketCallback);
    binding = FragmentMyBinding.inflate(inflater, container, false);
    View root = binding.getRoot();
    username = root.findViewById(R.id.my_user_name);
    myAvatar = root.findViewById(R.id.my_avatar);
    companyName = root.findViewById(R.id.my_company_name);
    myState = root.findViewById(R.id.my_state);
    linearLayout = root.findViewById(R.id.my_information);
    LinearLayout setup = root.findViewById(R.id.my_setup);
    LinearLayout mine_my = root.findViewById(R.id.my_collection);
    // Read from the hosting activity's intent, not from fragment arguments, and forwarded
    // unchanged to the settings screen.
    String userId = requireActivity().getIntent().getStringExtra("userId");
    myState.setOnClickListener(v -> {
      Intent intent = new Intent();
      // The {access_token} token is passed literally inside the URL. Only this status page sets
      // isResume, and the collection page below does not.
      intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/my-status/index.html#/?access_token={access_token}");
      intent.putExtra("hideHead", true);
      intent.putExtra("isNotify", true);
      intent.putExtra("isResume", true);
      intent.setClass(root.getContext(), WebViewActivityKt.class);
      startActivity(intent);
    });

    setup.setOnClickListener(v -> {
      Intent intent = new Intent();
      intent.putExtra("userId", userId);
      intent.setClass(requireActivity(), SettingActivityKt.class);
      // NEW_TASK is set on this launch only, not on the other screens this fragment starts.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    });

    Boolean isEnableFavorite = ConfigUtils.getValue("isEnableFavorite", boolean.class);
    // Boolean.TRUE.equals treats a null config value like false, so the collection entry is hidden
    // unless the flag is explicitly true.
    if (Boolean.TRUE.equals(isEnableFavorite)) {
      mine_my.setVisibility(View.VISIBLE);
      mine_my.setOnClickListener(v -> {
        Intent intent = new Intent();
        intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/my-collection/index.html#/?access_token={access_token}");
        intent.putExtra("hideHead", true);
        intent.putExtra("isNotify", true);
        intent.setClass(root.getContext(), WebViewActivityKt.class);
        startActivity(intent);
      });
    } else {
      mine_my.setVisibility(View.GONE);
    }
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the binding reference is cleared here.
    binding = null;
  }

  @Override
  public void onGetUserInfo(UserInfo userInfo) {
    //个人信息页
    username.setText(userInfo.getName());
    // Falls back to the department name when the company name is null or empty.
    if (StringUtils.isNotNullAndEmpty(userInfo.getCompanyName())) {
      companyName.setText(userInfo.getCompanyName());
    } else {
      companyName.setText(userInfo.getDepartmentName());
    }

    Map userStatus = userInfo.getUserStatus();
    setUserStatus(userStatus);

    // The listener is replaced on every call, so it always opens the profile of the most recently
    // delivered user.
    linearLayout.setOnClickListener(v -> {
      Intent i = new Intent();
      i.putExtra("userId", userInfo.getId());
      i.setClass(requireActivity(), UserInfoActivityKt.class);
      startActivity(i);
    });
    // The avatar URL here comes from AvatarUtils with a null first argument and the user id,
    // unlike the socket path, which uses userInfo.getAvatar().
    String avatar = AvatarUtils.getAvatar(null, userInfo.getId());
    new GlideImageLoader().displayImages(requireActivity(), avatar, myAvatar, userInfo.getName(), 200, 200);
  }
}
