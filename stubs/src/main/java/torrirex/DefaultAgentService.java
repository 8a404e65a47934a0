/*
 * Stand-in for the WPS Office SDK (cn.wps.*, vendor SDK, no public artifact): the document agent's default
 * service, whose class name AgentConnectionManager binds to when no agent class is named. Here it
 * offers no binder.
 */
package torrirex;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DefaultAgentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
