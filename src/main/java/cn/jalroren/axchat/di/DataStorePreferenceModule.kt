/*
 * Generic factory for the same JSON DataStore delegate that DataStorePreference writes out by hand
 * for each preference type. The reified T lets it reach T's class for the reflective default and
 * lets globalJson pick T's serializer.
 */
package cn.jalroren.axchat.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.globalJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.decodeFromStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.properties.ReadOnlyProperty

/**
 * 便捷函数，使用json反序列化，适合一次性读取json
 *
 * @param T 方便修改数据类型的写入和读取
 * @param fileName 数据写入磁盘上的路径
 * @param default 默认值，可避免返回空值的麻烦；为空时通过无参构造器创建
 */
inline fun <reified T : Any> jsonDataStore(
    fileName: String,
    default: T? = null,
): ReadOnlyProperty<Context, DataStore<T>> {
    // Resolved once, when the delegate is created; passing default skips the reflection, so
    // classes without a no-arg constructor can still be used.
    val v = default ?: try {
        T::class.java.getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        throw ReflectiveOperationException("${T::class.java} 缺少无参构造器，请传入默认值", e)
    }
    val serializer = object : Serializer<T> {
        override val defaultValue: T
            get() = v

        override suspend fun readFrom(input: InputStream): T {
            return globalJson.decodeFromStream(input)
        }

        override suspend fun writeTo(t: T, output: OutputStream) {
            runCatching {
                output.write(
                    globalJson.encodeToString(t).toByteArray()
                )
            }.onFailure {
                LogServer.debug("jsonDataStore", it.stackTraceToString())
            }.getOrThrow()
        }
    }
    // Each call yields a fresh delegate, so call it once per file, typically at top level.
    return dataStore(fileName, serializer)
}
