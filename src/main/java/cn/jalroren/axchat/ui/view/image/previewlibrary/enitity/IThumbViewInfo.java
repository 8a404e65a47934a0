package cn.jalroren.axchat.ui.view.image.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

/**
 * One picture (or video) of the image preview: its address, where its thumbnail sits on screen,
 * and the video address when it is a video.
 */
public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
