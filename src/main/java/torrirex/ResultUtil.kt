package torrirex

import com.alibaba.fastjson.JSONObject

/**
 * The result a plugin hands to its PluginCallback on success: {"code": code, "message": message}.
 */
object ResultUtil {
    @JvmStatic
    fun resultJSON(message: String, code: String): JSONObject {
        val result = JSONObject()
        result["code"] = code
        result["message"] = message
        return result
    }
}

/** A success result with code "200". */
fun resultJSON(message: String): JSONObject = ResultUtil.resultJSON(message, "200")
