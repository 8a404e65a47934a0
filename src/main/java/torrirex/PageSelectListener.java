package torrirex;

import androidx.annotation.NonNull;

/**
 * The answer of the PDF page chooser (PdfViewer.showSelectPageDialog), used by
 * PdfViewer and DownloadActivity: the page the user chose, or why the input was refused.
 */
public interface PageSelectListener {
    void onSelect(int selectPage);

    void onSelectFailure(@NonNull String err);
}
