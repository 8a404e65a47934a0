package com.dream.base.http.model;

/**
 * One pre-downloaded file: where it comes from (url), where it goes (path), how far it got
 * (finishedLength of length) and its status: "1" done, "2" failed, "3" downloading, "4" paused.
 * Gson and the download database both read the fields by these names.
 */
public class FileInfo {
    private String id = "";
    private String url = "";
    private String path = "";
    private String fileName = "";
    private String status = "";
    private long length;
    private long finishedLength;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getFinishedLength() {
        return finishedLength;
    }

    public void setFinishedLength(long finishedLength) {
        this.finishedLength = finishedLength;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
