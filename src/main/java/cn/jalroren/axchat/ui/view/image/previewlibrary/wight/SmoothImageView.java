package cn.jalroren.axchat.ui.view.image.previewlibrary.wight;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The zoomable image of one preview page. isShowBottom says whether the bottom sheet of image
 * actions is open over the pages (it is then shared by all of them).
 */
public class SmoothImageView extends PhotoView {
    private static boolean isShowBottom = false;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setIsShowBottom(boolean show) {
        isShowBottom = show;
    }

    public static boolean isShowBottom() {
        return isShowBottom;
    }
}
