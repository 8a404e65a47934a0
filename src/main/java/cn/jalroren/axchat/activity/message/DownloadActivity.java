/*
 * Shows a chat file attachment, reads its metadata from the launching Intent and decides from the
 * file's secret level and the download flags whether preview and download are offered. When
 * preview is allowed, the file is rendered natively as a PDF, or in a web view when it is not a
 * PDF or the PDF fails to load. onCreate also looks for a local copy, either a saved MessageFile
 * record or a same-named file in the app's downloads directory, to choose between the download and
 * open buttons. A download runs requestFilePermission, then onDownloadClick, then FileDownloader,
 * whose listener updates the views and a progress notification and records the finished file. The
 * open buttons use the `file` field, which is set either in onCreate or when a download ends.
 */
package cn.jalroren.axchat.activity.message;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.base.view.webview.BaseWebView;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.model.MessageFile;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.utils.PdfViewer;
import cn.jalroren.axchat.utils.PermissionUtilsKt;
import cn.jalroren.axchat.utils.WebViewPool;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import torrirex.AppState;
import torrirex.DownloadCallback;
import torrirex.FileDownloader;
import torrirex.FileIntents;
import torrirex.SdkFileUtils;
import torrirex.FileTypes;
import torrirex.NotificationHelper;
import torrirex.PageSelectListener;
import kotlin.Unit;
import torrirex.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/**
 * The fields are filled in onCreate from the Intent and the layout, and the click listeners,
 * preview callbacks and download callbacks read them later, so onCreate must finish before any of
 * those can fire.
 */
public class DownloadActivity extends BaseActivity {

    /**
     * onRequestPermissionsResult starts a download only for results carrying this request code.
     */
    private static final int REQUEST_PERMISSION_CODE = 99262;
    /**
     * Created together with the activity and shared by the content-type check, the PDF download,
     * the page-select dialog and the cancel call in onDestroy.
     */
    private final PdfViewer pdfViewer = new PdfViewer(this);
    private TextView download;
    private String previewUrl;
    private String downloadUrl;
    private String id;
    private String path;
    private TextView downloadProgress;
    private TextView downloadBtn;
    private TextView openFile;
    private TextView openFileBnt;
    private ConstraintLayout bottomDownloadLayout;
    private ConstraintLayout downloading;
    private File file;
    /**
     * Defaults to -1 when the Intent has no such extra, which passes canAccessFile against any
     * non-negative user level.
     */
    private int secretLevel;
    private long fileSize;
    private String fileName;
    private boolean isPreview;
    /**
     * Set in onCreate when a local copy is found. The download end callback saves a new
     * MessageFile only while this is still false.
     */
    private boolean isExistFile = false;
    private View scale_parent;
    private PDFView pdfView;
    private CircularProgressIndicator circularProgressIndicator;
    private LinearLayoutCompat loadingPage;
    private TextView can_not_see;
    private LinearLayout downloadView;
    private BaseWebView previewWebView;
    private FrameLayout preViewWebViewPlaceHolder;
    private TextView pageCount;

    /**
     * Access is granted when secret mode is off, when no user info or user level is known, or when
     * the file's level does not exceed the user's level. For example, a file at level 3 and a user
     * at level 2 are denied, while level 2 against level 2 is allowed.
     */
    private boolean canAccessFile() {
        return !ImConstants.INSTANCE.isEnableSecret() || UserConstants.USER_INFO == null || UserConstants.USER_INFO.getSecretLevel() == null || secretLevel <= UserConstants.USER_INFO.getSecretLevel();
    }

