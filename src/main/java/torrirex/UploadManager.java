package torrirex;

import com.iflytek.hztransfersdk.http.listener.IOUploadAudioListener;
import com.iflytek.hztransfersdk.http.response.BaseResponse;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Uploads an audio file for a non-real-time task in 20 MB chunks, one request per chunk, numbered
 * from 1. TransferSDKHelper sets uploadApi and chunkCount before the first call.
 */
public class UploadManager {

    private static final long CHUNK_SIZE = 20971520L;

    public interface UploadApi {
        @Multipart
        @POST("nonRealTime/upload")
        Observable<BaseResponse> upload(@Part("objectName") RequestBody objectName, @Part("appId") RequestBody appId,
                                        @Part("fileId") RequestBody fileId, @Part("chunkNumber") RequestBody chunkNumber,
                                        @Part("chunkCount") RequestBody chunkCount, @Part MultipartBody.Part file);
    }

    public static UploadApi uploadApi;
    public static int chunkCount;
    public static volatile boolean cancelled;
    public static volatile boolean uploading;

    private static RequestBody text(String value) {
        return RequestBody.create(String.valueOf(value), MediaType.parse("text/plain"));
    }

    private static byte[] readChunk(File file, int chunkNumber) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long offset = (chunkNumber - 1) * CHUNK_SIZE;
            byte[] data = new byte[(int) Math.min(CHUNK_SIZE, file.length() - offset)];
            in.seek(offset);
            in.readFully(data);
            return data;
        }
    }

    /**
     * Sends chunk chunkNumber, then the next one after each success. Progress is reported as
     * "sent/total" after each chunk; the last chunk's response goes to successResult. A cancel
     * (onDestroy) stops before the next chunk.
     */
    public static void upload(String objectName, String appId, File file, String fileId, int chunkNumber,
                              IOUploadAudioListener listener) {
        if (cancelled) {
            uploading = false;
            listener.errorResult("-2", "上传已取消");
            return;
        }
        byte[] data;
        try {
            data = readChunk(file, chunkNumber);
        } catch (IOException e) {
            uploading = false;
            listener.errorResult("-1", e.getMessage());
            return;
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(data, MediaType.parse("application/octet-stream")));
        uploadApi.upload(text(objectName), text(appId), text(fileId), text(String.valueOf(chunkNumber)),
                        text(String.valueOf(chunkCount)), part)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    if (!"000000".equalsIgnoreCase(response.getCode())) {
                        uploading = false;
                        listener.errorResult(response.getCode(), response.getDesc());
                        return;
                    }
                    listener.progress(chunkNumber + "/" + chunkCount);
                    if (chunkNumber < chunkCount) {
                        upload(objectName, appId, file, fileId, chunkNumber + 1, listener);
                    } else {
                        uploading = false;
                        listener.successResult(response);
                    }
                }, error -> {
                    uploading = false;
                    listener.errorResult("-1", error.getMessage());
                });
    }
}
