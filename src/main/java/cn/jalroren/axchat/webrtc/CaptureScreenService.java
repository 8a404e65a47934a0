/*
 * On each start command the service first puts itself in the foreground with a quiet ongoing
 * notification. Then, when an intent is given, it copies the intent's "code" int (0 when absent)
 * and "data" parcelable into static fields of AbstractEngine. After that it asks SkyEngineKit's
 * current session, if there is one, to move its video to screen capture; with no session the grant
 * is only stored.
 */
package cn.jalroren.axchat.webrtc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import cn.jalroren.axchat.webrtc.engine.AbstractEngine;

/**
 * Foreground service that holds the screen-capture grant while the meeting shares the screen: it
 * keeps the projection result ("code", "data") where the engine's screen capturer reads it, and
 * switches the current session's video to the screen.
 */
public class CaptureScreenService extends Service {

    private static final String CHANNEL_ID = "capture_screen";
    private static final int NOTIFICATION_ID = 3212;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Going foreground comes before the session switch, so the capture starts while the
        // service already runs as a media-projection foreground service.
        startInForeground();
        if (intent != null) {
            AbstractEngine.mediaProjectionPermissionResultCode = intent.getIntExtra("code", 0);
            AbstractEngine.mediaProjectionPermissionResultData = intent.getParcelableExtra("data");
            SkyEngineKit kit = SkyEngineKit.Instance();
            CallSession session = kit.getCurrentSession();
            if (session != null) {
                session.transferScreenCapture();
            }
        }
        // Not sticky: a killed service is not recreated with a null intent, so a later start must
        // carry the grant again.
        return START_NOT_STICKY;
    }

    private void startInForeground() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_share)
                .setOngoing(true)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
