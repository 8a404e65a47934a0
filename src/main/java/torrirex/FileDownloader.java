/*
 * Copies one URL's body, fetched through DdHttpClient.preview, into a local file on a shared
 * cached thread pool. Listener events are posted to the main looper: start before the task is
 * queued, progress after each chunk, then end or error.
 */
package torrirex;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Downloads a file through the app's HTTP client (DdHttpClient.preview, with the session's
 * headers) into the app's Downloads folder, reporting to the listener on the main thread.
 * Used by DownloadActivity. Cancelling the future stops the copy.
 */
public final class FileDownloader {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private FileDownloader() {
    }

    public interface DownloadListener {
        void start(String url);

        void progress(String url, long current, long total);

        void end(String url, File file);

        void error(String url, Throwable e);
    }

    public static Future<?> download(Context context, String url, String fileName, long fileSize, DownloadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only the last name part of fileName is kept, so "a/b/report.pdf" becomes "report.pdf".
        // The app's internal files folder is used when there is no external one.
        File file = new File(dir == null ? context.getFilesDir() : dir, new File(fileName).getName());
        main.post(() -> listener.start(url));
        return EXECUTOR.submit(() -> {
            try (InputStream in = DdHttpClient.preview(url); OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    throw new IOException("empty body: " + url);
                }
                byte[] buffer = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Cancelling the returned future with interruption lands here after the next
                    // read, and the copy stops through the catch below.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long done = current;
                    // The reported total is never below the bytes written: with fileSize 0 and
                    // 8192 bytes done, it reports 8192 of 8192.
                    main.post(() -> listener.progress(url, done, Math.max(fileSize, done)));
                }
                main.post(() -> listener.end(url, file));
            } catch (Throwable e) {
                // Cancellation and a null body also arrive here, so the listener gets error rather
                // than end.
                main.post(() -> listener.error(url, e));
            }
        });
    }
}
