/*
 * Serializable request payload with a process id and a request-origin string. Its fields are
 * public, so callers can set them either through the setters or directly.
 */
package com.iflytek.hztransfersdk.http.request.requestboby;

import java.io.Serializable;

public class EndTransRequestBody implements Serializable {

    public String processId;
    public String reqFrom;

    public String getProcessId() {
        return processId;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }
}
