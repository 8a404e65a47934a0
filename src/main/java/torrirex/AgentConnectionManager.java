/*
 * Binds to an external agent service and then connects the clients that the agent reports, using
 * AgentManager and ClientConnectionManager to track each half. connectAll starts the flow: unless
 * the agent needs no binding, it binds an intent whose action is an agent class name.
 * onServiceConnected then hands the binder to AgentManager, fetches the client list from the agent
 * and connects those clients. A static lock and the static isValid flag let another thread block
 * in waitConnectLock until notifyConnectLock signals that the attempt ended or found no clients.
 * Outcomes are broadcast, shown as toasts and written to KFileLogger.
 */
package torrirex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import cn.wps.base.log.Log;
import cn.wps.moffice.define.VersionManager;
import cn.wps.moffice.util.SecondryDevelopmentParam;
import cn.wps.moffice.util.entlog.KFileLogger;

import java.util.Arrays;

import org.json.JSONException;

public class AgentConnectionManager implements ServiceConnection
{
    private static final String TAG;
    /**
     * Shared monitor for all instances: waitConnectLock waits on it and notifyConnectLock wakes
     * one waiter.
     */
    private static Object sConnectLock;
    /**
     * True while a connection attempt is pending, and shared by all instances. waitConnectLock
     * only waits while it is true, and notifyConnectLock clears it, so a notify that arrives
     * before the wait makes the later wait return at once.
     */
    private static boolean isValid;
    /**
     * Guards onServiceConnectedToast so the package-mismatch toast is shown at most once per
     * instance.
     */
    private boolean mAgentConnetResult;
    private String mAgentClassName;
    Handler mHandler;
    Context mContext;
    AgentManager mAgentManager;
    ClientConnectionManager mClientConnectionManager;
    ConnectNotifier mConnectNotify;
    
    public AgentConnectionManager(final Context mContext, final String mAgentClassName) {
        this.mAgentConnetResult = false;
        // Bound to the main looper, so toasts from onServiceConnectedToast are posted to the UI
        // thread whatever thread calls it.
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mContext = mContext;
        this.mAgentManager = new AgentManager();
        this.mClientConnectionManager = new ClientConnectionManager(mContext);
        // Because the flag is static, constructing any instance marks an attempt as pending for
        // every waiter.
        AgentConnectionManager.isValid = true;
        this.mAgentClassName = mAgentClassName;
    }
    
    /**
     * Picks the agent class name. A null or "default" value falls back to DefaultAgentService, or
     * to a fixed agent class name when VersionManager reports the newer version. Any other value
     * is used as it is.
     */
    private boolean connectAgent() {
        KFileLogger.main("AgentConnectionManager.connectAgent()");
        Log.d(AgentConnectionManager.TAG, "connectAgent()");
        if (this.mAgentClassName == null || this.mAgentClassName.equals("default")) {
            String name = DefaultAgentService.class.getName();
            if (VersionManager.instance().isNewAnyOfficeVersion()) {
                name = "cn.wps.moffice.agent.AnyOfficeServiceAgent";
            }
            KFileLogger.main("AgentConnectionManager.connectAgent() mAgentClassName\u521d\u59cb\u4e3a\u7a7a\uff0c\u4f7f\u7528\uff1a" + name);
            return this.connectAgent(name);
        }
        KFileLogger.main("AgentConnectionManager.connectAgent()  mAgentClassName:" + this.mAgentClassName);
        return this.connectAgent(this.mAgentClassName);
    }
    
    /**
     * Runs after the agent binds. It loads the clients from the agent and connects them, and
     * releases waiters at once when no client was added.
     */
    private void connectClients() {
        this.getClientList();
        this.mClientConnectionManager.connectAll();
        if (!this.mClientConnectionManager.hasClient()) {
            notifyConnectLock();
        }
    }
    
