/*
 * Hosts a page chosen by an action name, taken from the host of the intent's data URI when one is
 * present and otherwise from the actionType extra that start puts in. initData resolves the action
 * and a config URL, then adds the matching fragment into R.id.container. Only the server-config
 * action adds a fragment, so any other action leaves the container empty.
 */
package com.drabevel.uikit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabevel.uikit.R;
import com.drabevel.uikit.fragment.KServerConfigFragment;
import com.drabevel.uikit.util.KztUikitUtils;
import com.drabevel.uikit.view.KToolbar;

import torrirex.AuthUtils;
import torrirex.FragmentUtils;

import java.util.Objects;

/**
 * 通用Activity，用于展示各种页面
 */
public class KCommonActivity extends KBaseActivity {

    /**
     * Action name matched in initData against either the URI host or the actionType extra.
     */
    public static final String ACTION_SERVER_CONFIG = "serverConfig";

    private KToolbar toolbar;
    protected String configUrl;
    protected String actionName;
    protected FragmentManager fragmentManager;

    public static void start(Context context, String action) {
        start(context, action, null);
    }

    /**
     * urlKey may be null, as the two-argument overload passes, and initData then falls back to the
     * team config server.
     */
    public static void start(Context context, String action, String urlKey) {
        Class<?> clazz = getClass(context, KCommonActivity.class,
                KztUikitUtils.ReplaceActivityEvent.CommonActivity);
        Intent starter = new Intent(context, clazz);
        starter.putExtra("actionType", action);
        starter.putExtra("urlKey", urlKey);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.koal_activity_common;
    }

    public KToolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getAction();
        configUrl = intent.getStringExtra("urlKey");
        Uri uri = intent.getData();
        Objects.toString(uri);
        // A data URI wins over the extra; for example a URI whose host is serverConfig selects the
        // server-config page whatever actionType says.
        if (uri != null) {
            actionName = uri.getHost();
        } else {
            actionName = intent.getStringExtra("actionType");
        }
        // TextUtils.isEmpty covers both a missing extra and an empty string, so either leads to
        // teamConfig.getConfigServer().
        if (TextUtils.isEmpty(configUrl)) {
            configUrl = teamConfig.getConfigServer();
        }

        fragmentManager = getSupportFragmentManager();
        if (ACTION_SERVER_CONFIG.equals(actionName)) {
            // The resolved URL is handed to the fragment through its constructor.
            Fragment fragment = new KServerConfigFragment(configUrl);
            FragmentUtils.addFragment(fragmentManager, R.id.container, fragment);
        }
    }

    @Override
    public void initListener() {
        AuthUtils.goHandleMantleDeny(context);
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.toolbar);

    }
}
