/*
 * Horizontal progress dialog. Every constructor inflates the layout and looks up the bar and the
 * percentage label at once, so setProgress can be called before show.
 */
package cn.jalroren.axchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jalroren.axchat.R;

import torrirex.OkHttpHelper;

public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView progressText;

    public ProgressDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.setContentView(R.layout.process_dialog);
        progressBar = findViewById(R.id.progress_horizontal);
        progressText = findViewById(R.id.progress_text);
    }

    public void setProgress(int progress) {
        // The bar is set on the calling thread, while the label update is posted to the handler
        // from OkHttpHelper. Example: 42 makes the label read "42%" once the posted runnable runs.
        progressBar.setProgress(progress);

        OkHttpHelper.getHandler().post(()->{
            progressText.setText(progress + "%");
        });
    }
}
