/*
 * Keeps one websocket session open to a real-time transcription service and reconnects it after it
 * drops. connect2 cancels any pending reconnect, ends the current session, builds a query string
 * and signed headers, and opens a TranscriptSocket with this engine as its handler. The socket
 * callbacks update the shared connected, connecting and closing flags and pass results to the
 * listener. onClose starts reconnectTimer, which calls connect2 again, for up to five tries.
 * allowConnect decides whether any new connection or reconnect may start.
 */
package torrirex;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.hztransfersdk.Constant;
import com.iflytek.hztransfersdk.http.listener.HearMscHandler;
import com.iflytek.hztransfersdk.http.listener.IVideoResultListener;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class TranscriptEngine implements HearMscHandler {

    public String servicePath = "/RealTimeTranscriptService/v5/startAndListen";
    public String url = "wss://rtt.transcribe.example" + servicePath;
    public final String logTag = TranscriptEngine.class.getSimpleName();

    /*
     * 单例
     */
    public static TranscriptEngine sharedInstance = null;
    /**
     * Creates the engine on the first call and returns the same object afterwards.
     */
    public static TranscriptEngine getInstance() {
        if (null == sharedInstance) {
            synchronized (TranscriptEngine.class) {
                if (null == sharedInstance) {
                    sharedInstance = new TranscriptEngine();
                }
            }
        }
        return sharedInstance;
    }

    /*
     * 业务参数
     */
    public boolean allowConnect =true; //引擎是否允许连接
    public boolean connected; //引擎是否连接
    public boolean connecting = false; //引擎是否正在连接
    public long reconnectDelay = 3000; //引擎重连延时
    public int retryCount = 0; //引擎重连次数
    public boolean closing = false; //引擎是否正在发起关闭
    public long lastEventTime = 0;
    public boolean pending = true;
    public boolean firstMessage = true; //是否首次收到消息
    public boolean translate = false; //是否有翻译语言
    public String sourceLang = "cn"; //转写语言
    public String targetLang = "en"; //翻译目标语言

    public static TranscriptSocket socketClient = null; //socketClient对象
    public static TaskTimer reconnectTimer;

    public IVideoResultListener listener; //语音引擎回调

    /**
     * reconnectTimer is static, so each new engine replaces the timer; it runs connect2 after
     * reconnectDelay, 3000 ms.
     */
    public TranscriptEngine() {
        reconnectTimer = new TaskTimer(reconnectDelay);
        reconnectTimer.setCallback(new TaskTimer.TimerCallback() {
            @Override
            public void invoke(TaskTimer timer) {
                connect2();
            }
        });
    }

    /**
     * Clears all three state flags so connect2's guard cannot block. With false, onClose stops
     * reconnecting and onOpen ends a session that opens late.
     */
    public void setAllowConnect(boolean b) {
        this.connecting = false;
        this.connected = false;
        this.closing = false;
        this.allowConnect = b;
        new StringBuilder().append("setAllowConnect---").append(b);
    }

    /**
     * Builds the URL query from sourceLang and targetLang, and sets the translate field as a side
     * effect.
     */
    public final String buildQuery() {
        StringBuilder builder = new StringBuilder();
        String tmpModel = "normal";
        // trans_type is chosen by substring on the target: source cn with target "en" gives
        // stream_auto_cnen, source en with target "cn" gives stream, and any other pair gives
        // normal.
        if ("cn".equalsIgnoreCase(sourceLang)
                && (targetLang.contains("en"))) {
            tmpModel = "stream_auto_cnen";
        } else if ("en".equalsIgnoreCase(sourceLang)
                && (targetLang.contains("cn"))) {
            tmpModel = "stream";
        }

        String pageSize = "40";
        // Japanese or Korean sources, matched ignoring case, raise eng_pgsnum from 40 to 800.
        if ("ja".equalsIgnoreCase(sourceLang)
                || "KO".equalsIgnoreCase(sourceLang)) {
            pageSize = "800";
        }

        // translate is set here on every build, from whether a target language is given.
        if ((targetLang.length() != 0)
                && !(targetLang.equalsIgnoreCase(""))) {
            translate = true;
        } else {
            translate = false;
        }
        String audioEncode = "pcm";

        // With the defaults the result reads
        // audioEncode=pcm&lang=cn&translateDestLang=en&translate=true&rttId=…&pptaw=200&eng_pgsnum=40&trans_type=stream_auto_cnen.
        builder.append(new StringBuilder()
                .append("audioEncode=")
                .append(audioEncode).toString())
                .append("&")
                .append("lang=" + sourceLang)
                .append("&")
                .append("translateDestLang=" + targetLang)
                .append("&")
                .append("translate=" + translate)
                .append("&")
                .append("rttId=" + Constant.rttId)
                .append("&")
                .append("pptaw=200&")
                .append("eng_pgsnum=" + pageSize + "&")
                .append("trans_type=" + tmpModel);
        return builder.toString();
    }


    /**
     * Does nothing while connections are barred or a socket is open or opening. Otherwise it
     * replaces socketClient with a fresh socket.
     */
    public final void connect2() {
        if (!allowConnect) {
            return;
        }

        if (connected || connecting) {
            return;
        }

        //停止重连计时器
        TaskTimer taskTimer = reconnectTimer;
        // Locks the timer and cancels its pending task and thread, so a reconnect scheduled
        // earlier cannot start a second connection.
        synchronized (taskTimer) {
            TimerTask task = taskTimer.task;
            if (task != null) {
                task.cancel();
                taskTimer.task = null;
            }
            Timer timer = taskTimer.timer;
            if (timer != null) {
                timer.cancel();
                taskTimer.timer = null;
            }
        }

        // The flag is set before any other step, so a second call that arrives during setup
        // returns at the guard above.
        this.connecting = true;

        // Closes a socket that is still open before socketClient is overwritten.
        endSession();

        try {
            // The host is read from AppConfig on every attempt, which replaces the url field's
            // initial value.
            this.url = AppConfig.rttServer + servicePath;

            //创建SocketClient对象
            socketClient = new TranscriptSocket(URI.create(url + "?" + buildQuery()), buildHeaders());
            //设置监听
            socketClient.handler = this;

            new StringBuilder().append("url = ").append(url).append("?").append(buildQuery());
            ((WebSocketClient) socketClient).connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Works only on an open socket that is not already closing. It sends {"action":"endSession"}
     * and then closes the socket. closing stays true until onClose, onError, onOpen or
     * setAllowConnect clears it.
     */
    public void endSession() {
        new StringBuilder().append("release isWenSocketClosing=").append(closing);
        if (this.closing) {
            return;
        }

        if ((socketClient != null) && (socketClient.isOpen())) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "endSession");
                String message = jsonObject.toString();

                socketClient.send(message);
                closing = true;
                socketClient.close();
                socketClient = null;
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    /*
     * 重连必须比较引擎状态
     */
    @Override
    public void onClose(int paramInt, String paramString, boolean paramBoolean) {
        // Every close clears the state flags, whatever the cause.
        new StringBuilder().append("onClose---").append(paramInt).append("--reason--").append(paramString);
        this.closing = false;
        this.connected = false;
        this.connecting = false;
        //非正常关闭。被动关闭引擎。走重连逻辑。

        if (this.retryCount < 5) {
            //通知引擎关闭
            if (this.listener != null) {
                this.listener.onEngineClose(paramInt, paramString, paramBoolean);
            }

            // The listener is told about the close even when reconnecting is not allowed.
            if (!allowConnect) {
                return;
            }

            reconnectTimer.start();
            retryCount += 1;
            new StringBuilder().append("引擎非正常关闭，第").append(retryCount).append("次尝试重连");
        } else if (this.listener != null) {
            //重试到重连次数后，不再重试。
            new StringBuilder().append("重试最大次数--").append(this.retryCount).append("次后失败，不再重试");
            this.listener.onEngineClose(-1000, paramString, paramBoolean);
        }

    }

    @Override
    public void onError(Exception paramException) {
        // Clears the flags only; no reconnect is scheduled from here.
        this.connected = false;
        this.closing = false;
        this.connecting = false;
        new StringBuilder().append("onError---").append(paramException.getMessage());
    }


    @Override
    public void onMessage(String message) {
        // Cleared on the first message, so this branch runs once for each engine object.
        if (this.firstMessage) {
            long l = System.currentTimeMillis();
            this.firstMessage = false;
        }

        new StringBuilder().append("onMessage -- ").append(message);
        JSONObject jsonObject3 = JSON.parseObject(message);
        final String action = jsonObject3.getString("action");
        // When the service reports its time limit, retryCount is set to 5. The close that follows
        // endSession then reports -1000 and does not reconnect.
        if (!TextUtils.isEmpty(action) && "rttTimeLimit".equalsIgnoreCase(action)) {
            if (this.listener != null) {
                this.listener.onTimeLimit();
            }
            retryCount = 5;
            endSession();
            return;
        }
        // Messages without a type are dropped. The raw JSON text, not the parsed object, goes to
        // the listener.
        String type = jsonObject3.getString("type");
        if (type == null)
            return;
        if ("transcript".equals(type)) {
            if (message != null && message.length() != 0 && this.listener != null) {
                this.listener.onTransferResult(message);
            }
        } else if ("translate".equals(type)) {
            if (message != null && message.length() != 0 && this.listener != null) {
                this.listener.onTranslateResult(message);
            }
        }
    }


    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        // A successful open resets the retry budget to five new attempts.
        this.retryCount = 0;
        this.closing = false;
        this.connected = true;
        this.connecting = false;

        if (this.listener != null) {
            this.listener.onEngineOpen();
        }

        // Covers setAllowConnect(false) arriving while the handshake was still running.
        if (!allowConnect) {
            endSession();
        }

    }


    /**
     * Pong frames are ignored.
     */
    @Override
    public void onPong() {

    }


    /**
     * The signed map holds the request path and method plus the same X- values that are sent as
     * headers, so the server can rebuild it and check the signature. X-UTCTime is Date.toString
     * text and X-Random is a fresh nonce, so every call gives different headers.
     */
    public final HashMap<String, String> buildHeaders() {
        String random = new Date().toString();
        String requestId = HmacSigner.generateNonce();
        HashMap<String, String> contentToSign = new HashMap<>();
        contentToSign.put("path", servicePath);
        contentToSign.put("method", "GET");
        contentToSign.put("X-App-Id", Constant.APP_ID);
        contentToSign.put("X-Access-Key", Constant.ACCESS_KEY);
        contentToSign.put("X-Algorithm-Ver", "2");
        contentToSign.put("X-Header-List-Ver", "1");
        contentToSign.put("X-UTCTime", random);
        contentToSign.put("X-Random", requestId);
        String signature = null;
        String accessSecret = Constant.ACCESS_SECRET;
        new StringBuilder().append("---111---").append(JSON.toJSONString(contentToSign));
        // Below API 26, or when signing throws, signature stays null and the "signature" header
        // holds null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                signature = HmacSigner.sign(contentToSign, accessSecret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-App-Id", Constant.APP_ID);
        headers.put("X-Access-Key", Constant.ACCESS_KEY);
        headers.put("X-UTCTime", random);
        headers.put("X-Random", requestId);
        headers.put("Charset", "utf-8");
        headers.put("Connection", "keep-alive");
        headers.put("Content-Type", "application/json");
        headers.put("X-Platform", "Android");
        headers.put("X-Algorithm-Ver", "2");
        headers.put("X-Header-List-Ver", "1");
        headers.put("signature", signature);
        headers.put("authType", "app");
        String s = JSON.toJSONString(headers);

        return headers;
    }

}
