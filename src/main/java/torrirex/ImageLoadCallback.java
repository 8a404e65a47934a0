/*
 * Callback that receives either the downloaded data or an optional error drawable.
 */
package torrirex;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import cn.jalroren.axchat.common.DownloadManager;

public interface ImageLoadCallback {
    void onResourceReady(DownloadManager.DownloadData resource);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
