/*
 * About screen that shows the app name and its version name and code. Three optional rows, ICP
 * filing, open-source notice and privacy policy, each open WebViewActivityKt. Each row is hidden
 * when its configured text or URL is empty or absent. Tapping the icon repeatedly toggles the
 * "showDev" developer-mode flag stored through SpUtils.
 */
package cn.jalroren.axchat.activity.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.PolicyUrlState;
import cn.jalroren.axchat.toast.ToastManager;

import com.blankj.utilcode.util.AppUtils;
import torrirex.SpUtils;

import java.util.concurrent.atomic.AtomicInteger;

/* 关于页面 */
public class AboutAnxinActivity extends BaseActivity {

    /**
     * Icon taps counted toward the developer-mode toggle; reset to 0 after each toggle.
     */
    private final AtomicInteger count = new AtomicInteger(0);

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(),true);
        setContentView(R.layout.activity_about_anxin);
        ImageView back = findViewById(R.id.left);
        TextView about = findViewById(R.id.about);
        TextView version = findViewById(R.id.version);
        ImageView icon = findViewById(R.id.icon);
        TextView privacyAboutTextView = findViewById(R.id.privacy_about_text);
        TextView icpTextView = findViewById(R.id.icp);
        String icpContent = ImConstants.INSTANCE.getIcp();

        // Only visibility depends on the text. The text and click listener below are still set,
        // but a GONE view receives no taps.
        if (icpContent.isEmpty()) {
            icpTextView.setVisibility(View.GONE);
        }

        TextView openSourceTextView = findViewById(R.id.open_source);

        if (ImConstants.INSTANCE.getCopyrightUrl().isEmpty()) {
            openSourceTextView.setVisibility(View.GONE);
        }

        openSourceTextView.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setClass(AboutAnxinActivity.this, WebViewActivityKt.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", ImConstants.INSTANCE.getCopyrightUrl());
            startActivity(intent);
        });

        icpTextView.setText(icpContent);

        icpTextView.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.putExtra("url", "https://beian.miit.gov.cn/");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(AboutAnxinActivity.this, WebViewActivityKt.class);
            intent.putExtra("title", getString(R.string.icp));
            startActivity(intent);
        });
        // The privacy-policy state is read once at creation, so a later change is not shown until
        // the screen is created again.
        PolicyUrlState privacyPolicy = ImConstants.INSTANCE.getPrivacyPolicyUrl().getValue();
        if (privacyPolicy instanceof PolicyUrlState.HasUrl) {
            String privacyUrl = ((PolicyUrlState.HasUrl) privacyPolicy).getUrl();
            privacyAboutTextView.setOnClickListener((v) -> {
                Intent intent = new Intent();
                intent.putExtra("url", privacyUrl);
                intent.putExtra("hideHead", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(AboutAnxinActivity.this, WebViewActivityKt.class);
                startActivity(intent);
            });
        }else {
            // Without a HasUrl state the privacy row gets no listener and is hidden.
            privacyAboutTextView.setVisibility(View.GONE);
        }

        about.setText(getString(R.string.about)+getString(R.string.app_name));
        // Shows the version name followed by the version code in parentheses.
        version.setText(getString(R.string.version)+ AppUtils.getAppVersionName()+"("+AppUtils.getAppVersionCode()+")");
        back.setOnClickListener(v -> { finish(); });
        icon.setOnClickListener(v->{
            // Taps one to four raise count from 0 to 4. The fifth tap sees 4, flips the flag and
            // resets count to 0, so every fifth tap toggles.
            if (this.count.get() == 4) {
                if (SpUtils.getBoolean("showDev", false)) {
                    // Deleting the key turns the mode off because getBoolean falls back to false
                    // when the key is absent.
                    SpUtils.deleteKey("showDev");
                    ToastManager.enqueue(this.getString(R.string.you_are_disable_dev_mode));
                    count.set(0);
                }else {
                    SpUtils.putBoolean("showDev",true);
                    ToastManager.enqueue(this.getString(R.string.you_are_enable_dev_mode));
                    count.set(0);
                }
            }else {
                this.count.incrementAndGet();
            }
        });
    }


}
