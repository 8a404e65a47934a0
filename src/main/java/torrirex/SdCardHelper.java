/*
 * Detects and watches removable storage on Android. isExistCard uses reflection to read
 * StorageManager's volume list. It returns true as soon as one volume is both removable and
 * mounted, and any reflection failure is caught and yields false. registerSdCardChange separately
 * registers a broadcast receiver that turns media mount and unmount broadcasts into
 * SdCardCallback.onChange calls with true or false.
 */
package torrirex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * SD卡助手
 */
public class SdCardHelper {
    /**
     * SD卡是否存在
     *
     * @param context 上下文
     * @return true-存在，false-不存在
     */
    public static boolean isExistCard(Context context) {
        boolean result = false;
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            // 获取StorageVolume类以及其内部结构
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            // 获取到StorageManager内部的getVolumeList方法
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            // 获取内部方法
            Method getPath = volumeClass.getMethod("getPath");
            Method isRemovable = volumeClass.getMethod("isRemovable");
            Method getState = volumeClass.getMethod("getState");
            Object invokeVolumeList = null;
            try {
                invokeVolumeList = getVolumeList.invoke(sm);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // If getVolumeList throws, invokeVolumeList stays null and Array.getLength throws
            // NullPointerException. The outer catch then turns that into a false result.
            int length = Array.getLength(invokeVolumeList);
            for (int i = 0; i < length; i++) {
                Object storageVolume = Array.get(invokeVolumeList, i);
                String path = (String) getPath.invoke(storageVolume);
                boolean removable = (Boolean) isRemovable.invoke(storageVolume);
                String state = (String) getState.invoke(storageVolume);
                if (removable) {// 可移除的存储卷即为外置sd卡
                    // 判断是否已挂载
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        result = true;
                        // The first mounted removable volume ends the scan, and later volumes are
                        // not checked.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 注册sd卡变化监听
     *
     * @param appContext   上下文
     * @param sdCardCallback sd卡变化回调
     */
    public static void registerSdCardChange(Context appContext, SdCardCallback sdCardCallback) {
        BroadcastReceiver br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Objects.equals(intent.getAction(), Intent.ACTION_MEDIA_MOUNTED)) {
                    // onChange fires for any volume's mount or unmount, not only for removable
                    // ones.
                    sdCardCallback.onChange(true);
                } else if (Objects.equals(intent.getAction(), Intent.ACTION_MEDIA_UNMOUNTED)) {
                    sdCardCallback.onChange(false);
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media mount broadcasts carry a file data URI, and an IntentFilter with no data scheme
        // only matches intents without data. Without this line the receiver would never fire.
        filter.addDataScheme("file");

        // Each call creates and registers a new receiver that is not returned, so repeated calls
        // add further listeners.
        appContext.registerReceiver(br, filter);
    }

    public interface SdCardCallback {
        /**
         * 当sd卡状态发生变化时
         *
         * @param existCard 是否存在sd卡
         */
        void onChange(boolean existCard);
    }
}
