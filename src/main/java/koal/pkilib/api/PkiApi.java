/*
 * Entry point around one NativeAPI object. The static initializer loads the native library pkiLib
 * and creates the shared nativeApi. getInstance hands out the single PkiApi, and initialize copies
 * bundled assets into a config directory before passing that directory to Init. Login, Logout and
 * Uninit forward to nativeApi. The four service getters each create their service on first call,
 * give it this same nativeApi, and cache it in a field.
 */
package koal.pkilib.api;

import android.content.Context;
import android.text.TextUtils;

import koal.pkilib.api.service.CertHelpService;
import koal.pkilib.api.service.DeviceService;
import koal.pkilib.api.service.EnrollService;
import koal.pkilib.api.service.SignxService;
import koal.pkilib.utils.FileUtils;

public class PkiApi {

    private static final String TAG = PkiApi.class.getSimpleName();
    private Context context;
    /**
     * Static and assigned by the static initializer; every guard below tests it, and each service
     * receives this same object.
     */
    private static NativeAPI nativeApi;
    private EnrollService enrollService;
    private SignxService signxService;
    private DeviceService deviceService;
    private CertHelpService certHelpService;

    /**
     * Holder class: INSTANCE is built by JVM class initialization when getInstance first touches
     * the holder, so exactly one PkiApi is created, on first use.
     */
    public static class SingletonInstance {
        private static PkiApi INSTANCE = new PkiApi();

        private SingletonInstance() {
        }
    }

    private PkiApi() {
    }

    static {
        // 加载so库
        System.loadLibrary("pkiLib");
        // 初始化Native API
        nativeApi = new NativeAPI();
    }

    public static PkiApi getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Guard for Login, Logout and the service getters, which return false or null instead of
     * calling through a null nativeApi.
     */
    private boolean checkNativeApi() {
        if (nativeApi == null) {
            return false;
        }
        return true;
    }

    public boolean Login(String userPin, String sopPin, String serialNumber) {
        if (!checkNativeApi()) {
            return false;
        }
        return nativeApi.Login(userPin, sopPin, serialNumber);
    }

    public boolean Logout() {
        if (!checkNativeApi()) {
            return false;
        }
        return nativeApi.LogOut();
    }

    public boolean Uninit() {
        boolean result = false;
        if (nativeApi != null) {
            result = nativeApi.Uninit();
        }
        return result;
    }

    public CertHelpService getCertHelpService() {
        if (!checkNativeApi()) {
            return null;
        }
        // Cached after the first call; CertHelpService.getInstance also points that service's
        // static nativeApi at this one.
        if (certHelpService == null) {
            certHelpService = CertHelpService.getInstance(nativeApi);
        }
        return certHelpService;
    }

    public DeviceService getDeviceService() {
        if (!checkNativeApi()) {
            return null;
        }
        if (deviceService == null) {
            deviceService = DeviceService.getInstance(nativeApi);
        }
        return deviceService;
    }

    public EnrollService getEnrollService() {
        if (!checkNativeApi()) {
            return null;
        }
        if (enrollService == null) {
            enrollService = EnrollService.getInstance(nativeApi);
        }
        return enrollService;
    }

    public SignxService getSignxService() {
        if (!checkNativeApi()) {
            return null;
        }
        if (signxService == null) {
            signxService = SignxService.getInstance(nativeApi);
        }
        return signxService;
    }

    public boolean initialize(Context context, String configPath) {
        try {
            this.context = context;
            // A null or empty configPath falls back to the app's files directory followed by
            // "/koal/".
            if (TextUtils.isEmpty(configPath)) {
                configPath = context.getFilesDir().getAbsolutePath() + "/koal/";
            }
            // Runs before Init. A Throwable from the asset copy or from Init is caught, its stack
            // trace printed, and false returned.
            FileUtils.releaseAssets(context, "", configPath);
            return nativeApi.Init(configPath);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
