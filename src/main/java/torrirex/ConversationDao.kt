/*
 * Room turns each method into SQL on the Conversation table. The suspend and Flow methods run off
 * the caller's thread, while the plain one runs on it.
 */
package torrirex

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import cn.jalroren.axchat.data.Conversation
import kotlinx.coroutines.flow.Flow

/** The Conversation table (ConversationDaoImpl is Room's code for it). */
@Dao
interface ConversationDao {

    @Insert
    suspend fun add(vararg conversation: Conversation)

    @Delete
    suspend fun delete(vararg conversation: Conversation)

    @Query("SELECT * FROM Conversation")
    fun getAll(): Flow<List<Conversation>>

    @Query("SELECT * FROM Conversation WHERE conversationType = ?")
    fun getByConversationType(type: String): Flow<List<Conversation>>

    /**
     * Blocking, so it needs a worker thread or a coroutine. If several rows share one toId it
     * returns just one of them, and null when there is none.
     */
    @Query("SELECT * FROM Conversation WHERE toId = ? LIMIT 1")
    fun getConversationByToId(toId: String): Conversation?

    @Update
    suspend fun updateConversation(vararg conversation: Conversation)
}
