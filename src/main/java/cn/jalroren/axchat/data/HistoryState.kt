/*
 * Lists the four states a history-record load can be in.
 */
package cn.jalroren.axchat.data

/**
 * 历史记录的状态
 */
enum class HistoryState {
    INIT,
    COLLECTING,
    FINISH,
    EMPTY
}
