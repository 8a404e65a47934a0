/*
 * Identity check in two steps: generatorChallenge fetches a challenge by GET and verifyIdentity
 * posts a challenge with a ticket; nothing here connects them, so the caller carries the challenge
 * across.
 */
package cn.jalroren.axchat.im;

import torrirex.DdHttpClient;
import torrirex.ResponseCallback;

import java.util.concurrent.ConcurrentHashMap;

public class TrustClient {
    public static void generatorChallenge(ResponseCallback responseCallback) {
        DdHttpClient.get(DdHttpClient.getImServer() + "/GeneratorChallenge",
                responseCallback
        );
    }

    public static void verifyIdentity(String challenge, String ticketXml, ResponseCallback responseCallback) {
        DdHttpClient.post(DdHttpClient.getImServer() + "/VerifyIdentity",
                (Object) new ConcurrentHashMap<String, Object>() {{
                    put("challenge", challenge);
                    // The ticket goes under the key tokeninfo.
                    put("tokeninfo", ticketXml);
                }}, responseCallback
        );
    }
}
