/*
 * Runs as a started service that places a small draggable overlay window, inflated from the
 * video_dialog layout, on top of other apps. Activities use the static helpers: startFloatWindow
 * starts the service only when no running instance is found and the overlay permission is granted,
 * and otherwise shows a dialog leading to the overlay settings; stopFloatWindow stops it when it
 * is found running. onCreate adds the view to the WindowManager at screen centre and installs a
 * touch listener that moves it, and onDestroy removes it. The static getters let that listener
 * reach the service's view, layout params and window manager.
 */
package cn.jalroren.axchat.ui.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;

import torrirex.SizeUtils;

import java.util.Iterator;

public class FloatingWindow extends Service {
    /**
     * Window type picked in onCreate by SDK level.
     */
    private int LAYOUT_TYPE;
    private ViewGroup floatView;
    private WindowManager.LayoutParams floatWindowLayoutParams;
    private WindowManager windowManager;


    public static ViewGroup getFloatView(FloatingWindow floatingWindow) {
        return floatingWindow.floatView;
    }

    public static WindowManager.LayoutParams getFloatWindowLayoutParams(FloatingWindow floatingWindow) {
        return floatingWindow.floatWindowLayoutParams;
    }

    public static boolean checkPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    public static WindowManager getWindowManager(FloatingWindow floatingWindow) {
        return floatingWindow.windowManager;
    }

    /**
     * Scans the services reported by ActivityManager for one whose class name equals this class;
     * the loop returns false as soon as the iterator runs out and true at the first match, so an
     * empty list gives false.
     */
    public static boolean isServiceRunning(Activity activity) {
        ActivityManager manager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        Iterator<ActivityManager.RunningServiceInfo> iterator =
                manager.getRunningServices(Integer.MAX_VALUE).iterator();

        ActivityManager.RunningServiceInfo service;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            service = iterator.next();
        } while(!FloatingWindow.class.getName().equals(service.service.getClassName()));

        return true;
    }

    public static void requestFloatingWindowPermission(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setTitle("需要悬浮权限！");
        builder.setMessage("设置运行应用悬浮！");
        builder.setPositiveButton("设置", (dialog, which) -> {
            // Opens the system overlay-permission screen for this app's package; a negative
            // request code means no result comes back to the activity, so the window only starts
            // on a later startFloatWindow call.
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, -1);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    public static void startFloatWindow(Activity activity) {
        // A running instance makes this a no-op, skipping both the start and the permission
        // prompt.
        if (!FloatingWindow.isServiceRunning(activity)) {
            if (checkPermission(activity)) {
                activity.startService(new Intent(activity, FloatingWindow.class));
            } else {
                requestFloatingWindowPermission(activity);
            }
        }
    }

    public static void stopFloatWindow(Activity activity) {
        if (isServiceRunning(activity)) {
            activity.stopService(new Intent(activity, FloatingWindow.class));
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        int screenWidth = this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        windowManager = 	(WindowManager) getSystemService(WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        floatView = (ViewGroup) inflater.inflate(R.layout.video_dialog, null);


        // TYPE_APPLICATION_OVERLAY is the overlay type used from Android O on; older releases take
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else
            LAYOUT_TYPE = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        // 指定具体的悬浮窗的位置
        floatWindowLayoutParams = new WindowManager.LayoutParams(
                SizeUtils.dipToPx(this,100.0F),SizeUtils.dipToPx(this,124.0F),
                LAYOUT_TYPE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // The window is 100 by 124 dp and not focusable, so key input still reaches the app
        // beneath; with CENTER gravity, x and y are offsets from the screen centre, so 0,0 places
        // it in the middle.
        floatWindowLayoutParams.gravity = Gravity.CENTER;
        floatWindowLayoutParams.x = 0;
        floatWindowLayoutParams.y = 0;
        // Adding the view needs the overlay permission, which startFloatWindow checks before
        // starting the service.
        windowManager.addView(floatView, floatWindowLayoutParams);

        // Drag the floating window around with the finger
        floatView.setOnTouchListener(new View.OnTouchListener() {
            // The same LayoutParams object the view was added with, so changes here edit the live
            // parameters handed back to updateViewLayout.
            final WindowManager.LayoutParams updatedFloatWindowLayoutParams =
                    FloatingWindow.getFloatWindowLayoutParams(FloatingWindow.this);

            // Window offset and raw finger position saved when the finger goes down.
            double x = 0;
            double y = 0;
            double px = 0;
            double py = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()) {
                    // ACTION_DOWN: remember where both the window and the finger started.
                    case 0:
                        this.x = (double)this.updatedFloatWindowLayoutParams.x;
                        this.y = (double)this.updatedFloatWindowLayoutParams.y;
                        this.px = (double)event.getRawX();
                        this.py = (double)event.getRawY();
                        break;
                    // ACTION_MOVE: new offset is start offset plus finger travel in screen pixels;
                    // window at x 0, finger down at raw 300 and now at 340 gives x 40. Raw
                    // coordinates are used because the view itself moves under the finger.
                    case 2:
                        this.updatedFloatWindowLayoutParams.x = (int) (this.x + (double)event.getRawX() - this.px);
                        this.updatedFloatWindowLayoutParams.y = (int) (this.y + (double)event.getRawY() - this.py);
                        WindowManager windowManager = FloatingWindow.getWindowManager(FloatingWindow.this);
                        ViewGroup parentView = FloatingWindow.getFloatView(FloatingWindow.this);
                        windowManager.updateViewLayout(parentView, this.updatedFloatWindowLayoutParams);
                }

                // Consuming every event keeps the gesture delivering its move events to this
                // listener.
                return true;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopSelf();
        // Detaches the overlay; without this the window would stay on screen after the service
        // ends.
        windowManager.removeView(floatView);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields null.
        return null;
    }
}
