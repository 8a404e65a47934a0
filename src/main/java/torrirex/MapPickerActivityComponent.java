package torrirex;

import cn.jalroren.axchat.activity.BaiduMapPickerActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector entry point for BaiduMapPickerActivity, in the form Hilt generates it
 * (no annotation processor runs in this build).
 */
@OriginatingElement(
    topLevelClass = BaiduMapPickerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MapPickerActivityComponent {
  void injectMapPickerActivity(BaiduMapPickerActivity baiduMapPickerActivity);
}
