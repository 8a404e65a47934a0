/*
 * Builds OkHttp client builders for TLS connections, and every overload ends in the one taking a
 * CertMgrClient, an algorithm array and TlsOptions, which hands off to OkHttpBuilderFactory.
 * Overloads taking a URL first get a CertMgrClient from CertMgrClientFactory, those without a
 * client pass null, and boolean flags become TlsOptions settings for SPA and session tickets. A
 * deprecated overload reads the same settings from a map.
 */
package torrirex;

import com.zentafen.smf.api.certmgr.CertMgrClient;
import com.zentafen.smf.client.CertMgrClientFactory;
import com.zentafen.smf.helper.StringUtils;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 创建给OkHttp 使用的OkHttpBuilder,用法跟OkHttp一样
 */
public class OkHttpClientFactory {

    public static OkHttpClient.Builder getInstance(CertMgrClient certMgrClient, String[] algArray, boolean enableSpa) {
        TlsOptions tlsOption = new TlsOptions();
        tlsOption.setSpa(enableSpa);
        return getInstance(certMgrClient, algArray, tlsOption);
    }
    public static OkHttpClient.Builder getInstance(String certMgrUrl, String[] algArray, boolean enableSpa) {
        CertMgrClient client = CertMgrClientFactory.getInstance(certMgrUrl);
        return getInstance(client, algArray, enableSpa);
    }
    public static OkHttpClient.Builder getInstance(String[] algArray, boolean enableSpa) {
        // The cast is needed because a bare null would match both the CertMgrClient and the String
        // overloads and not compile.
        return getInstance((CertMgrClient)null, algArray, enableSpa);
    }

    public static OkHttpClient.Builder getInstance(boolean enableSpa) {
        // Null resolves to the String[] overload here, since a boolean cannot be null, so algArray
        // is null.
        return getInstance(null, enableSpa);
    }

    public static OkHttpClient.Builder getInstance(CertMgrClient certMgrClient, String[] algArray, boolean enableSpa, boolean enableTicket) {
        TlsOptions tlsOption = new TlsOptions();
        tlsOption.setSpa(enableSpa).setSessionTicket(enableTicket);
        return getInstance(certMgrClient, algArray, tlsOption);
    }
    public static OkHttpClient.Builder getInstance(String certMgrUrl, String[] algArray, boolean enableSpa, boolean enableTicket) {
        CertMgrClient client = CertMgrClientFactory.getInstance(certMgrUrl);
        return getInstance(client, algArray, enableSpa, enableTicket);
    }
    public static OkHttpClient.Builder getInstance(String[] algArray, boolean enableSpa, boolean enableTicket) {
        return getInstance((CertMgrClient)null, algArray, enableSpa, enableTicket);
    }

    public static OkHttpClient.Builder getInstance(boolean enableSpa, boolean enableTicket) {
        // Only the String[], boolean, boolean overload accepts null first, so neither a client nor
        // an algorithm array is passed.
        return getInstance(null, enableSpa, enableTicket);
    }

    /**
     * get okHttp builder
     */
    public static OkHttpClient.Builder getInstance(CertMgrClient certMgrClient, String[] algArray, TlsOptions options) {
        return OkHttpBuilderFactory.getOkHttpClientBuilder(certMgrClient, algArray, options);
    }

    @Deprecated
    public static OkHttpClient.Builder getInstance(CertMgrClient certMgrClient, String[] algArray, Map<String, Object> options) {
        // Missing keys default to off or empty, while a present flag value must be a Boolean or
        // the cast throws ClassCastException.
        TlsOptions tlsOption = new TlsOptions();
        Object spa = options.getOrDefault("spa", false);
        Object sessionTicket = options.getOrDefault("sessionTicket", false);
        Object validateChain = options.getOrDefault("validateChain", false);
        Object sniUrl = options.getOrDefault("sniUrl", "");
        Object spaSecret = options.getOrDefault("spaSecret", "");
        // Flags are only switched on, so a false entry leaves the TlsOptions value as it was
        // constructed.
        if ((boolean)spa) {
            tlsOption.setSpa(true);
        }
        if ((boolean)sessionTicket) {
            tlsOption.setSessionTicket(true);
        }
        if ((boolean)validateChain) {
            tlsOption.setValidateCertChain(true);
        }
        String url = String.valueOf(sniUrl);
        if (!StringUtils.isEmpty(url)) {
            tlsOption.setSniUrl(url);
        }
        String spaSec = String.valueOf(spaSecret);
        // A non-empty secret turns SPA on even when the spa flag is false or absent, so
        // {spaSecret: "k"} yields SPA on with secret k.
        if (!StringUtils.isEmpty(spaSec)) {
            tlsOption.setSpa(true);
            tlsOption.setSpaSecret(spaSec);
        }
        return getInstance(certMgrClient, algArray, tlsOption);
    }
}
