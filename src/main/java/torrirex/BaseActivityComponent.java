package torrirex;

import cn.jalroren.axchat.base.activiy.BaseActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for BaseActivity, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = BaseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseActivityComponent {
  void injectBaseActivity(BaseActivity baseActivity);
}
