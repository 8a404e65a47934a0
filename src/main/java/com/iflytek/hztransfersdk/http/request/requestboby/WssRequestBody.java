/*
 * Serializable payload of a path, recognition and translation languages, and an rtt id. The fields
 * are public and mirrored by getters and setters.
 */
package com.iflytek.hztransfersdk.http.request.requestboby;

import java.io.Serializable;

public class WssRequestBody implements Serializable {
    public String path;
    public String recognizeLan;
    /**
     * This field is separate from the static Constant.rttId, which this class never reads.
     */
    public String rttId;

    public String translateLan;



    public String getPath() {
        return path;
    }

    public String getRecognizeLan() {
        return recognizeLan;
    }

    public String getRttId() {
        return rttId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRecognizeLan(String recognizeLan) {
        this.recognizeLan = recognizeLan;
    }

    public void setRttId(String rttId) {
        this.rttId = rttId;
    }

    public String getTranslateLan() {
        return translateLan;
    }

    public void setTranslateLan(String translateLan) {
        this.translateLan = translateLan;
    }
}
