/*
 * Bridge object exposed to a BaseWebView's JavaScript. The page calls exec with a JSON string
 * carrying id, method and args, and the prefix of the method name picks one of several executor
 * objects. commonExecute then looks up a public method with that name on the executor by
 * reflection and calls it with the callback id and, optionally, one argument string. Replies go
 * back to the page asynchronously through returnResult, which wraps them in a Result and posts an
 * "onCallback" evaluation to the web view. The executors are built once per bridge and share its
 * web view and context; the chat and general executors also share the application's IM socket.
 */
package cn.jalroren.axchat.base.view.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.data.NavItem;
import cn.jalroren.axchat.im.websocket.IMSocket;
import cn.jalroren.axchat.logger.LogServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import torrirex.OkHttpHelper;

import java.lang.reflect.Method;

public class AndroidJs {

    private final BaseWebView webView;
    private final Context context;
    private final AudioExec audioExec;
    private final BleExec bleExec;
    private final FileExec fileExec;
    private final StorageExec storageExec;
    private final DmapExec dmapExec;
    private final AndroidJsExec androidJsExec;
    private final ChatExec chatExec;
    private final CalendarExec calendarExec;

    /**
     * item may be null; it is passed only to AndroidJsExec.
     */
    public AndroidJs(BaseWebView webView, Context context, @Nullable NavItem item) {
        this.webView = webView;
        this.context = context;
        audioExec = new AudioExec(webView, context);
        bleExec = new BleExec(webView, context);
        fileExec = new FileExec(webView, context);
        storageExec = new StorageExec(webView, context);
        dmapExec = new DmapExec(webView, context);
        IMSocket imSocket = App.getInstance().getImSocket();
        androidJsExec = new AndroidJsExec.Builder()
                .setItem(item)
                .setContext(context)
                .setImSocketUtilKt(imSocket)
                .setWebView(webView).build();
        chatExec = new ChatExec(webView, context, imSocket);
        calendarExec = new CalendarExec(webView, context);
    }


    /**
     * Callable from the page but does nothing.
     */
    @JavascriptInterface
    public void onUnmount() {
    }

