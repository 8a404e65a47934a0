package torrirex;

import cn.jalroren.axchat.im.util.http.DDOkHttpException;

/**
 * Result of a request made through the app's HTTP helpers (OkHttpHelper, DdHttpClient and the *Client/*Api classes).
 * onSuccess gets the "data" of a result wrapper, or the whole JSON object when the reply has no "result" field;
 * the other calls have empty defaults so that callers override only what they need.
 */
public interface ResponseCallback<T> {

    void onSuccess(T data);

    default void onFail(DDOkHttpException e) {
    }

    default void onTotal(int total) {
    }

    /** resultCode 5002: the password has to be changed before going on. */
    default void onNeedModifyPwd(String accessToken, String userId) {
    }

    /** resultCode 5003: logged in with a weak password. */
    default void onNeedShowDialog(String message) {
    }

    /** resultCode 5004: weak password, the app has to quit. */
    default void onShowDialogAndExit(String message) {
    }
}
