/*
 * Builds LogRotator instances for Dagger: get and newInstance both call the no-argument
 * constructor, so each call yields a new LogRotator. Meanwhile create hands back one shared
 * factory held in InstanceHolder.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of LogRotator, in the form Dagger generates. */
@DaggerGenerated
public final class LogRotator_Factory implements Factory<app.logging.LogRotator> {

  public LogRotator_Factory() {
  }

  @Override
  public app.logging.LogRotator get() {
    return newInstance();
  }

  public static LogRotator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static app.logging.LogRotator newInstance() {
    return new app.logging.LogRotator();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first used, under the JVM's class initialization.
     */
    static final LogRotator_Factory INSTANCE = new LogRotator_Factory();

    public static LogRotator_Factory create() {
      return INSTANCE;
    }
  }
}
