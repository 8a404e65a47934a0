/*
 * Runs the sign-in screen: it collects an account and a password, checks them, and passes them to
 * LoginClientKt.login, whose callback decides what happens next. On success it loads the app
 * config, opens the main screen, saves the account name to the DataStore login preference and
 * finishes itself. Values from ConfigUtils and ImConstants decide which extra entries are shown
 * and where they lead: register, SMS login, privacy policy, forgotten password and support. The
 * account field can be prefilled twice, once from UserConstants.ACCOUNT_NUM and once from the
 * saved preference flow, and whichever write comes last wins.
 */
package cn.jalroren.axchat.ui.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.SmsLoginActivity;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.data.LoginPreference;
import cn.jalroren.axchat.di.DataStorePreference;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.constants.PolicyUrlState;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.repo.AppRepository;
import cn.jalroren.axchat.toast.ToastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;

import dagger.hilt.android.AndroidEntryPoint;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import torrirex.ConfigUtils;
import kotlin.coroutines.Continuation;
import torrirex.DeviceClient;
import kotlinx.coroutines.flow.FlowCollector;
import torrirex.ResponseCallback;
import torrirex.StatusBarUtils;
import torrirex.StringUtils;
import kotlin.Unit;
import xyz.garvotro.router.ImNavigation;

import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * 登录页
 */
@AndroidEntryPoint
public class LoginActivity extends BaseActivity {

    /**
     * Both inputs feed the two text watchers, which set the login button's state, and processLogin
     * reads them when a login is sent.
     */
    private EditText username, password;
    private TextView register, title, userSupport, supportHotCall, forgetPasswordBtn, smsLogin;
    private Button loginButton;
    private CheckBox privacyButton;
    private AppCompatTextView privacyText;
    private ImageView displayPassword;
    private final boolean isLogin = false;
    /**
     * True while the password is masked; every tap on the eye icon flips this flag and swaps the
     * password field's transformation method together, so the two stay in step.
     */
    private boolean isHidePwd = true;

    /**
     * Lets Java code call suspend functions in this activity's lifecycle scope, so that work
     * started here runs in that scope's context; whatever result comes back through resumeWith is
     * not used.
     */
    private final Continuation<Object> mainScopeContinuation = new Continuation<Object>() {
        @NonNull
        @Override
        public CoroutineContext getContext() {
            return LifecycleOwnerKt.getLifecycleScope(LoginActivity.this).getCoroutineContext();
        }

        @Override
        public void resumeWith(@NonNull Object o) {

        }
    };

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtils.setStatusBarFontLight(this);

        // Reads the shared account value and then clears it, so the account prefills only the next
        // login screen created; later screens start without it.
        String intentAccount = UserConstants.ACCOUNT_NUM;
        UserConstants.ACCOUNT_NUM = null;

        loginButton = this.findViewById(R.id.login_button);

        forgetPasswordBtn = this.findViewById(R.id.forget_password_btn);

        privacyButton = this.findViewById(R.id.privacy_button);
        privacyText = this.findViewById(R.id.privacy_text);
        smsLogin = this.findViewById(R.id.sms_login);

        // A non-empty configured title replaces the default; otherwise the title becomes the
        // welcome_to string followed directly by the app name.
        String titleText = ConfigUtils.getValue("title", String.class);
        // Collection starts before the username field is looked up, so an early emission can find
        // the field still null; the collector checks for that case.
        DataStorePreference.getLoginPreference(LoginActivity.this).getData()
                .collect(loginPreferenceFlowCollector, mainScopeContinuation);

        title = this.findViewById(R.id.title);
        if (titleText != null && !titleText.isEmpty()) {
            title.setText(titleText);
        } else {
            title.setText(getString(R.string.welcome_to) + ContextCompat.getString(this, R.string.app_name));
        }

        username = this.findViewById(R.id.username);
        password = this.findViewById(R.id.password);
        displayPassword = this.findViewById(R.id.display_password);
        register = this.findViewById(R.id.register);
        // This first icon differs from the two icons the toggle swaps between later, so the icon
        // changes on the first tap even though the field stays masked.
        displayPassword.setImageResource(R.drawable.password_gone);
        userSupport = this.findViewById(R.id.user_support);
        supportHotCall = this.findViewById(R.id.support_hot_call);

