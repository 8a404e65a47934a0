/*
 * Empty class whose annotation names an activity component and an entry point.
 */
package torrirex;

@ComponentEntryPoint(
    components = "dagger.hilt.android.components.ActivityComponent",
    entryPoints = "torrirex.SmsLoginActivityInjector")
public class SmsLoginInjector {}
