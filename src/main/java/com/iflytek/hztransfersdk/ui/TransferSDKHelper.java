/*
 * Facade the host app calls for both transcription modes. Non-real-time: initNonRealTime obtains
 * an upload link, uploadNonRealTimeFile sends the file in 20 MB chunks, startNonRealTimeTask
 * starts processing, and queryNonRealTimeResult is called again to fetch the text. Real-time:
 * initRealTime builds wssRequestBody, setMscListener registers the listener, connectWss opens the
 * TranscriptEngine session and prepares RecordDataManager, and sendAudioData then queues audio;
 * pause, stop and stopRealTime end the session. Each HTTP call sends code "000000" to
 * successResult, any other code to errorResult, and exceptions through ErrorFilter. All of this
 * state lives in one shared instance.
 */
package com.iflytek.hztransfersdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;

import com.iflytek.hztransfersdk.Constant;
import com.iflytek.hztransfersdk.http.listener.IOResultListener;
import com.iflytek.hztransfersdk.http.listener.IOUploadAudioListener;
import com.iflytek.hztransfersdk.http.listener.IVideoResultListener;
import com.iflytek.hztransfersdk.http.request.requestboby.EndTransRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.GetUploadLinkRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.StartNonTaskRequestBody;
import com.iflytek.hztransfersdk.http.request.requestboby.WssRequestBody;
import com.iflytek.hztransfersdk.http.response.BaseResponse;
import com.iflytek.hztransfersdk.http.response.ErrorFilter;
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse;
import com.iflytek.hztransfersdk.http.response.InitNonRealResponse;
import com.iflytek.hztransfersdk.http.response.QueryNonResultResponse;

import torrirex.AppConfig;
import torrirex.NonRealTimeRequest;
import torrirex.RealTimeRequest;
import torrirex.RecordDataManager;
import torrirex.ThrowingConsumer;
import torrirex.TranscriptEngine;
import torrirex.UploadManager;

import java.io.File;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Silences lint warnings about the ignored return values of the subscribe calls below.
 */
@SuppressLint("CheckResult")
public class TransferSDKHelper {
    private static final String TAG = "TransferSDKHelper";
    /**
     * Set only by connectWss; sendAudioData returns early until then, and pause and stop use it
     * whenever the engine and listener are both set.
     */
    private RecordDataManager mRecordDataManager;
    /**
     * Connection parameters built by a successful initRealTime and cleared by stop; connectWss and
     * restart do nothing while it is null, and changeLanguage edits it in place for the next
     * connectWss.
     */
    private WssRequestBody wssRequestBody;
    /**
     * Copied into the engine by connectWss, so it must be set before that call; pause, stop and
     * changeLanguage act only while it is non-null.
     */
    private IVideoResultListener mMscListener;

    private NonRealTimeRequest nonRealTimeRequest = new NonRealTimeRequest();
    private RealTimeRequest realTimeRequest = new RealTimeRequest();


    /**
     * Assigned by connectWss from TranscriptEngine.getInstance() and kept after stop, which only
     * ends the session.
     */
    private TranscriptEngine mVideoWebSocket;

    /**
     * Read once, when the singleton is constructed; a later TransferApplication.init does not
     * update it.
     */
    private Context aContext = TransferApplication.getAppContext();

    private static TransferSDKHelper instance;

