/*
 * Keeps one process-wide instance that fronts an OfficeAgent: setContext builds the agent, wraps
 * it in a clipboard adapter and connects at once. The static isExternal, onExternal and
 * getExternal helpers look up that instance and fall back to a permissive answer (true, or null
 * text) when there is none, and some also when the agent is not connected. Instance queries swap a
 * null or empty path for the shared static FILE_PATH and register the change callback before each
 * agent call. They turn agent exceptions into a log entry plus a permissive result. The path-less
 * static queries read per-type caches filled from the agent; the change callback and dispose empty
 * these caches so the next query fills them again.
 */
package torrirex;

import android.content.Context;

import cn.wps.base.assertion.Assert;
import cn.wps.base.log.Log;
import cn.wps.core.runtime.Platform;
import cn.wps.moffice.agent.AgentException;
import cn.wps.moffice.client.ActionType;
import cn.wps.moffice.client.ViewType;
import cn.wps.moffice.define.VersionManager;
import cn.wps.moffice.util.IClipboardManager;

import java.io.FileDescriptor;
import java.util.HashMap;
import java.util.Map;

public class DocumentAgentManager {

    /**
     * Exposes the agent's text through IClipboardManager. getText, hasText, setText and
     * setPrimaryClip reach the agent, and setPrimaryClip passes only the text, dropping the label.
     * The MIME type, file descriptor and primary-clip queries return null or false, and closing
     * the descriptor does nothing.
     */
    public class AgentClipboard implements IClipboardManager {

        OfficeAgent mAgent;

        public AgentClipboard(OfficeAgent agent) {
            this.mAgent = agent;
        }

        public void closeAssetFileDescriptor() {

        }

        public String[] getMIMEType() {
            return null;
        }

        public FileDescriptor getFileDescriptor() {
            return null;
        }

        public CharSequence getText() {
            return this.mAgent.getText();
        }

        public boolean hasPrimaryClip() {
            return false;
        }

        /**
         * An AgentException from the agent is printed and the method returns false.
         */
        public boolean hasText() {
            boolean state = false;

            try {
                state = this.mAgent.hasText();
                return state;
            } catch (AgentException e) {
                e.printStackTrace();
            }

            return state;
        }

        public void setPrimaryClip(String label, String text) {
            this.mAgent.setText(text);
        }

        public void setText(CharSequence text) {
            this.mAgent.setText(text);
        }

    }

    private static final String TAG = "hh3";

    /**
     * Shared by every instance and the static helpers, and set only through setFilePath. It is the
     * path used whenever a caller passes null or empty, and the path every cache is filled for.
     */
    private static String FILE_PATH = "";
    /**
     * Replaced by each setContext call and set to null by desotry.
     */
    private static DocumentAgentManager sInstance;

    private OfficeAgent mAgent;
    private AgentClipboard mSDKClipboard;

    /**
     * Non-null once ensureSetCallBack has built a callback; that state is what keeps it from
     * registering again.
     */
    private AllowChangeCallBack changeCallBack = null;

    /**
     * Each cache is null until first filled, then maps each enum constant to the agent's answer
     * for FILE_PATH.
     */
    private Map<ActionType, Boolean> mIsAllowList = null;
    private Map<ViewType, Boolean> mIsEnableList = null;
    private Map<ViewType, Boolean> mIsVisibleList = null;

    /**
     * The agent receives the path unchanged, which is null when created through
     * setContext(Context).
     */
    private DocumentAgentManager(Context context, String path) {
        this.mAgent = new OfficeAgent(context, path);
        this.mSDKClipboard = new AgentClipboard(this.mAgent);

        this.mAgent.connect();
    }

    /**
     * Empties and nulls all three caches so the next isAllowed, isEnable or isVisible call asks
     * the agent again; used by the change callback and by dispose.
     */
    private void clearList() {
        if (this.mIsAllowList != null) {
            this.mIsAllowList.clear();
            this.mIsAllowList = null;
        }

        if (this.mIsEnableList != null) {
            this.mIsEnableList.clear();
            this.mIsEnableList = null;
        }

        if (this.mIsVisibleList != null) {
            this.mIsVisibleList.clear();
            this.mIsVisibleList = null;
        }
    }

    /**
     * Only drops the static reference; the agent is disconnected and released by dispose, not
     * here.
     */
    public static void desotry() {
        sInstance = null;
    }

    /**
     * Returns null with no instance or no connection, without asking the agent.
     */
    public static String getExternalMenuText(String path, String menuId) {
        DocumentAgentManager instance = getInstance();
        if (instance == null || !instance.isAgentConnect()) {
            return null;
        }
        return instance.getMenuText(path, menuId);
    }

    public static DocumentAgentManager getInstance() {
        return sInstance;
    }

    public static boolean hasInit() {
        return (sInstance != null);
    }

