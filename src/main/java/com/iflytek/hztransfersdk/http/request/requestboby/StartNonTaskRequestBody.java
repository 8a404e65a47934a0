/*
 * Serializable request payload that names a file by id, with a request-origin string. The fields
 * are public and have matching accessors.
 */
package com.iflytek.hztransfersdk.http.request.requestboby;

import java.io.Serializable;

public class StartNonTaskRequestBody implements Serializable {

    public String fileId;
    public String reqFrom;

    public String getFileId() {
        return fileId;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }
}
