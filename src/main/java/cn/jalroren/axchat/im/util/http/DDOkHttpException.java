/*
 * Unchecked exception that carries a numeric code, an optional IOException and an optional JSON
 * body alongside its message.
 */
package cn.jalroren.axchat.im.util.http;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

public class DDOkHttpException extends RuntimeException {

    public DDOkHttpException(String message) {
        super(message);
    }

    public DDOkHttpException() {
        super();
    }

    public int code;
    public IOException e;
    public JSONObject jsonObject;

    @Override
    public void printStackTrace() {
        // When e is set, its trace is printed instead of this exception's own. The constructors
        // never pass e as a cause, so getCause stays null.
        if (e != null) {
            e.printStackTrace();
        } else
            super.printStackTrace();
    }

    public DDOkHttpException(String message, int code) {
        super(message);
        this.code = code;
    }

    public DDOkHttpException(String message, int code, JSONObject jsonObject) {
        super(message);
        this.code = code;
        this.jsonObject = jsonObject;
    }
}
