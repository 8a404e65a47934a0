/*
 * Abstract base screen whose onCreate runs a fixed sequence: window styling, field setup, optional
 * layout inflation, toolbar binding and SDK lookup, then the subclass hooks initView, initData and
 * initListener in that order. Because of this order, those hooks can already use kToolbar,
 * drabeVel and uiasMgr. The other lifecycle overrides only log the subclass name around the
 * superclass calls, and onDestroy dismisses the shared loading dialog and this screen's own
 * dialogs first. Helpers cover toolbar titles, session expiry handling and swapping screen classes
 * through a replacement map.
 */
package com.drabevel.uikit.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.zentafen.sdk.bean.TeamConfig;
import com.drabevel.uikit.R;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.KToolbar;
import com.drabevel.uikit.view.LoadingDialog;
import com.drabevel.uikit.view.RemindDialog;

import torrirex.LoadingDialogManager;
import torrirex.LoginResult;
import torrirex.SsoLoginImpl;
import torrirex.ApiConfig;
import torrirex.SsoApiService;
import torrirex.DrabeVelCore;
import torrirex.PkiConfig;
import torrirex.ActivityStack;
import torrirex.ToastUtils;
import torrirex.UikitLog;

import java.util.Map;

//可直接依赖这个activity
public abstract class KBaseActivity extends AppCompatActivity {

    protected KToolbar kToolbar;
    protected FragmentActivity activity;
    protected Context context;
    protected LoadingDialog loadingDialog;
    protected RemindDialog remindDialog;
    protected DrabeVelCore drabeVel;
    protected SsoApiService uiasMgr;
    private TextView titleText;
    private TextView subtitleText;
    protected TeamConfig teamConfig;
    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();
    public abstract void initListener();

    /**
     * Picks the screen class to launch by loading the replacement name mapped to event through the
     * context's class loader. If no name is mapped, or loading throws ClassNotFoundException
     * (which is logged), defaultClass is returned, so an unmapped event yields defaultClass
     * unchanged.
     */
    public static Class<?> getClass(Context context, Class<?> defaultClass, KztUikitUtils.ReplaceActivityEvent event){
        Map<KztUikitUtils.ReplaceActivityEvent, String> replacements = KztUikitUtils.replacements;
        Class<?> replaceClass = null;
        String replaceName = replacements.get(event);
        if(replaceName!=null){
            try {
                replaceClass = context.getClassLoader().loadClass(replaceName);
            } catch (ClassNotFoundException e) {
                UikitLog.error("BaseActivity", e);
            }
        }
        if(replaceClass==null){
            replaceClass = defaultClass;
        }
        return replaceClass;
    }


    private void initSdk(){
        drabeVel = SsoLoginImpl.getInstance().getDrabeVel();
        uiasMgr = drabeVel.getKZTUiasMgr();
    }

    /**
     * Must run before setContentView, because requestFeature throws once content is set. It lays
     * the content under a transparent status bar and requests dark status icons.
     */
    private void configureWindow() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

    }

    /**
     * If the layout has no view with id toolbar, kToolbar stays null and setToolbar then does
     * nothing. The navigation icon is routed to leftClick.
     */
    private void initToolbar() {
        kToolbar = findViewById(R.id.toolbar);
        if(kToolbar != null){
            kToolbar.setNavigationOnClickListener(this::leftClick);
        }
    }

    public void setToolbar(String appTitle) {
        setToolbar(appTitle, "");
    }
    /**
     * Title and subtitle go to the toolbar and, when those views are present, to the separate text
     * views. Without a toolbar the call is ignored entirely, text views included.
     */
    public void setToolbar(String appTitle, String appSubTitle) {
        if(kToolbar!=null){
            kToolbar.setTitle(appTitle);
            kToolbar.setSubtitle(appSubTitle);
            if(titleText!=null){
                titleText.setText(appTitle);
            }
            if(subtitleText!=null){
                subtitleText.setText(appSubTitle);
            }
        }
    }

    /**
     * Returns true only when a login result exists and reports an invalid session. In that case it
     * has already shown a toast, closed the other activities and started the fixed welcome action
     * in a new task that clears the old one. A missing login result counts as not expired and
     * returns false.
     */
    public boolean checkSessionValid() {
        LoginResult loginResult = ApiConfig.getLoginResult();
        if (loginResult != null) {
            if (!loginResult.isValidSessionId()) {
                ToastUtils.showLong("\u4f1a\u8bdd\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                ActivityStack.closeOtherActivity();
                Intent intent = new Intent("action.com.koal.welcome");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * True before onCreate has set activity, and also once the screen is finishing or already
     * destroyed.
     */
    public boolean isDestroy() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configureWindow();
        activity = this;
        context = this;
        teamConfig = PkiConfig.getTeamConfig();

        UikitLog.d("BaseActivity", "onCreate "+getClass().getSimpleName());

        int layoutId = getLayoutId();
        // A layout id of 0 skips inflation, so no content view is set here.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initToolbar();
        initSdk();
        initView();
        initData();
        initListener();

    }

    @Override
    public void onStart() {
        UikitLog.d("BaseActivity", "onStart "+getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onResume() {
        UikitLog.d("BaseActivity", "onResume "+getClass().getSimpleName());
        super.onResume();
    }

    @Override
    public void onPause() {
        UikitLog.d("BaseActivity", "onPause "+getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public void onStop() {
        UikitLog.d("BaseActivity", "onStop "+getClass().getSimpleName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        UikitLog.d("BaseActivity", "onDestroy "+getClass().getSimpleName());
        // Dismisses the loading dialog the manager returns for this context, then dismisses and
        // nulls this screen's own dialogs, all before the superclass teardown.
        LoadingDialog sharedDialog = LoadingDialogManager.getLoadingDialog(context);
        if(sharedDialog!=null){
            sharedDialog.dismiss();
        }
        if(loadingDialog!=null){
            loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if(remindDialog!=null){
            remindDialog.dismiss();
            this.remindDialog = null;
        }

        super.onDestroy();
    }

    /**
     * Toolbar navigation clicks arrive here and behave like the back button. rightClick is an
     * empty hook that subclasses can override.
     */
    public void leftClick(View v) {
        onBackPressed();
    }

    public void rightClick(View v) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
