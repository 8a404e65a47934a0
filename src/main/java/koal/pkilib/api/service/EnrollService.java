/*
 * Enrollment requests under service number 1. genKeypair, importPfxCert_ex and makeP10 each
 * forward a caller-built JSON body unchanged to the request helper and differ only in their
 * MSG_ENROLL type. The helper sets the fixed header, skips an empty body, calls
 * nativeApi.requestSync and stores its boolean on the response. No body is checked here, and the
 * static nativeApi must have been set by getInstance first.
 */
package koal.pkilib.api.service;

import android.text.TextUtils;

import koal.pkilib.api.NativeAPI;
import koal.pkilib.api.PkiRequest;
import koal.pkilib.api.PkiResponse;
import koal.pkilib.api.enums.MSG_ENROLL;

public class EnrollService {

    private static final String TAG = EnrollService.class.getSimpleName();
    public static final int ENROLL_SERVICE = 1;
    private static NativeAPI nativeApi;

    public static class SingletonInstance {
        private static EnrollService INSTANCE = new EnrollService();

        private SingletonInstance() {
        }
    }

    private EnrollService() {
    }

    public static EnrollService getInstance(NativeAPI api) {
        nativeApi = api;
        return EnrollService.SingletonInstance.INSTANCE;
    }

    private PkiResponse request(int msgType, String jsonBody) {
        PkiRequest request = new PkiRequest();
        request.setReqid(1);
        request.setMsgType(msgType);
        request.setVersion(1);
        request.setExtend(-16776961L);
        // Both null and "" leave jsonBody unset on the request.
        if (!TextUtils.isEmpty(jsonBody)) {
            request.setJsonBody(jsonBody);
        }
        PkiResponse response = new PkiResponse();
        boolean result = nativeApi.requestSync(ENROLL_SERVICE, request, response);
        response.setSuccess(result);
        return response;
    }

    public PkiResponse genKeypair(String body) {
        return request(MSG_ENROLL.MSG_ENROLL_KEYPAIR.getType(), body);
    }

    public PkiResponse importPfxCert_ex(String body) {
        return request(MSG_ENROLL.MSG_ENROLL_IMPORTPFX2SKFILE.getType(), body);
    }

    public PkiResponse makeP10(String body) {
        return request(MSG_ENROLL.MSG_ENROLL_MKP10.getType(), body);
    }

}
