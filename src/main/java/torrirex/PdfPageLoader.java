/*
 * Fills ImageViews with rendered PDF page bitmaps. On a cache hit, displayImage sets the bitmap at
 * once. Otherwise it records which page the view wants and queues a PageRenderTask on a
 * single-thread executor. The task renders through the content view, stores the result in the
 * cache, and posts an ImageUpdateTask to the handler so the view is set on the thread that built
 * the loader. The imageViews map lets both tasks drop results for views that now want another
 * page. open clears cancelFlag and locks the screen; close sets cancelFlag, stops the executor and
 * restores the content view's drawing state.
 */
package torrirex;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.caltemex.showpdf.DJContentView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PdfPageLoader {
    private BitmapCache fileCache;
    private ExecutorService executorService;
    /**
     * Weak keys let views that are no longer referenced drop out. The value is the page most
     * recently requested for that view.
     */
    private Map<ImageView, Integer> imageViews;
    /**
     * Set by open and cleared by the first PageRenderTask that runs afterwards, which makes the
     * draw-wait release a one-shot.
     */
    private boolean ischeck;
    /**
     * Set by close and cleared by open. While it is set, displayImage returns 0 and render tasks
     * stop at each checkpoint.
     */
    private boolean cancelFlag;
    private Handler handler = new Handler();//handler to display images in UI thread

    private DJContentView contentView;

    public PdfPageLoader(Context context, DJContentView contentView) {
        this.contentView = contentView;
        fileCache = new BitmapCache(context);
        // With one thread, pages render one at a time in submission order.
        executorService = Executors.newFixedThreadPool(1);
        imageViews = Collections
                .synchronizedMap(new WeakHashMap<ImageView, Integer>());
    }

    // Renders a page without waiting; returns null when there is no content view
    private synchronized Bitmap getBitmap(int page, int screenWidth,
                                          int screenHeight, float zoom, int rotate) {

        // Because the method is synchronized, render calls into the content view never overlap on
        // this loader.
        if (contentView != null) {
            Bitmap bitmaps = null;
            bitmaps = contentView.getBitmapNoResetNoWait(page, screenWidth,
                    screenHeight, zoom, rotate);

            return bitmaps;
        }
        return null;
    }

    public void clearCache() {
        fileCache.clearCache();
    }

    public void close() {
        // shutdown task
        cancelFlag = true;
        // shutdown refuses new tasks but still lets queued ones run; the cancelFlag set just
        // before makes them return early.
        executorService.shutdown();
        if (contentView != null)
            contentView.cancelDraw();// 取消工作
        // wait for task completion
        try {
            // Waits up to 5000 ms for running tasks, then interrupts whatever is still running.
            if (!executorService.awaitTermination(5000, TimeUnit.MILLISECONDS))
                // shutdown remaining tasks
                executorService.shutdownNow();
        } catch (InterruptedException e) {
            System.out.println("awaitTermination interrupted: " + e);
            executorService.shutdownNow();
        }
        // This runs only after the executor has been drained, and undoes cancelDraw and open's
        // lockScreen.
        if (contentView != null) {
            contentView.recoverDraw();// 解除取消工作
            contentView.recoveryBreakPoint();
            contentView.unLockScreen();
        }
    }

    public int displayImage(ImageView image, int pageNo, int screenWidth,
                            int screenHeight, float zoom, int rotate) {
        if (cancelFlag)
            return 0;
        // A cache hit sets the image synchronously and leaves imageViews untouched.
        Bitmap bitmap = fileCache.get(pageNo);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            // The page is recorded before submitting, so the task's imageViewReused check compares
            // against the latest request for this view.
            imageViews.put(image, pageNo);
            // close shuts the executor down, so a new pool is created here to let loading resume
            // after open.
            if (executorService.isShutdown()) {
                executorService = Executors.newFixedThreadPool(1);
            }
            if (cancelFlag)
                return 0;
            executorService.submit(new PageRenderTask(image, pageNo, screenWidth, screenHeight, zoom, rotate));
        }
        // Returns 1 both for a cache hit and for a queued render, and 0 only when loading was
        // cancelled.
        return 1;
    }

    public boolean imageViewReused(ImageView image, int pageNo) {
        Integer tag = imageViews.get(image);
        // The Integer is unboxed to compare with pageNo, so the view must have an entry. True
        // means the view now wants a different page.
        return tag != pageNo;
    }

    /**
     * Used to display bitmap in the UI thread
     */
    public class ImageUpdateTask implements Runnable {
        private Bitmap bitmap;
        private int page;
        private ImageView image;

        public ImageUpdateTask(Bitmap bitmap, ImageView image, int page) {
            this.bitmap = bitmap;
            this.image = image;
            this.page = page;
        }

        @Override
        public void run() {
            // This runs on the handler thread, and the check is repeated because the view may have
            // been given a new page between post and run.
            if (imageViewReused(image, page))
                return;
            if (image != null && bitmap != null) {
                image.setImageBitmap(bitmap);
            }
        }
    }


    public void open() {
        cancelFlag = false;
        // Arms the one-shot cancelDrawWait and recoverDraw in the next render task.
        ischeck = true;
        if (contentView != null) {
            // Paired with unLockScreen at the end of close.
            contentView.lockScreen();
            contentView.cancelAutoDrag();
        }
    }

    public PdfPageLoader(Context context, DJContentView contentView, String path) {
        this.contentView = contentView;
        // Same as the other constructor, except that the cache is built with the given path.
        fileCache = new BitmapCache(context, path);
        executorService = Executors.newFixedThreadPool(1);
        imageViews = Collections
                .synchronizedMap(new WeakHashMap<ImageView, Integer>());
    }

    public class PageRenderTask implements Runnable {
        private ImageView image;
        /**
         * clarity receives the rotate argument from displayImage and is passed back to getBitmap
         * as rotate.
         */
        private int height, width, clarity, pageIndex;
        private float scale;

        public PageRenderTask(ImageView image, int pageIndex, int width, int height,
                       float scale, int clarity) {
            this.image = image;
            this.pageIndex = pageIndex;
            this.width = width;
            this.height = height;
            this.scale = scale;
            this.clarity = clarity;
        }

        @Override
        public void run() {
            // These checks skip rendering entirely when the view was re-targeted or the loader was
            // closed while the task waited in the queue.
            if (imageViewReused(image, pageIndex))
                return;
            if (cancelFlag)
                return;

            // first task after open() releases any pending draw wait
            if (ischeck) {
                ischeck = false;
                contentView.cancelDrawWait();
                contentView.recoverDraw();
            }
            Bitmap bitmap = null;
            if (!cancelFlag)
                bitmap = getBitmap(pageIndex, width, height, scale, clarity);
            if (bitmap == null)
                return;
            // The bitmap is cached even if the view is re-targeted afterwards, so a later
            // displayImage for this page hits the cache.
            fileCache.set(pageIndex, bitmap);
            if (imageViewReused(image, pageIndex))
                return;
            if (cancelFlag)
                return;
            // The bitmap is posted to the handler instead of set here, because this runs on the
            // executor thread.
            handler.post(new ImageUpdateTask(bitmap, image, pageIndex));
        }
    }
}
