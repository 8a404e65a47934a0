package cn.jalroren.axchat.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import java.util.Date

/**
 * 对话
 *
 */
@Entity(
    foreignKeys = [
        ForeignKey(entity = ChatBody::class, parentColumns = arrayOf("cid"), childColumns = arrayOf("lastMessageId"))
    ]
)
/**
 * key stays null until Room inserts the row and fills in the generated value.
 */
data class Conversation(
    @PrimaryKey(autoGenerate = true)
    var key: Int? = null, //数据库主键

    var conversationType:String?,

    var toId: String, //对应的ID

    var toName: String?, //对应的名称
    var isDeleted:Int?, //这次是 会话是否被删除了
    var toAvatar:String?,

    var lastMessageId:String?, //最后一条消息
    var lastUpdateTime:Date?, //最后更新的时间
    var unreadCount:Long?,
    var isTop:Int?, //是否置顶
    var isNotDisturb:Int?, //是否是免打扰
    var secretLevel:Int?, //保密等级
    var secretLevelName:String?,
    var departmentName:String?, //部门名称


    var disableChat:Int?, //禁止聊天
    var isEnableDisablePrivateChat:Int?,
    var isEnableDisableForward: Int?,
    var roughDraft:String? //草稿

    )
