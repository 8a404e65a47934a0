/*
 * Bridges calls from web page script to native Android work for the chat app: opening pages,
 * driving plugins, permissions, location, sharing and the chat input bar. Most public methods take
 * a call id first, and where they answer they go through returnResult. returnResult wraps code,
 * data, message and success flag in an AndroidJs.Result, serializes it and calls the page's
 * onCallback with the same id on the UI thread, so the page can match each reply to its request.
 * The object holds the web view, the context it was built with and the base context unwrapped from
 * a MutableContextWrapper. Many methods unwrap the wrapper again themselves to find the hosting
 * Activity or BaseActivity.
 */
package cn.jalroren.axchat.base.view.webview;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static cn.jalroren.axchat.base.view.webview.BaseWebViewKt.evalNativeJs;
import static cn.jalroren.axchat.im.constants.UserConstants.TOKEN;
import static cn.jalroren.axchat.im.constants.UserConstants.USER_INFO;
import static cn.jalroren.axchat.utils.UtilsKt.px2dp;
import static cn.jalroren.axchat.utils.UtilsKt.startIntent;
import static cn.jalroren.axchat.utils.UtilsKt.toAliJsonObject;
import static com.blankj.utilcode.util.ActivityUtils.finishToActivity;
import static torrirex.AppState.webviewEventBus;
import static torrirex.SizeUtils.dipToPx;
import static com.blankj.utilcode.util.StringUtils.isEmpty;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import cn.jalroren.axchat.R;
import cn.jalroren.axchat.activity.BaiduMapActivity;
import cn.jalroren.axchat.activity.CordovaWebViewActivity;
import cn.jalroren.axchat.activity.MainActivityKt;
import cn.jalroren.axchat.activity.StartMeetingActivity;
import cn.jalroren.axchat.activity.UserInfoActivityKt;
import cn.jalroren.axchat.activity.WebViewActivityKt;
import cn.jalroren.axchat.activity.message.ChatActivity;
import cn.jalroren.axchat.activity.message.DownloadActivity;
import cn.jalroren.axchat.activity.user.select.SelectUserActivity;
import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.base.IMPlugin;
import cn.jalroren.axchat.base.activiy.BaseActivity;
import cn.jalroren.axchat.common.DownloadListener;
import cn.jalroren.axchat.common.DownloadManager;
import cn.jalroren.axchat.common.ShareManager;
import cn.jalroren.axchat.data.ConfigState;
import cn.jalroren.axchat.data.NavItem;
import cn.jalroren.axchat.im.LoginClientKt;
import cn.jalroren.axchat.im.UserClientKt;
import cn.jalroren.axchat.im.constants.ImConstants;
import cn.jalroren.axchat.im.constants.UserConstants;
import cn.jalroren.axchat.im.model.AccessTokenInfo;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.im.model.UserInfo;
import cn.jalroren.axchat.im.util.http.DDOkHttpException;
import cn.jalroren.axchat.im.websocket.IMSocket;
import cn.jalroren.axchat.im.websocket.MessageSendingListener;
import cn.jalroren.axchat.im.websocket.MessageType;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.pluginmanager.PluginManager;
import cn.jalroren.axchat.repo.AppRepository;
import cn.jalroren.axchat.repo.AppRepositoryStartKt;
import cn.jalroren.axchat.toast.ToastManager;
import cn.jalroren.axchat.ui.call.CallSingleActivityKt;
import cn.jalroren.axchat.ui.dialog.VideoBottomDialog;
import cn.jalroren.axchat.ui.search.SearchActivityKt;
import cn.jalroren.axchat.ui.service.message.dao.MessageDao;
import cn.jalroren.axchat.ui.service.message.pojo.Message;
import cn.jalroren.axchat.ui.view.image.ImagesData;
import cn.jalroren.axchat.ui.view.image.previewlibrary.GPreviewBuilder;
import cn.jalroren.axchat.ui.view.image.previewlibrary.view.ImageMoreEventImpl;
import cn.jalroren.axchat.ui.view.video.VideoPlayerActivity;
import cn.jalroren.axchat.util.RichEditText;
import cn.jalroren.axchat.util.keyboard.XhsEmoticonsKeyBoard;
import cn.jalroren.axchat.util.keyboard.widget.EmotionsEditText;
import cn.jalroren.axchat.utils.ChatUtils;
import cn.jalroren.axchat.utils.PermissionUtilsKt;
import cn.jalroren.axchat.utils.UtilsKt;
import cn.jalroren.axchat.utils.WebViewDialogProxyUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;

import torrirex.AccessScopeApi;
import torrirex.AppState;
import torrirex.AvatarUtils;
import torrirex.ChatBodyCallback;
import torrirex.AppConfig;
import kotlin.coroutines.Continuation;
import torrirex.ConversationInfo;
import torrirex.CoordinateUtils;
import torrirex.DefaultPageOpener;
import torrirex.JsonUtil;
import torrirex.NavigationUtils;
import torrirex.OkHttpHelper;
import torrirex.PageOpener;
import torrirex.PluginCallback;
import torrirex.ResponseCallback;
import torrirex.ScannerOptions;
import torrirex.SpUtils;
import torrirex.WebViewTarget;
import kotlin.Unit;
import torrirex.UserInfoStore;

import io.github.g00fy2.quickie.config.BarcodeFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * js调用java的方法
 */
public class AndroidJsExec {

    /**
     * Values written to the static ChatActivity.msgHideType to mark the chat input mode.
     * replyMessage sets REPLY_MESSAGE, atUsers sets AT_MESSAGE, and the two exit methods reset the
     * mode to 0.
     */
    public static final int REPLY_MESSAGE = 1;
    public static final int AT_MESSAGE = 2;
    public static final int REPLY_REMIND_MESSAGE = 3;
    /**
     * Used as the hosting activity's result code by showSelectUsers just before it launches the
     * user picker.
     */
    public static final int SELECT_USERS_RESULT = 4;
    public static final int SELECT_USERS_SEND_REMIND = 8;
    public static final int WEBVIEW_RETURN_REQUEST_CODE = 100001;
    /**
     * Set as the hosting activity's result code by showSelectContactsAndSendMessage and
     * createRemind before they launch the next page.
     */
    public static final int WEBVIEW_RETURN_RESULT_CODE = 100002;
    /**
     * Result code that setResult attaches to the id and result extras. It holds the same number as
     * WEBVIEW_RETURN_RESULT_CODE.
     */
    public static final int WEBVIEW_SHOW_SELECT_USERS_REQUEST_CODE = 100002;
    /**
     * Null when built with the two-argument constructor; getSafeAreaInsets checks it before
     * reading isFullScreen.
     */
    private NavItem navItem;
    /**
     * The initializer gives the application-wide socket. The four-argument constructor then
     * overwrites it with its argument, which may be null, and getSendingMessages, sendMessage and
     * readReceipt use whatever value remains.
     */
    private IMSocket imSocket = App.getInstance().getImSocket();

    /**
     * Delegates first so that webView, context and baseContext are set, then replaces the default
     * socket. Passing null here leaves imSocket null.
     */
    public AndroidJsExec(BaseWebView webView, Context context, @NonNull NavItem navItem, @Nullable IMSocket imSocket) {
        this(webView, context);
        this.navItem = navItem;
        this.imSocket = imSocket;
    }

    /**
     * Keeps the application's default socket and only records the navigation item.
     */
    public AndroidJsExec(BaseWebView webView, Context context, @NonNull NavItem navItem) {
        this(webView, context);
        this.navItem = navItem;
    }

    /**
     * Stores the context exactly as given. For a MutableContextWrapper it also keeps the wrapped
     * context, which the getLocation denial toast reads.
     */
    public AndroidJsExec(BaseWebView webView, Context context) {
        this.context = context;
        this.webView = webView;
        if (context instanceof MutableContextWrapper) {
            baseContext = ((MutableContextWrapper) context).getBaseContext();
        } else {
            baseContext = context;
        }
    }


    private final BaseWebView webView;
    private final Context context;

    /**
     * Read once at construction, so a later change of the wrapper's base context is not reflected
     * here.
     */
    private final Context baseContext;
    /**
     * Adapter that turns BdLocationListener results and the exception path of getLocation into
     * returnResult replies for the same call id.
     */
    private final LocationService requestLocationService = new LocationService() {
        @Override
        public void onSuccess(final String id, JSONObject data) {
            returnResult(id, 200, data, null, true);
        }

        @Override
        public void onFailure( String id) {
            returnResult(id, 200, "获取地理位置失败", "获取地理位置失败", true);
        }
    };

    /**
     * Collects the constructor arguments fluently. build() always uses the four-argument
     * constructor, so any field left unset reaches it as null, including the socket, which then
     * replaces the application default.
     */
    public static class Builder {
        private Context context;
        private IMSocket imSocket;

        private BaseWebView baseWebView;

        private NavItem item;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setItem(NavItem item) {
            this.item = item;
            return this;
        }

        public Builder setWebView(BaseWebView baseWebView) {
            this.baseWebView = baseWebView;
            return this;
        }

        public Builder setImSocketUtilKt(IMSocket imSocket) {
            this.imSocket = imSocket;
            return this;
        }

        /**
         * Each call creates a new bridge object; the builder keeps its values, so it can be reused
         * for several web views.
         */
        public AndroidJsExec build() {
            return new AndroidJsExec(baseWebView, context, item, imSocket);
        }

    }

    public void openFileManager() {

    }

