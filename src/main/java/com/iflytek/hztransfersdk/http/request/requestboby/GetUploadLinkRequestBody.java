/*
 * Serializable request payload that describes a file to upload by name and byte size, with a
 * request-origin string and transfer and translation language codes. The fields are public and
 * mirrored by getters and setters.
 */
package com.iflytek.hztransfersdk.http.request.requestboby;

import java.io.Serializable;

public class GetUploadLinkRequestBody implements Serializable {

    public String fileName;
    /**
     * Defaults to 0 until set. A long holds sizes too large for an int.
     */
    public long fileSize;
    public String reqFrom;

    /**
     * This field and the other String fields stay null unless they are set.
     */
    public String transferLanguage;

    public String translationLanguage;


    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getReqFrom() {
        return reqFrom;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setReqFrom(String reqFrom) {
        this.reqFrom = reqFrom;
    }

    public String getTransferLanguage() {
        return transferLanguage;
    }

    public void setTransferLanguage(String transferLanguage) {
        this.transferLanguage = transferLanguage;
    }

    public String getTranslationLanguage() {
        return translationLanguage;
    }

    public void setTranslationLanguage(String translationLanguage) {
        this.translationLanguage = translationLanguage;
    }
}
