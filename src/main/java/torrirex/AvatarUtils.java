package torrirex;

import cn.jalroren.axchat.im.constants.ImConstants;

/**
 * The address of an avatar picture: a full address (http, https, data or file) stays as it is, a
 * path is read from the static server. With no avatar there is none (null).
 */
public final class AvatarUtils {

    private AvatarUtils() {
    }

    public static String getAvatar(String avatar, String id) {
        if (avatar == null || avatar.isEmpty()) {
            return null;
        }
        if (avatar.startsWith("http://") || avatar.startsWith("https://") || avatar.startsWith("data:") || avatar.startsWith("file:")) {
            return avatar;
        }
        String server = ImConstants.getStaticServer();
        if (server.endsWith("/") && avatar.startsWith("/")) {
            return server + avatar.substring(1);
        }
        return server.endsWith("/") || avatar.startsWith("/") ? server + avatar : server + "/" + avatar;
    }
}
