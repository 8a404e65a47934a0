/*
 * A Room database at schema version 1 that stores Conversation and ChatBody entities. It registers
 * converters for dates, maps and chat bodies so that those field types can be stored in columns.
 * All data access goes through the ConversationDao returned by conversationDao().
 */
package cn.jalroren.axchat

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cn.jalroren.axchat.data.ChatBody
import cn.jalroren.axchat.data.ChatBodyConverter
import cn.jalroren.axchat.data.Conversation
import cn.jalroren.axchat.data.DateConverter
import cn.jalroren.axchat.data.MapConverter
import torrirex.ConversationDao

@Database(
    entities = [
        Conversation::class,
        ChatBody::class
    ],
    version = 1,
)
@TypeConverters(
    DateConverter::class,
    MapConverter::class,
    ChatBodyConverter::class
)
abstract class DataBase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao
}
