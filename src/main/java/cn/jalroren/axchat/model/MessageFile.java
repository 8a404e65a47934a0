package cn.jalroren.axchat.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.Date;

/** A downloaded message file (DownloadActivity keeps one per message id through MessageFileDao). Written from its callers. */
@Table(name = "message_file")
public class MessageFile {

    @Column(name = "id", isId = true, autoGen = false)
    private String id;

    @Column(name = "fileName")
    private String fileName;

    @Column(name = "path")
    private String path;

    @Column(name = "fileSize")
    private long fileSize;

    @Column(name = "downloadTime")
    private Date downloadTime;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public Date getDownloadTime() { return downloadTime; }
    public void setDownloadTime(Date downloadTime) { this.downloadTime = downloadTime; }
}