    /**
     * On the first call made while connected, fills the cache with one query per index 0 to n-1,
     * where n is the number of ActionType constants, all for FILE_PATH. For example, with 5
     * constants the first call makes 5 agent queries and later calls make none until clearList
     * runs. While not connected it returns true without caching, so a later call tries again.
     * Because isActionAllowed yields true on an agent exception, such failures are cached as true.
     */
    private boolean isAllowed(String path, ActionType actionType) {
        if (this.mIsAllowList == null) {
            if (!isAgentConnect()) {
                return true;
            }
            this.mIsAllowList = new HashMap<>();
            int actionTypesLength = ActionType.values().length;
            for (int i = 0; i < actionTypesLength; i++) {
                ActionType type = ActionType.fromValue(i);
                boolean isAllowedValue = isActionAllowed(FILE_PATH, type);
                this.mIsAllowList.put(type, Boolean.valueOf(isAllowedValue));
            }
        }
        return this.mIsAllowList.get(actionType).booleanValue();
    }

    /**
     * Same lazy fill as isAllowed, over ViewType through isViewEnable.
     */
    private boolean isEnable(String path, ViewType actionType) {
        if (this.mIsEnableList == null) {
            if (!isAgentConnect()) {
                return true;
            }
            this.mIsEnableList = new HashMap<>();
            int viewTypesLength = ViewType.values().length;
            for (int i = 0; i < viewTypesLength; i++) {
                ViewType type = ViewType.fromValue(i);
                boolean isEnableValue = isViewEnable(FILE_PATH, type);
                this.mIsEnableList.put(type, Boolean.valueOf(isEnableValue));
            }
        }
        return this.mIsEnableList.get(actionType).booleanValue();
    }

    /**
     * True only when an instance exists and its agent reports a connection.
     */
    public static boolean isExternalAgentConnect() {
        DocumentAgentManager instance = getInstance();
        return instance != null && instance.isAgentConnect();
    }

    /**
     * With no instance returns true; otherwise asks the agent directly, bypassing the cache and
     * the connection check.
     */
    public static boolean isExternalAllowed(String path, ActionType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isActionAllowed(path, actionType);
    }

    public static boolean isExternalEnable(String path, ViewType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isViewEnable(path, actionType);
    }

    public static boolean isExternalVisible(String path, ViewType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isViewVisible(path, actionType);
    }

    /**
     * Same lazy fill as isAllowed, over ViewType through isViewVisible.
     */
    private boolean isVisible(String path, ViewType actionType) {
        if (this.mIsVisibleList == null) {
            if (!isAgentConnect()) {
                return true;
            }
            this.mIsVisibleList = new HashMap<>();
            int viewTypesLength = ViewType.values().length;
            for (int i = 0; i < viewTypesLength; i++) {
                ViewType type = ViewType.fromValue(i);
                boolean isVisibleValue = isViewVisible(FILE_PATH, type);
                this.mIsVisibleList.put(type, Boolean.valueOf(isVisibleValue));
            }
        }
        return this.mIsVisibleList.get(actionType).booleanValue();
    }

    /**
     * With no instance or no connection, returns true and runs nothing.
     */
    public static boolean onExternalMenuAtion(String path, String menuId) {
        DocumentAgentManager instance = getInstance();
        if (instance == null || !instance.isAgentConnect()) {
            return true;
        }
        return instance.onMenuAtion(path, menuId);
    }

    /**
     * Asserts the context is non-null, then builds a new instance, which connects at once, and
     * makes it the singleton in place of any earlier one.
     */
    public static DocumentAgentManager setContext(Context context, String filePath) {
        Assert.assertNotNull("context should not be null.", context);
        Log.d(TAG, "setContext()");
        sInstance = new DocumentAgentManager(context, filePath);
        return sInstance;
    }

    /**
     * Always returns true; an exception from the agent propagates to the caller.
     */
    public boolean decrypt(String s1, String s2) {
        this.mAgent.decrypt(s1, s2);
        return true;
    }

    /**
     * Disconnects before disposing, then nulls the agent so isAgentConnect and setNotifier see it
     * as gone; a second call skips the agent steps. Also clears the callback field and the caches.
     */
    public void dispose() {
        if (this.mAgent != null) {
            this.mAgent.disconnect();
            this.mAgent.dispose();
            this.mAgent = null;
        }
        this.changeCallBack = null;
        clearList();
    }

    public boolean encrypt(String s1, String s2) {
        this.mAgent.encrypt(s1, s2);
        return true;
    }

