/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the listener told when the
 * document agent's service is connected, known in torrirex under this name. Only what
 * AgentConnectionManager calls.
 */
package torrirex;

public interface ConnectNotifier {
    void onAgentConnected();
}
