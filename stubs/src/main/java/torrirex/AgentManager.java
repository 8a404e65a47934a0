/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the binding to the document
 * agent's service (mAgent, its remote interface). Only what AgentConnectionManager calls. The
 * agent lives in another app: a binder of this process that offers the Agent interface is taken,
 * any other counts as a failed connection.
 */
package torrirex;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public class AgentManager {
    /** The agent's remote calls that AgentConnectionManager makes. */
    public interface Agent extends IInterface {
        String DESCRIPTOR = "cn.wps.moffice.agent.OfficeServiceAgent";

        boolean isValidPackage(String originalPackage, String thirdPackage) throws RemoteException;

        /** Puts the clients' JSON into clients[0] and their expiry into expire[0]. */
        void getClients(String[] clients, int[] expire) throws RemoteException;
    }

    public Agent mAgent;

    /** True when the third-party app hands over its clients itself, so no agent is bound. */
    public boolean isNotNeedConnect() {
        return false;
    }

    public boolean isConnected() {
        return mAgent != null;
    }

    public boolean onServiceConnected(ComponentName name, IBinder binder) {
        IInterface local = binder == null ? null : binder.queryLocalInterface(Agent.DESCRIPTOR);
        mAgent = local instanceof Agent ? (Agent) local : null;
        return mAgent != null;
    }

    public void onServiceDisconnected(ComponentName name) {
        mAgent = null;
    }

    public void dispose() {
        mAgent = null;
    }
}
