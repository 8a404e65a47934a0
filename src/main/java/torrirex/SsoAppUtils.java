/*
 * Static helpers that query the package manager about installed packages. Most no-argument methods
 * pass the running app's package name, taken from app, to their String overloads. Those overloads
 * return null, or -1 for the version code, on an empty name or a NameNotFoundException, logging
 * the exception. getAllAppInfo and getAppInfo gather the same data into AppInfo objects,
 * createInstallIntent and installApk build and launch an install screen for an APK file, and the
 * remaining helpers check installation, intent resolution and the current process name.
 */
package torrirex;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SsoAppUtils {
    private static final String TAG = "AppUtils";

    @SuppressLint("StaticFieldLeak")
    public final static Application app = AppContextHolder.getApplication();

    public static List<AppInfo> getAllAppInfo(Context context) {
        List<AppInfo> list = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 ask for the basic package fields only, which is all the setters below read.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            AppInfo appInfo = new AppInfo();
            appInfo.setIcon(packageInfo.applicationInfo.loadIcon(pm));
            appInfo.setLabel(pm.getApplicationLabel(packageInfo.applicationInfo).toString());
            appInfo.setPackageName(packageInfo.applicationInfo.packageName);
            appInfo.setFirstInstallTime(packageInfo.firstInstallTime);
            appInfo.setLastUpdateTime(packageInfo.lastUpdateTime);
            appInfo.setVersionName(packageInfo.versionName);
            appInfo.setVersionCode(packageInfo.versionCode);
            int flags = packageInfo.applicationInfo.flags;
            list.add(appInfo);
            // The AppInfo is already in the list, but it is the same object, so setting the flag
            // after list.add still shows in the returned list.
            if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appInfo.setSystemApp(true);
            } else {
                appInfo.setSystemApp(false);
            }
        }
        return list;
    }

    /**
     * 获取应用图标
     *
     * @return drawable
     */
    public static Drawable getAppIcon() {
        return getAppIcon(app.getPackageName());
    }

    public static AppInfo getAppInfo(String pkg) {
        // Each getter below queries the package manager separately. The system-app flag is always
        // false here, whatever the package's real flags are.
        AppInfo appInfo = new AppInfo(pkg);
        appInfo.setIcon(getAppIcon(pkg));
        appInfo.setLabel(getAppName(pkg));
        appInfo.setVersionCode(getAppVersionCode(pkg));
        appInfo.setVersionName(getAppVersionName(pkg));
        appInfo.setSystemApp(false);
        return appInfo;
    }

    /**
     * 获取应用名称
     *
     * @return string
     */
    public static String getAppName() {
        return getAppName(app.getPackageName());
    }

    /**
     * 获取应用包名
     *
     * @return string
     */
    public static String getAppPackageName() {
        return app.getPackageName();
    }

    /**
     * 获取应用路径
     *
     * @return string
     */
    public static String getAppPath() {
        return getAppPath(app.getPackageName());
    }

    /**
     * 获取应用版本号
     *
     * @return int
     */
    public static int getAppVersionCode() {
        return getAppVersionCode(app.getPackageName());
    }

    /**
     * 获取应用版本名称
     *
     * @return string
     */
    public static String getAppVersionName() {
        return getAppVersionName(app.getPackageName());
    }

    /**
     * 获取当前进程名称
     *
     * @return string
     */
    public static String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        String processName = "";
        if (mActivityManager != null) {
            // Scans every running process; if several match the pid, the last one wins. The result
            // is "" when there is no match or no ActivityManager.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
            }
        }
        return processName;
    }

    /**
     * 安装APK文件
     *
     * @param apkPath 安装包路径
     */

    public static void installApk(String apkPath) {
        Context mContext = AppContextHolder.getContext();
        //1、创建apk对应的file
        File apkFile = new File(apkPath);
        try {
            // Any exception from building the intent or starting the activity is caught, printed
            // and reported with an error toast.
            Intent intent = createInstallIntent(mContext, apkFile);
            mContext.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showError("安装失败");
        }
    }

    @NonNull
    public static Intent createInstallIntent(Context mContext, File apkFile) {
        //2、创建要启动的系统安装界面的 意图对象
        Intent intent = new Intent(Intent.ACTION_VIEW);

        //3、适配
        //3.1 授权
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer activity open the content URI built below.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The app's own package name is used as the authority passed to
        // SdkFileUtils.getUriFromFile.
        String mAuthority = mContext.getPackageName();
        Uri apkUri = SdkFileUtils.getUriFromFile(mContext, apkFile, mAuthority);
        //4、设置要安装的文件的类型和路径
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 判断应用是否安装
     *
     * @param context
     * @param packageName 应用的包名
     * @return true安装了这款应用；false没有安装这款应用
     */
    public static boolean isApplicationInstalled(Context context, String packageName) {
        //1、根据包管理者获取已经安装在当前设备上的所有应用的包名
        PackageManager packageManager = context.getPackageManager();
        // Finds the package by a linear scan over every installed package, comparing exact names;
        // a null list yields false.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        //2、排空保护
        if (installedPackages != null) {
            //3、遍历所有已经安装应用的包名
            for (int i = 0; i < installedPackages.size(); i++) {
                //4、获取包管理者中所有已经安装的App的包名
                String applicationPackageName = installedPackages.get(i).packageName;
                //5、判断是否是要查找的包名
                if (applicationPackageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAvailableIntent(Intent intent) {
        PackageManager packageManager = app.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(
                intent, PackageManager.GET_RESOLVED_FILTER);
        // True when at least one activity can handle the intent.
        return list != null && !list.isEmpty();
    }


    public static Drawable getAppIcon(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            // Returns null when the package manager reports no info; an unknown package is caught
            // below.
            return pi == null ? null : pi.applicationInfo.loadIcon(pm);
        }
        catch (PackageManager.NameNotFoundException e) {
            SsoLog.error(TAG, e);
            return null;
        }
    }

    public static String getAppName(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            // Of the String lookups, only this one logs a warning on empty input; the others
            // return silently.
            SsoLog.w(TAG, "getAppName failed with param null or empty");
            return null;
        }
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        }
        catch (PackageManager.NameNotFoundException e) {
            SsoLog.error(TAG, e);
            return null;
        }
    }

    public static String getAppPath(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            return pi == null ? null : pi.applicationInfo.sourceDir;
        }
        catch (PackageManager.NameNotFoundException e) {
            SsoLog.error(TAG, e);
            return null;
        }
    }

    public static int getAppVersionCode(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            // -1 marks an empty name, a missing package or a null info, and is kept apart from any
            // real version code.
            return -1;
        }
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            return pi == null ? -1 : pi.versionCode;
        }
        catch (PackageManager.NameNotFoundException e) {
            SsoLog.error(TAG, e);
            return -1;
        }
    }

    public static String getAppVersionName(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return null;
        }
        try {
            PackageManager pm = app.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkg, 0);
            return pi == null ? null : pi.versionName;
        }
        catch (PackageManager.NameNotFoundException e) {
            SsoLog.error(TAG, e);
            return null;
        }
    }
}
