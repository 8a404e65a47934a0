package torrirex

import android.text.TextUtils
import cn.jalroren.axchat.spelling.model.HearMscResponseBean
import cn.jalroren.axchat.spelling.model.VoiceTextBean
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.iflytek.hztransfersdk.http.listener.IOResultListener
import com.iflytek.hztransfersdk.http.listener.IVideoResultListener
import com.iflytek.hztransfersdk.http.request.requestboby.GetRttIdRequestBody
import com.iflytek.hztransfersdk.http.response.BaseResponse
import com.iflytek.hztransfersdk.http.response.GetRttIdResponse
import com.iflytek.hztransfersdk.ui.TransferApplication
import com.iflytek.hztransfersdk.ui.TransferSDKHelper
import java.util.Locale
import torrirex.AppContext

class SpellingClient : SpellingService {


    private var id: String = ""
    private var key: String = ""
    /**
     * Set by initRealTimeListener on success; finish reads its processId to stop the session.
     */
    var resp: RttSession? = null
    private var secretKey: String = ""
    private var currentLanguage: String = ""
    private var destLanguage: String = ""

    //追加一个空的新段落
    private fun doPadSegment(type: Int, data: MutableList<VoiceTextBean>) {
        // Adds a segment with empty content and an empty sentence list, so processContent always
        // has a last segment to extend.
        val voiceTextBean: VoiceTextBean =
            VoiceTextBean()
        voiceTextBean.content = ""
        voiceTextBean.sentences = ArrayList<VoiceTextBean.SentenceBean?>()
        data.add(voiceTextBean)
    }

    private lateinit var spellingStatusListener: MessageCallbacks
    /**
     * Accumulated transcription segments; processContent only appends to or rewrites the last one.
     */
    private val transferList = ArrayList<VoiceTextBean>()
    override fun clearHistory() {
        // The current session is stopped first, so the init below requests a fresh session with
        // the stored id, keys, languages and listener.
        this.finish()
        try {
            this.init(
                id = this.id,
                key = this.key,
                secretKey = this.secretKey,
                currentLanguage = this.currentLanguage,
                destLanguage = this.destLanguage,
                spellingStatusListener
            )
        } catch (e: Throwable) {
        }
    }

    override fun finish() {

        // Without a session id there is nothing to stop, so the SDK calls and the clearing of
        // transferList are skipped.
        if (resp?.processId.isNullOrEmpty()) return
        try {
            TransferSDKHelper.getInstance().stop()
            TransferSDKHelper.getInstance().stopRealTime(resp?.processId, EmptyResultListener())
            transferList.clear()
        } catch (e: Throwable) {
        }
    }

    override fun start() {
        try {
            // Any exception is swallowed here, so a failed connection is not reported to the
            // listener.
            TransferSDKHelper.getInstance().connectWss()
        } catch (e: Throwable) {
        }
    }

    override fun init(
        id: String,
        key: String,
        secretKey: String,
        currentLanguage: String,
        destLanguage: String,
        spellingStatusListener: MessageCallbacks
    ) {
        this.id = id
        this.key = key
        this.secretKey = secretKey
        this.currentLanguage = currentLanguage
        this.destLanguage = destLanguage
        this.spellingStatusListener = spellingStatusListener
        // Without an application context the SDK cannot be set up, so Failed is reported and no
        // session is requested.
        val context = AppContext.app
        if (context == null) {
            spellingStatusListener.onInitStatus(SpellingStatus.Failed)
            return
        }
        try {

            // Loading is reported here, or Error if setup throws. Ready or Error arrives later through
            // initRealTimeListener.
            spellingStatusListener.onInitStatus(SpellingStatus.Pending)
            TransferApplication.getInstance().init(context)
            TransferApplication.setAppIdAndKey(id, key, secretKey)
            val rttIdRequestBody = GetRttIdRequestBody()
            rttIdRequestBody.reqFrom = "android"
            // The request names exactly one spoken language and one translation language.
            rttIdRequestBody.lectureLanguages = mutableListOf(currentLanguage)
            rttIdRequestBody.translateLanguages = listOf(destLanguage)

            // The session answer arrives later in initRealTimeListener, while the MSC listener
            // receives the transcription and translation messages.
            TransferSDKHelper.getInstance().initRealTime(rttIdRequestBody, initRealTimeListener)
            TransferSDKHelper.getInstance().setMscListener(initMscListener)
        } catch (e: Throwable) {
            spellingStatusListener.onInitStatus(SpellingStatus.Failed)
        }

    }

