package com.zentafen.nsagsdk

import torrirex.EventObserver

/**
 * 事件
 */
interface ObservableEvent<T> {

    /**
     * 监听
     */
    fun addObserver(observer: EventObserver<T>): Boolean

    /**
     * 取消监听
     */
    fun deleteObserver(observer: EventObserver<T>): Boolean

    /**
     * 回调线程
     */
    enum class ThreadMode {
        /**
         * 主线程
         */
        MAIN,

        /**
         * 子线程
         */
        DEFAULT,

        /**
         * 状态变换时的线程
         */
        ORIGIN
    }
}
