/*
 * Binds the fragment_image_photo_layout views: the ImageView downloadImage, a
 * ContentLoadingProgressBar, a SmoothImageView and the ConstraintLayout root. bind finds the three
 * children by ID and stores the root twice, once in the private rootLayout returned by getRoot and
 * once in the public rootView field, so both refer to one object.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.ui.view.image.previewlibrary.wight.SmoothImageView;

public final class FragmentImagePhotoLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot; holds the same object as the public rootView field.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView downloadImage;

    @NonNull
    public final ContentLoadingProgressBar imgLoading;

    @NonNull
    public final SmoothImageView photoView;

    /**
     * The layout root itself, not a child; set from the same view as rootLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    private FragmentImagePhotoLayoutBinding(@NonNull ConstraintLayout rootLayout,
        @NonNull ImageView downloadImage, @NonNull ContentLoadingProgressBar imgLoading,
        @NonNull SmoothImageView photoView, @NonNull ConstraintLayout rootView) {
        this.rootLayout = rootLayout;
        this.downloadImage = downloadImage;
        this.imgLoading = imgLoading;
        this.photoView = photoView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImagePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root is what bind receives; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_image_photo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches only rootView's descendants for the three IDs, and rootView must be a
     * ConstraintLayout.
     */
    @NonNull
    public static FragmentImagePhotoLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // id holds the ID of the lookup in progress, so a break leaves it at the first missing
        // view in the order downloadImage, img_loading, photoView.
        missingId: {
            id = R.id.downloadImage;
            ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
            if (downloadImage == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ContentLoadingProgressBar imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.photoView;
            SmoothImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // The public rootView field needs no lookup because it is the root cast again, so it
            // cannot be missing; a root that is not a ConstraintLayout throws ClassCastException
            // here.
            ConstraintLayout rootView_ = (ConstraintLayout) rootView;

            return new FragmentImagePhotoLayoutBinding((ConstraintLayout) rootView, downloadImage,
                imgLoading, photoView, rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
