package torrirex;

import cn.jalroren.axchat.activity.user.select.SelectUserActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for SelectUserActivity, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = SelectUserActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SelectUserActivity_GeneratedInjector {
  void injectSelectUserActivity(SelectUserActivity selectUserActivity);
}
