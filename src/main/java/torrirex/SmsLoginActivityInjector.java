/*
 * Hilt entry point, installed in the activity component, through which SmsLoginActivity gets its
 * members injected.
 */
package torrirex;

import cn.jalroren.axchat.activity.SmsLoginActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = SmsLoginActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SmsLoginActivityInjector {
    /**
     * Called with the activity instance so its dependencies are filled in.
     */
    void injectSmsLoginActivity(SmsLoginActivity activity);
}
