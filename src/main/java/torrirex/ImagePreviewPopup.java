/*
 * Shows a full-screen popup previewing one image file, with a send control, a close control and a
 * compress checkbox. The constructor inflates the layout, sets the size and touch behaviour,
 * records the file from the item's path, and then wires the views. Glide loads that same path
 * twice: fitted inside the large zoomable view and cropped into the small thumbnail. Sending
 * reports the file and an original-quality flag to the listener and then closes the popup. The
 * listener must be set before the send control is tapped, and show() requires the context to be an
 * Activity.
 */
package torrirex;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.image.ImageItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class ImagePreviewPopup extends PopupWindow {
    private final View contentView;
    private final ImageItem imageItem;
    private final File imageFile;
    Context context;

    PhotoView photoView;
    ImageView left;
    ImageView smallImageView;
    private TextView sendButton;
    private AppCompatCheckBox isCompress;

    private OnSendListener onSendListener;

    public ImagePreviewPopup(Context context, ImageItem imageItem) {
        super(context);
        this.context = context;
        // The layout is inflated with no parent, so it is attached only through setContentView.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pop_image, null);
        setContentView(this.contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);

        this.imageItem = imageItem;
        // The File is created once from the item's path and is the object later passed to the
        // listener.
        this.imageFile = new File(this.imageItem.path);

        initView();
    }

    private void initView() {
        photoView = (PhotoView) this.contentView.findViewById(R.id.content_image);
        // The close control's id comes from a different R class than the other views in this
        // layout.
        left = (ImageView) this.contentView.findViewById(com.dream.dj.R.id.left);
        smallImageView = (ImageView) this.contentView.findViewById(R.id.small_image);
        sendButton = (TextView) this.contentView.findViewById(R.id.send_button);
        isCompress = (AppCompatCheckBox) this.contentView.findViewById(R.id.isCompress);

        // Both click handlers end by dismissing the popup; only send calls out to the listener
        // first.
        sendButton.setOnClickListener(view -> handleSend(view));
        left.setOnClickListener(view -> handleClose(view));

        ((RequestBuilder) Glide.with(context)
                .load(this.imageItem.path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerInside())
                .into(photoView);

        ((RequestBuilder) Glide.with(context)
                .load(this.imageItem.path)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop())
                .into(smallImageView);

    }

    private void handleSend(View v) {
        // isOriginal is the inverse of the checkbox: checked compress gives false, unchecked gives
        // true. onSendListener must have been set, or this call throws before dismiss runs.
        onSendListener.send(v, imageFile, !this.isCompress.isChecked());
        dismiss();
    }

    private void handleClose(View v) {
        dismiss();
    }


    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public void show() {
        // context is cast to Activity to reach its window's decor view as the anchor, so any other
        // Context type fails here with ClassCastException.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, -1, -2);
    }

    /**
     * Receives the clicked view, the image file and whether the original, uncompressed image was
     * chosen.
     */
    public interface OnSendListener {
        void send(View v, File imageFile, boolean isOriginal);
    }
}
