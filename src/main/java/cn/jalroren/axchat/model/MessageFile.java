/*
 * Maps a downloaded message file to the message_file table through xUtils column annotations,
 * holding its local path, file name, size and download time, each read and written through a plain
 * getter and setter.
 */
package cn.jalroren.axchat.model;

import cn.jalroren.axchat.base.entity.BaseEntity;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A message's file once it is downloaded: where it lies on the device, keyed by the file's id
 * (MessageFileDao, DownloadActivity).
 */
@Table(name = "message_file")
public class MessageFile extends BaseEntity {

    @Column(name = "path")
    private String path;

    @Column(name = "fileName")
    private String fileName;

    /**
     * A primitive long, so a record whose size was never set holds 0 rather than null.
     */
    @Column(name = "fileSize")
    private long fileSize;

    /**
     * Stays null until setDownloadTime is called.
     */
    @Column(name = "downloadTime")
    private Date downloadTime;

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public Date getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(Date downloadTime) {
        this.downloadTime = downloadTime;
    }
}
