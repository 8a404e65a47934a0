/*
 * Exception with code -1 whose ext asks to check module integration.
 */
package com.zentafen.nsagsdk.exception

class ModuleNotFoundException(msg: String, cause: Throwable? = null) :
    NsagException(-1, msg, "请检查是否集成了相关模块", cause)
