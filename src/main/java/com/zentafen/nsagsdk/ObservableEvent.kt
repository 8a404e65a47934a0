package com.zentafen.nsagsdk

import torrirex.Observer3

/**
 * 事件
 */
interface ObservableEvent<T> {

    /**
     * 监听
     */
    fun addObserver(observer: Observer3<T>): Boolean

    /**
     * 取消监听
     */
    fun deleteObserver(observer: Observer3<T>): Boolean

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
