/*
 * Wraps an IPC client in a suspend-based API for a background service and keeps a local map of
 * sessions, each holding one connection. Requests go through ipcAsyncCall, which bounds each call
 * by the client's timeout and turns a reported error into ContextException. Incoming "on_event"
 * messages are decoded from JSON, applied to the matching session or connection, and then passed
 * to the handler set through onEvent. resetClient empties the local sessions before asking the
 * service to reset, then subscribes to events again.
 */
package com.zentafen.pasovat

import com.zentafen.pasovat.api.AddConnectionResponse
import com.zentafen.pasovat.api.AndroidEvent
import com.zentafen.pasovat.api.Event
import com.zentafen.pasovat.api.PMtuUpdatedEvent
import com.zentafen.pasovat.api.ServiceStats
import com.zentafen.pasovat.api.SessionParamsRequest
import com.zentafen.pasovat.api.SessionParamsResponse
import com.zentafen.pasovat.api.StateEvent
import com.zentafen.pasovat.api.UpdatePolicyEvent
import com.zentafen.pasovat.config.ClientConfig
import com.zentafen.pasovat.config.ConnectionConfig
import com.zentafen.pasovat.config.TunConfig
import com.zentafen.pasovat.ipc.BasicIpcClient

import kotlinx.coroutines.withTimeout
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString

open class Context(private val ipc: BasicIpcClient) {

    /**
     * Keyed by server id, so a second addConnection for the same server id replaces the earlier
     * session.
     */
    private val sessions = mutableMapOf<String, Session>()
    private var onEventHandler: ((Event) -> Unit)? = null

    private fun getConnection(id: String): Connection? {
        // Scans every session in turn; the first connection with a matching id wins, and null is
        // returned when none matches.
        return sessions.values.map { it.conn }.firstOrNull { it.id == id }
    }

    private fun handleStateEvent(event: StateEvent) {
        val conn = getConnection(event.connId)
        if (conn != null)
            // A state event for an unknown connection id is ignored.
            conn.state = event.state
    }

    private fun handleUpdatePolicyEvent(event: UpdatePolicyEvent) {
        // A policy update for a server id with no session is dropped.
        val session = sessions[event.serverId] ?: return
        session.virtualAddress = event.virtualAddress
        session.routeList = event.routeList
        session.nameSeverList = event.nameserverList
    }

    private fun initEventHandler() {
        // Registered once from init, so events that arrive before onEvent is called still update
        // sessions but reach no handler.
        ipc.bindEventRaw("on_event") { eventStr ->
            val event = Json.decodeFromString<Event>(eventStr)
            when (event) {
                is StateEvent -> handleStateEvent(event)
                is UpdatePolicyEvent -> handleUpdatePolicyEvent(event)
                is PMtuUpdatedEvent -> {}
            }
            // Runs after local state has been updated, so the handler sees the new values; it
            // receives every decoded event, including PMtuUpdatedEvent, which changes nothing
            // locally.
            onEventHandler?.invoke(event)
        }
    }

    init {
        initEventHandler()
    }

    private suspend inline fun <reified Request, reified Response> ipcAsyncCall(name: String, args: Request): Response {
        // If the service does not answer within ipc.callTimeout, withTimeout throws and no result
        // is read.
        val resp = withTimeout(ipc.callTimeout) {
            ipc.asyncCall<Response, Request>(name, args)
        }
        // A non-null error aborts the call; otherwise the result is cast to the caller's expected
        // type.
        if (resp.error != null)
            throw ContextException("$resp.error")
        return resp.result as Response
    }

    private inline fun <reified Request> ipcEmit(name: String, args: Request) {
        ipc.emitRaw(name, Json.encodeToString(args))
    }

    suspend fun addConnection(req: ConnectionConfig) {
        val resp: AddConnectionResponse = ipcAsyncCall("add_connection", req)
        val serverId = req.serverId()
        // The session is stored only after the service returns a connection id, so a failed call
        // leaves the map unchanged.
        val session = Session(serverId, Connection(resp.connectionId))
        sessions[serverId] = session
    }

    fun getSession(serverId: String): Session? {
        return sessions[serverId]
    }

    fun getSessionByConnId(connId: String): Session? {
        return sessions.values.firstOrNull { it.conn.id == connId }
    }

    suspend fun getStats(): ServiceStats {
        return ipcAsyncCall("get_stats", Unit)
    }

    suspend fun listenEvent(): Unit {
        return ipcAsyncCall("listen_event", Unit)
    }

    fun notifyAndroidEvent(e: AndroidEvent) {
        ipcEmit("on_android_event", e)
    }

    fun onError(handler: (com.zentafen.pasovat.ipc.Error) -> Unit) {
        ipc.onError(handler)
    }

    fun onEvent(handler: (Event) -> Unit) {
        // Only one handler is kept, and a later call replaces the earlier one.
        onEventHandler = handler
    }

    fun onRequireSessionParams(handler: (SessionParamsRequest) -> SessionParamsResponse) {
        ipc.bind("require_session_params", handler)
    }

    suspend fun resetClient(cfg: ClientConfig? = null) {
        @Serializable
        data class Request(val cfg: ClientConfig?)

        // Cleared before the remote call, so the local map is already empty even if reset_client
        // fails or times out.
        sessions.clear()

        ipcAsyncCall<Request, Unit>("reset_client", Request(cfg = cfg))
        listenEvent()
    }

    suspend fun setTun(tun: TunConfig) {
        return ipcAsyncCall("set_tun", tun)
    }

    suspend fun startClient() {
        return ipcAsyncCall("start_client", Unit)
    }

    suspend fun stopClient() {
        return ipcAsyncCall("stop_client", Unit)
    }

    suspend fun stopService() {
        return ipcAsyncCall("stop", Unit)
    }

    companion object {
        const val TAG = "com.zentafen.pasovat.context"
    }
}
