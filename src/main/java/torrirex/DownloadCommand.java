package torrirex;

import com.dream.base.http.model.FileInfo;

import java.util.List;

/**
 * A DownloadService result as the pre-download screen reads it: {action, message, files}.
 */
public class DownloadCommand {
    public String action;
    public String message;
    public List<FileInfo> files;
}
