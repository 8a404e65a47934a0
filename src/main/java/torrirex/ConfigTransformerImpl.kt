/*
 * Wraps downloaded bytes in a String result, or fails with a network-error Throwable when no bytes
 * arrive.
 */
package torrirex

import com.alibaba.fastjson.JSONObject
import cn.jalroren.axchat.interfaces.TransformConfigService
import kotlin.Result

class ConfigTransformerImpl : TransformConfigService {
    override suspend fun transformConfig(byteArray: ByteArray?): Result<String> {
        if (byteArray == null) {
            return Result.failure(Throwable("网络错误"))
        }
        // Decodes with the platform default charset, without parsing or checking the content.
        return Result.success(String(byteArray))
    }
}
