/*
 * Signing and encryption requests under service number 2. Each of the seven public methods passes
 * the caller's JSON body, as is, to request together with one MSG_SIGNX type. request builds a
 * PkiRequest with reqid 1, version 1 and the fixed extend value. It then calls
 * nativeApi.requestSync and stores the boolean result on the returned PkiResponse. No body is
 * inspected or built here, so the caller decides its format.
 */
package koal.pkilib.api.service;

import android.text.TextUtils;

import koal.pkilib.api.NativeAPI;
import koal.pkilib.api.PkiRequest;
import koal.pkilib.api.PkiResponse;
import koal.pkilib.api.enums.MSG_SIGNX;

public class SignxService {

    private static final String TAG = SignxService.class.getSimpleName();
    /**
     * Static; set by every getInstance call and read by request, so getInstance must be called
     * before any method here.
     */
    private static NativeAPI nativeApi;
    public static final int SIGNX_SERVICE = 2;

    public static class SingletonInstance {
        private static SignxService INSTANCE = new SignxService();

        private SingletonInstance() {
        }
    }

    private SignxService() {
    }

    public static SignxService getInstance(NativeAPI api) {
        nativeApi = api;
        return SingletonInstance.INSTANCE;
    }

    private PkiResponse request(int msgType, String jsonBody) {
        PkiRequest request = new PkiRequest();
        request.setReqid(1);
        request.setMsgType(msgType);
        request.setVersion(1);
        request.setExtend(-16776961L);
        // An empty string is treated like null: no body is set.
        if (!TextUtils.isEmpty(jsonBody)) {
            request.setJsonBody(jsonBody);
        }
        PkiResponse response = new PkiResponse();
        boolean result = nativeApi.requestSync(SIGNX_SERVICE, request, response);
        response.setSuccess(result);
        return response;
    }

    public PkiResponse verifySign(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_VERIFYSIGN.getType(), jsonBody);
    }

    public PkiResponse signData(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_SIGNDATA.getType(), jsonBody);
    }

    public PkiResponse envelopeDecrypt(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_ENVELOPEDEC.getType(), jsonBody);
    }

    public PkiResponse envelopeEncrypt(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_ENVELOPEENC.getType(), jsonBody);
    }

    public PkiResponse parseCert(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_PARSECERT.getType(), jsonBody);
    }

    public PkiResponse signMessage(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_SIGNP7.getType(), jsonBody);
    }

    public PkiResponse verifyMessage(String jsonBody) {
        return request(MSG_SIGNX.MSG_SIGNX_VERIFYSIGNP7.getType(), jsonBody);
    }
}
