/*
 * Opens a local file in an external document viewer app. openFile checks the file, records open
 * settings through SettingPreference and fills a Bundle of viewer options. It then probes a fixed
 * list of package names with checkPackage and starts that package's activity with a FileProvider
 * content URI and a read grant. getMIMEType supplies a coarse MIME type for the intent. Failures
 * show a toast through ota_showToast and return false; only a started activity returns true.
 */
package torrirex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class DocumentOpener {
    public static boolean checkPackage(Context context, String packageName) {
        // Null or empty names return false at once. Otherwise a lookup that throws
        // NameNotFoundException means the package is not installed.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getMIMEType(File file) {
        String type = "*";
        // Takes the text after the last dot, lowercased. With no dot, lastIndexOf gives -1, so the
        // whole name is used. Example: Report.PDF gives pdf.
        String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        if (extension.equals("mp3") || extension.equals("aac") || extension.equals("aac") || extension.equals("amr") || extension.equals("mpeg") || extension.equals("mp4")) {
            type = "audio";
        } else if (extension.equals("jpg") || extension.equals("gif") || extension.equals("png") || extension.equals("jpeg")) {
            type = "image";
        } else if (extension.equals("doc") || extension.equals("docx") || extension.equals("pdf") || extension.equals("txt")) {
            return "application/msword";
        }
        return type + "/*";
    }

    public static boolean openFile(Context context, JSONObject params) {
        String action;
        String path = JsonValues.getString(params, "path");
        String userName = JsonValues.getString(params, "userName");
        String revisionNoMarkup = JsonValues.getString(params, "revisionNoMarkup");
        // deleteFile defaults to true when absent; the other two booleans use the one-argument
        // overload.
        boolean deleteFile = JsonValues.getBoolean(params, "deleteFile", true);
        boolean showReviewingPane = JsonValues.getBoolean(params, "showReviewingPaneRightDefault");
        boolean enterReviseMode = JsonValues.getBoolean(params, "enterReviseMode");
        String openMode = params.getString("openMode");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // If JsonValues.getString yields null here, the File constructor throws
        // NullPointerException before any check.
        File file = new File(path);
        if (file.exists() && file.canRead()) {
            Uri fromFile = Uri.fromFile(file);
            if (fromFile == null) {
                return false;
            }
            TextChecks.isNullOrEmpty(openMode);
            // The mode written to both the bundle and the stored settings is always ReadOnly,
            // whatever openMode holds.
            String readOnly = "ReadOnly";
            bundle.putString("OpenMode", readOnly);
            // These settings store deleteFile, the mode and the file path under CloseFile before
            // any viewer package is probed. They are therefore written even when no candidate is
            // found.
            SettingPreference settings = new SettingPreference(context);
            settings.setSettingParam("deleteFile", deleteFile);
            settings.setSettingParam("OpenMode", readOnly);
            settings.setSettingParam("CloseFile", path);
            bundle.putBoolean("ShowReviewingPaneRightDefault", showReviewingPane);
            bundle.putBoolean("EnterRevisionSilent", enterReviseMode);
            if (TextChecks.isNotNullAndEmpty(revisionNoMarkup)) {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // non-empty text stores false.
                bundle.putBoolean("RevisionNoMarkup", Boolean.parseBoolean(revisionNoMarkup));
            }
            bundle.putString("UserName", userName);
            bundle.putBoolean("SendCloseBroad", true);
            bundle.putBoolean("HomeKeyDown", true);
            bundle.putBoolean("BackKeyDown", true);
            bundle.putBoolean("SendSaveBroad", true);
            bundle.putString("ThirdPackage", context.getPackageName());
            bundle.putBoolean("ClearTrace", true);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when context is not an Activity.
            intent.addFlags(268435456);
            action = "android.intent.action.VIEW";
            intent.setAction(action);
            // First installed WPS variant wins
            String packageName;
            // Every candidate uses the same activity class. packageName is kept for the
            // permission grant below.
            if (checkPackage(context, "cn.wps.moffice_ent")) {
                packageName = "cn.wps.moffice_ent";
                intent.setClassName("cn.wps.moffice_ent", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else if (checkPackage(context, "com.kingsoft.moffice_pro")) {
                packageName = "com.kingsoft.moffice_pro";
                intent.setClassName("com.kingsoft.moffice_pro", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else if (checkPackage(context, "com.kingsoft.moffice_pro_hw")) {
                packageName = "com.kingsoft.moffice_pro_hw";
                intent.setClassName("com.kingsoft.moffice_pro_hw", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else if (checkPackage(context, "cn.wps.moffice")) {
                packageName = "cn.wps.moffice";
                intent.setClassName("cn.wps.moffice", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else if (checkPackage(context, "cn.wps.moffice_eng")) {
                packageName = "cn.wps.moffice_eng";
                intent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else if (checkPackage(context, "com.kingsoft.moffice_ent")) {
                packageName = "com.kingsoft.moffice_ent";
                intent.setClassName("com.kingsoft.moffice_ent", "cn.wps.moffice.documentmanager.PreStartActivity2");
            } else {
                ota_showToast(context, "文件打开失败，移动wps可能未安装");
                return false;
            }
            try {
                // The authority is this app's package name plus ".fileprovider". Any exception
                // from here through startActivity shows a toast and returns false.
                Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.putExtras(bundle);
                String mimeType = getMIMEType(file);
                intent.setAction(action);
                intent.setDataAndType(uriForFile, mimeType);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION on the intent. The explicit grant to
                // the chosen package also gives it read access to the content URI.
                intent.addFlags(1);
                context.grantUriPermission(packageName, uriForFile, 1);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                ota_showToast(context, "请先安装WPS。");
                e.printStackTrace();
            }
        } else {
            ota_showToast(context, "没有发现文件[" + path + "]");
            return false;
        }
        return false;
    }

    /**
     * Every failure message in this class goes through ToastUtils.showToastOnUIThread.
     */
    private static void ota_showToast(Context context, String message) {
        ToastUtils.showToastOnUIThread(context, message);
    }
}
