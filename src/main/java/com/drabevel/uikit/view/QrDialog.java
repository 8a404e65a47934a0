/*
 * Shows a supplied bitmap full screen with close and next buttons; each button dismisses the
 * dialog and then calls the matching QrListener method, and every dismissal recycles the bitmap.
 */
package com.drabevel.uikit.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabevel.uikit.R;

public class QrDialog extends Dialog {
    private ImageView imageView;
    private TextView nextBtn;
    /**
     * Owned by the dialog from here on: it is recycled on dismiss, so the caller must not draw it
     * again afterward.
     */
    private Bitmap bitmap;
    private QrListener qrListener;

    public QrDialog(@NonNull Context context, Bitmap bitMatrix) {
        super(context, R.style.koal_FullscreenDialog);
        this.bitmap = bitMatrix;
    }

    /**
     * Returns null until onCreate has bound the view.
     */
    public ImageView getImageView() {
        return imageView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.koal_dialog_qr);
        imageView = findViewById(R.id.image);
        imageView.setImageBitmap(bitmap);
        findViewById(R.id.close).setOnClickListener(v -> {
            dismiss();
            if (qrListener != null) {
                qrListener.onClose(v);
            }
        });
        nextBtn = findViewById(R.id.next_btn);
        // Registered in onCreate, so the recycle applies to dismissals from either button and from
        // any other route that dismisses the dialog.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        });

        nextBtn.setOnClickListener(v -> {
            // Dismiss comes before the callback, so the listener runs with the dialog already
            // closing.
            dismiss();
            if (qrListener != null) {
                qrListener.onNext(v);
            }
        });
    }

    public void setQrListener(QrListener qrListener) {
        this.qrListener = qrListener;
    }


    public interface QrListener {
        void onClose(View view);

        void onNext(View view);
    }
}
