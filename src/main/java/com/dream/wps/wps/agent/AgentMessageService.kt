package com.dream.wps.wps.agent

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The agent service that receives the office app's messages (open, save, close). WPSPlugin starts
 * it; no binding interface is offered here.
 */
class AgentMessageService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
