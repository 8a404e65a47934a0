/*
 * Saves each printed page's bitmap as a PNG file and collects the file paths. onInit resets the
 * state and picks a writable output directory when print-to-file is set; otherwise pages go to
 * temp files. endPage writes the page after the superclass has finished it. onEnd repeats the path
 * list once for each extra copy, and getImages returns that list.
 */
package torrirex;

import android.graphics.Bitmap;
import android.os.RemoteException;

import cn.wps.core.runtime.Platform;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PageImageExporter extends PrintPageRenderer
{
    /**
     * Numbers the page files; it keeps rising across pages and is reset only in onInit.
     */
    private int mIndex = 0;
    /**
     * Absolute directory path ending in a separator, or null so that pages go to temp files.
     */
    private String mExportFolder;
    /**
     * Stays null until the first page is saved, so getImages can return null.
     */
    private List<String> mFiles;
    private static final String SUFFIX = ".png";

    public PageImageExporter(PageRenderer renderer)
    {
        super(renderer);
    }

    @Override
    public boolean onInit(PrintSetting settings)
    {
        mFiles = null;
        mIndex = 0;
        mExportFolder = null;

        try
        {
            if (settings.getPrintToFile())
            {
                final String outputPath = settings.getOutputPath();
                final File file = new File(outputPath);
                // A path that is missing, is not a directory or cannot be written leaves the
                // folder null, so pages fall back to temp files.
                if (file.isDirectory() && file.canWrite())
                {
                    mExportFolder = file.getAbsolutePath();
                    // The separator lets a file name be appended directly, so /out becomes /out/.
                    if (!mExportFolder.endsWith(File.separator))
                    {
                        mExportFolder += File.separator;
                    }
                }
            }
            else
            {
                mExportFolder = null;
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }

        // Init is reported as successful even when reading the settings threw.
        return true;
    }

    @Override
    public void endPage()
    {
        super.endPage();

        // mBitmap is the inherited field, read after super.endPage() has run.
        final Bitmap bitmap = mBitmap;
        if (bitmap != null)
        {
            saveBitmap(bitmap);
        }
    }

    @Override
    public void onEnd()
    {
        if (mFiles != null && mFiles.size() >= 1
                && mCopies > 1)
        {
            // The original pages are snapshotted so that each append adds them once: 2 pages with
            // mCopies 3 give a, b, a, b, a, b.
            final List<String> list = new ArrayList<>();
            list.addAll(mFiles);
            for (int i = 1; i < mCopies; i++)
            {
                mFiles.addAll(list);
            }
        }
    }

    private void saveBitmap(Bitmap bitmap)
    {
        if (mFiles == null)
        {
            mFiles = new ArrayList<>();
        }

        final File file;
        if (mExportFolder == null)
        {
            file = Platform.createTempFile("page_" + mIndex + "_", SUFFIX);
        }
        else
        {
            // Index 0 gives page_0_.png inside the export folder.
            file = new File(mExportFolder + "page_" + mIndex + "_" + SUFFIX);
        }
        // The index advances before writing, so a failed write still uses up its number.
        mIndex++;

        try
        {
            OutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
            // The bitmap is recycled once it is compressed, and the path is recorded only after
            // the stream closes without error.
            bitmap.recycle();
            mFiles.add(file.getAbsolutePath());
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public List<String> getImages()
    {
        return mFiles;
    }
}