    override suspend fun sendAudioToSpelling(byteArray: ByteArray) {
        // Unlike the other SDK calls here, this one has no try block, so SDK exceptions reach the
        // suspending caller.
        TransferSDKHelper.getInstance().sendAudioData(byteArray)
    }

    private val initRealTimeListener = object : IOResultListener {
        override fun successResult(response: BaseResponse<*>?) {
            // The response body is turned back into JSON and read as GetRttIdResponse to obtain
            // typed processId, rttId and rttPath.
            val json = getGson().toJson(response?.biz)
            val res = getGson().fromJson(
                json,
                GetRttIdResponse::class.java
            )

            val session = RttSession(res.processId, res.rttId, res.rttPath)
            resp = session
            spellingStatusListener.onInitStatus(SpellingStatus.Succeeded(session))
        }

        override fun errorResult(response: BaseResponse<*>?) {
            // resp is left unchanged on failure, so a previous session id stays in place.
            spellingStatusListener.onInitStatus(SpellingStatus.Failed)
        }
    }
    private val initMscListener = object : IVideoResultListener {
        override fun onEngineOpen() {
        }

        override fun onTransferResult(result: String?) {
            if (null != result && result.isNotEmpty()) {
                // Each non-empty message is parsed twice: once as HearMscResponseBean and once for
                // its content object, whose recognised words getTransferResult writes into that
                // same bean.
                val resultJson = JSON.parseObject(result)
                val responseBean = resultJson.toJavaObject(HearMscResponseBean::class.java)

                //开发者可获取recordContent的json串进行后续业务
                val contentObject: JSONObject = resultJson.getJSONObject("content")
                val recordContent = contentObject.toJSONString()
                getTransferResult(responseBean, recordContent)

                //doPadization返回拼接后完整的句子 responseBean为当前的单个句子
                val doPadization = processContent(0, transferList, responseBean, false)
                // The listener receives only the last segment's merged text, not the whole
                // transcript.
                spellingStatusListener.onReceiveTransferMsg(doPadization)
                "收到转写消息$doPadization".ee()


            }
        }

        override fun onTranslateResult(result: String?) {
            if (null != result && result.isNotEmpty()) {
                val resultJson = JSON.parseObject(result)
                val responseBean = resultJson.toJavaObject(HearMscResponseBean::class.java)
                // Translation content is forwarded as it arrives, without merging into
                // transferList.
                spellingStatusListener.onReceiveTranslateMsg(responseBean.content)

            }

        }

        override fun onTimeLimit() {
        }

        override fun onEngineClose(code: Int, message: String?, flag: Boolean) {
        }
    }


    private fun getTransferResult(
        responseBean: HearMscResponseBean,
        recordContent: String
    ): HearMscResponseBean {
        // Joins the first candidate of every word in the first rt entry, then copies type, bg and
        // ed onto the bean. Type 1 sets replaceLength to the text length, any other type to 0;
        // words he and llo with type 1 give content hello and replaceLength 5. An empty rt or cw
        // list throws.
        val stringBuilder = StringBuilder()
        //解析语音转写内容
        val segmentResult = getGson().fromJson(
            recordContent,
            SegmentResult::class.java
        )
        var sentencePreNum = 0
        for (word in segmentResult.cn.st.rt[0].ws) {
            //取每个词的第一个候选词
            stringBuilder.append(word.cw[0].w)
        }
        val type: Int = segmentResult.cn.st.type
        val bg: Long = segmentResult.cn.st.bg
        val ed: Long = segmentResult.cn.st.ed
        if (type == 1) {
            sentencePreNum = stringBuilder.length
        }
        responseBean.content = stringBuilder.toString()
        responseBean.type = "" + type
        responseBean.start = bg
        responseBean.end = ed
        responseBean.replaceLength = sentencePreNum
        return responseBean
    }


