package torrirex

/**
 * Names under which the office app finds this app's client and agent services; WPSPlugin appends
 * the host package name when it registers them.
 */
object WpsOfficeConfig {
    @JvmField
    var WPS_OFFICE_CLIENT_SERVICE_NAME = "com.dream.wps.wps.client.MOfficeClientService."

    @JvmField
    var WPS_OFFICE_AGENT_SERVICE_NAME = "com.dream.wps.wps.agent.AgentMessageService."
}
