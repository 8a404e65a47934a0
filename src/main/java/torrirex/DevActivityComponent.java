package torrirex;

import cn.jalroren.axchat.activity.DevActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for DevActivity, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = DevActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DevActivityComponent {
  void injectDevActivity(DevActivity devActivity);
}
