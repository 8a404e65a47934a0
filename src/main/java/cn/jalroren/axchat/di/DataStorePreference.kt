/*
 * Declares four JSON-backed DataStore delegates on Context, one per preference class, each kept in
 * its own file. All four share one serializer shape: reads decode the whole file with globalJson,
 * and writes encode the value to UTF-8 JSON bytes. A missing file yields a default instance that
 * is built once by reflection when the object initializes. The update extension wraps
 * DataStore.updateData, so callers transform the current value with a receiver lambda and never
 * see an exception.
 */
package cn.jalroren.axchat.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import cn.jalroren.axchat.data.LoginPreference
import cn.jalroren.axchat.data.PrivacyPreference
import cn.jalroren.axchat.data.RoughDraftPreference
import cn.jalroren.axchat.data.SearchHistoryPreference
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.utils.globalJson
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.decodeFromStream
import java.io.InputStream
import java.io.OutputStream

object DataStorePreference {
    // 默认值通过无参构造器创建
    private val privacyDefault: PrivacyPreference = try {
        PrivacyPreference::class.java.getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        throw ReflectiveOperationException("${PrivacyPreference::class.java} 缺少无参构造器，请传入默认值", e)
    }
    private val searchHistoryDefault: SearchHistoryPreference = try {
        SearchHistoryPreference::class.java.getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        throw ReflectiveOperationException("${SearchHistoryPreference::class.java} 缺少无参构造器，请传入默认值", e)
    }
    private val roughDraftDefault: RoughDraftPreference = try {
        RoughDraftPreference::class.java.getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        throw ReflectiveOperationException("${RoughDraftPreference::class.java} 缺少无参构造器，请传入默认值", e)
    }
    private val loginDefault: LoginPreference = try {
        LoginPreference::class.java.getDeclaredConstructor().newInstance()
    } catch (e: Throwable) {
        throw ReflectiveOperationException("${LoginPreference::class.java} 缺少无参构造器，请传入默认值", e)
    }

    @JvmStatic
    val Context.privacyPreference by dataStore(
        "privacy_preference.json",
        object : Serializer<PrivacyPreference> {
            override val defaultValue: PrivacyPreference
                get() = privacyDefault

            override suspend fun readFrom(input: InputStream): PrivacyPreference {
                // Decodes the whole stream in one go; malformed or mismatched JSON throws here,
                // with no fallback to the default.
                return globalJson.decodeFromStream(input)
            }

            override suspend fun writeTo(t: PrivacyPreference, output: OutputStream) {
                // Bytes are UTF-8. A failure is logged and then rethrown, so DataStore learns
                // that the write failed.
                runCatching {
                    output.write(
                        globalJson.encodeToString(t).toByteArray()
                    )
                }.onFailure {
                    LogServer.debug("jsonDataStore", it.stackTraceToString())
                }.getOrThrow()
            }
        }
    )

    @JvmStatic
    val Context.searchHistoryPreference by dataStore(
        "searchHistory_preference.json",
        object : Serializer<SearchHistoryPreference> {
            override val defaultValue: SearchHistoryPreference
                get() = searchHistoryDefault

            override suspend fun readFrom(input: InputStream): SearchHistoryPreference {
                return globalJson.decodeFromStream(input)
            }

            override suspend fun writeTo(t: SearchHistoryPreference, output: OutputStream) {
                runCatching {
                    output.write(
                        globalJson.encodeToString(t).toByteArray()
                    )
                }.onFailure {
                    LogServer.debug("jsonDataStore", it.stackTraceToString())
                }.getOrThrow()
            }
        }
    )

    @JvmStatic
    val Context.roughDraftPreference by dataStore(
        "roughDraft_preference.json",
        object : Serializer<RoughDraftPreference> {
            override val defaultValue: RoughDraftPreference
                get() = roughDraftDefault

            override suspend fun readFrom(input: InputStream): RoughDraftPreference {
                return globalJson.decodeFromStream(input)
            }

            override suspend fun writeTo(t: RoughDraftPreference, output: OutputStream) {
                runCatching {
                    output.write(
                        globalJson.encodeToString(t).toByteArray()
                    )
                }.onFailure {
                    LogServer.debug("jsonDataStore", it.stackTraceToString())
                }.getOrThrow()
            }
        }
    )

    @JvmStatic
    val Context.loginPreference by dataStore(
        "login_preference.json",
        object : Serializer<LoginPreference> {
            override val defaultValue: LoginPreference
                get() = loginDefault

            override suspend fun readFrom(input: InputStream): LoginPreference {
                return globalJson.decodeFromStream(input)
            }

            override suspend fun writeTo(t: LoginPreference, output: OutputStream) {
                runCatching {
                    output.write(
                        globalJson.encodeToString(t).toByteArray()
                    )
                }.onFailure {
                    LogServer.debug("jsonDataStore", it.stackTraceToString())
                }.getOrThrow()
            }
        }
    )

    //写入数据，无需担心写入失败的情况
    @JvmStatic
    suspend fun <T> DataStore<T>.update(block: T.() -> T) {
        // The Result is discarded, so any exception from updateData or block ends here, including
        // a write failure rethrown by writeTo. The caller cannot tell whether the value changed.
        kotlin.runCatching {
            updateData {
                // block receives the current value as its receiver and must return the whole new
                // value; returning it unchanged, as in { this }, leaves the stored data as it is.
                block(it)
            }
        }
    }
}
