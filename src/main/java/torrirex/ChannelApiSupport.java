package torrirex;

/**
 * The API 26 step before NotificationHelper makes its channel. The
 * channel itself is made by ChannelFactory, so nothing has to be prepared here.
 */
public final class ChannelApiSupport {
    private ChannelApiSupport() {
    }

    public static void prepare() {
    }
}
