/*
 * Sends a file to the IM server's "/file/upload" endpoint through DdHttpClient and relays the
 * upload callbacks to a FileCallback. The JSON reply is converted into an UploadResult, which may
 * hold a ThumbnailImage. One upload overload sends the file with a fixed target path of "/chat"
 * and slows progress delivery. The other adds the secret, the conversation type and the target id,
 * but only when a secret is given. Both failure and network loss reach onFail with the code -102.
 */
package cn.jalroren.axchat.im

import android.os.SystemClock

import cn.jalroren.axchat.im.util.http.DDOkHttpException

import com.alibaba.fastjson.JSONObject

import torrirex.ConversationInfo
import torrirex.DdHttpClient
import torrirex.UploadCallback

import java.io.File

object FileClientKt {

    /**
     * 执行代码块，出现异常时交给 onError 处理
     */
    private fun tryBlock(block: () -> Unit = {}, onError: (Exception) -> Unit = { it.printStackTrace() }) {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * 上传文件
     *
     * @param file 文件
     * @param fileCallback 文件回调接口
     */
    fun upload(file: File, fileCallback: FileCallback) {
        // If starting the upload throws, the trace is only printed and fileCallback receives no
        // onFail.
        tryBlock({
            DdHttpClient.uploadFile(DdHttpClient.getImServer() + "/file/upload", mapOf(
                "file" to file,
                "targetPath" to "/chat"
            ), object : UploadCallback<JSONObject> {

                override fun onFail(e: DDOkHttpException?) {
                    fileCallback.onFail(e, -102)
                }

                override fun onProgressRequest(bytes: Long, total: Long, done: Boolean) {
                    fileCallback.onProgress(bytes, total, done);
                    // Blocks the reporting thread for 300 ms after every progress report, so
                    // events arrive at least that far apart.
                    SystemClock.sleep(300)
                }

                override fun onNetworkLost() {
                    fileCallback.onFail(DDOkHttpException("网络超时"), -102)
                }

                override fun onSuccess(result: JSONObject) {
                    // fastjson maps matching JSON keys onto UploadResult's properties, and keys
                    // that are missing leave the properties null.
                    val uploadResult = result.toJavaObject(UploadResult::class.java)
                    fileCallback.onSuccess(uploadResult)
                }
            })
        }) { e ->
            e.printStackTrace()

        }

    }

    /**
     * 发送文件方法支持加密发送
     *
     * @param file 文件
     * @param secret 加密字段
     * @param conversation 会话信息
     * @param fileCallback 文件回调接口
     */
    fun upload(
        cid: String,
        file: File,
        secret: Int?,
        conversation: ConversationInfo?,
        fileCallback: FileCallback
    ) {
        val dict = mutableMapOf<String, Any?>("file" to file)
        // With a null secret, only the file is sent. With a secret but a null conversation,
        // conversationType and toId are sent as null.
        secret?.let {
            dict["secret"] = it
            dict["conversationType"] = conversation?.conversationType
            dict["toId"] = conversation?.toId
        }
        // Relies on tryBlock's default handler, which prints the trace without notifying
        // fileCallback.
        tryBlock({
            DdHttpClient.uploadFile(DdHttpClient.getImServer() + "/file/upload", dict,
                object : UploadCallback<JSONObject> {
                    override fun onFail(exp: DDOkHttpException?) {
                        fileCallback.onFail(exp, -102)
                    }

                    override fun onNetworkLost() {
                        fileCallback.onFail(DDOkHttpException("网络超时"), -102)
                    }

                    // Unlike the other overload, progress is forwarded immediately with no sleep.
                    override fun onProgressRequest(curl: Long, total: Long, done: Boolean) {
                        fileCallback.onProgress(curl, total, done)
                    }

                    override fun onSuccess(result: JSONObject) {
                        val uploadResult = result.toJavaObject(UploadResult::class.java)
                        fileCallback.onSuccess(uploadResult)
                    }
                })
        })

    }

    /**
     * 文件回调
     */
    interface FileCallback {
        /**
         * On success 成功回调
         *
         */
        fun onSuccess(result: UploadResult?)

        /**
         * On fail 失败回调
         *
         */
        fun onFail(exp: DDOkHttpException?, msg: Int)

        /**
         * On progress 当前文件信息
         *
         * @param curl 当前数据
         * @param total 数据总长度
         * @param done 是否完成
         */
        fun onProgress(curl: Long, total: Long, done: Boolean)
    }

    /**
     * Filled by toJavaObject from the server's JSON, so every property is nullable and starts as
     * null.
     */
    class UploadResult {
        /**
         * 文件路径
         */
        var path: String? = null

        /**
         * 文件名
         */
        var name: String? = null

        /**
         * 缩略图信息
         */
        var thumbnailImage: ThumbnailImage? = null

        /**
         * 文件大小
         */
        var size: Int? = null
    }

    /**
     * Nested under UploadResult.thumbnailImage and filled by the same JSON conversion.
     */
    class ThumbnailImage {
        /**
         * 路径
         */
        var path: String? = null

        /**
         * 高度
         */
        var height: Int? = null

        /**
         * 宽度
         */
        var width: Int? = null
    }
}
