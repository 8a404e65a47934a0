/*
 * Holds the parameters of one ping as public fields with matching getters and setters.
 * PingExecutor reads the host, packet size, timeout and charset.
 */
package torrirex;

public class PingRequest {
    public String host;
    public int packetSize;
    public int ttl;
    public String device;
    /**
     * In milliseconds: PingExecutor divides it by 1000 for ping's -w value and compares the
     * elapsed time directly against it.
     */
    public long timeout;
    public String charset;

    public String getCharset() {
        return charset;
    }

    public String getHost() {
        return host;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public String getDevice() {
        return device;
    }

    public int getTtl() {
        return ttl;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }
}
