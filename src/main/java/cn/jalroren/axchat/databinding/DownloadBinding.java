/*
 * Holds typed references to the views of the download layout so callers can reach them without
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * finds every required view under that root and hands them to the private constructor, which is
 * the only way to obtain an instance. The lookups run in a fixed order, and the first one that
 * returns null ends the search with a NullPointerException naming that id. A binding that is
 * returned therefore has a non-null value in every public field.
 */
package cn.jalroren.axchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jalroren.axchat.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class DownloadBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canNotSee;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView downloadBnt;

  /**
   * Holds a ConstraintLayout, found through the download_LinearLayout id.
   */
  @NonNull
  public final ConstraintLayout downloadLinearLayout;

  /**
   * bind does not look this up: it stores the root view itself here, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout downloadParent;

  @NonNull
  public final TextView downloadProgress;

  @NonNull
  public final LinearLayout downloadView;

  @NonNull
  public final ConstraintLayout downloading;

  @NonNull
  public final ImageView left;

  @NonNull
  public final LinearLayoutCompat loadingPage;

  @NonNull
  public final CircularProgressIndicator loadingProgress;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openFile;

  @NonNull
  public final TextView openFileBnt;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final PDFView previewPdf;

  @NonNull
  public final FrameLayout previewWebViewPlaceHolder;

  @NonNull
  public final ImageView scaleAdd;

  @NonNull
  public final LinearLayout scaleParent;

  @NonNull
  public final ImageView scaleReset;

  @NonNull
  public final ImageView scaleSub;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view3;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found. The references are stored as given, with no further checks.
   */
  private DownloadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView canNotSee,
      @NonNull TextView download, @NonNull TextView downloadBnt,
      @NonNull ConstraintLayout downloadLinearLayout, @NonNull ConstraintLayout downloadParent,
      @NonNull TextView downloadProgress, @NonNull LinearLayout downloadView,
      @NonNull ConstraintLayout downloading, @NonNull ImageView left,
      @NonNull LinearLayoutCompat loadingPage, @NonNull CircularProgressIndicator loadingProgress,
      @NonNull ImageView more, @NonNull TextView name, @NonNull TextView openFile,
      @NonNull TextView openFileBnt, @NonNull TextView pageCount, @NonNull PDFView previewPdf,
      @NonNull FrameLayout previewWebViewPlaceHolder, @NonNull ImageView scaleAdd,
      @NonNull LinearLayout scaleParent, @NonNull ImageView scaleReset,
      @NonNull ImageView scaleSub, @NonNull ImageView share, @NonNull TextView title,
      @NonNull View view3) {
    this.rootView = rootView;
    this.canNotSee = canNotSee;
    this.download = download;
    this.downloadBnt = downloadBnt;
    this.downloadLinearLayout = downloadLinearLayout;
    this.downloadParent = downloadParent;
    this.downloadProgress = downloadProgress;
    this.downloadView = downloadView;
    this.downloading = downloading;
    this.left = left;
    this.loadingPage = loadingPage;
    this.loadingProgress = loadingProgress;
    this.more = more;
    this.name = name;
    this.openFile = openFile;
    this.openFileBnt = openFileBnt;
    this.pageCount = pageCount;
    this.previewPdf = previewPdf;
    this.previewWebViewPlaceHolder = previewWebViewPlaceHolder;
    this.scaleAdd = scaleAdd;
    this.scaleParent = scaleParent;
    this.scaleReset = scaleReset;
    this.scaleSub = scaleSub;
    this.share = share;
    this.title = title;
    this.view3 = view3;
  }

  /**
   * Returns the same root view that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, LayoutInflater ignores the
   * layout_ attributes on the root, so the caller must set layout parameters when adding the view.
   */
  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root instead of the
    // parent. A non-null parent still supplies layout parameters, and attaching is then done by
    // hand with addView.
    View root = inflater.inflate(R.layout.download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the lookups, so a layout that lacks any required id fails here rather than
    // at first use of a field.
    return bind(root);
  }

  /**
   * Builds the binding from a view that is already inflated. rootView must be a ConstraintLayout
   * with every required id among its descendants.
   */
  @NonNull
  public static DownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block. That skips the return and falls through
    // to the exception below, with id still holding the id that was not found.
    missingId: {
      id = R.id.can_not_see;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The view it finds is typed by the variable it is assigned to, so a view of the wrong type
      // throws ClassCastException at the assignment.
      TextView canNotSee = ViewBindings.findChildViewById(rootView, id);
      if (canNotSee == null) {
        break missingId;
      }

      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.download_bnt;
      TextView downloadBnt = ViewBindings.findChildViewById(rootView, id);
      if (downloadBnt == null) {
        break missingId;
      }

      id = R.id.download_LinearLayout;
      ConstraintLayout downloadLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLinearLayout == null) {
        break missingId;
      }

      // No lookup and no change to id: the root view is reused as downloadParent.
      ConstraintLayout downloadParent = (ConstraintLayout) rootView;

      id = R.id.download_progress;
      TextView downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_view;
      LinearLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.downloading;
      ConstraintLayout downloading = ViewBindings.findChildViewById(rootView, id);
      if (downloading == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loading_page;
      LinearLayoutCompat loadingPage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPage == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      CircularProgressIndicator loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_file;
      TextView openFile = ViewBindings.findChildViewById(rootView, id);
      if (openFile == null) {
        break missingId;
      }

      id = R.id.open_file_bnt;
      TextView openFileBnt = ViewBindings.findChildViewById(rootView, id);
      if (openFileBnt == null) {
        break missingId;
      }

      id = R.id.pageCount;
      TextView pageCount = ViewBindings.findChildViewById(rootView, id);
      if (pageCount == null) {
        break missingId;
      }

      id = R.id.preview_pdf;
      PDFView previewPdf = ViewBindings.findChildViewById(rootView, id);
      if (previewPdf == null) {
        break missingId;
      }

      id = R.id.previewWebViewPlaceHolder;
      FrameLayout previewWebViewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (previewWebViewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.scale_add;
      ImageView scaleAdd = ViewBindings.findChildViewById(rootView, id);
      if (scaleAdd == null) {
        break missingId;
      }

      id = R.id.scale_parent;
      LinearLayout scaleParent = ViewBindings.findChildViewById(rootView, id);
      if (scaleParent == null) {
        break missingId;
      }

      id = R.id.scale_reset;
      ImageView scaleReset = ViewBindings.findChildViewById(rootView, id);
      if (scaleReset == null) {
        break missingId;
      }

      id = R.id.scale_sub;
      ImageView scaleSub = ViewBindings.findChildViewById(rootView, id);
      if (scaleSub == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Last lookup. Any view type is accepted because the field is a plain View.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // private rootView field.
      return new DownloadBinding((ConstraintLayout) rootView, canNotSee, download, downloadBnt,
          downloadLinearLayout, downloadParent, downloadProgress, downloadView, downloading, left,
          loadingPage, loadingProgress, more, name, openFile, openFileBnt, pageCount, previewPdf,
          previewWebViewPlaceHolder, scaleAdd, scaleParent, scaleReset, scaleSub, share, title,
          view3);
    }
    // Turns the numeric id into its resource name for the message. For example, if can_not_see and
    // download are found but download_bnt is not, id is R.id.download_bnt and the message ends
    // with a name of the form package:id/download_bnt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
