/*
 * Uploads local files to the IM server's /file/upload endpoint with the /chat target path and
 * turns the JSON reply into a FileEntry for a FileCallback. Both upload overloads pass a parameter
 * map to DdHttpClient.uploadFile and adapt its UploadCallback to FileCallback. The five-argument
 * one also checks for a missing file and a configured size limit, adds secrecy fields, reports
 * percentage progress and posts most results through OkHttpHelper's handler. ThumbnailImage and
 * FileEntry are plain holders that fastjson fills from the reply through their setters.
 */
package cn.jalroren.axchat.im;

import cn.jalroren.axchat.im.util.http.DDOkHttpException;

import com.alibaba.fastjson.JSONObject;

import torrirex.BaseCallback;
import torrirex.ConfigUtil;
import torrirex.ConversationInfo;
import torrirex.DdHttpClient;
import torrirex.OkHttpHelper;
import torrirex.UploadCallback;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoint for file upload
 */
public class FileClient {

    /**
     * Thumbnail data nested in a FileEntry; every field stays null until set.
     */
    public static class ThumbnailImage {
        private Integer width = null;
        private Integer height = null;
        private String path = null;

        public Integer getHeight() {
            return height;
        }

        public String getPath() {
            return path;
        }

        public Integer getWidth() {
            return width;
        }

        public void setHeight(Integer height) {
            this.height = height;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setWidth(Integer width) {
            this.width = width;
        }
    }

    public static class FileEntry {
        private Integer duration = null;
        private String fileId = null;
        private String name = null;
        private String path = null;
        private Integer secretLevel = null;
        /**
         * Primitive, so it reads 0 when the reply carries no size, unlike the nullable Integer
         * fields above.
         */
        private long size;

        private ThumbnailImage thumbnailImage = null;

        public Integer getDuration() {
            return duration;
        }

        public String getFileId() {
            return fileId;
        }

        public String getName() {
            return name;
        }


        public String getPath() {
            return path;
        }

        public Integer getSecretLevel() {
            return secretLevel;
        }

        public long getSize() {
            return size;
        }

        /**
         * Lazily creates an empty ThumbnailImage, so this getter never returns null; toString
         * reads the field directly and can still print null if the getter was never called.
         */
        public ThumbnailImage getThumbnailImage() {
            if (thumbnailImage == null) {
                thumbnailImage = new ThumbnailImage();
            }
            return thumbnailImage;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSecretLevel(Integer secretLevel) {
            this.secretLevel = secretLevel;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setThumbnailImage(ThumbnailImage thumbnailImage) {
            this.thumbnailImage = thumbnailImage;
        }

        @Override
        public String toString() {
            return "FileEntry{" +
                    "path='" + path + '\'' +
                    ", name='" + name + '\'' +
                    ", secretLevel=" + secretLevel +
                    ", size=" + size +
                    ", duration=" + duration +
                    ", thumbnailImage=" + thumbnailImage +
                    '}';
        }
    }


    /**
     * 上传文件
     *
     * @param file
     * @param fileCallback
     */
    public static void upload(File file, FileCallback fileCallback) {
        // An IOException from uploadFile is only printed here; fileCallback is not called in that
        // case.
        try {
            JSONObject data = new JSONObject();
            data.put("name", file.getName());
            data.put("size", file.length());

            DdHttpClient.uploadFile(DdHttpClient.getImServer() + "/file/upload",
                    new ConcurrentHashMap<String, Object>() {{
                        put("file", file);
                        put("targetPath", "/chat");
                    }}, new UploadCallback<JSONObject>() {
                        @Override
                        public void onFail(DDOkHttpException e) {
                            // Unlike the five-argument overload, failure and success are delivered
                            // on whatever thread runs the UploadCallback, without posting to
                            // OkHttpHelper's handler.
                            fileCallback.onFail(e);
                        }

                        @Override
                        public void onNetworkLost() {
                            fileCallback.onFail(new DDOkHttpException("网络错误"));
                        }

                        @Override
                        public void onProgressRequest(long current, long total, boolean done) {

                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // fastjson maps the reply's keys onto FileEntry's setters; keys absent
                            // from the reply leave their fields at the defaults above.
                            FileEntry resEntity = jsonObject.toJavaObject(FileEntry.class);
                            fileCallback.onSuccess(resEntity);
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文件
     *
     * @param file
     * @param secret       secret level; when not null, the conversation type and target id are sent as well
     * @param fileCallback
     * @param conversation used only when secret is not null
     */
    public static void upload(String cid, File file, Integer secret, ConversationInfo conversation, FileCallback fileCallback) {
        // A null file fails through the handler, so onFail runs later on the handler's thread
        // rather than inside this call.
        if (file == null) {
            OkHttpHelper.getHandler().post(() -> fileCallback.onFail(new DDOkHttpException("文件为空！")));
            return;
        }
        // A null uploadFileSize means no limit. This check calls onFail directly on the caller's
        // thread, while the null-file check above posts it to the handler.
        Long uploadFileSize = ConfigUtil.getValue("uploadFileSize", Long.class);
        if (uploadFileSize != null && file.length() > uploadFileSize) {
            fileCallback.onFail(new DDOkHttpException("文件过大!"));
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("name", file.getName());
            data.put("size", file.length());
            DdHttpClient.uploadFile(DdHttpClient.getImServer() + "/file/upload",
                    new ConcurrentHashMap<String, Object>() {{
                        put("file", file);
                        // With a secret level set, conversation must be non-null and its type and
                        // toId non-null too, since ConcurrentHashMap rejects null values; without
                        // one, conversation is never read and may be null.
                        if (secret != null) {
                            put("secret", secret);
                            put("conversationType", conversation.getConversationType());
                            put("toId", conversation.getToId());
                        }
                        put("targetPath", "/chat");
                    }}, new UploadCallback<JSONObject>() {
                        @Override
                        public void onFail(DDOkHttpException e) {
                            // Failure and success are posted to OkHttpHelper's handler, but
                            // onNetworkLost below calls onFail directly on the upload callback's
                            // thread.
                            OkHttpHelper.getHandler().post(() -> fileCallback.onFail(e));
                        }

                        @Override
                        public void onNetworkLost() {
                            fileCallback.onFail(new DDOkHttpException("网络错误"));
                        }

                        @Override
                        public void onProgressRequest(long current, long total, boolean done) {
                            // Progress is a whole percentage truncated toward zero: current 512 of
                            // total 2048 gives 0.25 and so 25; 2047 of 2048 gives 99. If total is
                            // 0 the division yields NaN (current 0) or Infinity, which the int
                            // cast turns into 0 or Integer.MAX_VALUE.
                            OkHttpHelper.getHandler().post(() -> {
                                double v = (double) current / total;
                                int p = (int) (v * 100);
                                fileCallback.onProgress(p);
                                // On the final chunk onProgress fires twice, once with the
                                // computed value and then with 100, so listeners may see 100
                                // repeated.
                                if (done) {
                                    fileCallback.onProgress(100);
                                }
                            });
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            OkHttpHelper.getHandler().post(() -> {
                                FileEntry resEntity = jsonObject.toJavaObject(FileEntry.class);
                                fileCallback.onSuccess(resEntity);
                            });
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the five-argument upload. The two-argument overload never calls onProgress.
     */
    public interface FileCallback extends BaseCallback {
        void onFail(DDOkHttpException e);

        /**
         * Receives whole percentages from the five-argument upload, delivered through
         * OkHttpHelper's handler.
         */
        void onProgress(int progress);

        void onSuccess(FileEntry resEntity);
    }
}
