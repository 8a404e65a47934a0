package torrirex;

/**
 * Names the Hilt activity component and the generated injector interface this entry point binds.
 */
@ComponentEntryPoint(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "cn.jalroren.axchat.activity.SmsLoginActivity_GeneratedInjector")
public class SmsLoginInjector {}
