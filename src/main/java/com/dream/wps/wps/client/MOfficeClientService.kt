package com.dream.wps.wps.client

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The client service that the office app connects to while it shows a document for this app.
 * WPSPlugin starts it; no binding interface is offered here.
 */
class MOfficeClientService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
