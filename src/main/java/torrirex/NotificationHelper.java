/*
 * Creates a notification channel and a preconfigured progress-style NotificationCompat.Builder for
 * a given context. Callers set fields on the nested Builder, whose build copies the icon, title
 * and intent into a new helper and then runs init once. init registers the channel on API 26 and
 * up and prepares the compat builder. The resulting NotificationManager and builder are exposed
 * through getters and setters.
 */
package torrirex;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dream.dj.R;

public class NotificationHelper {

    private final String channelName;
    private final Context context;
    private final String channelId;
    private NotificationManager manager;

    private Intent intent;
    private String title;
    private int smallIcon;
    private NotificationCompat.Builder builder;


    private NotificationHelper(Context context, String channelId, String channelName) {
        this.context = context;
        this.channelId = channelId;
        this.channelName = channelName;
    }


    /**
     * Reads context, channelId, channelName, smallIcon, title and intent, so all must be assigned
     * before it runs; a null context fails at getSystemService.
     */
    @SuppressLint("ResourceAsColor")
    private void init() {

        // Relaxes every StrictMode check for the calling thread, and that policy stays in place
        // after init returns.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(threadPolicy);

        NotificationManagerCompat.from(context).areNotificationsEnabled();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; below that, no channel is created here.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelApiSupport.prepare();
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = ChannelFactory.createChannel(channelId, channelName, importance);
            channel.setBypassDnd(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            manager.createNotificationChannel(channel);
        }
        this.manager = manager;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);

        // The notification starts with a determinate bar at 0 of 100. setOnlyAlertOnce keeps later
        // progress updates from sounding again, and setAutoCancel removes the notification when
        // tapped.
        builder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setProgress(100, 0, false)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setColor(R.color.white)
                .setColorized(false);
        if (intent != null) {
            // With request code 0 and FLAG_UPDATE_CURRENT, a later PendingIntent with an equal
            // intent and the same code replaces this one's extras. FLAG_IMMUTABLE stops senders
            // from filling in the intent.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        this.builder = builder;

    }

    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public NotificationManager getManager() {
        return manager;
    }

    /**
     * Replacing the builder or manager does not touch the channel created in init.
     */
    public void setBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
    }

    public void setManager(NotificationManager manager) {
        this.manager = manager;
    }

    public static class Builder {
        private Context context;
        private String channelId;
        private String channelName;

        private Intent intent;
        private String title;
        private int smallIcon;

        public Builder() {

        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder setIntent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        /**
         * Copies the three fields before init because init reads them; each call builds a new
         * helper and runs init again.
         */
        public NotificationHelper build() {

            NotificationHelper notificationHelper = new NotificationHelper(this.context, this.channelId, this.channelName);
            notificationHelper.smallIcon = this.smallIcon;
            notificationHelper.title = this.title;
            notificationHelper.intent = this.intent;
            notificationHelper.init();

            return notificationHelper;
        }
    }

}
