/*
 * Room type converter that stores a string-keyed map as JSON text through the shared gson instance
 * and parses it back.
 */
package cn.jalroren.axchat.data

import androidx.room.TypeConverter
import cn.jalroren.axchat.utils.gson
import com.google.gson.reflect.TypeToken

class MapConverter {
    @TypeConverter
    fun mapToString(map: Map<String, Any>?): String? {
        return gson.toJson(map)
    }

    @TypeConverter
    fun stringToMap(str: String?): Map<String, Any>? {
        // The anonymous TypeToken keeps the generic map type for gson.
        val type = object : TypeToken<Map<String, Any>>() {}.type
        return gson.fromJson(str, type)
    }
}
