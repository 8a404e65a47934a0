package torrirex;

import cn.jalroren.axchat.activity.SmsLoginActivity;

@OriginatingElement(
        topLevelClass = SmsLoginActivity.class
)
@r14
@InstallIn(i7.class)
public interface SmsLoginActivityInjector {
    /**
     * Performs member injection on the given SmsLoginActivity instance.
     */
    void injectSmsLoginActivity(SmsLoginActivity activity);
}