    /**
     * Creates the helper lazily under the class lock; every caller shares its state, including the
     * current session and listener.
     */
    public static TransferSDKHelper getInstance() {
        if (instance == null) {
            synchronized (TransferSDKHelper.class) {
                if (instance == null) {
                    instance = new TransferSDKHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Appends each element plus a comma, then cuts the last character, e.g. ["a","b"] builds
     * "a,b," and returns "a,b". A null or empty list returns "", and a null element appears as the
     * text "null".
     */
    private static String listToString(List<String> list) {
        StringBuilder builder = new StringBuilder();
        if (list == null || list.size() == 0) {
            return builder.toString();
        }
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            builder.append(",");
        }
        String str = builder.toString();
        return str.substring(0, str.length()-1);
    }


    /**
     * 切换语种
     *
     * @param recognizeLan 语音识别语种（多语种用逗号隔开）
     * @param translateLan 翻译目标语种（多语种用逗号隔开）
     */
    public void changeLanguage(String recognizeLan, String translateLan) {
        if (mVideoWebSocket == null || mMscListener == null)
            return;
        // The current session ends first; the new languages are read back from wssRequestBody only
        // on the next connectWss.
        pause();
        wssRequestBody.setRecognizeLan(recognizeLan);
        wssRequestBody.setTranslateLan(translateLan);
    }

    /**
     * 建立wss连接
     */
    public void connectWss() {
        if (wssRequestBody == null)
            return;

        // Reuses the engine singleton; enabling connection and zeroing retryCount undo what pause
        // and stop set.
        mVideoWebSocket = TranscriptEngine.getInstance();
        mVideoWebSocket.setAllowConnect(true);
        mVideoWebSocket.retryCount = 0;
        // The engine's listener, languages and path are filled from the stored listener and
        // wssRequestBody before connect2 is called.
        mVideoWebSocket.listener = mMscListener;
        String recognizeLan = wssRequestBody.getRecognizeLan();
        String translateLan = wssRequestBody.getTranslateLan();
        mVideoWebSocket.sourceLang = recognizeLan;
        mVideoWebSocket.targetLang = translateLan;
        // Also written to Constant.rttId, which stop resets to the empty string.
        Constant.rttId = wssRequestBody.getRttId();
        mVideoWebSocket.servicePath = wssRequestBody.getPath();
        mVideoWebSocket.connect2();
        // 取录音数据管理单例，没有则创建
        RecordDataManager manager;
        // Locking on the class keeps two concurrent connectWss calls from each creating a manager;
        // the first manager created is kept and reused by later sessions.
        synchronized (RecordDataManager.class) {
            manager = RecordDataManager.instance;
            if (manager == null) {
                manager = new RecordDataManager();
                RecordDataManager.instance = manager;
            }
        }
        mRecordDataManager = manager;
    }


    /**
     * 初始化非实时任务
     *
     * @param getUploadLinkRequestBody 入参
     * @param resultListener           获取uploadLink回调监听
     */
    public void initNonRealTime(GetUploadLinkRequestBody getUploadLinkRequestBody, final IOResultListener resultListener) {
        // The code is compared case-insensitively with "000000"; any other value, including null,
        // sends the whole response to errorResult.
        nonRealTimeRequest.execute(((NonRealTimeRequest.NonRealTimeApi) nonRealTimeRequest.api).getUploadLink(getUploadLinkRequestBody)).subscribe(new ThrowingConsumer<BaseResponse<InitNonRealResponse>>() {
            @Override
            public void accept(BaseResponse<InitNonRealResponse> response) {


                if ("000000".equalsIgnoreCase(response.getCode())) {
                    resultListener.successResult(response);
                } else {
                    resultListener.errorResult(response);
                }
            }
        }, new ErrorFilter(resultListener));

    }

    /**
     * 初始化实时任务
     *
     * @param getRttIdRequest 入参
     * @param resultListener  返回rttId和wss连接的path
     */
    public void initRealTime(GetRttIdRequestBody getRttIdRequest, final IOResultListener resultListener) {
        // Same routing as initNonRealTime, with the extra step of building wssRequestBody before
        // the success callback.
        realTimeRequest.execute(((RealTimeRequest.RealTimeApi) realTimeRequest.api).requestTask(getRttIdRequest)).subscribe(new ThrowingConsumer<BaseResponse<GetRttIdResponse>>() {
            @Override
            public void accept(BaseResponse<GetRttIdResponse> response) {
                if ("000000".equalsIgnoreCase(response.getCode())) {
                    // successResult runs after wssRequestBody is built, so a listener may call
                    // connectWss from inside this callback.
                    GetRttIdResponse biz = response.getBiz();
                    // With a null biz the reply still goes to successResult, but wssRequestBody
                    // keeps its earlier value (null after stop), so connectWss then either returns
                    // at once or reuses the old parameters.
                    if (biz != null) {
                        // 赋值请求参数
                        wssRequestBody = new WssRequestBody();
                        // Appending "" turns a null path into the text "null" rather than leaving
                        // it null.
                        wssRequestBody.setPath(biz.getRttPath() + "");
                        wssRequestBody.setRttId(biz.getRttId());

                        // Languages come from the request, not the reply: lecture languages
                        // ["a","b"] become recognizeLan "a,b".
                        String audioLanguage = listToString(getRttIdRequest.getLectureLanguages());
                        String translateLanguage = listToString(getRttIdRequest.getTranslateLanguages());

                        wssRequestBody.setRecognizeLan(audioLanguage);
                        wssRequestBody.setTranslateLan(translateLanguage);

                    }
                    resultListener.successResult(response);
                } else {
                    resultListener.errorResult(response);
                }
            }
        }, new ErrorFilter(resultListener));
    }

    /**
     * Ends any live session and drops the listener, so pause, stop and changeLanguage return early
     * until setMscListener is called again.
     */
    public void onDestroy() {
        stop();
        mMscListener = null;
        // Only the shared cancelled flag is set; this method does not itself interrupt the upload.
        if (UploadManager.uploading) {
            UploadManager.cancelled = true;
        }
    }

    /**
     * 停止实时转写
     */
    public void pause() {
        // Unlike stop, this keeps wssRequestBody, Constant.rttId and running unchanged, so restart
        // or connectWss can reuse the parameters and sendAudioData does not start a second
        // RecordThread.
        if (mVideoWebSocket != null && mMscListener != null) {
            // Buffers queued before the pause are discarded.
            mRecordDataManager.audioQueue.clear();
            mVideoWebSocket.setAllowConnect(false);
            mVideoWebSocket.retryCount = 0;
            mVideoWebSocket.endSession();
        }
    }

    /**
     * 获取非实时任务结果，定时间隔时间可定时去获取结果
     *
     * @param fileId         入参
     * @param resultListener 结果
     */
    public void queryNonRealTimeResult(String fileId, final IOResultListener resultListener) {
        // Same body as startNonRealTimeTask; each call is one independent request, so repeating it
        // at an interval is up to the caller.
        StartNonTaskRequestBody bean = new StartNonTaskRequestBody();
        bean.setFileId(fileId);
        bean.setReqFrom("android");
        nonRealTimeRequest.execute(((NonRealTimeRequest.NonRealTimeApi) nonRealTimeRequest.api).queryResult(bean)).subscribe(new ThrowingConsumer<BaseResponse<QueryNonResultResponse>>() {
            @Override
            public void accept(BaseResponse<QueryNonResultResponse> response) {

                if ("000000".equalsIgnoreCase(response.getCode())) {
                    resultListener.successResult(response);
                } else {
                    resultListener.errorResult(response);
                }
            }
        }, new ErrorFilter(resultListener));
    }

    /**
     * 获取实时任务转写历史
     *
     * @param processId      入参
     * @param resultListener 返回转写结果历史
     */
    public void queryRealTimeHistory(String processId, final IOResultListener resultListener) {
        EndTransRequestBody endTransRequest = new EndTransRequestBody();
        endTransRequest.setReqFrom("android");
        endTransRequest.setProcessId(processId);
        // Subscribed with a raw BaseResponse, so the payload reaches the listener untyped.
        realTimeRequest.execute(((RealTimeRequest.RealTimeApi) realTimeRequest.api).queryHistory(endTransRequest)).subscribe(new ThrowingConsumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                if ("000000".equalsIgnoreCase(response.getCode())) {
                    resultListener.successResult(response);
                } else {
                    resultListener.errorResult(response);
                }
            }
        }, new ErrorFilter(resultListener));
    }


    /**
     * 重连
     */
    public void restart() {
        // Does nothing while the engine reports a connection; otherwise it reconnects only if
        // parameters from initRealTime remain, which is not the case after stop.
        if (mVideoWebSocket.connected)
            return;
        if (wssRequestBody != null)
            connectWss();
    }

    /**
     * 发送音频数据
     *
     * @param buffer 音频流
     */
    public void sendAudioData(byte[] buffer) {
        // Null until connectWss has run, so audio passed in before that is dropped.
        if (mRecordDataManager == null)
            return;
        // The first buffer after connectWss or after stop starts a new RecordThread bound to this
        // manager; while running stays true, even after pause, buffers are only queued.
        if (!mRecordDataManager.running) {
            mRecordDataManager.thread = mRecordDataManager.new RecordThread();
            mRecordDataManager.running = true;
            mRecordDataManager.thread.start();
        }
        mRecordDataManager.audioQueue.add(buffer);
    }

    /**
     * 实时任务转写结果回调设置
     *
     * @param recorderListener 回调
     */
    public void setMscListener(IVideoResultListener recorderListener) {
        // Reaches the engine only at the next connectWss; it also gates pause, stop and
        // changeLanguage.
        mMscListener = recorderListener;
    }


    /**
     * 开始(恢复)非实时任务
     *
     * @param fileId                   入参
     * @param iioResultListener 结果回调，定时间隔时间可定时去获取
     */
    public void startNonRealTimeTask(String fileId, final IOResultListener iioResultListener) {
        StartNonTaskRequestBody bean = new StartNonTaskRequestBody();
        bean.setFileId(fileId);
        bean.setReqFrom("android");
        nonRealTimeRequest.execute(((NonRealTimeRequest.NonRealTimeApi) nonRealTimeRequest.api).startTask(bean)).subscribe(new ThrowingConsumer<BaseResponse>() {
            @Override
            public void accept(BaseResponse response) {
                if ("000000".equalsIgnoreCase(response.getCode())) {
                    iioResultListener.successResult(response);
                } else {
                    iioResultListener.errorResult(response);
                }
            }
        }, new ErrorFilter(iioResultListener));
    }

    /**
     * 停止当前会话
     */
    public void stop() {
        // Same teardown as pause plus running set to false, so the next sendAudioData starts a
        // fresh RecordThread.
        if (mVideoWebSocket != null && mMscListener != null) {
            mRecordDataManager.audioQueue.clear();
            mRecordDataManager.running = false;
            mVideoWebSocket.setAllowConnect(false);
            mVideoWebSocket.retryCount = 0;
            mVideoWebSocket.endSession();

        }

        // Cleared even when no session was open, so restart and connectWss stay blocked until
        // initRealTime succeeds again.
        wssRequestBody = null;
        Constant.rttId = "";
    }

    /**
     * 结束实时任务
     *
     * @param processId              入参
     * @param resultListenerIOResult 结果回调
     */
    public void stopRealTime(String processId, IOResultListener resultListenerIOResult) {
        // The local session is torn down before the end request is sent, so it ends even if that
        // request fails.
        stop();
        EndTransRequestBody endTransRequest = new EndTransRequestBody();
        endTransRequest.setReqFrom("android");
        endTransRequest.setProcessId(processId);
        // Unlike the other requests, the success payload here is typed as String.
        realTimeRequest.execute(((RealTimeRequest.RealTimeApi) realTimeRequest.api).endTask(endTransRequest)).subscribe(new ThrowingConsumer<BaseResponse<String>>() {
            @Override
            public void accept(BaseResponse<String> response) {
                if ("000000".equalsIgnoreCase(response.getCode())) {
                    resultListenerIOResult.successResult(response);
                } else {
                    resultListenerIOResult.errorResult(response);
                }
            }
        }, new ErrorFilter(resultListenerIOResult));

    }


    /**
     * 上传非实时音频文件，大文件按20MB分片上传
     */
    public void uploadNonRealTimeFile(String objectName, String appId, File audioFile, String fileId, final IOUploadAudioListener ioUploadAudioListener) {
        // A missing file is the only case checked; it reports code "-1" straight to the listener
        // without going through ErrorFilter.
        if (audioFile.exists()) {

            // A new Retrofit client is built on every upload from the current AppConfig.baseUrl,
            // so a setBaseUrl change applies to the next upload.
            UploadManager.uploadApi = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UploadManager.UploadApi.class);

            // 分片数，每片20MB
            UploadManager.chunkCount = (int) (audioFile.length() / 20971520L);
            // Ceiling division by 20971520 bytes (20 MB): a 52428800-byte file gives 2 full chunks
            // plus a remainder, so 3, while exactly 41943040 bytes gives 2 and an empty file gives
            // 0.
            if (audioFile.length() % 20971520L != 0L) {
                UploadManager.chunkCount++;
            }
            // Both flags are reset before the upload starts; onDestroy sets cancelled only while
            // uploading is true.
            UploadManager.cancelled = false;
            UploadManager.uploading = true;
            UploadManager.upload(objectName, appId, audioFile, fileId, 1, ioUploadAudioListener);
        } else {
            ioUploadAudioListener.errorResult("-1", "文件不存在");
        }
    }

}
