/*
 * Starts the app by inflating its layout, calling the application's context getter, and handing a
 * listener to the SDK helper singleton. Every callback on that listener has an empty body, so
 * engine and result events reach this screen and do nothing.
 */
package com.iflytek.hztransfersdk;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.iflytek.hztransfersdk.http.listener.IVideoResultListener;
import com.iflytek.hztransfersdk.ui.TransferApplication;
import com.iflytek.hztransfersdk.ui.TransferSDKHelper;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The returned context is discarded, so this line matters only for what the getter itself
        // does.
        TransferApplication.getAppContext();

        // A new anonymous listener is built and registered each time the activity is created,
        // including after recreation.
        TransferSDKHelper.getInstance().setMscListener(new IVideoResultListener() {
            @Override
            public void onEngineOpen() {

            }

            @Override
            public void onTimeLimit() {

            }

            @Override
            public void onTransferResult(String result) {
            }

            @Override
            public void onTranslateResult(String result) {
            }

            @Override
            public void onEngineClose(int code, String reason, boolean remote) {
            }

        });
    }


}