    /**
     * 关闭页面
     *
     * @param id 回调id
     */
    @JavascriptInterface
    public void close(String id) {
        // Finishes only when the bridge was built with an Activity context. The id is not used,
        // and no callback is sent either way.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }


    /**
     * 执行方法
     *
     * @param paramsStr 参数
     */
    @JavascriptInterface
    public void exec(String paramsStr) {
        try {
            // When parsing yields null, the page gets a 404 reply with a null id, because the id
            // cannot be read.
            JSONObject jsonObject = JSON.parseObject(paramsStr);
            if (jsonObject == null) {
                returnResult(webView, null, 404, "params is null", "参数为空", false);
                return;
            }
            String id = jsonObject.getString("id");
            // A missing method key leaves this null. The startsWith call below then throws, and
            // the outer catch only prints the exception, so no callback is sent.
            String method = jsonObject.getString("method");
            Object obj = jsonObject.get("args");
            boolean isHasArgs;
            // Decides between the one-argument and two-argument overloads. For example, args [] or
            // no args selects method(id), while args {"a":1} or ["x"] selects method(id,
            // argsString).
            if (obj instanceof JSONArray) {
                isHasArgs = !((JSONArray) obj).isEmpty();
            } else {
                isHasArgs = obj != null;
            }
            // The placeholder only keeps obj non-null for the log line. isHasArgs is already false
            // here, so it is never passed to an executor.
            if (obj == null) {
                obj = new Object();
            }
            LogServer.debug("AndroidJs", "exec id:[" + id + "] method:[" + method + "]" + obj);
            // Checks run in this order and the first match wins; a name matching no prefix goes to
            // AndroidJsExec. "storage", "media" and "file" have no trailing underscore, so for
            // example "fileUpload" also goes to FileExec.
            if (method.startsWith("storage")) {
                storageExecute(id, method, storageExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("media")) {
                mediaExecute(id, method, audioExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("file")) {
                fileExec(id, method, fileExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("chat_")) {
                chatExec(id, method, chatExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("ibeacon_")) {
                bleExec(id, method, bleExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("dmap_")) {
                dmapExecute(id, method, dmapExec, obj, isHasArgs);
                return;
            }
            // "userStorage_" calls are routed to the same StorageExec instance as "storage" calls.
            if (method.startsWith("userStorage_")) {
                storageExecute(id, method, storageExec, obj, isHasArgs);
                return;
            }
            if (method.startsWith("calendar_")) {
                commonExecute(id, method, calendarExec.getClass(),calendarExec, obj, isHasArgs);
                return;
            }
            functionExecute(id, method, androidJsExec, obj, isHasArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dmap方法
     *
     * @param id
     * @param funcName
     * @param dmapExec
     * @param params
     * @param isHasArgs
     */
    private void dmapExecute(String id, String funcName,
                                    DmapExec dmapExec,
                                    Object params, boolean isHasArgs) {
        commonExecute(id, funcName, dmapExec.getClass(), dmapExec, params, isHasArgs);
    }

    /**
     * chat方法
     *
     * @param id
     * @param funcName
     * @param chatExec
     * @param params
     * @param isHasArgs
     */
    private void chatExec(String id, String funcName,
                          ChatExec chatExec,
                          Object params, boolean isHasArgs) {
        commonExecute(id, funcName, chatExec.getClass(), chatExec, params, isHasArgs);
    }

    /**
     * 蓝牙方法
     *
     * @param id
     * @param funcName
     * @param bleExec
     * @param params
     * @param isHasArgs
     */
    private void bleExec(String id, String funcName,
                         BleExec bleExec,
                         Object params, boolean isHasArgs) {
        commonExecute(id, funcName, bleExec.getClass(), bleExec, params, isHasArgs);
    }

    /**
     * file方法
     *
     * @param id
     * @param funcName
     * @param fileExec
     * @param params
     * @param isHasArgs
     */
    private void fileExec(String id, String funcName,
                          FileExec fileExec,
                          Object params, boolean isHasArgs) {
        commonExecute(id, funcName, fileExec.getClass(), fileExec, params, isHasArgs);
    }

    /**
     * AndroidJs 方法
     *
     * @param id
     * @param funcName
     * @param androidJsExec
     * @param params
     * @param isHasArgs
     */
    private void functionExecute(String id, String funcName,
                                 AndroidJsExec androidJsExec,
                                 Object params, boolean isHasArgs) {
        commonExecute(id, funcName, androidJsExec.getClass(), androidJsExec, params, isHasArgs);
    }

    /**
     * 音频方法
     *
     * @param id
     * @param funcName
     * @param audioExec
     * @param params
     * @param isHasArgs
     */
    private void mediaExecute(String id, String funcName,
                              AudioExec audioExec,
                              Object params, boolean isHasArgs) {
        commonExecute(id, funcName, audioExec.getClass(), audioExec, params, isHasArgs);
    }

    /**
     * 播放器方法
     * @param id
     * @param funcName
     * @param audioExec
     * @param params
     * @param isHasArgs
     */
    private void exoMediaExecute(String id, String funcName,
                                 ExoAudioExec audioExec,
                                 Object params, boolean isHasArgs) {
        commonExecute(id, funcName, audioExec.getClass(), audioExec, params, isHasArgs);
    }

    /**
     * 公共方法
     *
     * @param id
     * @param funcName
     * @param params
     * @param isHasArgs
     */
    private <T, O> void commonExecute(String id, String funcName, Class<T> cls, O obj, Object params,
                                      boolean isHasArgs) {
        // Resolves funcName by reflection with getMethod, so only public methods (inherited ones
        // included) whose parameters are exactly String id, or String id and String args, can be
        // called.
        try {
            Method method;
            Object invoke;
            Class<?> returnType;
            if (isHasArgs) {
                method = cls.getMethod(funcName, String.class, String.class);
                // A JSONObject is passed as its JSON text. For a JSONArray only the first element
                // is passed, as a string; isHasArgs guarantees the array is non-empty.
                if (params instanceof JSONObject) {
                    invoke = method.invoke(obj, id, ((JSONObject) params).toJSONString());
                } else if (params instanceof JSONArray) {
                    invoke = method.invoke(obj, id, ((JSONArray) params).getString(0));
                } else {
                    // For any other args type, such as a bare string or number, the method is
                    // found but not invoked. A non-void method then still gets a success reply
                    // with null data.
                    invoke = null;
                }
                returnType = method.getReturnType();
            } else {
                method = cls.getMethod(funcName, String.class);
                returnType = method.getReturnType();
                invoke = method.invoke(obj, id);
            }
            // Only non-void methods get a reply from here, with the return value as data and code
            // 200.
            if (returnType != void.class) {
                returnResult(webView, id, 200, invoke, "success", true);
            }
        } catch (Exception e) {
            LogServer.debug("AndroidJs", e.getLocalizedMessage());
            // Both a missing method (NoSuchMethodException) and an exception thrown by the
            // executor (wrapped by Method.invoke) end up here as a 404 reply carrying the
            // exception message.
            returnResult(webView, id, 404, e.getMessage(), "调用方法失败", false);
        }

    }

    /**
     * 存储方法
     *
     * @param id
     * @param funcName
     * @param storageExec
     * @param params
     * @param isHasArgs
     */
    private void storageExecute(String id, String funcName,
                                StorageExec storageExec,
                                Object params, boolean isHasArgs) {
        commonExecute(id, funcName, storageExec.getClass(), storageExec, params, isHasArgs);
    }

    /**
     * 自定义存储方法
     *
     * @param id
     * @param funcName
     * @param storageExec
     * @param params
     * @param isHasArgs
     */
    private void userStorageExecute(String id, String funcName,
                                    UserStorageExec storageExec,
                                    Object params, boolean isHasArgs) {
        commonExecute(id, funcName, storageExec.getClass(), storageExec, params, isHasArgs);
    }


    /**
     * 返回结果
     *
     * @param id
     * @param code
     * @param data
     * @param msg
     * @param success
     */
    public static void returnResult(BaseWebView mWebView, String id, int code, Object data, String msg, boolean success) {
        Result result = new Result();
        result.setId(id);
        result.setCode(code);
        result.setData(data);
        result.setMsg(msg);
        result.setSuccess(success);
        // JavascriptInterface methods are called off the main thread, so the JS evaluation is
        // posted to OkHttpHelper's handler. The page's onCallback receives the id and the Result
        // serialized as JSON.
        OkHttpHelper.getHandler().post(() -> BaseWebViewKt.evalNativeJs(mWebView, "onCallback", id, JSON.toJSONString(result)));
    }

    /**
     * Serialized by fastjson through its getters, so the JSON keys are id, code, data, msg and
     * success.
     */
    public static class Result {
        private String id;
        private int code;
        private Object data;
        private String msg;
        private boolean success;

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }

        public String getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
