/*
 * Wraps Android NotificationChannel construction in a static call that passes the id, name and
 * importance through unchanged.
 */
package torrirex;

import android.app.NotificationChannel;

public final class ChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
