/*
 * Reads and writes values in a private preferences file named by spKey, which is fetched from the
 * application context on each call. Reads take the whole map through all and cast the entry,
 * giving null for a missing key or a type mismatch. Writes go through useEditor, which runs the
 * edit block and then commits it.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.content.SharedPreferences

import torrirex.AppContext

object SpUtils {
    private fun useEditor(function: SharedPreferences.Editor.() -> Unit) {
        val sp = useSP()
        if (sp != null) {
            sp.edit().run {
                function()
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                commit()
            }
        }
    }

    private val spKey = "modify"
    /**
     * Because T is reified, the as? cast checks the real type. Reading a key that holds an Int as
     * String gives null.
     */
    inline fun <reified T : Any> read(key: String): T? {
        val it = useSP()
        return it?.all?.get(key) as? T
    }

    fun readBoolean(key: String): Boolean? {
        val it = useSP()
        return it?.all?.get(key) as? Boolean
    }

    fun readString(key: String): String? {
        val it = useSP()
        return it?.all?.get(key) as? String
    }

    /**
     * Values of other types, such as a List or a Double, match no branch, so an empty edit is
     * committed.
     */
    fun <T> save(key: String, value: T) {
        useEditor {
            when (value) {
                is String -> {
                    putString(key, value)
                }

                is Int -> {
                    putInt(key, value)
                }

                is Long -> {
                    putLong(key, value)
                }

                is Float -> {
                    putFloat(key, value)
                }

                is Boolean -> {
                    putBoolean(key, value)
                }

                is Set<*> -> {
                    // Elements that are not Strings are dropped, so a Set holding only Ints stores
                    // an empty set.
                    putStringSet(key, buildSet {
                        value.forEach {
                            if (it is String) {
                                add(it)
                            }
                        }
                    })
                }
            }
        }
    }

    fun useSP(): SharedPreferences? =
        AppContext.getApp().getSharedPreferences(spKey, Context.MODE_PRIVATE)
}
