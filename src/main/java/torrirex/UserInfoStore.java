package torrirex;

import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.UserInfo;

/** The logged-in user as the services read it: UserConstants.USER_INFO. */
public final class UserInfoStore {

    private UserInfoStore() {
    }

    public static void setUserInfo(UserInfo userInfo) {
        UserConstants.USER_INFO = userInfo;
    }

    public static UserInfo getUserInfo() {
        return UserConstants.USER_INFO;
    }
}
