package torrirex;

/** The avatar addresses of AvatarUtils, under the name some screens call them by. */
public final class AvatarHelper {

    private AvatarHelper() {
    }

    public static String getAvatar(String avatar, String id) {
        return AvatarUtils.getAvatar(avatar, id);
    }
}
