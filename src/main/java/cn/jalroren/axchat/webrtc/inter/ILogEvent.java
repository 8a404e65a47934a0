/*
 * Empty marker interface for log events.
 */
package cn.jalroren.axchat.webrtc.inter;

public interface ILogEvent {
}