        displayPassword.setOnClickListener(v -> {
            if (isHidePwd) {
                displayPassword.setImageResource(R.drawable.im_eye_password);
                HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                password.setTransformationMethod(method);
                isHidePwd = false;
            } else {
                displayPassword.setImageResource(R.drawable.im_close_eye_password);
                PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                password.setTransformationMethod(method);
                isHidePwd = true;
            }

            // Puts the caret after the last character once the masking changes; with an
            // 8-character password the selection goes to index 8.
            int strlen = password.getText().toString().length();
            password.setSelection(strlen);
        });

        // 预填 UserConstants.ACCOUNT_NUM 中带回的账号
        if (!TextUtils.isEmpty(intentAccount)) {
            // Only a non-empty carried-over account is appended. A saved username that the
            // preference collector emits later still replaces it, because that collector uses
            // setText.
            username.append(intentAccount);
        }

        // Looks up a localized hint for the device language code, such as "en". If the key holds
        // text, the hint is set on the UI thread; if it is empty, the default edit_user_id hint is
        // used; if the lookup returns null, the hint stays as it is.
        AppRepository.INSTANCE.readLanguageJson(Locale.getDefault().getLanguage(), obj -> {
            if (obj != null) {
                String userNameInput = obj.getString("login.account.placeholder");
                if (!StringUtils.isNullOrEmpty(userNameInput)) {
                    LoginActivity.this.runOnUiThread(() -> username.setHint(userNameInput));
                } else {
                    username.setHint(R.string.edit_user_id);
                }
            }
            return Unit.INSTANCE;
        }, mainScopeContinuation);

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is clickable, and uses the active background, only when both fields
                // hold text. For example, "alice" with an empty password gives clickable false and
                // the bg_dialog_prompt1 background.
                loginButton.setClickable(!(TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(password.getText())));
                if (!(TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(password.getText()))) {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt, null);
                    loginButton.setBackground(drawable);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt1, null);
                    loginButton.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the username watcher, so editing either field brings the button
                // state up to date.
                loginButton.setClickable(!(TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(password.getText())));
                if (!(TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(password.getText()))) {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt, null);
                    loginButton.setBackground(drawable);
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt1, null);
                    loginButton.setBackground(drawable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 注册生成链接,有则显示,没有则不显示
        if (!ImConstants.INSTANCE.getRegisterUrl().isEmpty()) {
            // Shown only when a register URL exists; the click opens it in the web view with the
            // header shown, isNotify set, and a new task flag.
            register.setVisibility(View.VISIBLE);
            register.setOnClickListener(v -> {
                Intent intent = new Intent(this, WebViewActivityKt.class);
                intent.putExtra("url", ImConstants.INSTANCE.getRegisterUrl());
                intent.putExtra("hideHead", false);
                intent.putExtra("isNotify", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
        } else {
            register.setVisibility(View.GONE);
        }
        if (!ImConstants.INSTANCE.isEnableSmsLogin()) {
            smsLogin.setVisibility(View.GONE);
        } else {
            smsLogin.setVisibility(View.VISIBLE);
            smsLogin.setOnClickListener(v -> {
                // Resets the shared login state to its initial value before handing over to the
                // SMS login screen; CLEAR_TOP removes any activities stacked above an existing SMS
                // login entry.
                LoginClientKt.INSTANCE.changeState(LoginClientKt.LoginState2.LoginStateInit.INSTANCE);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(LoginActivity.this, SmsLoginActivity.class);
                startActivity(intent);
            });
        }

        // The policy state is read once here, so a later change to it does not alter this screen's
        // visibility or the login check.
        PolicyUrlState policyUrlState = ImConstants.INSTANCE.getPrivacyPolicyUrl().getValue();
        String privacyPolicyUrl = "";
        // Only a HasUrl state shows the checkbox and the link; any other state hides both and
        // leaves privacyPolicyUrl empty.
        if (policyUrlState instanceof PolicyUrlState.HasUrl) {
            String url = ((PolicyUrlState.HasUrl) policyUrlState).getUrl();
            privacyPolicyUrl = url;
            privacyText.setVisibility(View.VISIBLE);
            privacyButton.setVisibility(View.VISIBLE);
            privacyText.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("url", url);
                intent.putExtra("hideHead", false);
                intent.setClass(LoginActivity.this, WebViewActivityKt.class);
                startActivity(intent);
            });
        } else {
            privacyButton.setVisibility(View.GONE);
            privacyText.setVisibility(View.GONE);
        }

        // An empty value means there is no policy, so logging in skips the consent check below.
        String finalPrivacyPolicyUrl1 = privacyPolicyUrl;
        loginButton.setOnClickListener(v -> {
            // Returns early only when both fields are empty; if just one is empty, the click goes
            // on to processLogin, which shows the matching toast.
            if (username.getText().toString().isEmpty() && password.getText().toString().isEmpty()) {
                return;
            }
            KeyboardUtils.hideSoftInput(LoginActivity.this);

            if (!finalPrivacyPolicyUrl1.isEmpty()) {
                //判断隐私协议按钮是否打钩
                if (!privacyButton.isChecked()) {//隐私协议按钮没有打钩
                    // The login is not sent until the user agrees; Agree ticks the checkbox first,
                    // so the next click skips this dialog, and Disagree only closes it.
                    new AlertDialog.Builder(LoginActivity.this)
                            .setTitle(R.string.is_agree_privacy_policy)
                            .setPositiveButton(R.string.agree, (dialog, which) -> {
                                dialog.dismiss();
                                privacyButton.setChecked(true);
                                processLogin();
                            })
                            .setNegativeButton(R.string.disagree, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setIcon(ContextCompat.getDrawable(LoginActivity.this, R.drawable.app_icon))
                            .create()
                            .show();
                    return;
                }
            }
            processLogin();
        });

        String forgetPasswordUrl = ConfigUtils.getValue("forgetPasswordUrl", String.class);
        // The entry is made visible whenever the key holds any non-null value, and that value is
        // passed to the web view as the page URL, with the retrieve_password title.
        if (forgetPasswordUrl != null) {
            forgetPasswordBtn.setVisibility(View.VISIBLE);
            forgetPasswordBtn.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("url", forgetPasswordUrl);
                intent.putExtra("hideHead", false);
                intent.putExtra("title", getString(R.string.retrieve_password));
                intent.setClass(LoginActivity.this, WebViewActivityKt.class);
                startActivity(intent);
            });
        }

        Map supportProvider = ConfigUtils.getValue("supportProvider", Map.class);
        // All three of name, url and linkText must be present before the custom support text and
        // link are used; if the map is missing or empty, or any of the three is absent, the
        // default support text is shown instead.
        if (supportProvider != null && !supportProvider.isEmpty()) {
            String name = (String) supportProvider.get("name");
            String url = (String) supportProvider.get("url");
            String linkText = (String) supportProvider.get("linkText");
            if (name != null && url != null && linkText != null) {
                this.userSupport.setText(name);
                supportHotCall.setVisibility(View.VISIBLE);
                supportHotCall.setText(linkText);
                supportHotCall.setOnClickListener(v -> {
                    Intent intentSupportUrl = new Intent();
                    intentSupportUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentSupportUrl.putExtra("url", url);
                    intentSupportUrl.setClass(this, WebViewActivityKt.class);
                    startActivity(intentSupportUrl);
                });
            } else {
                this.userSupport.setText(R.string.support_by_jalroren);
            }
        } else {
            this.userSupport.setText(R.string.support_by_jalroren);
        }

        this.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back sends the whole task to the background instead of finishing, so this screen
                // is still there when the app is reopened.
                LoginActivity.this.moveTaskToBack(true);
            }
        });
    }

    /**
     * Receives each saved LoginPreference and writes its non-empty user name into the account
     * field, replacing any text already there.
     */
    private final FlowCollector<LoginPreference> loginPreferenceFlowCollector = new FlowCollector<LoginPreference>() {

        @Nullable
        @Override
        public Object emit(LoginPreference loginPreference, @NonNull Continuation<? super Unit> continuation) {
            String userName = loginPreference.getUserName();
            if (username != null && StringUtils.isNotNullAndEmpty(userName)) {
                username.setText(userName);
            }
            return null;
        }
    };

    /**
     * Validation runs in order and stops at the first failure, showing one toast: empty account,
     * empty password, then a password shorter than 6 characters. "12345" fails the length check
     * and "123456" passes it.
     */
    private void processLogin() {
        String usernameStr = username.getText().toString();
        String passwordStr = password.getText().toString();

        if (StringUtils.isNullOrEmpty(usernameStr)) {
            ToastManager.enqueue(getString(R.string.username_can_not_be_empty));
            return;
        }
        if (StringUtils.isNullOrEmpty(passwordStr)) {
            ToastManager.enqueue(getString(R.string.password_can_not_be_empty));
            return;
        }
        if (passwordStr.length() < 6) {
            ToastManager.enqueue(getString(R.string.pwd_length_6));
            return;
        }
        // The button is disabled and greyed out while the request is in flight, so repeated taps
        // cannot send duplicate logins; every callback path except the two dialog ones turns it
        // back on.
        loginButton.setClickable(false);
        Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt1, null);
        loginButton.setBackground(d);
        LoginClientKt.INSTANCE.login(usernameStr, passwordStr, new ResponseCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                loginButton.setClickable(true);
                Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt,
                        null);
                loginButton.setBackground(d);
                // After a successful login the config is fetched first; only once it arrives does
                // the UI thread open main, save the name and finish, so main opens after the
                // config fetch has completed.
                AppRepository.INSTANCE.getConfig((aVoid, aVoid1) -> {
                    AppRepository.INSTANCE.getConfigState();

                    // 继续执行登录操作
                    LoginActivity.this.runOnUiThread(() -> {
                        AppRepository.INSTANCE.toMain(LoginActivity.this);
                        DataStorePreference.getLoginPreference(LoginActivity.this)
                                .updateData((loginPreference, continuation) -> {
                                    // The stored preference is replaced by a new object holding
                                    // only the user name, so no other fields of the previous
                                    // preference are carried over.
                                    LoginPreference preference = new LoginPreference();
                                    preference.setUserName(usernameStr);
                                    return preference;
                                }, new Continuation<LoginPreference>() {
                                    @NonNull
                                    @Override
                                    public CoroutineContext getContext() {
                                        return EmptyCoroutineContext.INSTANCE;
                                    }

                                    @Override
                                    public void resumeWith(@NonNull Object o) {

                                    }
                                });
                        LoginActivity.this.finish();
                    });
                    return Unit.INSTANCE;
                });
                // Device registration starts straight after login succeeds, alongside the config
                // fetch, and both of its outcomes are ignored.
                DeviceClient.INSTANCE.deviceRegister(new ResponseCallback<JSON>() {
                    @Override
                    public void onSuccess(JSON uploadResult) {
                    }

                    @Override
                    public void onFail(DDOkHttpException err) {

                    }
                });
            }

            @Override
            public void onFail(DDOkHttpException err) {
                // Turns the button back on and shows the error's message, or the fixed fallback
                // text when the message is null or empty.
                LoginActivity.this.runOnUiThread(() -> {
                    loginButton.setClickable(true);
                    Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt,
                            null);
                    loginButton.setBackground(d);

                    if (StringUtils.isNullOrEmpty(err.getMessage())) {
                        Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, err.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                err.printStackTrace();
            }

            @Override
            public void onNeedModifyPwd(@Nullable String accessToken, @Nullable String userId) {
                LoginActivity.this.runOnUiThread(() -> {
                    loginButton.setClickable(true);
                    Drawable d = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_dialog_prompt,
                            null);
                    loginButton.setBackground(d);
                });
                Intent i = new Intent();
                String updatePasswordUrl = ConfigUtils.getValue("updatePasswordUrl", String.class);
                i.putExtra("isLoginState", true);
                i.putExtra("url", updatePasswordUrl);
                ImNavigation.INSTANCE.getUrlReplaceMap().put("{accessToken}", accessToken);
                ImNavigation.INSTANCE.getUrlReplaceMap().put("{userId}", userId);
                i.putExtra("title", "修改密码");
                i.setClass(LoginActivity.this, WebViewActivityKt.class);
                startActivity(i);
            }

            @Override
            public void onNeedShowDialog(String msg) {
                // Shows a dialog that cannot be cancelled; its confirm button opens the
                // update-password page without the isLoginState extra and without filling the
                // replace map, unlike the modify-password path.
                LoginActivity.this.runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle(msg)
                            .setCancelable(false)
                            .setPositiveButton("修改", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent i = new Intent();
                                    String updatePasswordUrl = ConfigUtils.getValue("updatePasswordUrl", String.class);
                                    i.putExtra("url", updatePasswordUrl);
                                    i.putExtra("title", "修改密码");
                                    i.setClass(LoginActivity.this, WebViewActivityKt.class);
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            }).show();
                });
            }

            @Override
            public void onShowDialogAndExit(String msg) {
                // The only button, OK, calls clearAndToLogin, and because the dialog cannot be
                // cancelled, the user must take that path to go on.
                LoginActivity.this.runOnUiThread(() -> {
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle(msg)
                            .setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    AppRepository.INSTANCE.clearAndToLogin(() -> null);
                                }
                            }).show();
                });
            }
        });
    }
}
