/*
 * Room table row for one chat message, keyed by cid, holding sender and recipient details, content
 * maps, send time and several integer status fields.
 */
package cn.jalroren.axchat.data

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Room cannot store Map or Date columns by itself, so content, ext and sendTime need registered
 * type converters.
 */
@Entity
data class ChatBody(
    @PrimaryKey
    var cid:String,
    var replyId: String?,
    var type: String?,
    var conversationType: String?,
    var fromId: String?,
    var fromName: String?,
    var toUserId: String?,
    var roomId: String?,
    var toId: String?,
    var toName: String?,
    var content: Map<String, Any>?,
    var textContent: String?,
    var sendTime: Date?,
    var top: Int?,
    var status: Int?,
    var isBurnAfterReading: Int?,
    var secretLevel: Int?,
    var isDisableForward: Int?,
    var messageId: String?,
    var ext: Map<String, Any>?
)