    /**
     * Used as a plain character set through contains and indexOf, not as a regex, so the brackets
     * and backslashes in it count as members too.
     */
    private val PUNCTUATION = "[`~!@#\$^&()=|{}':;',\\[\\].<>/?~！@#￥……&（）——|{}【】‘；：”“'。，、？ ]"


    /**
     * 过滤首字标点符号
     */
    private fun filterPunctuationStart(inputMsg: String?): String {
        if (inputMsg.isNullOrEmpty()) {
            return ""
        }
        // A single-character input counts as punctuation only if it occurs somewhere in the set.
        if (inputMsg.length == 1 && PUNCTUATION.contains(inputMsg)) {
            return ""
        }
        // Returns the text from its first non-punctuation character onward, or an empty string
        // when every character is punctuation; for example, ，。好的 gives 好的.
        val len = inputMsg.length
        for (i in 0 until len) {
            val indexOf = PUNCTUATION.indexOf(inputMsg[i])
            if (indexOf == -1) {
                return inputMsg.substring(i)
            } else if (i >= inputMsg.length - 1) {
                return ""
            }
        }
        return inputMsg
    }


    /**
     * 根据必要的数据组装出最后的渲染文本
     *
     * @param type               语句类型
     * @param originList         已有的原始文本集合
     * @param hearMscResponseBean 当前收到的单个句子
     * @param isLocalFinish      当前未使用
     * @return 组装的总文本
     */
    private fun processContent(
        type: Int,
        originList: MutableList<VoiceTextBean>,
        hearMscResponseBean: HearMscResponseBean,
        isLocalFinish: Boolean
    ): String {
        //第一句话时走这
        if (originList.isEmpty()) {
            doPadSegment(type, originList)
        }
        //长度超出后处理，避免过长的影响
        if (originList[originList.size - 1].content.length > 300) {
            doPadSegment(type, originList)
        }
        //尾巴句子
        val voiceOrigin: VoiceTextBean = originList[originList.size - 1]
        var noReplaceContent: String //去除updateLength的内容（即前面已经说完的内容）
        // updateLength is the number of trailing characters that came from the last progressive
        // result. They are cut off so that the new result replaces them: content abcd with
        // updateLength 2 and a new result cde becomes ab plus cde.
        if (voiceOrigin.getUpdateLength() > 0) {
            noReplaceContent = voiceOrigin.content.substring(
                0,
                voiceOrigin.content.length - voiceOrigin.getUpdateLength()
            )
        } else {
            noReplaceContent = voiceOrigin.content
        }
        val appendContent: String
        //尾巴没有或者尾巴刚更新完，即说了新话
        if (TextUtils.isEmpty(noReplaceContent)) {
            appendContent = filterPunctuationStart(hearMscResponseBean.content)
            //记录句子的开始时间
            voiceOrigin.setStartTime(hearMscResponseBean.start)
        } else {
            appendContent = hearMscResponseBean.content
        }
        //如果是增量结果，记录到句子列表中
        if (hearMscResponseBean.isProgressive.lowercase(Locale.ROOT) == "true") {
            val sentence = VoiceTextBean.SentenceBean()
            sentence.oris = hearMscResponseBean.content
            voiceOrigin.sentences.add(sentence)
        }
        //组装后本句的内容
        val content = noReplaceContent + appendContent
        // A progressive result's length is kept as the tail to replace next time, while a final
        // result sets it to 0 so that its text becomes permanent.
        if (hearMscResponseBean.isProgressive.lowercase(Locale.ROOT) == "true") {
            //保留尾巴，下次收到结果时替换
            voiceOrigin.setUpdateLength(appendContent.length)
        } else {
            voiceOrigin.setUpdateLength(0)
        }

        //及时收尾
        voiceOrigin.nowSystemTime = System.currentTimeMillis()
        voiceOrigin.content = content
        // Only the last segment's text is returned, so earlier segments in the list are not part
        // of the result.
        return content
    }


}

/** Logs the text at error level (the one caller's log shorthand). */
private fun String.ee() {
    android.util.Log.e("SpellingClient", this)
}
