/*
 * Keeps the app receiving chat messages in the background as a foreground service with an ongoing
 * low-importance notification. Each start command builds that notification and stops the service
 * when there is neither cached user info nor a token. When user info is already cached and no
 * collection is running, it collects raw strings from the IMSocket receive flow, parses each as a
 * ChatBody and passes it to CmdManager. It then fetches the current user; on success it stores the
 * user and rebuilds the local message table from the full server history, on failure it stops.
 * collectJob ties the collection to the application scope and is cancelled in onDestroy.
 */
package cn.jalroren.axchat.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.LifecycleService;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.im.ChatClient;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.im.websocket.IMSocket;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.repo.AppRepository;
import cn.jalroren.axchat.ui.service.message.CmdManager;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;
import cn.jalroren.axchat.ui.service.message.pojo.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;

import torrirex.ChannelFactory;
import kotlin.coroutines.Continuation;
import torrirex.ResponseCallback;
import torrirex.UserInfoStore;
import kotlin.Unit;
import kotlin.Lazy;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import org.koin.java.KoinJavaComponent;
import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class MessageNotifyService extends LifecycleService {
    public static final String ID = "conference";
    private static final String TAG = "MessageNotifyService";
    /**
     * Resolved lazily through Koin, so the socket is looked up on the first getValue in
     * onStartCommand.
     */
    private final Lazy<IMSocket> imSocketUtilKt = KoinJavaComponent.inject(IMSocket.class);
    /**
     * Non-null while socket collection is active, which keeps a repeated start command from
     * launching a second collector.
     */
    private Job collectJob;

    /**
     * Called for every string the socket flow emits; a message that fails to parse or handle is
     * logged and skipped, so one bad payload does not end the collection.
     */
    FlowCollector<String> msgCollector = new FlowCollector<String>() {
        @Override
        public @Nullable
        Object emit(String msg, @NonNull Continuation<? super Unit> continuation) {
            try {
                ChatBody chatBody = JSON.parseObject(msg, ChatBody.class);
                CmdManager.handler(chatBody);
            } catch (Exception e) {
                LogServer.debug(TAG, e.getMessage());
            }
            return null;
        }
    };

    public static void resetMessages() {
        resetMessageDb();
    }

    private static void resetMessageDb() {
        // Replaces the whole local message table with the server history: every stored Message row
        // is deleted first, then each entry of each group's data array is saved; if the delete
        // fails nothing is saved.
        ChatClient.getAllHistory(new ResponseCallback<JSONArray>() {
            @Override
            public void onSuccess(JSONArray response) {
                MessageDao dao = MessageDao.getInstance();
                DbManager dbManager = dao.getDbManager();
                try {
                    dbManager.delete(Message.class);
                } catch (DbException e) {
                    LogServer.error(e);
                    return;
                }
                long now = System.currentTimeMillis();
                for (int i = 0; i < response.size(); i++) {
                    JSONArray data = response.getJSONObject(i).getJSONArray("data");
                    // Groups whose data array is missing or empty are skipped.
                    if (CollectionUtils.isNotEmpty(data)) {
                        for (int j = 0; j < data.size(); j++) {
                            Message m = data.getObject(j, Message.class);
                            dao.saveOrUpdate(m);
                        }
                    }
                }

            }

            @Override
            public void onFail(DDOkHttpException e) {

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops socket collection so no messages are handled once the service is gone.
        if (collectJob != null) {
            collectJob.cancel((CancellationException) null);
            collectJob = null;
        }
        super.onDestroy();
        LogServer.debug(TAG, "被销毁");
        stopForeground(true);
        stopSelf();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // From Android S on, PendingIntents must declare mutability, hence FLAG_IMMUTABLE there.
        int pedingFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        Intent notificationIntent = new Intent();
        // Tapping the notification opens this app's notification settings; O and later use the
        // public action and package extra, older releases the string action with package and uid
        // extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            notificationIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            notificationIntent.putExtra("app_package", getPackageName());
            notificationIntent.putExtra("app_uid", getApplicationInfo().uid);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(MessageNotifyService.this);
        PendingIntent pendingIntent = PendingIntent.getActivity(MessageNotifyService.this,
                123, notificationIntent, pedingFlag);

        //创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from O on; the id notifyService has to match the one given to
            // the builder below for the notification to land in this channel.
            NotificationChannel notificationChannel = ChannelFactory.createChannel("notifyService",
                    "消息接收前台通知", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("当该通知存在时可以在后台接收到消息");
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableLights(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification notification = new NotificationCompat.Builder(MessageNotifyService.this, "notifyService")
                .setContentTitle("消息接收前台通知")
                .setContentText("当该通知存在时可以在后台接收到消息")
                .setSmallIcon(R.drawable.app_icon)
                .setOngoing(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // With neither cached user info nor a token there is nothing to receive for, so the
        // service stops before ever calling startForeground.
        if (UserConstants.USER_INFO == null) {
            if (TextUtils.isEmpty(UserConstants.getToken())) {
                stopSelf();
                return START_STICKY;
            }
        } else if (collectJob == null) {
            // Reached only when user info is cached and no collector exists. The new Job has the
            // scope's job as parent, so cancelling the application scope also ends the collection,
            // while cancelling collectJob in onDestroy leaves the scope running.
            CoroutineContext scopeContext = AppRepository.INSTANCE.getScope().getCoroutineContext();
            collectJob = JobKt.Job(scopeContext.get(Job.Key));
            CoroutineContext collectContext = scopeContext.plus(collectJob);
            // collect is called from Java with a hand-built Continuation whose context carries
            // collectJob; it stays suspended while the flow delivers values, and its completion is
            // not acted on.
            imSocketUtilKt.getValue().getReceiveStrQueue().collect(msgCollector, new Continuation<Object>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return collectContext;
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                }
            });
        }


        // Runs on every start command, including when collection was skipped because only a token
        // was present.
        LoginClientKt.INSTANCE.getCurrentUserInfo(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                // A null body is routed to onFail so it stops the service as well.
                if (response == null) {
                    onFail(new DDOkHttpException("jsonObject == null"));
                    return;
                }
                UserInfo userInfo = response.toJavaObject(UserInfo.class);
                UserInfoStore.setUserInfo(userInfo);
                // A parsed user triggers the full rebuild of the local message table from server
                // history.
                if (userInfo != null)
                    MessageNotifyService.resetMessages();
                else
                    MessageNotifyService.this.stopSelf();

            }

            @Override
            public void onFail(DDOkHttpException e) {
                MessageNotifyService.this.stopSelf();
            }
        });

        try {
            // API 34 and later need a foreground service type, here special use, and reuse startId
            // as notification id; older releases use a fixed id. A failure to enter the foreground
            // is logged rather than thrown.
            if (Build.VERSION.SDK_INT >= 34) {
                ServiceCompat.startForeground(MessageNotifyService.this,
                        startId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            } else {
                startForeground(42131, notification);
            }
        } catch (Exception e) {
            LogServer.debug(e);
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

}
