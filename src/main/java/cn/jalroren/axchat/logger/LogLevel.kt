/*
 * Four IM log levels; their ordinals follow this declared order, so WARNING is 0.
 */
package cn.jalroren.axchat.logger

/**
 * IM专用日志级别
 */
enum class LogLevel {
    WARNING,
    DEBUG,
    VERBOSE,
    ERROR
}
