/*
 * Room type converter that stores an im.model ChatBody as a JSON string through gson and parses it
 * back on read.
 */
package cn.jalroren.axchat.data

import androidx.room.TypeConverter

import cn.jalroren.axchat.im.model.ChatBody
import cn.jalroren.axchat.utils.gson

import com.google.gson.reflect.TypeToken

class ChatBodyConverter {
    @TypeConverter
    fun chatBodyToJson(chatBody: ChatBody?): String? {
        return gson.toJson(chatBody)
    }

    @TypeConverter
    fun jsonToChatBody(json: String?): ChatBody? {
        // The anonymous TypeToken subclass gives gson ChatBody's runtime type.
        return gson.fromJson(json, object: TypeToken<ChatBody>(){}.type)
    }
}
