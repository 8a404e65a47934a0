/*
 * Payload of the real-time task reply; TransferSDKHelper.initRealTime copies rttPath and rttId
 * into the WebSocket request body, and the fields are public as well as exposed through accessors.
 */
package com.iflytek.hztransfersdk.http.response;

import java.io.Serializable;

public class GetRttIdResponse implements Serializable {
    public String processId;
    public String rttId;
    public String rttPath;

    public String getProcessId() {
        return processId;
    }

    public String getRttId() {
        return rttId;
    }

    public String getRttPath() {
        return rttPath;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    public void setRttPath(String rttPath) {
        this.rttPath = rttPath;
    }
}