    /**
     * Opens SearchActivityKt as a new task. The lambda returns null only to satisfy the Kotlin
     * function type, and the page gets no onCallback reply.
     */
    public void startSearch(String id) {
        startIntent(context, true, intent -> {
            intent.setClass(context, SearchActivityKt.class);
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK);
            return null;
        });
    }

    /**
     * Acts only when a user is logged in. It finishes every activity above MainActivityKt, and the
     * false argument keeps MainActivityKt itself open.
     */
    public void goHome(String id) {
        if (USER_INFO != null) {
            finishToActivity(MainActivityKt.class, false);
        }
    }

    /**
     * Forwards the raw message text to webviewEventBus for any subscriber; nothing is returned to
     * the caller.
     */
    public void notice(String id, String msg) {
        webviewEventBus.post(msg);
    }

    /**
     * Called when the chat page has loaded. With no current conversation it replies 404. Otherwise
     * it pushes the conversation type, target id, optional messageId, current user and disableChat
     * flag into the page's mountChatWebView function through evalNativeJs, so a successful mount
     * produces no onCallback reply.
     */
    public void chatWebViewOnReady(String id) {
        ConversationInfo conversation = AppState.getCurrentConversation();
        if (conversation == null) {
            returnResult(id, 404, null, "conversation 获取失败", false);
            return;
        }
        if (webView == null) {
            return;
        }
        // Defaults to an empty string, so the page always receives the messageId key even when the
        // conversation's ext map lacks it or is null.
        String messageId = "";
        if (conversation.getExt() != null && conversation.getExt().get("messageId") != null) {
            messageId = (String) conversation.getExt().get("messageId");
        }

        JSONObject data = new JSONObject();
        data.put("conversationType", conversation.getConversationType());
        data.put("toId", conversation.getToId());
        data.put("messageId", messageId);
        data.put("userInfo", UserConstants.USER_INFO);
        data.put("disableChat", conversation.getDisableChat());

        // Evaluation is posted to the Activity's UI thread. With a context of any other type,
        // including a MutableContextWrapper, the mount is skipped.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                evalNativeJs(webView, "mountChatWebView", null, data.toJSONString());
            });
        }

    }

    /**
     * Picks the Activity whose UI thread runs the navigation: the top activity by default,
     * replaced by the context itself or by the Activity inside a MutableContextWrapper.
     */
    public void back(String id) {
        Activity activity = ActivityUtils.getTopActivity();
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }

        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            if (mutableContextWrapper.getBaseContext() instanceof Activity) {
                activity = ((Activity) mutableContextWrapper.getBaseContext());
            }
        }
        activity.runOnUiThread(() -> {
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            // Handles a history of exactly two entries, with index 1 current, whose original URLs
            // are equal. Going back would only show the same page again, so the history is cleared
            // and the page stays open instead of closing.
            if (webBackForwardList.getCurrentIndex() == 1) {
                if (webBackForwardList.getSize() == 2) {
                    String originalUrl1 = webBackForwardList.getItemAtIndex(0).getOriginalUrl();
                    String originalUrl2 = webBackForwardList.getItemAtIndex(1).getOriginalUrl();
                    if (originalUrl1.equals(originalUrl2)) {
                        webView.clearHistory();
                        return;
                    }
                }
            }
            // Otherwise it does normal back navigation, and when nothing is left to go back to,
            // close() asks the hosting BaseActivity to close.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                close(id);
            }
        });
    }

    /**
     * 关闭指定数量的 WebView 页面，未传数量时执行普通返回
     */
    public void back(String id, String data) {
        // data is the number of web view activities to finish. Integer.parseInt throws
        // NumberFormatException for non-numeric text, and nothing here catches it.
        if (data != null) {
            Integer count = Integer.parseInt(data);
            // Pushes up to count WebViewActivityKt instances in list order, then pops them, so
            // they finish in reverse order. Example: count 2 and web activities A, B, C in that
            // order push A and B, finish B then A, and leave C open.
            Iterator<Activity> iterator = ActivityUtils.getActivityList().iterator();
            Stack<Activity> stack = new Stack<>();
            int remaining = count;
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity instanceof WebViewActivityKt && remaining > 0) {
                    stack.push(activity);
                    remaining--;
                }
            }
            // Stops early when fewer web activities were found than requested. A count of zero or
            // less finishes none.
            for (int i = 0; i < count && !stack.isEmpty(); i++) {
                stack.pop().finish();
            }
        } else {
            back(id);
        }
    }

    /**
     * Resolves a BaseActivity and invokes its onClose callback, doing nothing if none is found.
     * For a MutableContextWrapper the wrapped value decides, and a base that is not a BaseActivity
     * resets the choice to null.
     */
    public void close(String id) {
        BaseActivity activity = null;
        if (context instanceof BaseActivity) {
            activity = ((BaseActivity) context);
        }
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            activity = mutableContextWrapper.getBaseContext() instanceof BaseActivity ? ((BaseActivity) mutableContextWrapper.getBaseContext()) : null;
        }
        if (activity == null) {
            return;
        }
        activity.getOnClose().invoke();
    }

    /**
     * Casts the context straight to BaseActivity, so it expects an unwrapped BaseActivity host;
     * any other context throws ClassCastException.
     */
    public void closeDialog(String id) {
        WebViewDialogProxyUtil.INSTANCE.dismissDialog((BaseActivity) context);
    }

    /**
     * Returns the stored history synchronously to the caller instead of through onCallback. The
     * DAO is queried by conversation target and type.
     */
    public List<Map<String, Object>> getHistoryMessages(String id, String param) {
        JSONObject obj = JSON.parseObject(param);
        String toId = obj.getString("toId");
        String conversationType = obj.getString("conversationType");
        int page = obj.getIntValue("page");
        int size = obj.getIntValue("size");
        return MessageDao.getInstance().getHistoryMessages(toId, conversationType);
    }

    /**
     * Asks the socket for this conversation's messages that are still being sent. It answers
     * asynchronously: 200 with the list on success, or 404 with no data on failure or when toId is
     * missing.
     */
    public void getSendingMessages(String id, String toId) {
        if (toId == null) {
            returnResult(id, 404, null, "", false);
            return;
        }
        ChatBodyCallback onGetSendingMessageListener = new ChatBodyCallback() {
            @Override
            public void onSuccess(@NonNull List<? extends ChatBody> messages) {
                LogServer.debug("onGetSendingMessageListener","获取成功");
                returnResult(id, 200, messages, "", true);
            }

            @Override
            public void onFailure() {
                returnResult(id, 404, null, "", false);
            }
        };
        imSocket.getSendingMessages(toId, onGetSendingMessageListener);
    }

    /**
     * First passes the raw JSON and call id to the page's chatSendMessage function. It then
     * converts the same JSON into a ChatBody and sends it as a text-type message. Progress goes to
     * a new MessageSendingListener, and no onCallback reply is sent.
     */
    public void sendMessage(String id, String data) {
        LogServer.debug(data);
        evalNativeJs(webView, "chatSendMessage", id,  data);
        ChatBody message = UtilsKt.chatBody(data);
        imSocket.sendObjMessage(message, MessageType.Text, new MessageSendingListener());

    }

    /**
     * Builds a read-receipt body from the JSON read as ConversationInfo, sends it over the socket
     * and answers 200 without waiting for delivery. Invalid JSON gets no reply at all.
     */
    public void readReceipt(String id, String data) {
        if (JSON.isValid(data)) {
            ChatBody chatBody = ChatBody.ChatBodyFactory.createReadReceiptChatBody(JSON.parseObject(data, ConversationInfo.class));
            imSocket.sendObjMessage(chatBody ,MessageType.Text, new MessageSendingListener());
            returnResult(id, 200, null, null, false);
            return;
        }
    }

    /**
     * Needs a BaseActivity, direct or wrapped, and valid JSON, otherwise it replies 404. A missing
     * url or text becomes empty, a missing title becomes the localized chooser caption, and a
     * missing files array becomes empty.
     */
    public void share(String id, String shareContent) {
        BaseActivity activity = null;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }

        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            if (mutableContextWrapper.getBaseContext() instanceof BaseActivity) {
                activity = (BaseActivity) mutableContextWrapper.getBaseContext();
            }
        }

        if (activity == null) {
            returnResult(id, 404, null, "context不正确", false);
            return;
        }

        if (!JSON.isValid(shareContent)) {
            returnResult(id, 404, null, "json格式错误", false);
            return;
        }
        JSONObject shareObj = JSON.parseObject(shareContent);
        String url = shareObj.getString("url");
        if (url == null) {
            url = "";
        }
        String text = shareObj.getString("text");
        if (text == null) {
            text = "";
        }
        String title = shareObj.getString("title");
        if (title == null) {
            title = context.getString(R.string.select_share_app);
        }
        JSONArray files = shareObj.getJSONArray("files");
        if (files == null) {
            files = new JSONArray();
        }
        String finalUrl = url;
        String finalText = text;
        List<String> filesObj = files.toJavaList(String.class);
        // Multi-file path: the first callback reports failure with 404, the second starts the
        // chooser intent and replies 200.
        if (!filesObj.isEmpty()) {
            ShareManager.shareMultiple(filesObj, title, () -> {
                returnResult(id, 404, null, "分享失败", false);
                return null;
            }, intent -> {
                context.startActivity(intent);
                returnResult(id, 200, null, "分享成功", true);
                return null;
            });
            return;
        }

        // The text path joins title, text and url, skipping empty ones and ending each with a
        // newline. Example: title "Doc", empty text and url "u" give "Doc\nu\n".
        StringBuilder text1 = new StringBuilder();
        if (!title.isEmpty()) {
            text1.append(title).append("\n");
        }
        if (!finalText.isEmpty()) {
            text1.append(finalText).append("\n");
        }
        if (!finalUrl.isEmpty()) {
            text1.append(finalUrl).append("\n");
        }
        ShareManager.share(text1.toString(), title, intent -> {
            context.startActivity(intent);
            returnResult(id, 200, null, "分享成功", true);
            return null;
        });


    }

    /**
     * Answers synchronously with the version name followed by the version code in parentheses, for
     * example "1.2.0(35)".
     */
    public String getAppVersion(String id) {
        return AppUtils.getAppVersionName() + "(" + AppUtils.getAppVersionCode() + ")";
    }

    /**
     * Replies with the package names only, in the order AppUtils lists the apps.
     */
    public void getInstalledAppList(String id) {
        List<String> result = AppUtils.getAppsInfo().stream().map(AppUtils.AppInfo::getPackageName).collect(Collectors.toList());
        returnResult(id, 200, result, "成功", true);
    }


    /**
     * Builds an Intent carrying two string extras and no target class; the caller sets the class
     * later. showSelectUsers uses it for its id and action extras.
     */
    @NonNull
    private static Intent getIntent(String name1, String value1, String name2, String value2) {
        Intent intent = new Intent();
        intent.putExtra(name1, value1);
        intent.putExtra(name2, value2);
        return intent;
    }

    /**
     * Shared by the location SDK path of getLocation. Because single-shot mode is set, each
     * LocationClient delivers one result to its listener.
     */
    @NonNull
    private static LocationClientOption getLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        option.setIsEnableBeidouMode(true);//打开北斗定位
        option.setIsNeedAddress(true);//需要地址信息
        option.setOnceLocation(true);//单次获取定位结果
        option.setIsNeedLocationDescribe(true);//需要位置描述信息
        option.setIsNeedAltitude(true);//需要海拔数据
        option.setOpenGnss(true);//使用gps
        option.setNeedNewVersionRgc(true);//需要最新版本的地址信息
        option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);//设置定位场景
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);//首次定位返回精度更高的结果
        return option;
    }

    /**
     * Turns one BDLocation into the JSON shape the page expects. point holds longitude and
     * latitude and address holds the address string. When isNeedAddress is set, point also gains
     * altitude, course and accuracy values, and the result gains addressComponents.
     */
    public static class BdLocationListener extends BDAbstractLocationListener {
        LocationService requestLocationService;
        boolean isNeedAddress = false;

        String id;


        /**
         * The boxed Boolean is unboxed into the field, so passing null throws
         * NullPointerException. getLocation always passes true.
         */
        public BdLocationListener(LocationService requestLocationService, String id, Boolean isNeedAddress) {
            this.requestLocationService = requestLocationService;
            this.isNeedAddress = isNeedAddress;
            this.id = id;
        }

        /**
         * Logs raw location strings at error level, then defers to the base handling.
         */
        @Override
        public void onReceiveLocString(String locString) {
            LogServer.error(locString);
            super.onReceiveLocString(locString);
        }

        @Override
        public void onReceiveVdrLocation(BDLocation bdLocation) {
            super.onReceiveVdrLocation(bdLocation);
        }

        /**
         * data becomes the inner point object and data2 the outer result. isSimulatedBySoftware is
         * true only when getMockGnssStrategy() returns 3.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            JSONObject data = new JSONObject();
            JSONObject data2 = new JSONObject();
            if (isNeedAddress) {
                data.put("altitude", location.getAltitude());
                data.put("course", location.getDirection());
                data.put("courseAccuracy", location.getAcc());
                data.put("horizontalAccuracy", location.getRadius());
                data.put("isSimulatedBySoftware", location.getMockGnssStrategy() == 3);
                JSONObject addressComponents = new JSONObject();
                addressComponents.put("city", location.getCity());
                addressComponents.put("country", location.getCountry());
                addressComponents.put("district", location.getDistrict());
                addressComponents.put("isoCountryCode", location.getCountryCode());
                addressComponents.put("name", location.getBuildingName());
                addressComponents.put("province", location.getProvince());
                addressComponents.put("street", location.getStreet());
                addressComponents.put("streetNumber", location.getStreetNumber());
                data2.put("addressComponents", addressComponents);
            }
            data.put("longitude", location.getLongitude());
            data.put("latitude", location.getLatitude());
            data2.put("address", location.getAddrStr());
            data2.put("point", data);
            requestLocationService.onSuccess(id, data2);
        }
    }


    /**
     * Chooses between two location sources. The plugin path through finalLocation runs when no
     * address or SDK use is requested, or when the manifest carries no SDK key. Otherwise it asks
     * for location permission and runs the SDK's LocationClient, whose listener answers through
     * requestLocationService.
     */
    public void getLocation(String id, String param) {
        JSONObject jsonObject = toAliJsonObject(param);
        AppState.baiduMapInit();
        Boolean isNeedAddress = jsonObject.getBoolean("isNeedAddress");
        if (isNeedAddress == null) {
            isNeedAddress = false;
        }
        Boolean useBaidu = null;
        if (jsonObject.getBoolean("useBd") == null) {
            useBaidu = jsonObject.getBoolean("useBaidu");
        }
        // Both flags default to false when absent.
        useBaidu = useBaidu == null ? false : useBaidu;

        // Looked up once. finalLocation checks it for null when it runs and replies with an error
        // message instead of throwing.
        IMPlugin imPlugin = PluginManager.findPlugin("IMUtilPlugin");


        // Plugin path. It sends an empty parameter map and converts the returned point in place.
        // It replies 200 with success true, or 200 with success false and the plugin's error
        // appended to the message.
        Function0<Unit> finalLocation = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (imPlugin == null) {
                    String err = "没有找到定位插件";
                    returnResult(id, 200, err, err, false);
                    return Unit.INSTANCE;
                }
                imPlugin.execute(context, "getLocation", new HashMap<>(), new PluginCallback() {
                    @Override
                    public void onSuccess(@NonNull JSONObject data) {
                        JSONObject point = data.getJSONObject("point");
                        double longitude = point.getDouble("longitude");
                        // 插件返回 wgs84 坐标，转换为百度坐标
                        double[] bd09ll = CoordinateUtils.gps84_To_bd09(point.getDouble("latitude"), longitude);
                        // The code reads index 0 of the converted pair as longitude and index 1 as
                        // latitude, and overwrites the plugin's values with them.
                        point.put("longitude", bd09ll[0]);
                        point.put("latitude", bd09ll[1]);
                        data.put("point", point);
                        returnResult(id, 200, data, "获取定位成功", true);
                    }

                    @Override
                    public void onFailure(@NonNull String err) {
                        returnResult(id, 200, new JSONObject(), "获取定位失败" + err, false);
                    }
                });
                return Unit.INSTANCE;
            }
        };

        if(!isNeedAddress && !useBaidu) {
            finalLocation.invoke();
            return;
        }

        // getApplicationPlaceholders returns null when the key is absent from meta-data and an
        // empty string when meta-data cannot be read. Both cases fall back to the plugin path.
        String baiduSdkKey = getApplicationPlaceholders(context, "com.baidu.lbsapi.API_KEY");

        // 未配置百度定位 key 时改用插件定位
        if(baiduSdkKey == null || baiduSdkKey.isEmpty()) {
            finalLocation.invoke();
            return;
        }

        // On grant it creates a new LocationClient on the application context for this call and
        // registers a listener with address fields enabled. It then starts the client and requests
        // one location. Any exception is logged, shown as a toast and reported through
        // requestLocationService.onFailure.
        PermissionUtilsKt.INSTANCE.requestLocationPermission(context, new ArrayList<>(), context.getString(R.string.permission_request_clarification), context.getString(R.string.app_need_location_permission), new Function0<Unit>() {

            @Override
            public Unit invoke() {
                try {

                    LocationClient client = new LocationClient(context.getApplicationContext());
                    LocationClientOption option = getLocationClientOption();
                    client.setLocOption(option);
                    BdLocationListener baiduMapListener = new BdLocationListener(requestLocationService, id, true);
                    client.registerLocationListener(baiduMapListener);
                    client.start();
                    client.requestLocation();
                } catch (Exception e) {
                    LogServer.error(e);
                    ToastManager.enqueue(context.getString(R.string.get_location_failure) + e.getMessage());
                    requestLocationService.onFailure(id);
                }
                return null;
            }
        }, new Function0<Unit>() {
            // On denial it replies 404 and shows a toast whose text is read through baseContext.
            @Override
            public Unit invoke() {
                returnResult(id, 404, null, "没有定位权限", false);
                ToastManager.enqueue(baseContext.getString(R.string.app_need_location_permission));
                return null;
            }
        });

    }

    /**
     * Answers synchronously with the user's id and name, both server addresses from ImConstants
     * and the current access token. If building this throws, for example when USER_INFO is null,
     * the partly filled object is returned as a string instead.
     */
    public Object getGlobal(String id) {
        JSONObject result = new JSONObject();
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("id", USER_INFO.getId());
            userInfo.put("name", USER_INFO.getName());
            JSONObject config = new JSONObject();
            config.put("mobileStaticServer", ImConstants.INSTANCE.getMobileStaticServer());
            config.put("chatServer", ImConstants.INSTANCE.getChatServer());
            result.put("userInfo", userInfo);
            result.put("config", config);
            result.put("accessToken", UserConstants.getToken());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result.toString();
        }
    }

    /**
     * Returns the logged-in user object as it is; the value is null when no user is set.
     */
    public Object getUserInfo(String id) {
        return USER_INFO;
    }

    /**
     * Asks the system to turn Bluetooth on through the activity's shared launcher. The result
     * handler is a single slot on the activity, so this installs its own first. On RESULT_OK it
     * swaps in an empty handler before calling onSuccess; on any other result it calls onFailure.
     * The Objects passed to the consumers carry no data.
     */
    private void enableBluetooth(BaseActivity baseActivity, Consumer<Object> onSuccess, Consumer<Object> onFailure) {
        final Intent i = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        baseActivity.setOnStartIntentResult(new Function1<ActivityResult, Unit>() {
            @Override
            public Unit invoke(ActivityResult activityResult) {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    baseActivity.setOnStartIntentResult(new Function1<ActivityResult, Unit>() {
                        @Override
                        public Unit invoke(ActivityResult activityResult) {
                            return null;
                        }
                    });
                    onSuccess.accept(new Object());
                } else {
                    onFailure.accept(new Object());
                }
                return null;
            }
        });
        baseActivity
                .getLauncher()
                .launch(i);
    }

    /**
     * True when the package manager can produce a launch intent for the package named here, that
     * is, when that app is installed and has a launcher entry.
     */
    private boolean checkWps() {
        PackageManager packageManager = context.getPackageManager();
        Intent packageIntent = packageManager.getLaunchIntentForPackage("cn.wps.moffice_eng");
        return packageIntent != null;

    }

    /**
     * Target shape for execPlugin's JSON: name selects the plugin, action selects the plugin
     * operation and params is its argument map. fastjson fills it through the setters.
     */
    public static class ExecPluginData {
        private String action;

        private String name;

        private Map<String, Object> params;

        public String getAction() {
            return action;
        }

        public String getName() {
            return name;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParams(Map<String, Object> params) {
            this.params = params;
        }

    }

    /**
     * Callback pair keyed by the bridge call id, so each location outcome reaches the matching
     * onCallback.
     */
    public interface LocationService {
        void onSuccess(String id, JSONObject data);

        void onFailure(String id);
    }

    /**
     * Central reply path. It builds the result, then on the OkHttpHelper handler serializes it and
     * picks an Activity: the top activity, overridden by the context or by the Activity inside a
     * wrapper. On that Activity's UI thread it calls onCallback with the id and JSON. With no
     * Activity found, the reply is dropped. The work is posted, so callers can invoke it from any
     * thread.
     */
    private void returnResult(final String id, final int code, final Object data, final String msg, final boolean success) {
        AndroidJs.Result result = new AndroidJs.Result();
        result.setId(id);
        result.setCode(code);
        result.setData(data);
        result.setMsg(msg);
        result.setSuccess(success);

        OkHttpHelper.getHandler().post(() -> {
            // Serialization happens inside the posted task, so a data object changed after
            // returnResult is called but before the task runs is sent in its changed state.
            String jsonStr = JsonUtil.toJson(result);
            Activity activity = ActivityUtils.getTopActivity();
            if (context instanceof Activity) {
                activity = ((Activity) context);
            }
            if (context instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
                if (mutableContextWrapper.getBaseContext() instanceof Activity) {
                    activity = ((Activity) mutableContextWrapper.getBaseContext());
                }
            }
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                LogServer.debug("returnResult", jsonStr);
                evalNativeJs(webView, "onCallback", id, jsonStr);
            });
        });

    }

    /**
     * Generic plugin dispatcher. It reads name, action and params, looks up the plugin and runs
     * execute on the OkHttpHelper handler. Every outcome replies with code 200, and success is
     * carried by the flag, with the plugin's data or error text as data. Exceptions thrown
     * synchronously by execute are caught and reported the same way.
     */
    public void execPlugin(String id, String jsonParams) {
        // fastjson returns null for null or empty input, which leads to the invalid-object reply;
        // malformed text throws instead.
        JSONObject jsonObject = JSON.parseObject(jsonParams);
        if (jsonObject == null) {
            returnResult(id, 200, "", "对象不合法", false);
            return;
        } else {
            ExecPluginData execPluginData = jsonObject.toJavaObject(ExecPluginData.class);
            String action = execPluginData.getAction();
            String name = execPluginData.getName();
            Map<String, Object> params = execPluginData.getParams();
            IMPlugin plugin = PluginManager.findPlugin(name);
            LogServer.debug("AndroidJsExec", name);
            if (plugin == null) {
                returnResult(id, 200, null, "没有找到该插件", false);
                return;
            }
            // Plugins receive the Activity behind a MutableContextWrapper rather than the wrapper
            // itself.
            Context context1 = this.context;
            if (context1 instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
                context1 = mutableContextWrapper.getBaseContext();
            }
            Context finalContext = context1;
            OkHttpHelper.getHandler().post(() -> {
                try {
                    plugin.execute(finalContext, action, params, new PluginCallback() {
                        @Override
                        public void onSuccess(@NonNull JSONObject data) {
                            returnResult(id, 200, data, "调用成功", true);
                        }

                        @Override
                        public void onFailure(@NonNull String err) {
                            returnResult(id, 200, err, "调用失败", false);
                        }
                    });
                } catch (Exception e) {
                    returnResult(id, 200, e.getMessage(), "调用失败", false);
                }
            });

        }

    }

    /**
     * Opens a URL in a new web view page, with options from JSON. isEnableSocket,
     * isEnableScreenRotation and isGestureBack default to true, and every other flag defaults to
     * false. style defaults to "intent", and "pageSheet" selects the bottom-sheet target.
     */
    public void openWebView(String id, String param) {
        JSONObject obj = JSON.parseObject(param);
        String url = obj.getString("url");
        String title = obj.getString("title");
        Boolean isGestureBack = obj.getBoolean("isGestureBack");
        Boolean isEnableScreenRotation = obj.getBoolean("isEnableScreenRotation");
        Boolean isEnableInput = obj.getBoolean("isEnableInput");
        Boolean showWatermark = obj.getBoolean("showWatermark");
        Boolean useCordova = obj.getBoolean("useCordova");
        Boolean isCache = obj.getBoolean("isCache");
        Boolean isFullScreen = obj.getBoolean("isFullScreen");
        Boolean isEnableSocket = obj.getBoolean("isEnableSocket");

        isEnableSocket = isEnableSocket == null ? true : isEnableSocket;
        isFullScreen = isFullScreen == null ? false : isFullScreen;
        isCache = isCache == null ? false : isCache;
        useCordova = useCordova == null ? false : useCordova;
        showWatermark = showWatermark == null ? false : showWatermark;
        isEnableInput = isEnableInput == null ? false : isEnableInput;
        isEnableScreenRotation = isEnableScreenRotation == null ? true : isEnableScreenRotation;
        isGestureBack = isGestureBack == null ? true : isGestureBack;

        boolean hideHead = obj.getBoolean("hideHead") == null ? false : obj.getBoolean("hideHead");
        boolean isNotify = obj.getBoolean("isNotify") == null ? false : obj.getBoolean("isNotify");
        boolean isResume = obj.getBoolean("isResume") == null ? false : obj.getBoolean("isResume");
        boolean hasCloseBtn = obj.getBoolean("hasCloseBtn") == null ? false : obj.getBoolean("hasCloseBtn");
        String style = obj.getString("style") == null ? "intent" : obj.getString("style");

        WebViewTarget target = WebViewTarget.Intent2.INSTANCE;

        if (style.equals("pageSheet")) {
            target = WebViewTarget.Bottom.INSTANCE;
        }

        // Video links take a short path. If the url's path query value contains a known video
        // extension, the whole original url is URL-encoded into the chat server's download
        // endpoint and played in VideoPlayerActivity. Example: "x?path=a/b.mp4" yields
        // "<chatServer>/file/download?path=x%3Fpath%3Da%2Fb.mp4&name=video_preview". Parsing
        // errors are logged and the normal path continues.
        try {
            Map<String, String> urlParamsMap = getUrlParamsMap(url);
            String path = urlParamsMap.get("path");
            if (isVideo(path)) {
                url = ImConstants.INSTANCE.getChatServer() + "/file/download?path=" + EncodeUtils.urlEncode(url) + "&name=video_preview";
                playVideo("playVideo", url);
                return;
            }
        } catch (Exception e) {
            LogServer.error(e);
        }

        Intent intent = new Intent().setAction(Intent.ACTION_VIEW);

        if (url.startsWith("axchat://live/")) {
            String path = url.substring(8 + 6);
            String[] split = path.split("/");
            String roomId = split[0];
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.putExtra("conferenceId", roomId);
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        }

        final Intent finalIntent = intent;
        // useCordova selects CordovaWebViewActivity; otherwise WebViewActivityKt is used.
        Class cls = !useCordova ? WebViewActivityKt.class : CordovaWebViewActivity.class;
        finalIntent.setClass(context, cls);
        // The JSON field hasCloseBtn is stored under the bundle key hasCloseButton, and every
        // other option keeps its own name.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putBoolean("hideHead", hideHead);
        bundle.putBoolean("isNotify", isNotify);
        bundle.putBoolean("isResume", isResume);
        bundle.putBoolean("isCache", isCache);
        bundle.putBoolean("isFullScreen", isFullScreen);
        bundle.putBoolean("isGestureBack", isGestureBack);
        bundle.putBoolean("hasCloseButton", hasCloseBtn);
        bundle.putBoolean("isEnableScreenRotation", isEnableScreenRotation);
        bundle.putBoolean("isEnableInput", isEnableInput);
        bundle.putBoolean("showWatermark", showWatermark);
        bundle.putBoolean("isEnableSocket", isEnableSocket);
        finalIntent.putExtras(bundle);
        // Hides the keyboard before leaving; hideSoft acts only when the context is an Activity.
        hideSoft("");
        // A BaseActivity host, direct or wrapped, opens through PageOpener with only the bundle
        // and class. The live-link action, data URI and flags on finalIntent apply only on the
        // fallback startActivity path.
        PageOpener pageOpener = new DefaultPageOpener(target);
        if (context instanceof BaseActivity) {
            pageOpener.open((BaseActivity) context, bundle, cls);
            return;
        }
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            Context baseContext = mutableContextWrapper.getBaseContext();
            if (baseContext instanceof BaseActivity) {
                pageOpener.open((BaseActivity) baseContext, bundle, cls);
                return;
            }
        }
        context.startActivity(finalIntent);
    }

    /**
     * Starts the player as a new task with the url extra. For an Activity context it also removes
     * the transition animation. openWebView calls it with the fixed string "playVideo" as the id.
     */
    public void playVideo(String id, String url) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("url", url);
        LogServer.debug("playVideo", url);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * Matches by substring, not by suffix, against the listed all-lower and all-upper extensions.
     * For example "clip.mp4" and "a.mp4.txt" both match. Null returns false.
     */
    private static boolean isVideo(String url) {
        List<String> videoExtensions = Arrays.asList(
                ".swv", ".flv", ".mp4", ".rmvb", ".avi", ".mpeg", ".ra", ".ram", ".mov", ".wmv",
                ".SWV", ".FLV", ".MP4", ".RMVB", ".AVI", ".MPEG", ".RA", ".RAM", ".MOV", ".WMV"
        );

        if (url == null) {
            return false;
        }

        for (String extension : videoExtensions) {
            if (url.contains(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses only the segment after the first '?', then splits it on '&' and '='. Values are not
     * URL-decoded, pairs with no value are dropped, a repeated key keeps its last value, and
     * "a=b=c" stores only "b". Example: "u?x=1&y&x=2" gives {x=2}. A null url throws
     * NullPointerException.
     */
    @NonNull
    private static Map<String, String> getUrlParamsMap(String url) {
        String[] urlParts = url.split("\\?");
        if (urlParts.length <= 1) {
            return new HashMap<>();
        }
        String[] pairs = urlParts[1].split("&");
        Map<String, String> params = new HashMap<>();
        for (String pair : pairs) {
            String[] keyValue = pair.split("=");
            if (keyValue.length > 1) {
                params.put(keyValue[0], keyValue[1]);
            }
        }
        return params;
    }

    /**
     * Opens url in WebViewActivityKt with the name field as its title. Parse errors are printed
     * and ignored, and no reply is sent.
     */
    public void preview(String id, String param) {
        try {
            JSONObject data = JSON.parseObject(param);
            String url = data.getString("url");
            String title = data.getString("name");
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setClass(context, WebViewActivityKt.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as preview, but the title comes from the fileName field.
     */
    public void previewMessageImage(String id, String param) {
        try {
            JSONObject data = JSON.parseObject(param);
            String url = data.getString("url");
            String title = data.getString("fileName");
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.setClass(context, WebViewActivityKt.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replies with all four insets at zero. When navItem is full screen, top becomes the status
     * bar height passed through px2dp.
     */
    public void getSafeAreaInsets(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bottom", 0);
        jsonObject.put("left", 0);
        jsonObject.put("right", 0);
        jsonObject.put("top", 0);

        if (navItem != null && navItem.isFullScreen()) {
            int top = BarUtils.getStatusBarHeight();
            jsonObject.put("top", px2dp(top));
        }
        returnResult(id, 200, jsonObject, "成功", true);
    }

    /**
     * Dispatches on openType, which defaults to the type ImConstants gives. "wps" asks for file
     * permission and then downloads and opens through the plugin. "office" builds a data URI. Any
     * other value opens DownloadActivity with the message's file details.
     */
    public void openFile(String id, String param) {
        JSONObject data = JSON.parseObject(param);
        String previewUrl = data.getString("previewUrl");
        String downloadUrl = data.getString("downloadUrl");
        String fileName = data.getString("fileName");
        long fileSize = data.getLongValue("fileSize");
        String messageId = data.getString("messageId");
        Boolean isPreview = data.getBoolean("isPreview");
        Integer secretLevel = data.getInteger("secretLevel");
        String openType = data.getString("openType");
        if (openType == null) {
            openType = ImConstants.INSTANCE.getDefaultOpenFileType();
        }

        Intent intent = new Intent();
        if (openType.equals("wps")) {
            PermissionUtilsKt.INSTANCE.requestFilePermission(context, context.getString(R.string.permission_request_clarification), context.getString(R.string.app_need_file_access_permission_to_save_file), () -> {
                // On Android 11 and later, full external storage access is also required. Without
                // it the user is sent to this app's all-files access settings page, or to the
                // general list if that page fails to open, and this call stops there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        ToastManager.enqueue(context.getString(R.string.in_android_11_need_external_file_access_permission));
                        try {
                            Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            Intent intent1 = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            context.startActivity(intent1);
                        }
                        return null;
                    }
                }
                String canEdit = data.getString("canEdit");
                // downloadUrl is used when present; otherwise previewUrl is used.
                this.openWithWps(id, fileName, downloadUrl != null ? downloadUrl : previewUrl);

                return null;
            }, () -> {
                return null;
            });
        } else if (openType.equals("office")) {
            String fileType = data.getString("fileType");
            String mode = data.getString("mode");
            // The URI is the plain concatenation fileType + mode + "|u|" + url. Example: fileType
            // "A", mode "B" and url "u" give "AB|u|u", the same form openFileWithSelection builds
            // with a fixed prefix.
            intent.setData(Uri.parse(fileType + mode + "|u|" + downloadUrl));
            context.startActivity(intent);
        } else {
            // isPreview and secretLevel are boxed values that may be null when the page omits
            // them.
            intent.putExtra("id", messageId);
            intent.putExtra("previewUrl", previewUrl);
            intent.putExtra("downloadUrl", downloadUrl);
            intent.putExtra("fileName", fileName);
            intent.putExtra("fileSize", fileSize);
            intent.putExtra("isPreview", isPreview);
            intent.putExtra("secretLevel", secretLevel);
            intent.setClass(context, DownloadActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 下载文件（通知栏显示进度），完成后交给 wps 插件打开
     */
    private void openWithWps(String id, String fileName, String downloadUrl) {
        // The notification id is the hash of fileName plus a random UUID, so two downloads of the
        // same file name get separate progress notifications.
        String uuid = UUID.randomUUID().toString();
        IMPlugin plugin = PluginManager.INSTANCE.getPluginMap().get("wpsPlugin");
        if (plugin == null) {
            returnResult(id, 404, "", "wps插件不存在", false);
            return;
        }
        // Files are saved in an axchat folder at the root of external storage, which is why
        // openFile checks for all-files access first.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/axchat";
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Notification channels exist from Android 8 onward; creating a channel with an existing
        // id does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("downloadManager", context.getString(R.string.download_manager), NotificationManager.IMPORTANCE_HIGH);
            channel.setVibrationPattern(new long[]{100L, 200L, 100L, 100L});
            channel.setDescription(context.getString(R.string.download_manager));
            channel.enableLights(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "downloadManager")
                .setSmallIcon(R.drawable.app_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOngoing(false)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // The download uses the same hash as its id as the progress notification does, and starts
        // with both sizes at zero.
        DownloadManager.DownloadData downloadData = new DownloadManager.DownloadData((fileName + uuid).hashCode(), downloadUrl, savePath, fileName, 0L, 0L, true);
        DownloadManager.add(downloadData, DownloadListener.Companion.invoke(() -> {
            return null;
        }, progressData -> {
            // Computes the percentage from downloaded and total size: 512 of 2048 bytes gives
            // (int)(0.25 * 100) = 25. The bar is set indeterminate by the third argument, while
            // the text shows the number.
            int progress = (int) (progressData.getDownloadedSize() * 1.0F / progressData.getContentSize() * 100.0F);
            notification.setProgress(100, progress, true)
                    .setContentText(String.format("%s%%", progress))
                    .setContentTitle(progressData.getFileName() + context.getString(R.string.downloading));
            // Posts only below Android 13, or when POST_NOTIFICATIONS has been granted, because
            // from 13 that permission is requested at run time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify((fileName + uuid).hashCode(), notification.build());
            }
            return null;
        }, finishedData -> {
            // On completion it removes the progress notification and passes the saved file's full
            // path to the plugin's downAndOpen action, as a JSON string under the DATA key. Plugin
            // failure is only logged, and the page gets no reply.
            notificationManager.cancel((fileName + uuid).hashCode());
            JSONObject pathObj = new JSONObject();
            pathObj.put("path", finishedData.getFilePath() + File.separator + finishedData.getFileName());
            Map<String, Object> map = new HashMap<>();
            map.put("DATA", pathObj.toJSONString());
            plugin.execute(context, "downAndOpen", map, new PluginCallback() {
                @Override
                public void onSuccess(@NonNull JSONObject jsonObject) {

                }

                @Override
                public void onFailure(@NonNull String err) {
                    LogServer.error(err);
                }
            });
            return null;
        }, throwable -> {
            // The error notification is posted under the hash of fileName alone, an id different
            // from the progress notification's.
            notification.setContentTitle(fileName + context.getString(R.string.download_error));
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                notificationManager.notify(downloadData.getFileName().hashCode(), notification.build());
            }
            return null;
        }));
    }

    /**
     * Fetches the user's info first and opens UserInfoActivityKt only when info comes back;
     * otherwise it shows a toast. isDisablePrivateChat is false when absent and is passed as the
     * int 1 or 0.
     */
    public void toUserInfo(String id, String data) {

        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String fromId = jsonObject.getString("id");
            boolean isDisablePrivateChat = Boolean.valueOf(jsonObject.getBooleanValue("isDisablePrivateChat"));

            UserClientKt.INSTANCE.getUserInfo(fromId, (JSONObject info) -> {
                if (info == null) {
                    ToastManager.enqueue(context.getString(R.string.user_info_is_empty));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("userId", fromId);
                    intent.putExtra("isDisablePrivateChat", (isDisablePrivateChat) ? 1 : 0);
                    intent.setClass(context, UserInfoActivityKt.class);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens BaiduMapActivity at the given point. getDouble returns a boxed Double, so a missing
     * latitude or longitude throws on unboxing, and the catch prints it.
     */
    public void toLocationPage(String id, String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String name = jsonObject.getString("name");
            double latitude = jsonObject.getDouble("latitude");
            double longitude = jsonObject.getDouble("longitude");

            Intent intent = new Intent(context, BaiduMapActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the chosen users back through the launching BaseActivity's onSelectUsersDone, with the
     * call id and the user list, then finishes that activity. Nothing happens for any other
     * context type.
     */
    public void onUserSelectDone(String id, String data) {
        JSONObject result = JSON.parseObject(data);
        JSONArray userIds = result.getJSONArray("userIds");
        JSONArray userList = result.getJSONArray("userList");
        JSONObject message = new JSONObject();
        message.put("userIds", userIds);
        message.put("userList", userList);
        List<JSONObject> list = userList.toJavaList(JSONObject.class);
        if (list == null) {
            list = new ArrayList<JSONObject>();
        }


        if (context instanceof BaseActivity) {
            Intent intent = new Intent();
            intent.putExtra("result", JSON.toJSONString(message));
            intent.putExtra("id", "showSelectUsers");
            ((BaseActivity) context).getOnSelectUsersDone().invoke(id, list);
            ((Activity) context).finish();

        }

    }

    /**
     * Reads id and result from the message and attaches them as extras to the activity result,
     * with WEBVIEW_SHOW_SELECT_USERS_REQUEST_CODE as the code. The first parameter is the bridge
     * call id and is not the id placed in the intent.
     */
    public void setResult(String iii, String message) {
        JSONObject msgObj = JSON.parseObject(message);
        String id = msgObj.getString("id");
        String result = msgObj.getString("result");
        LogServer.error(context.getClass().getName());
        if (context instanceof Activity) {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("result", result);
            ((Activity) context).setResult(WEBVIEW_SHOW_SELECT_USERS_REQUEST_CODE, intent);
        }
    }


    /**
     * param is Base64-decoded, then URL-decoded, then parsed. With isExcludeMe true, the current
     * user's id is appended to excludeUserIdList; total defaults to 99. The full body reaches
     * SelectUserActivity through a static setter rather than through the intent.
     */
    public void showSelectUsers(String id, String param) {
        Intent intent = getIntent("id", id, "action", "");
        JSONObject bodyObj = JSON.parseObject(UtilsKt.decodeUrl(UtilsKt.decodeB64(param)), JSONObject.class, SerializerFeature.WRITE_MAP_NULL_FEATURES);
        JSONObject data = bodyObj.getJSONObject("data");
        Boolean isExcludeMe = data.getBoolean("isExcludeMe");
        isExcludeMe = isExcludeMe == null ? false : isExcludeMe;

        JSONArray excludeUserIdList = data.getJSONArray("excludeUserIdList");
        excludeUserIdList = excludeUserIdList == null ? new JSONArray() : data.getJSONArray("excludeUserIdList");

        if (isExcludeMe && UserConstants.USER_INFO.getId() != null && excludeUserIdList != null) {
            excludeUserIdList.add(UserConstants.USER_INFO.getId());
            data.put("excludeUserIdList", excludeUserIdList);
        }
        Integer total = data.getInteger("total");

        if (total == null) {
            total = 99;
        }

        bodyObj.put("data", data);
        // A groupId marks a group selection and its absence a remind selection, so isRemind and
        // isGroup are always opposites.
        String gid = bodyObj.getJSONObject("data").getString("groupId");
        SelectUserActivity.Companion.setValue(bodyObj);
        intent.setClass(context, SelectUserActivity.class);
        intent.putExtra("methodId", id);
        intent.putExtra("isRemind", gid == null);
        intent.putExtra("isGroup", gid != null);
        intent.putExtra("total", total);
        // Sets SELECT_USERS_RESULT on the current activity first. A BaseActivity launches through
        // its result launcher so the selection can come back; other contexts simply start the
        // activity.
        if (context instanceof Activity) {
            ((Activity) context).setResult(SELECT_USERS_RESULT);
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLauncher().launch(intent);
            return;
        }


        context.startActivity(intent);
    }

    /**
     * Opens a WebViewActivityKt page with url, with name as its title and with hideHead. A missing
     * name becomes empty and a missing hideHead becomes false.
     */
    public void showDialog(String id, JSONObject params) {
        try {
            String url = params.getString("url");
            String title = params.containsKey("name") ? params.getString("name") : "";
            boolean hideHead = params.containsKey("hideHead") ? params.getBoolean("hideHead") : false;
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("hideHead", hideHead);
            intent.setClass(context, WebViewActivityKt.class);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the hosted contacts page. The URL carries the literal text {accessToken}, which
     * nothing here replaces, and gets a params value only when search is non-empty. A BaseActivity
     * host launches it through its result launcher after setting WEBVIEW_RETURN_RESULT_CODE.
     */
    public void showSelectContactsAndSendMessage(String id, String search) {
        Intent intent = new Intent();
        intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/api-show-select-contacts-and-send-message/index.html#/" +
                "?accessToken={accessToken}" +
                (TextUtils.isEmpty(search) ? "" : ("&params=" + search)));
        intent.putExtra("hideHead", true);
        intent.setClass(context, WebViewActivityKt.class);
        if (context instanceof Activity) {
            ((Activity) context).setResult(WEBVIEW_RETURN_RESULT_CODE);
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLauncher().launch(intent);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Expects data.userInfo and data.accessToken.access_token. It stores the user and token
     * globally, applies the user's app language if one is set and marks login as successful. It
     * then loads configuration, from the user's own config when present or otherwise from the
     * server, and only then moves to the main screen. A failed fetch shows a toast; any parsing
     * exception is logged.
     */
    public void logIn(String id, String result) {
        try {
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            UserInfo userInfo = data.getJSONObject("userInfo").toJavaObject(UserInfo.class);
            String token = data.getJSONObject("accessToken").getString("access_token");
            UserConstants.USER_INFO = userInfo;
            UserConstants.setTOKEN(token);
            String appLanguage = userInfo.getAppLanguage();
            if (!isEmpty(appLanguage)) {
                BaseActivity.Companion.onLocaleChanged(appLanguage);
            }
            LoginClientKt.INSTANCE.changeState(new LoginClientKt.LoginState2.LoginStateOnSuccess(userInfo, token));
            if (userInfo.getConfig() != null && !userInfo.getConfig().isEmpty()) {
                AppRepository.INSTANCE.zipConfig(userInfo.getConfig(), config -> {
                    ConfigState.OnFinished finished = new ConfigState.OnFinished(config);
                    AppRepository repository = AppRepository.INSTANCE;
                    repository.changeConfigState(finished);
                    repository.toMain(context);
                    return Unit.INSTANCE;
                });
            } else {
                AppRepositoryStartKt.getConfig(AppRepository.INSTANCE, config -> {
                    AppRepository.INSTANCE.toMain(context);
                    return null;
                }, exception -> {
                    ToastManager.enqueue(context.getString(R.string.get_config_failure_plz_check_network));
                    return null;
                }, new Continuation<Unit>() {
                    @Override
                    @NonNull
                    public CoroutineContext getContext() {
                        return AppRepository.INSTANCE.getScope().getCoroutineContext();
                    }

                    @Override
                    public void resumeWith(@NonNull Object o) {

                    }
                });
            }
        } catch (Exception e) {
            LogServer.error(e);
        }
    }

    /**
     * Clears the session and goes to login on the hosting Activity's UI thread. A direct Activity
     * context also finishes itself once clearing is done, while a wrapped Activity is not finished
     * here.
     */
    public void logOut(String id) {

        if (context instanceof Activity) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppRepository.INSTANCE.clearAndToLogin(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            ((Activity) context).finish();
                            return null;
                        }
                    });


                }
            });
        }
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
            Context baseContext = mutableContextWrapper.getBaseContext();
            if (baseContext instanceof Activity) {
                ((Activity) baseContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppRepository.INSTANCE.clearAndToLogin(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        });


                    }

                });
            }
        }
    }

    /**
     * Starts the plugin's password change action with an empty map. A missing plugin and any
     * result are ignored, and no reply is sent.
     */
    public void modPwd(String id) {
        IMPlugin plugin = PluginManager.findPlugin("koalNsagVpnAndCaPlugin");
        if (plugin == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        plugin.execute(context, "goChangeVPNPassword", map, new PluginCallback() {
            @Override
            public void onSuccess(@NonNull JSONObject data) {

            }

            @Override
            public void onFailure(@NonNull String err) {

            }
        });

    }

    /**
     * Forwards the page's JSON to the map plugin's startSeekLaneMap action. When params has no
     * thirdUserId, it fills in the current user's id, name and avatar. It needs a BaseActivity,
     * direct or wrapped, and opens the map only after the permission and adapter checks below.
     */
    public void openDMap(String id, String params) {
        JSONObject obj = toAliJsonObject(params);
        if (obj == null) {
            return;
        }
        obj.getInteger("type");
        obj.getString("code");
        obj.getString("url");
        JSONObject mapParams = obj.getJSONObject("params");
        if (mapParams == null) {
            mapParams = new JSONObject();
        }
        if (!mapParams.containsKey("thirdUserId")) {
            mapParams.put("thirdUserId", USER_INFO.getId());
            mapParams.put("thirdName", USER_INFO.getName());
            mapParams.put("thirdAvatar", AvatarUtils.getAvatar(USER_INFO.getAvatar(), USER_INFO.getId()));
            obj.put("params", mapParams);
        }
        obj.getString("title");
        IMPlugin plugin = PluginManager.findPlugin("SeekLaneMapPlugin");
        if (plugin == null) {
            returnResult(id, 200, null, "没有找到码石插件", false);
            return;
        }
        BaseActivity wrappedActivity = null;
        if (context instanceof MutableContextWrapper) {
            Context baseContext = ((MutableContextWrapper) context).getBaseContext();
            if (baseContext instanceof BaseActivity) {
                wrappedActivity = (BaseActivity) baseContext;
            }
        }
        // A direct BaseActivity context takes precedence over the wrapped one.
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : wrappedActivity;
        if (activity == null) {
            ToastManager.enqueue("没有找到上下文");
            return;
        }
        Function0<Unit> openMap = () -> {
            plugin.execute(activity, "startSeekLaneMap", obj, new PluginCallback() {
                @Override
                public void onSuccess(@NonNull JSONObject data) {
                    returnResult(id, 200, data, "打开码石插件成功", true);
                }

                @Override
                public void onFailure(@NonNull String err) {
                    returnResult(id, 200, err, "打开码石插件失败", true);
                }
            });
            return null;
        };
        // 依次申请蓝牙、定位权限，并确保蓝牙已开启后再打开地图
        PermissionUtilsKt.INSTANCE.requestBlePermission(activity, context.getString(R.string.ble_permission_request), context.getString(R.string.app_need_ble_permission), () -> {
            PermissionUtilsKt.INSTANCE.requestLocationPermission(activity, new ArrayList<>(), activity.getString(R.string.permission_request_clarification), activity.getString(R.string.app_need_location_permission), () -> {
                // When the adapter is missing or off, a toast is shown and the system enable
                // request follows. openMap runs only if the user accepts, and a refusal does
                // nothing more.
                BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
                if (adapter != null && adapter.isEnabled()) {
                    openMap.invoke();
                    return null;
                }
                ToastManager.enqueue(activity.getString(R.string.plz_enable_location_service));
                enableBluetooth(activity, o -> openMap.invoke(), o -> {
                });
                return null;
            }, () -> {
                ToastManager.enqueue(activity.getString(R.string.app_need_location_permission));
                return null;
            });
            return null;
        }, () -> {
            ToastManager.enqueue(context.getString(R.string.app_need_ble_permission));
            return null;
        });
    }


    /**
     * Returns the JVM's default locale after logging it; this method takes no call id.
     */
    public Locale getLocale() {
        Locale systemLocale = Locale.getDefault();
        LogServer.debug("AndroidJsExec", systemLocale.toString());
        return systemLocale;
    }

    /**
     * Casts the context straight to Activity, so it needs an Activity host. A confirmation dialog
     * comes first. On confirm, a spinner shows while the parsed map goes to AccessScopeApi, then a
     * result dialog reports success or the failure message. The page gets no reply.
     */
    public void applyAccessScope(String id, String appIdStr) {
        LogServer.error(appIdStr);
        Map m = (Map) JSON.parseObject(appIdStr);

        if (m == null) {
            LogServer.error("m==null");
            return;
        }

        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> {
            // Built first and given its message only when the response arrives, so one builder
            // serves both success and failure.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(R.string.tip).setCancelable(false).setPositiveButton(R.string.sure, (dialog, which) -> {
                dialog.dismiss();
            });
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setProgressStyle(R.style.progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.setTitle(context.getString(R.string.sending_apply));
            progressDialog.setMessage(context.getString(R.string.plz_wait));

            new AlertDialog.Builder(context).setTitle(R.string.tip).setMessage(R.string.can_request_access).setCancelable(false).setPositiveButton(R.string.access_to_check, (dialog, which) -> {
                progressDialog.show();
                dialog.dismiss();
                AccessScopeApi.INSTANCE.applyAccessScope(m, new ResponseCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        alertDialog.setMessage(R.string.access_apply_send_success).create().show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFail(DDOkHttpException exception) {
                        alertDialog.setMessage(context.getString(R.string.access_apply_send_failure) + exception.getMessage()).create().show();
                        progressDialog.dismiss();
                    }
                });
            }).setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss()).create().show();
        });

    }

    /**
     * Builds a ConversationInfo from the whole JSON, then sets the target fields explicitly. It
     * stores messageId in the conversation's extras, and secretLevel and its name only when
     * secretLevel is given. With a messageId, the chat opens through the overload that receives
     * it; otherwise a plain chat opens. isClearStack then resets the stack to the main screen.
     */
    public void toChat(String id, String data) {
        try {
            JSONObject jsonObject = JSON.parseObject(data);
            String toId = jsonObject.getString("toId");
            String toName = jsonObject.getString("toName");
            String conversationType = jsonObject.getString("conversationType");
            Integer secretLevel = jsonObject.getInteger("secretLevel");
            String secretLevelName = jsonObject.getString("secretLevelName");
            Boolean isClearStack = jsonObject.getBoolean("isClearStack");

            ConversationInfo chat = JSON.parseObject(data, ConversationInfo.class);
            String messageId = jsonObject.getString("messageId");
            isClearStack = isClearStack == null ? false : isClearStack;
            chat.setToName(toName);
            chat.setToId(toId);
            chat.setConversationType(conversationType);
            if (messageId != null) {
                chat.set("messageId", messageId);
            }

            if (secretLevel != null) {
                chat.setSecretLevel(secretLevel);
                chat.setSecretLevelName(secretLevelName);
            }

            hideSoft("");
            if (messageId != null) {
                ChatUtils.INSTANCE.toChat(context, chat, null, true, messageId, WebViewTarget.Intent2.INSTANCE);
            } else {
                ChatUtils.INSTANCE.toChat(context, chat, true);
            }

            if (isClearStack) {
                NavigationUtils.clearAndToMain();
            }
        } catch (Exception e) {
            LogServer.error(e);
        }
    }

    /**
     * data must be valid JSON, because it is parsed outside the try block. After the call
     * permission is granted, isDirectDial true places the call with ACTION_CALL. Otherwise
     * ACTION_DIAL opens the dialer with the number filled in, as a new task.
     */
    public void startTel(String id, String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        String phoneNumber = jsonObject.getString("phoneNumber");

        try {
            PermissionUtilsKt.INSTANCE.requestStartCallPermission(context, context.getString(R.string.permission_request_clarification), context.getString(R.string.app_need_call_permission), () -> {
                Boolean isDirectDial = jsonObject.getBoolean("isDirectDial");
                isDirectDial = isDirectDial == null ? false : isDirectDial;

                if (isDirectDial) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return null;
            }, () -> {
                return null;
            });

        } catch (Exception ex) {
            ToastManager.enqueue(context.getString(R.string.failure_to_call_phone));
        }
    }

    public void onUnmount(String callback) {

    }

    /**
     * Starts StartMeetingActivity in create mode as a live meeting of type multi_video, titled
     * with the user's name, so USER_INFO must be set.
     */
    public void startLive(String id) {
        Intent intent = new Intent();
        intent.putExtra("meetingTitle", context.getString(R.string.user_create_live, USER_INFO.getName()));
        intent.putExtra("isLive", true);
        intent.putExtra("type", "multi_video");
        intent.putExtra("meetingType", "create");

        intent.setClass(context, StartMeetingActivity.class);
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the permissions.json asset and marks each entry with status 1 if its mapped Android
     * permission is granted, or 0 if not, then replies with the list. A missing asset throws
     * IOException to the caller; a null parse result ends without a reply.
     */
    public void sysPermissionList(String id) throws IOException {
        Context ctx = context;
        InputStream inputStream = ctx.getAssets().open("permissions.json");
        String str = UtilsKt.readText(inputStream);

        JSONArray jsonArray = JSON.parseArray(str);
        if (jsonArray == null) {
            return;
        }
        List<JSONObject> list = jsonArray.toJavaList(JSONObject.class);
        if (list == null) {
            return;
        }

        list.forEach(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject item) {
                // This id is the entry's own id and shadows the call id only inside the consumer;
                // the reply below still uses the call id.
                String id = item.getString("id");
                String mapId = UtilsKt.permissionMap(id);
                if (PermissionUtils.isGranted(mapId)) {
                    item.put("status", 1);
                } else {
                    item.put("status", 0);
                }
            }
        });

        returnResult(id, 200, list, "获取权限申请列表成功", true);
    }

    /**
     * methodId is the call id here, because id names the permission. It maps the permission and
     * requests it, replying 200 with result 1 when granted or 404 with result 0 when denied, and
     * echoes the page's permission id.
     */
    public void sysPermissionRequest(String methodId, String data) {
        JSONObject jsonData = UtilsKt.toAliJsonObject(data);
        String id = jsonData.getString("id");
        String mapId = UtilsKt.permissionMap(id);
        JSONObject result = new JSONObject();
        result.put("id", id);
        PermissionUtils.permission(mapId)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        LogServer.debug("AndroidJsExec", "权限申请成功 " + UtilsKt.joinToStr(permissionsGranted, ","));
                        result.put("result", 1);
                        returnResult(methodId, 200, result, "权限申请成功", true);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        LogServer.debug("AndroidJsExec", "权限申请失败 " + UtilsKt.joinToStr(permissionsDeniedForever, ","));
                        LogServer.debug("AndroidJsExec", "权限申请失败 " + UtilsKt.joinToStr(permissionsDenied, ","));
                        result.put("result", 0);
                        returnResult(methodId, 404, result, "权限申请被拒", false);
                    }
                }).request();
    }


    /**
     * "1" stores true under urlToastState and "0" deletes the key. Null or any other value leaves
     * it unchanged.
     */
    public void setUrlToastState(String id, String state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case "0":
                SpUtils.deleteKey("urlToastState");
                break;
            case "1":
                SpUtils.putBoolean("urlToastState", true);
                break;
        }
    }

    /**
     * Reads one string from the application's manifest meta-data. It returns null when the key is
     * missing, since Bundle.getString does so, and an empty string when meta-data is absent or the
     * package lookup fails.
     */
    public String getApplicationPlaceholders(Context context, String placeholder) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return "";
            }
            Bundle metaData = appInfo.metaData;
            if (metaData == null) {
                return "";
            }
            return metaData.getString(placeholder);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Follows the same launch pattern as showSelectContactsAndSendMessage, for the add-remind
     * page, with a localized title.
     */
    public void createRemind(String id, String search) {

        Intent intent = new Intent();
        intent.putExtra("url", ImConstants.INSTANCE.getMobileStaticServer() + "/external/api-add-remind/index.html#/" +
                "?accessToken={accessToken}" +
                (TextUtils.isEmpty(search) ? "" : ("&params=" + search)));
        intent.putExtra("title", context.getString(R.string.create_remind));
        intent.putExtra("hideHead", true);
        intent.setClass(context, WebViewActivityKt.class);
        if (context instanceof Activity) {
            ((Activity) context).setResult(WEBVIEW_RETURN_RESULT_CODE);
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLauncher().launch(intent);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Opens the image viewer at startPosition. Every image shares one Rect built from sourceRect
     * in dp: left x, top y + height/2 + 36, right x + width, bottom y + 2*height, each converted
     * to pixels. Example: x 10, y 100, width 50 and height 40 give dp bounds 10, 156, 60, 180.
     * Only a BaseActivity opens the viewer, and a missing sourceRect throws and is logged.
     */
    public void previewImage(String id, String param) {
        try {
            JSONObject jsonObject = JSON.parseObject(param);
            jsonObject.getBoolean("showIndex");
            int startPosition = jsonObject.getIntValue("startPosition");
            JSONObject sourceRect = jsonObject.getJSONObject("sourceRect");
            int x = sourceRect.getIntValue("x");
            int y = sourceRect.getIntValue("y");
            int width = sourceRect.getIntValue("width");
            int height = sourceRect.getIntValue("height");
            String images = jsonObject.getString("images");

            if (images == null) {
                return;
            }

            List<String> imageUrls = JSON.parseArray(images).toJavaList(String.class);
            List<ImagesData> imagesDataList = new ArrayList<>();

            for (int i = 0; i < imageUrls.size(); i++) {
                Rect rect = new Rect();
                rect.set(dipToPx(x), dipToPx(y + height / 2f + 36), dipToPx(x + width), dipToPx(y + height + height));

                ImagesData imagesData = new ImagesData();
                imagesData.setImageUrl(imageUrls.get(i));
                imagesData.setDes("图片描述");
                imagesData.setRect(rect);

                imagesDataList.add(imagesData);
            }

            if (context instanceof BaseActivity) {
                GPreviewBuilder.from((BaseActivity) context)
                        .setData(imagesDataList)
                        .setCurrentIndex(startPosition)
                        .setSingleFling(true)
                        .setSingleShowType(false)
                        .setIsScale(true)
                        .setImageMoreEvent(new ImageMoreEventImpl((BaseActivity) context))
                        .setType(GPreviewBuilder.IndicatorType.None)
                        .isDisableDrag(false)
                        .start();
            }
        } catch (Exception e) {
            LogServer.error("previewImage", e.getMessage());
        }
    }

    /**
     * Replies with the "mobile" section of AppConfig, read as a map.
     */
    public void getConfig(String id) {
        Map map = AppConfig.getValue("mobile", Map.class);
        returnResult(id, 200, map, "config拿到", true);
    }

    /**
     * Returns without a reply for unparsable input, a null context or a missing url. Otherwise it
     * opens the url with ACTION_VIEW after the user accepts the prompt. Accepting and declining
     * both reply 200 with success true and differ only in the message.
     */
    public void openBrowser(String id, String params) {
        JSONObject jsonObject = JSON.parseObject(params);
        if (jsonObject == null) {
            return;
        }

        if (context == null) {
            return;
        }

        String url = jsonObject.getString("url");
        if (url == null) {
            return;
        }

        PermissionUtilsKt.INSTANCE.requestOpenBrowserPermission(context, context.getString(R.string.open_browser_tip), context.getString(R.string.app_will_jump_to_browser), () -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            returnResult(id, 200, null, "方法调用成功,且打开了浏览器", true);
            return null;
        }, () -> {
            returnResult(id, 200, null, "方法调用成功,且没有打开浏览器", true);
            return null;
        });
    }

    /**
     * Replies 404 for invalid JSON or an empty url, then dispatches on type. type must be present,
     * because a switch on a null String throws NullPointerException. An unknown type does nothing,
     * and no success reply is sent for any type.
     */
    public void openFileWithSelection(String id, String params) {
        if (!JSON.isValid(params)) {
            String err = "错误的数据格式" + params;
            returnResult(id, 404, "", err, false);
            return;
        }

        JSONObject jsonObject = JSON.parseObject(params);
        String url = jsonObject.getString("url");
        String type = jsonObject.getString("type");
        String name = jsonObject.getString("name");
        String docType = jsonObject.getString("docType");

        if (isEmpty(url)) {
            String err = "url字段不能为空" + params;
            returnResult(id, 404, "", err, false);
            return;
        }

        switch (type) {
            case "wps":
                // checkWps performs the same launch-intent lookup as below, so a missing app shows
                // a toast and replies 404 before any startActivity.
                if (!checkWps()) {
                    String err = context.getString(R.string.you_are_not_install_wps);
                    ToastManager.enqueue(err);
                    returnResult(id, 404, "", err, false);
                    return;
                }

                try {
                    PackageManager packageManager = context.getPackageManager();
                    Intent packageIntent = packageManager.getLaunchIntentForPackage("cn.wps.moffice_eng");
                    Bundle bundle = new Bundle();
                    // The url becomes the data of that package's launch intent; the empty bundle
                    // adds no extras.
                    packageIntent.setData(Uri.parse(url));
                    packageIntent.putExtras(bundle);
                    context.startActivity(packageIntent);
                } catch (Exception e) {
                    ToastManager.enqueue(context.getString(R.string.you_are_not_install_wps));
                    return;
                }
                break;
            case "internal":
                // Opens DownloadActivity in preview mode, with the url as both the preview and the
                // download address.
                Intent intent = new Intent();
                intent.setClass(context, DownloadActivity.class);
                intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("downloadUrl", url);
                intent.putExtra("previewUrl", url);
                intent.putExtra("isPreview", true);
                intent.putExtra("fileName", name);
                context.startActivity(intent);
                break;
            case "office":
                try {
                    // Puts a fixed scheme prefix before the url. Errors such as having no app to
                    // handle it are only logged.
                    Intent officeIntent = new Intent(Intent.ACTION_VIEW);
                    String link = "ms-word:ofe|u|" + url;
                    officeIntent.setData(Uri.parse(link));
                    officeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(officeIntent);
                } catch (Exception ex) {
                    LogServer.error(ex);
                }
                break;
        }
    }

    /**
     * After camera permission, it builds scanner options with all barcode formats, the page's
     * title, the tip (empty when absent) and continueCheck. It registers onQrScanSuccess on the
     * hosting BaseActivity and launches the scanner. A scan result replies 200 with the decoded
     * text under this call id.
     */
    public void qrScan(String id, String params) {
        JSONObject jsonObject = toAliJsonObject(params);
        String tip = jsonObject.getString("tip");
        String title = jsonObject.getString("title");
        Boolean continueCheck = jsonObject.getBoolean("continueCheck");
        PermissionUtilsKt.INSTANCE.requestCameraPermission(context, context.getString(R.string.permission_request_clarification), context.getString(R.string.app_need_camera_to_qrscan), () -> {
            // The fixed positional flags are passed in the order ScannerOptions defines; only the
            // final one comes from the page.
            ScannerOptions t = new ScannerOptions(
                    new int[]{BarcodeFormat.FORMAT_ALL_FORMATS.ordinal()}, title, tip == null ? "" : tip,
                    null, true,
                    true, 1.0f, false, true, true, continueCheck != null && continueCheck);
            // A MutableContextWrapper is never a BaseActivity, so at most one of these two launch
            // blocks runs.
            if (context instanceof MutableContextWrapper) {
                Context baseContext = ((MutableContextWrapper) context).getBaseContext();
                if (baseContext instanceof BaseActivity) {
                    ((BaseActivity) baseContext).setOnQrScanSuccess(str -> {
                        returnResult(id, 200, str, "扫码成功", true);
                        return Unit.INSTANCE;
                    });
                    ((BaseActivity) baseContext).getCodeLauncher().launch(t.toScannerConfig());
                }
            }

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnQrScanSuccess(str -> {
                    returnResult(id, 200, str, "扫码成功", true);
                    return Unit.INSTANCE;
                });
                ((BaseActivity) context).getCodeLauncher().launch(t.toScannerConfig());
            }
            return Unit.INSTANCE;
        }, () -> {
            ToastManager.enqueue(context.getString(R.string.app_need_camera_to_qrscan));
            return null;
        });
    }

    /**
     * Same flow as the other qrScan, with a fixed localized title, no tip and continueCheck false.
     */
    public void qrScan(String id) {
        Function0<Unit> startScan = () -> {
            String startScanText = context.getString(R.string.start_scan);
            ScannerOptions t = new ScannerOptions(
                    new int[]{BarcodeFormat.FORMAT_ALL_FORMATS.ordinal()}, startScanText, "",
                    null, true,
                    true, 1.0f, false, true, true, false);
            if (context instanceof MutableContextWrapper) {
                MutableContextWrapper mutableContextWrapper = (MutableContextWrapper) context;
                Context context1 = mutableContextWrapper.getBaseContext();
                if (context1 instanceof BaseActivity) {
                    ((BaseActivity) context1).setOnQrScanSuccess(str -> {
                        returnResult(id, 200, str, "扫码成功", true);
                        return Unit.INSTANCE;
                    });
                    ((BaseActivity) context1).getCodeLauncher().launch(t.toScannerConfig());

                }
            }

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).setOnQrScanSuccess(str -> {
                    returnResult(id, 200, str, "扫码成功", true);
                    return Unit.INSTANCE;
                });
                ((BaseActivity) context).getCodeLauncher().launch(t.toScannerConfig());

            }
            return Unit.INSTANCE;
        };
        PermissionUtilsKt.INSTANCE.requestCameraPermission(context, context.getString(R.string.permission_request_clarification), context.getString(R.string.app_need_camera_to_qrscan), () -> {
            startScan.invoke();
            return null;
        }, () -> {
            ToastManager.enqueue(context.getString(R.string.app_need_camera_to_qrscan));
            return null;
        });
    }

    /**
     * Opens StartMeetingActivity in join mode; no reply is sent.
     */
    public void joinConference(String id) {
        Intent intent = new Intent();
        intent.putExtra("meetingType", "join");
        intent.setClass(context, StartMeetingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts the raw request on webviewEventBus, then picks one outcome. It opens a meeting screen
     * when ImConstants reports the provider string checked below, a multi-user dialog when isMulti
     * is true, or a single-user dialog when type is absent. Otherwise it opens a direct call
     * screen for the first user.
     */
    public void startCall(String id, String data) {
        webviewEventBus.post(data);
        JSONObject jsonObject = JSON.parseObject(data);
        boolean isMulti = jsonObject.getBooleanValue("isMulti");
        ConversationInfo conversation = new ConversationInfo();

        JSONArray users = jsonObject.getJSONArray("users");
        Object conferenceProvider = ImConstants.INSTANCE.getConferenceProvider();

        if (conferenceProvider.equals("tencent")) {
            Intent intent = new Intent();
            intent.putExtra("meetingTitle", USER_INFO.getName() + "发起的会议");
            intent.putExtra("type", "multi_video");
            intent.putExtra("meetingType", "create");
            intent.putExtra("toId", conversation.getToId());

            intent.setClass(context, StartMeetingActivity.class);
            intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        if (isMulti) {
            conversation.setConversationType("WEBVIEW_MULTI");
            conversation.set("users", JSON.toJSONString(users));
            // The context is cast to Activity for the dialog branches, so these need an Activity
            // host.
            VideoBottomDialog videoBottomDialog = new VideoBottomDialog(((Activity) context), R.style.transparentFrameWindowStyle, conversation);
            videoBottomDialog.show();
            return;
        }


        String type = jsonObject.getString("type");

        JSONObject user = users.getJSONObject(0);
        if (user == null) {
            LogServer.error("user is null");
            return;
        }

        if (type == null) {
            conversation.setConversationType("WEBVIEW_SINGLE");
            conversation.set("users", JSON.toJSONString(users));
            VideoBottomDialog videoBottomDialog = new VideoBottomDialog(((Activity) context), R.style.transparentFrameWindowStyle, conversation);
            videoBottomDialog.show();
            return;
        }
        String userId = user.getString("userId");
        String userName = user.getString("userName");
        boolean isOutgoing = true;
        // "videoCall" maps to single_video and any other type to single_audio. audioOnly follows
        // that suffix: "audioCall" gives single_audio with audioOnly true.
        String type1 = "videoCall".equals(type) ? "single_" + "video" : "single_" + "audio";
        boolean endsWith = type1.endsWith("_audio");
        Context finalContext = context;
        Intent intent = new Intent(finalContext, CallSingleActivityKt.class);
        intent.putExtra("isOutGoing", isOutgoing);
        intent.putExtra("targetId", userId);
        intent.putExtra("type", type1);
        intent.putExtra("userName", userName);
        intent.putExtra("audioOnly", endsWith);
        intent.putExtra("fromFloatingView", false);
        // If a call screen is already in the task, CLEAR_TOP brings it forward and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Resets the chat input mode held in the static ChatActivity.msgHideType;
     * exitRemindReplyMessage does the same.
     */
    public void exitReplyMessage(String id) {
        ChatActivity.msgHideType = 0;
    }

    public void exitRemindReplyMessage(String id) {
        ChatActivity.msgHideType = 0;
    }

    /**
     * Opens the chat for the given conversation, with messageId stored in its extras; errors are
     * logged.
     */
    public void addRemind(String id, String msg) {
        try {
            JSONObject obj = JSON.parseObject(msg);
            String toId = obj.getString("toId");
            String toName = obj.getString("toName");
            String conversationType = obj.getString("conversationType");
            String messageId = obj.getString("messageId");
            ConversationInfo chat = new ConversationInfo();
            chat.setToName(toName);
            chat.setToId(toId);
            chat.setConversationType(conversationType);
            chat.set("messageId", messageId);
            ChatUtils.INSTANCE.toChat(this.context, chat);
        } catch (Exception e) {
            LogServer.error(e);
        }
    }

    /**
     * Only an explicit true has an effect: it asks MainActivityKt, direct or wrapped, to show its
     * bottom bar. False or a missing value leaves the bar unchanged.
     */
    public void controlBottomBar(String id, String data) {
        Boolean show = JSON.parseObject(data).getBoolean("show");
        if (show == null) {
            return;
        }
        if (!show) {
            return;
        }
        Context finalContext = null;
        if (context instanceof MainActivityKt) {
            finalContext = context;
        }
        if (context instanceof MutableContextWrapper) {
            MutableContextWrapper mutable = ((MutableContextWrapper) context);
            if (mutable.getBaseContext() instanceof MainActivityKt) {
                finalContext = mutable.getBaseContext();
            }
        }

        if (finalContext instanceof MainActivityKt) {
            ((MainActivityKt) finalContext).getOnControlBottomBar().invoke(true);
        }
    }

    /**
     * Casts the context straight to BaseActivity, so it needs an unwrapped BaseActivity host
     * before showing the url in the dialog proxy.
     */
    public void openDialog(String id, String data) {
        String url = JSON.parseObject(data).getString("url");
        BaseActivity context = (BaseActivity) this.context;
        WebViewDialogProxyUtil.INSTANCE.showDialog(context, url, 400, true, true);
    }

    /**
     * Hides the keyboard on the Activity's UI thread and ignores wrapped contexts. Internal
     * callers pass an empty id.
     */
    public void hideSoft(String id) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> {
                KeyboardUtils.hideSoftInput(((Activity) context));
            });
        }
    }

    /**
     * In ChatActivity it shows or hides the emoticon keyboard bar, except in SERVICE
     * conversations. In WebViewActivityKt it sets the input bar's visibility and placeholder,
     * defaulting to a localized hint. A missing show means hide in both hosts.
     */
    public void controlInputBar(String id, String data) {
        JSONObject obj = JSON.parseObject(data);
        if (context instanceof ChatActivity) {
            if (((ChatActivity) context).conversation != null) {
                String type = ((ChatActivity) context).conversation.getConversationType();
                if (type.equals("SERVICE")) {
                    return;
                }
            }

            ((Activity) context).runOnUiThread(() -> {
                OkHttpHelper.getHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        Boolean show = obj.getBoolean("show");
                        show = show == null ? false : show;
                        if (show) {
                            ((ChatActivity) context).getEkBar().show();
                        } else {
                            ((ChatActivity) context).getEkBar().hide();
                        }
                    }
                });

            });

        }

        if (context instanceof WebViewActivityKt) {
            if (obj == null) {
                return;
            }
            String placeholder = obj.getString("placeholder");
            @Nullable Boolean show = obj.getBoolean("show");
            if (show == null) {
                show = false;
            }
            if (placeholder == null) {
                placeholder = context.getString(R.string.plz_input_content);
            }
            LogServer.debug(AndroidJsExec.class.getSimpleName(), obj.toJSONString());
            ((WebViewActivityKt) context).setInputData(new WebViewActivityKt.InputData(show, placeholder));
        }
    }

    /**
     * In ChatActivity it switches the input to AT_MESSAGE mode and records each user's id and name
     * in selectedUsers. Then, on the UI thread, it takes focus from the chat web view, shows the
     * keyboard, appends the mentions and moves the cursor to the end.
     */
    public void atUsers(String id, String data) {
        try {
            if (context instanceof ChatActivity) {
                ChatActivity activity = (ChatActivity) context;
                JSONArray users = JSON.parseObject(data).getJSONArray("users");
                ChatActivity.msgHideType = AT_MESSAGE;
                XhsEmoticonsKeyBoard ekBar = activity.getEkBar();
                EmotionsEditText etChat = ekBar.getEtChat();
                activity.mLongClick = true;
                String[] userNames = new String[users.size()];
                for (int i = 0; i < users.size(); i++) {
                    Map<String, Object> selectedUser = new HashMap<>();
                    JSONObject user = users.getJSONObject(i);
                    String userId = user.getString("userId");
                    String userName = user.getString("userName");
                    selectedUser.put("userId", userId);
                    selectedUser.put("userName", userName);
                    activity.selectedUsers.add(selectedUser);
                    userNames[i] = userName;
                }
                activity.runOnUiThread(() -> {
                    activity.getChatWebView().setFocusable(false);
                    ekBar.delayShowSoftInput();
                    etChat.appendMention(userNames);
                    ekBar.getEtChat().setSelection(etChat.length());
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in a ChatActivity with disableChat 0, for a message whose content has a type. It
     * stores the message as replyChatBody in REPLY_MESSAGE mode. In GROUP conversations it also
     * mentions the original sender unless that sender is the current user. The UI thread then
     * switches to text input, shows the keyboard and enters reply state.
     */
    public void replyMessage(String id, String chatBodyStr) {
        try {
            if (!(context instanceof ChatActivity)) {
                return;
            }
            ChatActivity finalContext = (ChatActivity) context;
            if (finalContext.disableChat != 0) {
                return;
            }
            ChatBody replyChatBody = JSON.parseObject(chatBodyStr, ChatBody.class);
            Map<String, Object> content = replyChatBody.getContent();
            if (content == null || content.get("type") == null) {
                return;
            }
            ChatActivity.msgHideType = REPLY_MESSAGE;
            finalContext.replyChatBody = replyChatBody;

            XhsEmoticonsKeyBoard ekBar = ((ChatActivity) context).getEkBar();
            final RichEditText[] etChat = new RichEditText[]{ekBar.getEtChat()};
            if ("GROUP".equals(replyChatBody.getConversationType())) {
                finalContext.mLongClick = true;
                if (!(UserConstants.USER_INFO.getId().equals(replyChatBody.getFromId()))) {
                    etChat[0].appendMention(replyChatBody.getFromName());
                }
            }

            finalContext.runOnUiThread(() -> {
                ekBar.showText();
                ekBar.showSoftInput();
                ekBar.replyState();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the remind and opens the quick-reply bottom dialog, only for a ChatActivity host and
     * only when the remind has a content object.
     */
    public void replyRemindMessage(String id, String data) {
        if (context instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) context;
            JSONObject remind = JSON.parseObject(data);
            if (remind.getJSONObject("content") != null) {
                activity.replyRemindChatBody = remind;
                activity.showQuickReplyBottomDialog(remind);
            }
        }
    }

    /**
     * Parses data as an integer and stores it as the chat's current message secret level.
     * Non-numeric text is logged and leaves the level unchanged.
     */
    public void changeSendMessageSecretLevel(String id, String data) {
        if (data == null) {
            return;
        }

        try {
            Integer level = Integer.parseInt(data);

            if (context instanceof ChatActivity) {
                ((ChatActivity) context).currentMessageSecretLevel = level;
            }
        } catch (Exception ex) {
            LogServer.error(ex);
        }
    }

    /**
     * Puts a message's text back into the input. It posts to the OkHttpHelper handler, then on the
     * UI thread switches to text mode, appends the text after anything already typed and shows the
     * keyboard.
     */
    public void reEditMessage(String id, String data) {
        if (!(context instanceof ChatActivity)) {
            return;
        }
        try {
            JSONObject object = JSON.parseObject(data);
            String msg = object.getString("text");
             OkHttpHelper.getHandler().post(() -> {
                 ((ChatActivity) context).runOnUiThread(() -> {
                     XhsEmoticonsKeyBoard ekBar = ((ChatActivity) context).getEkBar();
                     EmotionsEditText etChat = ekBar.getEtChat();
                     ekBar.showText();
                     etChat.append(msg);
                     ((ChatActivity) context).getChatWebView().setFocusable(false);
                     KeyboardUtils.showSoftInput(etChat);
                 });
             });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * After registration it stores the returned user and token in memory. It then persists the
     * value UserConstants.getToken() returns, along with the user's name, and opens MainActivityKt
     * as a new task.
     */
    public void registerSuccessHandler(String id, String data) {
        AccessTokenInfo accessTokenInfo = JSON.parseObject(data, AccessTokenInfo.class);
        UserInfo user = accessTokenInfo.getUserInfo();
        UserInfoStore.setUserInfo(user);
        TOKEN = accessTokenInfo.getAccessToken().getAccess_token();
        SpUtils.putString("access_token", UserConstants.getToken());
        SpUtils.putString("access_num", accessTokenInfo.getUserInfo().getName());
        Intent mainIntent = new Intent(context, MainActivityKt.class);
        mainIntent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }

    /**
     * Saves or updates one message parsed from the page in the local DAO; no reply is sent.
     */
    public void saveMessage(String id, String data) {
        Message message = JSONObject.parseObject(data, Message.class);
        MessageDao.getInstance().saveOrUpdate(message);
    }

    /**
     * Shows a toast, starts clearing the session and navigating to login, and returns true at once
     * without waiting.
     */
    public boolean unbindTrusfort(String id) {
        ToastManager.enqueue("正在退出并解绑");
        AppRepository.INSTANCE.clearAndToLogin(() -> {
            return null;
        });
        return true;
    }

}
