/*
 * Payload of the upload-link reply, which initNonRealTime hands unchanged to the caller's
 * successResult; the class only stores the four strings and checks none of them.
 */
package com.iflytek.hztransfersdk.http.response;

import java.io.Serializable;

/**
 * Serializable with only String fields, so an instance can be stored in an Android Bundle or
 * Intent as is.
 */
public class InitNonRealResponse implements Serializable {

    /**
     * appInfo : string
     * fileId : string
     * objectName : string
     * uploadLink : string
     */

    private String appInfo;
    private String fileId;
    private String objectName;
    private String uploadLink;

    public String getAppInfo() {
        return appInfo;
    }

    public String getFileId() {
        return fileId;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getUploadLink() {
        return uploadLink;
    }

    public void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setUploadLink(String uploadLink) {
        this.uploadLink = uploadLink;
    }
}
