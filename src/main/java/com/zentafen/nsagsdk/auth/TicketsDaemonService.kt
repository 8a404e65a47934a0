/*
 * Runs as a scheduled job that renews a ticket through the injected TicketDaemon: onCreate fills
 * impl, then each onStartJob calls renewTgt on the calling thread.
 */
package com.zentafen.nsagsdk.auth

import app.auth.TicketDaemon

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent

import torrirex.InjectorHolder
import torrirex.SdkLogger
import torrirex.MemberMarker

import xyz.liut.logcat.LogLevel

open class TicketsDaemonService : JobService() {

    @MemberMarker
    lateinit var impl: TicketDaemon

    override fun onCreate() {
        super.onCreate()
        SdkLogger.printer().println(LogLevel.DEBUG, "TicketsDaemonService", "TicketsDaemonService onCreate() called", null)
        // Must run before onStartJob reads impl, or the lateinit access throws.
        InjectorHolder.injector.inject(this)
    }

    override fun onStartJob(param: JobParameters?): Boolean {
        impl.renewTgt()
        // false tells the scheduler the work ended within this call.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_NOT_STICKY
    }
}
