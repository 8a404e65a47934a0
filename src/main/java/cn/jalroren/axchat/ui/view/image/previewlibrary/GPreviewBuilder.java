/*
 * Created through from with an activity. Each setter stores one option and returns the builder for
 * chaining, and start turns the options into an Intent for PreviewActivity. Each picture is sent
 * only as its url, and all the urls go as one JSON array string. The more-actions handler is not
 * put in the Intent: start stores it in a static field, which getCurrentImageMoreEvent returns.
 */
package cn.jalroren.axchat.ui.view.image.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.jalroren.axchat.ui.view.image.PreviewActivity;
import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo;
import torrirex.ImageMoreEvent;

/**
 * Opens the image preview: the given pictures, paged, starting at currentIndex. The options the
 * callers set (fling, scale, drag, indicator) are kept for the preview screen to read.
 */
public class GPreviewBuilder {
    public enum IndicatorType {
        Dot, Number, None
    }

    /** The "more" actions of the preview that is open now, if any. */
    private static ImageMoreEvent currentImageMoreEvent;

    private final Activity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;
    private boolean singleFling;
    private boolean singleShowType;
    private boolean isScale;
    private boolean disableDrag;
    private IndicatorType type = IndicatorType.Dot;
    private ImageMoreEvent imageMoreEvent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public static ImageMoreEvent getCurrentImageMoreEvent() {
        return currentImageMoreEvent;
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        // Copies the entries into the builder's own list, replacing any earlier data, so later
        // changes to the caller's list don't reach the builder.
        data.clear();
        data.addAll(list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        this.currentIndex = index;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        this.singleFling = singleFling;
        return this;
    }

    public GPreviewBuilder setSingleShowType(boolean singleShowType) {
        this.singleShowType = singleShowType;
        return this;
    }

    public GPreviewBuilder setIsScale(boolean isScale) {
        this.isScale = isScale;
        return this;
    }

    public GPreviewBuilder setImageMoreEvent(ImageMoreEvent event) {
        this.imageMoreEvent = event;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        this.type = type;
        return this;
    }

    public GPreviewBuilder isDisableDrag(boolean disableDrag) {
        this.disableDrag = disableDrag;
        return this;
    }

    public void start() {
        List<String> urls = new ArrayList<>();
        // Bounds and video urls are dropped here: only getUrl of each item is kept, in list order.
        for (IThumbViewInfo info : data) {
            urls.add(info.getUrl());
        }
        // Overwritten at every start, so it replaces the handler of the previous preview. It
        // becomes null when no handler was set.
        currentImageMoreEvent = imageMoreEvent;
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("images", JSON.toJSONString(urls));
        // Clamps the index into the list. With 3 images, 5 gives 2 and -1 gives 0. With no images,
        // min gives -1 and max lifts it to 0.
        intent.putExtra("startPosition", Math.max(0, Math.min(currentIndex, urls.size() - 1)));
        intent.putExtra("isScale", isScale);
        intent.putExtra("isDisableDrag", disableDrag);
        intent.putExtra("singleFling", singleFling);
        intent.putExtra("singleShowType", singleShowType);
        // Sent as the enum constant's name, for example "Number".
        intent.putExtra("indicatorType", type.name());
        activity.startActivity(intent);
    }
}