    private void disconnectAgent() {
        Log.d(AgentConnectionManager.TAG, "disconnectAgent()");
        KFileLogger.main("AgentConnectionManager.disconnectAgent()");
        // unbindService throws on a connection that was never registered, and the catch absorbs
        // that.
        if (!this.mAgentManager.isNotNeedConnect()) {
            try {
                this.mContext.unbindService(this);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Fetches the client JSON and an expiry value from the agent over IPC, then passes both to
     * parseClientList.
     */
    private void getClientList() {
        boolean b = true;
        // b stays true when no third-party package is configured or the package is "default".
        if (SecondryDevelopmentParam.thirdPackage != null && !"default".equals(SecondryDevelopmentParam.thirdPackage)) {
            b = false;
        }
        KFileLogger.main("AgentConnectionManager.getClientList() isNormal:" + b);
        // With no third-party package and the isHuaweiSDKVersion conditions unmet, an empty JSON
        // array with expiry 0 is registered instead of querying the agent.
        if (b && !this.isHuaweiSDKVersion()) {
            Log.d(AgentConnectionManager.TAG, "the thirdPackageName is Invalid");
            KFileLogger.main("AgentConnectionManager.getClientList  the thirdPackageName is Invalid");
            this.parseClientList("[]", 0);
            return;
        }
        // These one-element arrays are out-parameters for the remote getClients call. If that call
        // throws, the defaults "" and 0 are parsed.
        final String[] array = { "" };
        final int[] array2 = { 0 };
        try {
            this.mAgentManager.mAgent.isValidPackage(SecondryDevelopmentParam.thirdPackage, SecondryDevelopmentParam.checkPackage);
            this.mAgentManager.mAgent.getClients(array, array2);
        }
        catch (RemoteException ex) {
            Log.e(AgentConnectionManager.TAG, "RemoteException : remote method can not available " + ex);
            KFileLogger.main("AgentConnectionManager.getClientList  RemoteException : remote method can not available " + ex);
            ex.printStackTrace();
        }
        KFileLogger.main("AgentConnectionManager.getClientList  clients_ret :" + Arrays.toString(array));
        KFileLogger.main("AgentConnectionManager.getClientList  expire_ret :" + Arrays.toString(array2));
        this.parseClientList(array[0], array2[0]);
    }
    
    /**
     * Returns true for one hard-coded package name. It also returns true when VersionManager
     * reports the SDK build and svnUserName is set and differs from "default".
     */
    private boolean isHuaweiSDKVersion() {
        if ("com.huawei.svn.hiwork".equals(SecondryDevelopmentParam.thirdPackage)) {
            return true;
        }
        if (VersionManager.instance().isHuaweiEsdk()) {
            if (SecondryDevelopmentParam.svnUserName != null && "default" != SecondryDevelopmentParam.svnUserName) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Wakes one thread blocked in waitConnectLock and clears isValid so later waits are skipped.
     * It is called when the bound agent is rejected, or when no clients were found.
     */
    public static void notifyConnectLock() {
        synchronized (AgentConnectionManager.sConnectLock) {
            AgentConnectionManager.sConnectLock.notify();
            AgentConnectionManager.isValid = false;
        }
    }
    
    /**
     * Logs and toasts the expected third-party package next to the package actually bound. The
     * mAgentConnetResult flag limits this to once per instance.
     */
    private void onServiceConnectedToast(final String s) {
        if (this.mAgentConnetResult) {
            return;
        }
        this.mAgentConnetResult = true;
        KFileLogger.main("AgentConnectionManager.onServiceConnectedToast  bindService \u7b2c\u4e09\u65b9\u5e94\u7528service\u8fde\u63a5\u6210\u529f\uff0c\u4f46package\u5305\u540d\u4e0d\u5339\u914d\uff0c\u52a0\u89e3\u5bc6\u529f\u80fd\u5c06\u5931\u6548\u3002\n\u6253\u5f00wps\u7b2c\u4e09\u65b9\u5305\u540d\u4e3a : " + SecondryDevelopmentParam.thirdPackage + "\nwps\u5b9e\u9645\u8fde\u63a5\u5230\u7684\u7b2c\u4e09\u65b9\u5305\u540d\u4e3a : " + s);
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AgentConnectionManager.this.mContext, "\u7b2c\u4e09\u65b9\u5e94\u7528service\u8fde\u63a5\u6210\u529f\uff0c\u4f46package\u5305\u540d\u4e0d\u5339\u914d\uff0c\u52a0\u89e3\u5bc6\u529f\u80fd\u5c06\u5931\u6548\u3002\n\u6253\u5f00wps\u7b2c\u4e09\u65b9\u5305\u540d\u4e3a : " + SecondryDevelopmentParam.thirdPackage + "\nwps\u5b9e\u9645\u8fde\u63a5\u5230\u7684\u7b2c\u4e09\u65b9\u5305\u540d\u4e3a : " + s, 1).show();
            }
        });
    }
    
    /**
     * Registers clients from a JSON string with the given expiry. A JSONException is printed and
     * otherwise ignored.
     */
    private void parseClientList(final String s, final int n) {
        try {
            this.mClientConnectionManager.addClient(s, n);
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Broadcasts the agent-connected action with a boolean AgentState extra. It is true after
     * onServiceConnected and false when binding fails.
     */
    private void sendAgentConnBroadCast(final boolean b) {
        final Intent intent = new Intent();
        intent.setAction("cn.wps.moffice.agent.connected");
        intent.putExtra("AgentState", b);
        this.mContext.sendBroadcast(intent);
    }
    
    // Waits up to 3 seconds for notifyConnectLock() while a connection attempt is pending.
    public static void waitConnectLock() {
        synchronized (AgentConnectionManager.sConnectLock) {
            if (AgentConnectionManager.isValid) {
                try {
                    // The 3000 ms timeout bounds the wait when no notify arrives. Interruption is
                    // swallowed, so the method simply returns.
                    AgentConnectionManager.sConnectLock.wait(3000L);
                }
                catch (InterruptedException ex) {}
            }
        }
    }
    
    /**
     * Returns false only when a bind attempt fails, and true when already connected or when no
     * binding is needed. In the no-binding case, clients come from
     * SecondryDevelopmentParam.json_data with expiry 1, and they are connected only while none are
     * registered or connected.
     */
    public boolean connectAll(final int n) {
        boolean connectAgent = true;
        if (this.mAgentManager.isNotNeedConnect()) {
            if (!this.mClientConnectionManager.hasClient() && !this.mClientConnectionManager.isConnected()) {
                this.parseClientList(SecondryDevelopmentParam.json_data, 1);
                this.mClientConnectionManager.connectAll();
                AgentConnectionManager.isValid = true;
            }
        }
        else if (!this.isConnected()) {
            // Marks the attempt as pending before binding, so callers of waitConnectLock block
            // until a notify or the timeout.
            AgentConnectionManager.isValid = true;
            connectAgent = this.connectAgent();
        }
        return connectAgent;
    }
    
    public void disconnectAll() {
        this.disconnectAgent();
        this.mClientConnectionManager.disconnectAll();
    }
    
    /**
     * Nulls the context and both managers. Other public methods dereference these, so dispose must
     * be the last call on an instance.
     */
    public void dispose() {
        this.mContext = null;
        if (this.mAgentManager != null) {
            this.mAgentManager.dispose();
            this.mAgentManager = null;
        }
        if (this.mClientConnectionManager != null) {
            this.mClientConnectionManager.dispose();
            this.mClientConnectionManager = null;
        }
    }
    
    public AuthorizedClient[] getAuthorizedClients() {
        return this.mClientConnectionManager.getAuthorizedClients();
    }
    
    /**
     * Like isConnected, but also requires at least one registered client.
     */
    public boolean isConnectSuccess() {
        return (this.mAgentManager.isConnected() || this.mAgentManager.isNotNeedConnect()) && this.mClientConnectionManager.hasClient() && this.mClientConnectionManager.isConnected();
    }
    
    /**
     * True when the agent is bound, or needs no binding, and either no clients exist or they are
     * connected. An empty client list therefore still counts as connected.
     */
    public boolean isConnected() {
        return (this.mAgentManager.isConnected() || this.mAgentManager.isNotNeedConnect()) && (!this.mClientConnectionManager.hasClient() || this.mClientConnectionManager.isConnected());
    }
    
    /**
     * Stricter than isConnectSuccess: the first authorized client must also be non-null.
     */
    public boolean isRealConnected() {
        final AuthorizedClient[] authorizedClients = this.getAuthorizedClients();
        return (this.mAgentManager.isConnected() || this.mAgentManager.isNotNeedConnect()) && this.mClientConnectionManager.hasClient() && this.mClientConnectionManager.isConnected() && authorizedClients.length > 0 && authorizedClients[0] != null;
    }
    
    /**
     * AgentManager decides whether the bound service is accepted. If it is, clients are connected
     * and the notifier is told. Otherwise a mismatch toast is shown and waiters are released. The
     * true broadcast is sent in both cases.
     */
    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        Log.d(AgentConnectionManager.TAG, "onServiceConnected(): " + componentName.toString());
        KFileLogger.main("AgentConnectionManager.onServiceConnected(ComponentName name, IBinder service)   name\uff1a" + componentName + ", service: " + binder);
        if (this.mAgentManager.onServiceConnected(componentName, binder)) {
            Toast.makeText(this.mContext, "\u7b2c\u4e09\u65b9\u5e94\u7528service\u8fde\u63a5\u6210\u529f\uff0cpackage: " + componentName.getPackageName(), 1).show();
            KFileLogger.main("AgentConnectionManager.connectAgent  bindService \u7b2c\u4e09\u65b9\u5e94\u7528service\u8fde\u63a5\u6210\u529f\uff0cpackage: " + componentName.getPackageName());
            this.connectClients();
            if (this.mConnectNotify != null) {
                this.mConnectNotify.onAgentConnected();
            }
        }
        else {
            this.onServiceConnectedToast(componentName.getPackageName());
            notifyConnectLock();
        }
        this.sendAgentConnBroadCast(true);
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        Log.d(AgentConnectionManager.TAG, "onServiceDisconnected(): " + componentName.toString());
        KFileLogger.main("AgentConnectionManager.onServiceDisconnected(ComponentName name)   name\uff1a" + componentName);
        // Resets the agent state first, then drops every registered client.
        this.mAgentManager.onServiceDisconnected(componentName);
        this.mClientConnectionManager.clear();
    }
    
    /**
     * Gives the client manager the same notifier, so client events reach it as well.
     */
    public void setConnectNotify(final ConnectNotifier mConnectNotify) {
        this.mConnectNotify = mConnectNotify;
        this.mClientConnectionManager.setConnectNotify(mConnectNotify);
    }
    
    static {
        // Log tag used by every Log.d and Log.e call in this class.
        TAG = "y8";
        AgentConnectionManager.sConnectLock = new Object();
    }
    
    /**
     * Builds the bind intent with the class name as its action. On the older version, when a
     * third-party package exists, the intent targets that package; otherwise IntentUtils makes it
     * explicit. The ThirdPackage extra is always attached, and flag 1 is Context.BIND_AUTO_CREATE.
     */
    private boolean connectAgent(final String s) {
        Log.d(AgentConnectionManager.TAG, "connectAgent()");
        KFileLogger.main("AgentConnectionManager.connectAgent(String agentClassName)  agentClassName:" + s);
        final Intent intent = new Intent(s);
        if (!VersionManager.instance().isNewAnyOfficeVersion() && SecondryDevelopmentParam.hasThirdPackage()) {
            intent.setPackage(SecondryDevelopmentParam.thirdPackage);
            System.out.println("connectAgent: " + SecondryDevelopmentParam.thirdPackage);
        }
        else {
            IntentUtils.convertToExplicit(this.mContext, intent, false);
        }
        final Bundle bundle = new Bundle();
        bundle.putString("ThirdPackage", SecondryDevelopmentParam.thirdPackage);
        intent.putExtras(bundle);
        KFileLogger.intent("AgentConnectionManager.connectAgent", intent);
        boolean bindService;
        try {
            bindService = this.mContext.bindService(intent, this, 1);
        }
        catch (Throwable t) {
            Log.e(AgentConnectionManager.TAG, "Throwable", t);
            KFileLogger.main("AgentConnectionManager.connectAgent  bindService err:" + t.getMessage());
            bindService = false;
        }
        KFileLogger.main("AgentConnectionManager.connectAgent  bindService result:" + bindService);
        // On bind failure, a toast is shown only when the intent names a package, and a false
        // broadcast is sent.
        if (!bindService) {
            if (intent.getPackage() != null) {
                Toast.makeText(this.mContext, "\u8fde\u63a5\u7b2c\u4e09\u65b9\u5e94\u7528service\u5931\u8d25, action: " + s + ", package: " + intent.getPackage(), 1).show();
            }
            KFileLogger.main("AgentConnectionManager.connectAgent  bindService \u8fde\u63a5\u7b2c\u4e09\u65b9\u5e94\u7528service\u5931\u8d25, action: " + s + ", package: " + intent.getPackage());
            this.sendAgentConnBroadCast(false);
        }
        return bindService;
    }
}
