package com.dream.dj.ui

import org.json.JSONObject

/**
 * Who opened the document screen hears how it closed: {message, result, type}.
 */
interface ResultCallback {
    fun result(data: JSONObject)
}
