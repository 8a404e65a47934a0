/*
 * Profile screen showing the current user's avatar and name. sync fetches the user info through
 * LoginClientKt on create and again on every resume, and updates the views on the UI thread.
 * Tapping the avatar row opens the configured avatar-editing web page with request code 3001. A
 * picked content URI returned to onActivityResult is shown in the avatar view.
 */
package cn.jalroren.axchat.activity.setting;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.util.event.image.GlideImageLoader;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;

import torrirex.AvatarUtils;
import torrirex.AppConfig;
import torrirex.ResponseCallback;

public class PersonalSettingActivity extends BaseActivity {

    ImageView left;

    /**
     * Taken from the intent and passed with the fetched avatar to AvatarUtils.getAvatar. The info
     * request itself does not use it.
     */
    private String userId;

    private LinearLayout myAvatar;
    private ImageView userAvatar;
    private TextView tvUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_personal_setting);

        userAvatar = findViewById(R.id.personal_information_avatar);
        tvUserName = findViewById(R.id.personal_information_name);

        myAvatar = findViewById(R.id.my_avatar);

        left = findViewById(R.id.left);
        left.setOnClickListener(v -> {
            finish();
        });

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");

        // onResume also calls sync after onCreate, so the first display sends two requests.
        sync(userId);

        myAvatar.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            // setClass below makes this an explicit intent to the web view screen; the action and
            // flag are carried along with it.
            intent1.setAction(Intent.ACTION_PICK);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String url = AppConfig.getValue("updateUserAvatarUrl", String.class);
            // With no "updateUserAvatarUrl" value, or an empty one, tapping the row does nothing.
            if (null != url && !TextUtils.isEmpty(url)) {
                intent1.putExtra("url", url);
                intent1.putExtra("hideHead", false);
                intent1.putExtra("title", getString(R.string.modify_avatar));
                intent1.setClass(PersonalSettingActivity.this, WebViewActivityKt.class);
                // onActivityResult does not check this request code and handles any returned data
                // URI.
                startActivityForResult(intent1, 3001);
            }
        });

        // 获取根视图
        View parentView = findViewById(R.id.parent);
        if (parentView != null) {
            // 设置总布局的paddingTop
            parentView.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
            // 设置状态栏和导航栏的颜色
            WindowCompat.getInsetsController(getWindow(), parentView)
                    .setAppearanceLightNavigationBars(true);
            // The status-bar padding set above keeps content clear of the now white status bar.
            getWindow().setStatusBarColor(0xFFFFFFFF);
        }
    }

    // 同步数据
    private void sync(String userId) {
        LoginClientKt.INSTANCE.getCurrentUserInfo(new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UserInfo userInfo = jsonObject.toJavaObject(UserInfo.class);
                // View updates are posted to the UI thread whatever thread the callback runs on.
                runOnUiThread(() -> {
                    new GlideImageLoader().displayImages(PersonalSettingActivity.this, AvatarUtils.getAvatar(userInfo.getAvatar(), userId),
                            userAvatar,
                            userInfo.getName(),
                            68, 68);
                    tvUserName.setText(userInfo.getName());
                });
            }

            // On failure the views keep their previous content.
            @Override
            public void onFail(DDOkHttpException httpException) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        Uri uri = data.getData();
        ContentResolver resolver = getContentResolver();
        if (null == resolver || null == uri) {
            return;
        }
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (null == cursor) {
            return;
        }
        // The image is shown only when the query returns at least one row. Any exception from
        // setImageURI is discarded, and the cursor is still closed.
        if (cursor.moveToFirst()) {
            try {
                userAvatar.setImageURI(uri);
            } catch (Exception e) {}
        }
        cursor.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the name and avatar each time the screen returns to the foreground, for
        // example after the avatar web page closes.
        sync(userId);
    }
}
