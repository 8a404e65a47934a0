package torrirex;

import com.zentafen.smf.api.certmgr.CertMgrClient;

import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

/**
 * The OkHttp builder behind OkHttpClientFactory: TLS limited to the cipher suites named in
 * algArray (OkHttp's defaults when null or empty). The certificate-manager client and the
 * vendor TLS options (single-packet authorisation, session tickets, SNI) belong to the vendor's GM
 * TLS stack, which is not here: they are accepted and not applied.
 */
public final class OkHttpBuilderFactory {
    private OkHttpBuilderFactory() {
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder(CertMgrClient certMgrClient, String[] algArray, TlsOptions options) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (algArray != null && algArray.length > 0) {
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .cipherSuites(algArray)
                    .build();
            builder.connectionSpecs(Arrays.asList(spec, ConnectionSpec.CLEARTEXT));
        }
        return builder;
    }
}
