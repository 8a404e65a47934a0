/*
 * A mutable holder for one installed package's facts, filled field by field through its setters.
 * No value is checked or derived, so each field stays at its Java default (null, 0 or false) until
 * its setter is called.
 */
package torrirex;

import android.graphics.drawable.Drawable;

/** One installed package as SsoAppUtils describes it. */
public class AppInfo {
    /**
     * The getter returns the same Drawable object that was set.
     */
    private Drawable icon;
    private String label;
    private String packageName;
    private long firstInstallTime;
    private long lastUpdateTime;
    private String versionName;
    private int versionCode;
    private boolean systemApp;

    public AppInfo() {
    }

    /**
     * Only the package name is set here; the icon, label, times and version fields stay unset
     * until their setters are called.
     */
    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public long getFirstInstallTime() { return firstInstallTime; }
    public void setFirstInstallTime(long firstInstallTime) { this.firstInstallTime = firstInstallTime; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public void setLastUpdateTime(long lastUpdateTime) { this.lastUpdateTime = lastUpdateTime; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public boolean isSystemApp() { return systemApp; }
    public void setSystemApp(boolean systemApp) { this.systemApp = systemApp; }
}
