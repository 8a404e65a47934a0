package cn.jalroren.axchat.ui.call

import java.util.concurrent.ConcurrentHashMap

/** A colleague as the member sheet names them: ids is their user id, nick their shown name. */
class EmployeeDO(val ids: String, val nick: String?)

/**
 * The names of the people met in meetings, kept as the conference info brings them
 * (ConferenceService), so the member sheet can name each member by id.
 */
class EmployeeDao {
    private val byId = ConcurrentHashMap<String, EmployeeDO>()

    fun save(userId: String, nick: String?) {
        byId[userId] = EmployeeDO(userId, nick)
    }

    fun findByIds(userId: String?): EmployeeDO? = userId?.let { byId[it] }
}

class ImDatabase {
    val employeeDao = EmployeeDao()
}

object ImDbManager {
    private val database = ImDatabase()

    fun getDatabase(): ImDatabase = database
}