    /**
     * The field is assigned before registration, so if registering throws, the exception is logged
     * and later calls do not retry.
     */
    public void ensureSetCallBack() {
        if (this.changeCallBack != null) {
            return;
        }
        try {
            // When run, empties the three caches so later path-less queries fetch fresh answers.
            this.changeCallBack = new AllowChangeCallBack(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    DocumentAgentManager.this.clearList();
                }
            });
            this.mAgent.setAllowChangeCallBack(this.changeCallBack);
        } catch (Exception e) {
            Log.e(TAG, "Exception for setAllowChangeCallBack!", e);
        }
    }

    /**
     * Uses the platform clipboard unless VersionManager's isHuaweiEsdk() is true, in which case it
     * uses the agent-backed adapter.
     */
    public IClipboardManager getClipboard() {
        if (!VersionManager.instance().isHuaweiEsdk()) {
            return Platform.getClipboardManager();
        }
        return this.mSDKClipboard;
    }

    /**
     * Returns null if the agent throws.
     */
    public String getMenuText(String path, String param) {
        if (path == null || path.equals("")) {
            path = FILE_PATH;
        }
        ensureSetCallBack();
        try {
            return this.mAgent.getMenuText(path, param);
        } catch (Exception e) {
            Log.e(TAG, "Exception for getMenuText!", e);
            return null;
        }
    }

    /**
     * Returns -1 if the agent throws; otherwise whatever the agent returns.
     */
    public int invoke(String param, String str2) {
        int rlt = -1;
        try {
            rlt = this.mAgent.invoke(param, str2);
        } catch (Exception e1) {
            Log.e(TAG, "Exception for invoke!", e1);
        }

        return rlt;
    }

    /**
     * Returns true if the agent throws, so a failing agent permits the action.
     */
    public boolean isActionAllowed(String path, ActionType actionType) {
        if (path == null || path.equals("")) {
            path = FILE_PATH;
        }
        ensureSetCallBack();
        try {
            return this.mAgent.isActionAllowed(path, actionType);
        } catch (Exception e) {
            Log.e(TAG, "Exception for isActionAllowed!", e);
            return true;
        }
    }

    /**
     * False after dispose, since the agent is then null.
     */
    public boolean isAgentConnect() {
        if (this.mAgent != null) {
            return this.mAgent.isAgentConnect();
        }
        return false;
    }

    public boolean isHuaWeiVersion() {
        return VersionManager.instance().isHuaweiEsdk();
    }

    /**
     * Returns true if the agent throws.
     */
    public boolean isViewEnable(String path, ViewType actionType) {
        if (path == null || path.equals("")) {
            path = FILE_PATH;
        }
        ensureSetCallBack();
        try {
            return this.mAgent.isViewEnable(path, actionType);
        } catch (Exception e) {
            Log.e(TAG, "Exception for isActionVisible!", e);
            return true;
        }
    }

    /**
     * Returns true if the agent throws.
     */
    public boolean isViewVisible(String path, ViewType actionType) {
        if (path == null || path.equals("")) {
            path = FILE_PATH;
        }
        ensureSetCallBack();
        try {
            return this.mAgent.isViewVisible(path, actionType);
        } catch (Exception e) {
            Log.e(TAG, "Exception for isActionVisible!", e);
            return true;
        }
    }

    /**
     * Runs the agent call on a new thread named "onMenuAtion" and returns true once it starts, not
     * when the action ends. Errors inside that thread are not caught here; false comes only if
     * creating or starting the thread throws. The final copy of path is needed because the
     * anonymous class cannot capture the reassigned parameter.
     */
    public boolean onMenuAtion(String path, String param) {
        if (path == null || path.equals("")) {
            path = FILE_PATH;
        }
        final String filePath = path;
        ensureSetCallBack();
        try {
            new Thread("onMenuAtion") {
                @Override
                public void run() {
                    DocumentAgentManager.this.mAgent.onMenuAtion(filePath, param);
                }
            }.start();
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception for onMenuAtion!", e);
            return false;
        }
    }

    /**
     * Always returns true; an exception from the agent propagates.
     */
    public boolean printEncrypt(String s1, String s2) {
        this.mAgent.printEncrypt(s1, s2);
        return true;
    }

    /**
     * Writes the static field, so every instance and helper sees the new path; caches already
     * filled are kept.
     */
    public void setFilePath(String s) {
        FILE_PATH = s;
    }

    /**
     * Does nothing after dispose.
     */
    public void setNotifier(ConnectNotifier notify) {
        if (this.mAgent != null) {
            this.mAgent.setConnectNotify(notify);
        }
    }

    /**
     * Path-less form: reads the cache for FILE_PATH instead of asking the agent each time.
     */
    public static boolean isExternalAllowed(ActionType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isAllowed(FILE_PATH, actionType);
    }

    public static boolean isExternalEnable(ViewType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isEnable(FILE_PATH, actionType);
    }

    public static boolean isExternalVisible(ViewType actionType) {
        DocumentAgentManager instance = getInstance();
        return instance == null || instance.isVisible(FILE_PATH, actionType);
    }

    /**
     * True with no instance or no connection; otherwise the result of onMenuAtion, which is true
     * unless starting its thread failed.
     */
    public static boolean onExternalMenuAtion(String param) {
        DocumentAgentManager instance = getInstance();
        return instance == null || !instance.isAgentConnect() || instance.onMenuAtion(FILE_PATH, param);
    }

    /**
     * Null with no instance or no connection; otherwise the menu text for FILE_PATH.
     */
    public static String getExternalMenuText(String param) {
        DocumentAgentManager instance = getInstance();
        if (instance == null || !instance.isAgentConnect()) {
            return null;
        }
        return instance.getMenuText(FILE_PATH, param);
    }

    /**
     * The agent gets a null path, so queries then depend on FILE_PATH being set through
     * setFilePath.
     */
    public static DocumentAgentManager setContext(Context context) {
        Assert.assertNotNull("context should not be null.", context);
        Log.d(TAG, "setContext()");
        sInstance = new DocumentAgentManager(context, null);
        return sInstance;
    }

}