    /**
     * A non-empty URL and access rights are both required. When an id is present, the global
     * download switch decides the result. Without an id, the download is allowed.
     */
    private boolean canDownload() {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return false;
        }
        if (!canAccessFile()) {
            return false;
        }
        if (id != null && !id.isEmpty()) {
            return ImConstants.INSTANCE.isEnableDownload();
        }
        return true;
    }

    /**
     * isPreview defaults to true in onCreate, so in practice a preview needs only a non-empty
     * previewUrl and access rights.
     */
    private boolean canPreview() {
        return isPreview && previewUrl != null && !previewUrl.isEmpty() && canAccessFile();
    }

    public void onBack(View view) {
        finish();
    }


    /**
     * Downloads the PDF to a local file through pdfViewer, then loads it into pdfView. The
     * consumer receives the download error text or the render error message, and
     * renderFilePreviewer uses that to switch to the web preview. Download callbacks wrap their
     * view changes in runOnUiThread because they may arrive off the main thread.
     */
    private void interviewPdf(String previewUrl, PDFView pdfView, TextView pageCount, LinearLayoutCompat loadingPage, CircularProgressIndicator circularProgressIndicator, Consumer<Object> consumer) {
        if (previewUrl != null) {
            pdfViewer.downloadPdf(fileName, replaceUrl(previewUrl), new DownloadCallback() {
                @Override
                public void onErr(@NonNull String error) {
                    consumer.accept(error);
                }

                @Override
                @SuppressLint("SetTextI18n")
                public void onProgress(long cur, long total, float percent) {
                    // The indicator gets percent times 100, truncated by the int cast. A percent
                    // of 0.42 becomes 42, and 0.999 becomes 99.
                    runOnUiThread(() -> circularProgressIndicator.setProgress((int) (percent * 100), true));
                }

                @Override
                public void onStart() {
                    // Shows the loading page and hides the page counter and the bottom bar until
                    // the file has arrived.
                    runOnUiThread(() -> {
                        loadingPage.setVisibility(View.VISIBLE);
                        pageCount.setVisibility(View.GONE);
                        bottomDownloadLayout.setVisibility(View.GONE);
                    });
                }

                @Override
                public void onFinish(@NonNull String path) {
                    runOnUiThread(() -> {
                        downloadProgress.setVisibility(View.GONE);
                        loadingPage.setVisibility(View.GONE);
                        bottomDownloadLayout.setVisibility(View.VISIBLE);
                        pageCount.setVisibility(View.VISIBLE);
                        // Tapping the page counter opens the page picker. A reported count of 0 is
                        // raised to 1 so the dialog always has at least one page to offer.
                        pageCount.setOnClickListener(view -> pdfViewer.showSelectPageDialog(DownloadActivity.this, pdfView.getPageCount() == 0 ? 1 : pdfView.getPageCount(), new PageSelectListener() {
                            @Override
                            public void onSelect(int selectPage) {
                                // The dialog's page numbers start at 1 and jumpTo takes an index
                                // from 0, so choosing page 3 jumps to index 2.
                                pdfView.jumpTo(selectPage - 1);
                            }

                            @Override
                            public void onSelectFailure(@NonNull String err) {
                                ToastManager.enqueue(err);
                            }
                        }));
                    });
                    // Loads the downloaded file with swipe and double-tap enabled, spacing and
                    // width fitted per page, and snapping and fling turned off. A render error
                    // goes to the same consumer as a download error.
                    pdfView.fromFile(new File(path))
                            .enableSwipe(true)
                            .onPageChange((pageIndex, totalPage) -> runOnUiThread(() -> {
                                // pageIndex starts at 0, so the first page of a 12-page file shows
                                // "1 / 12". A fixed locale keeps the number format the same on
                                // every device.
                                pageCount.setText(String.format(Locale.CHINA, "%d / %d", pageIndex + 1, totalPage));
                            }))
                            .onLoad(nbPages -> {
                            })
                            .onDraw((canvas, pageWidth, pageHeight, displayedPage) -> {
                            })
                            .onError(t -> consumer.accept(t.getMessage()))
                            .enableDoubletap(true)
                            .autoSpacing(true).fitEachPage(true)
                            .pageSnap(false).pageFling(false).load();
                }
            });
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download);

        findViewById(R.id.download_parent);

        var intent = getIntent();
        id = intent.getStringExtra("id");
        previewUrl = intent.getStringExtra("previewUrl");
        downloadUrl = intent.getStringExtra("downloadUrl");
        LogServer.debug(downloadUrl);
        fileName = intent.getStringExtra("fileName");
        // -1 is used when the sender gave no level.
        secretLevel = intent.getIntExtra("secretLevel", -1);
        fileSize = intent.getLongExtra("fileSize", 0L);
        // Preview is on unless the caller explicitly passes false.
        isPreview = intent.getBooleanExtra("isPreview", true);

        TextView title = findViewById(R.id.title);
        TextView name = findViewById(R.id.name);

        //缩放
        scale_parent = findViewById(R.id.scale_parent);
        var scaleAdd = findViewById(R.id.scale_add);
        var scaleSub = findViewById(R.id.scale_sub);
        pdfView = findViewById(R.id.preview_pdf);
        pdfView.useBestQuality(true);
        pdfView.enableRenderDuringScale(true);
        var scaleReset = findViewById(R.id.scale_reset);
        pdfView.isActivated();
        // Resets the zoom to 1, or shows the minimum-scale toast when the zoom is already 1.
        scaleReset.setOnClickListener(v -> {
            try {
                float zoom = pdfView.getZoom();
                if (zoom == 1) {
                    ToastManager.enqueue(getString(R.string.is_min_scale));
                    return;
                }
                pdfView.zoomWithAnimation(1);
            } catch (Exception e) {
                // zoom errors are ignored
            }
        });
        // Zooms in by 0.5 and caps at 5. For example, 4.7 would become 5.2, so it is clamped to 5
        // with a toast, and a zoom already at 5 or more is left unchanged.
        scaleAdd.setOnClickListener(v -> {
            try {
                float zoom = pdfView.getZoom();
                float scale = zoom + 0.5f;
                if (zoom >= 5) {
                    ToastManager.enqueue(getString(R.string.is_max_scale));
                    return;
                }
                if (scale >= 5) {
                    ToastManager.enqueue(getString(R.string.is_max_scale));
                    scale = 5;
                }
                pdfView.zoomWithAnimation(scale);
            } catch (Exception e) {
                // zoom errors are ignored
            }
        });
        // Zooms out by 0.5 with a floor of 1. For example, 1.3 would become 0.8, so it is clamped
        // to 1 with a toast.
        scaleSub.setOnClickListener(v -> {
            try {
                float zoom = pdfView.getZoom();
                if (zoom == 1) {
                    ToastManager.enqueue(getString(R.string.is_min_scale));
                    return;
                }
                float scale = zoom - 0.5f;
                if (scale <= 1) {
                    ToastManager.enqueue(getString(R.string.is_min_scale));
                    scale = 1;
                }
                pdfView.zoomWithAnimation(scale);
            } catch (Exception e) {
                // zoom errors are ignored
            }
        });
        // The zoom controls start hidden.
        scale_parent.setVisibility(View.GONE);


        download = findViewById(R.id.download);
        downloadBtn = findViewById(R.id.download_bnt);
        // Both download buttons go through the permission request before any download starts.
        download.setOnClickListener(view -> requestFilePermission());
        downloadBtn.setOnClickListener(view -> requestFilePermission());
        findViewById(R.id.left).setOnClickListener(view -> finish());
        downloading = findViewById(R.id.downloading);
        openFile = findViewById(R.id.open_file);
        openFileBnt = findViewById(R.id.open_file_bnt);
        openFile.setOnClickListener(this::onOpenFileClick);
        openFileBnt.setOnClickListener(this::onOpenFileClick);
        downloadProgress = findViewById(R.id.download_progress);
        bottomDownloadLayout = findViewById(R.id.download_LinearLayout);
        can_not_see = findViewById(R.id.can_not_see);
        downloadView = findViewById(R.id.download_view);
        preViewWebViewPlaceHolder = findViewById(R.id.previewWebViewPlaceHolder);
        // A view can have only one parent, and addView throws if the web view is already attached
        // somewhere. It is therefore removed from any existing parent before it goes into the
        // placeholder.
        previewWebView = new BaseWebView(this, (cn.jalroren.axchat.data.NavItem) null);
        ViewGroup parent = (ViewGroup) previewWebView.getParent();
        if (parent != null) {
            parent.removeView(previewWebView);
        }
        preViewWebViewPlaceHolder.addView(previewWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        //加载文件
        loadingPage = findViewById(R.id.loading_page);
        circularProgressIndicator = findViewById(R.id.loading_progress);
        pageCount = findViewById(R.id.pageCount);

        title.setText(fileName);
        name.setText(fileName);


        // Without a preview, the loading page is dropped and the plain download info view is shown
        // instead.
        if (canPreview()) {
            renderFilePreviewer();
        } else {
            loadingPage.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
        }
        if (canDownload()) {
            bottomDownloadLayout.setVisibility(View.VISIBLE);
            downloadBtn.setVisibility(View.VISIBLE);
            download.setVisibility(View.VISIBLE);
        } else {
            bottomDownloadLayout.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
        }


        // id may be null here, for example when the Intent has no id extra.
        MessageFile messageFile = getMessageFileDao().getById(id);
        if (messageFile != null) {
            path = messageFile.getPath();
            isExistFile = new File(path).exists();
        } else {
            isExistFile = false;
            // Fallback lookup for a same-named file in the app's own downloads directory.
            // isInsideDir rejects a fileName such as "../x.pdf" whose resolved path falls outside
            // that directory. A null directory is replaced by an empty path.
            File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File file1 = new File(downloadDir, fileName);
            if (isInsideDir(downloadDir == null ? new File("") : downloadDir, file1) && file1.exists()) {
                path = file1.getAbsolutePath();
                isExistFile = true;
            }
        }
        // A local copy exists, so the open buttons replace the download buttons and `file` points
        // at the copy.
        if (isExistFile) {
            openFileBnt.setVisibility(View.VISIBLE);
            openFile.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
            downloadBtn.setVisibility(View.GONE);
            downloading.setVisibility(View.GONE);
            file = new File(path);
        } else {
            openFile.setVisibility(View.GONE);
            openFileBnt.setVisibility(View.GONE);
            // With secret mode off, the download buttons are made visible here, after the
            // canDownload block above. With secret mode on but no known user level, the earlier
            // visibility is kept.
            if (!ImConstants.INSTANCE.isEnableSecret()) {
                downloadBtn.setVisibility(View.VISIBLE);
                download.setVisibility(View.VISIBLE);
                can_not_see.setText(R.string.can_not_preview_this_file);
            }else {
                if (UserConstants.USER_INFO!=null&&UserConstants.USER_INFO.getSecretLevel()!=null) {
                    // The file outranks the user, so every download control and the bottom bar are
                    // hidden.
                    if (secretLevel>UserConstants.USER_INFO.getSecretLevel()) {
                        can_not_see.setText(R.string.this_file_can_not_download);
                        downloadBtn.setVisibility(View.GONE);
                        download.setVisibility(View.GONE);
                        bottomDownloadLayout.setVisibility(View.GONE);
                    }else {
                        downloadBtn.setVisibility(View.VISIBLE);
                        download.setVisibility(View.VISIBLE);
                        can_not_see.setText(R.string.can_not_preview_this_file);
                    }
                }
            }
            downloading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the download info view on the UI thread and hands the URL to the consumer only when it
     * is non-null.
     */
    private void useJsPreview(String previewUrl, LinearLayout downloadView, Consumer<String> consumer) {
        runOnUiThread(() -> {
            downloadView.setVisibility(View.GONE);
            if (previewUrl != null) {
                consumer.accept(previewUrl);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels any PDF download still running, then destroys the web view and detaches it from
        // its placeholder.
        super.onDestroy();
        pdfViewer.cancel();
        if (previewWebView != null) {
            previewWebView.destroy();
            preViewWebViewPlaceHolder.removeView(previewWebView);
        }
    }

    public void onOpenFileClick(View view) {
        // `file` must already be set, either in onCreate from a local copy or by the download end
        // callback.
        Intent intent = FileIntents.openFile(file.getPath());
        // The authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(this, "cn.jalroren.axchat.mztimsc.fileProvider", file);
        if (intent != null) {
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        // If no app handles the specific intent, a generic intent for the same path is tried. If
        // that fails too, a toast names the file extension.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(FileIntents.getAllIntent(file.getPath()));
            } catch (ActivityNotFoundException activityNotFoundException) {
                ToastManager.enqueue(getString(R.string.not_have_application_to_open_this_file, FileTypes.getExt(fileName)));
            }
        }
    }

    private String replaceUrl(String previewUrl) {
        return UrlUtils.formatUrlParams(previewUrl);
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. A trailing separator
     * is added so that a base of "/a/dl" does not match "/a/dl2/x". Any I/O failure counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath();
            String base2 = base.endsWith(File.separator) ? base : base + File.separator;
            return target.getCanonicalPath().startsWith(base2);
        } catch (IOException e) {
            return false;
        }
    }

    private void renderFilePreviewer() {
        // The download permission is captured once, before the asynchronous content-type check,
        // and reused inside its callback.
        boolean e = canDownload();
        String targetUrl = previewUrl;
        // A true result means the URL serves a PDF, so it goes to the native viewer. Any other
        // result goes straight to the web preview.
        pdfViewer.checkDocumentContentType(targetUrl, it -> {
            if (it) {
                preViewWebViewPlaceHolder.setVisibility(View.GONE);
                downloadView.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                // If the PDF download or render fails, the PDF view and zoom controls are hidden
                // and the same URL is shown in the web view.
                interviewPdf(targetUrl, pdfView, pageCount, loadingPage, circularProgressIndicator, v -> {
                    scale_parent.setVisibility(View.GONE);
                    pdfView.setVisibility(View.GONE);
                    useJsPreview(targetUrl, downloadView, v1 -> {
                        // The web view returned by the pool config replaces the field, so
                        // onDestroy later destroys that instance.
                        previewWebView = WebViewPool.config(previewWebView, this);
                        preViewWebViewPlaceHolder.setVisibility(View.VISIBLE);
                        previewWebView.loadUrl(v1);
                    });
                });
            } else {
                useJsPreview(targetUrl, downloadView, v -> {
                    WebViewPool.config(previewWebView, this);
                    preViewWebViewPlaceHolder.setVisibility(View.VISIBLE);
                    previewWebView.loadUrl(v);
                    // Only the web branch hides the loading page here. In the PDF branch,
                    // interviewPdf's onFinish does that.
                    loadingPage.setVisibility(View.GONE);
                });
            }
            // When downloading is not allowed, the download buttons are hidden. The bottom bar is
            // hidden only for the web preview, because the PDF path's onFinish makes it visible
            // again.
            if (!e) {
                can_not_see.setText(R.string.this_file_can_not_download);
                downloadBtn.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
                if (!it) {
                    bottomDownloadLayout.setVisibility(View.GONE);

                }
            }
            // The callback is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A matching request code starts the download. The grant results are then passed on to the
        // superclass.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            onDownloadClick();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请文件读写权限
     */
    public void requestFilePermission() {
        // Takes a rationale title and message, a granted callback and a denied callback.
        PermissionUtilsKt.INSTANCE.requestFilePermission(this, getString(R.string.permission_request_clarification),

                getString(R.string.app_need_storage_permission_to_download_files),

                () -> {
                    // On Android 11 and later, the download also needs all-files access. Without
                    // it, the app-specific settings page is opened, and the general all-files
                    // settings screen is used if that page cannot be started.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            ToastManager.enqueue(getString(R.string.app_need_external_files_access_permission_to_send_file));
                            try {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + App.getInstance().getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        } else {
                            onDownloadClick();
                            ToastManager.enqueue(getString(R.string.download_in_progress_donot_leave_this_screen));
                        }
                    } else {
                        // 有权限，直接下载文件
                        onDownloadClick();
                        ToastManager.enqueue(getString(R.string.download_in_progress_donot_leave_this_screen));
                    }
                    return Unit.INSTANCE;
                },
                () -> {
                    // Code to execute if permission is denied
                    ToastManager.enqueue(getString(R.string.app_need_storage_permission_to_download_files));
                    return null;
                });
    }

    /**
     * Starts the download and registers its Future under the message id in AppState. The listener
     * needs start to run before progress or end, because start is what creates
     * downloadNotification.
     */
    private void onDownloadClick() {
        Future<?> future = FileDownloader.download(this, downloadUrl, fileName, fileSize, new FileDownloader.DownloadListener() {
            // Used as the notification id for this download and assigned randomly in start.
            int channelId;
            private NotificationHelper downloadNotification = null;

            @Override
            public void end(String url, File file) {
                downloading.setVisibility(View.GONE);

                download.setVisibility(View.GONE);
                downloadBtn.setVisibility(View.GONE);

                // The finished file can now be opened, so the open buttons replace the download
                // buttons.
                openFileBnt.setVisibility(View.VISIBLE);
                openFile.setVisibility(View.VISIBLE);
                //通知
                NotificationCompat.Builder builder = downloadNotification.getBuilder();
                downloadNotification.getManager().notify(channelId, builder.build());
                builder.setProgress(100, 100, false);
                builder.setContentText(fileName + getString(R.string.download_success));
                downloadNotification.getManager().cancel(channelId);
                // Stores the downloaded file for onOpenFileClick.
                DownloadActivity.this.file = file;
                // A record is saved only when no local copy existed at onCreate. A save failure is
                // logged and not shown to the user.
                if (!isExistFile) {
                    MessageFile messageFile = new MessageFile();
                    messageFile.setId(id);
                    messageFile.setDownloadTime(new Date());
                    messageFile.setFileSize(fileSize);
                    messageFile.setPath(file.getPath());
                    messageFile.setFileName(fileName);
                    try {
                        getMessageFileDao().saveOrUpdate(messageFile);
                    } catch (Exception exception) {
                        LogServer.error(exception);
                    }
                }
            }

            @Override
            public void error(String url, Throwable e) {
                downloading.setVisibility(View.GONE);

                download.setVisibility(View.VISIBLE);
                downloadBtn.setVisibility(View.VISIBLE);

                openFile.setVisibility(View.GONE);
                openFileBnt.setVisibility(View.GONE);
                e.printStackTrace();
                ToastManager.enqueue(getString(R.string.download_error));
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void progress(String url, long current, long total) {
                NotificationCompat.Builder builder = downloadNotification.getBuilder();
                // current 512 of total 2048 gives 25.0, so the notification shows 25%.
                // toBigInteger drops the fraction, so 99.9 shows as 99. A total of 0 yields NaN or
                // Infinity, for which BigDecimal.valueOf throws NumberFormatException.
                BigDecimal t = BigDecimal.valueOf(((double) current / total) * 100);
                t.setScale(2, RoundingMode.DOWN);
                BigInteger bigInteger = t.toBigInteger();
                int intValue = bigInteger.intValue();
                builder.setContentText(intValue + "%");
                builder.setProgress(100, intValue, false);
                downloadNotification.getManager().notify(channelId, builder.build());
                // Shows the sizes downloaded so far and in total in readable units, next to the
                // progress label.
                downloadProgress.setText(getString(R.string.downloading) + SdkFileUtils.readableFileSize(current) + "/" + SdkFileUtils.readableFileSize(total));
            }

            @Override
            public void start(String url) {
                // A new random notification id is drawn for each download, so separate downloads
                // get separate notifications.
                channelId = new Random().nextInt();
                downloadNotification = new NotificationHelper.Builder().setChannelId("downloadFile").setChannelName(getString(R.string.file_download_foreground_notification)).setContext(DownloadActivity.this).setTitle(fileName).setSmallIcon(R.drawable.app_icon).build();
                downloading.setVisibility(View.VISIBLE);

                downloadProgress.setVisibility(View.VISIBLE);
                download.setVisibility(View.GONE);
                downloadBtn.setVisibility(View.GONE);
                openFile.setVisibility(View.GONE);
                openFileBnt.setVisibility(View.GONE);
            }
        });
        // Registers the running download under the message id.
        AppState.getInstance().pushDownloadTask(id, future);
    }
}
