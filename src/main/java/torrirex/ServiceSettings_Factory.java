package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Hand-written in the form Dagger generates for the injectable constructor of ServiceSettings. */
@DaggerGenerated
public final class ServiceSettings_Factory implements Factory<torrirex.ServiceSettings> {

  public ServiceSettings_Factory() {
  }

  @Override
  public torrirex.ServiceSettings get() {
    return newInstance();
  }

  public static ServiceSettings_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static torrirex.ServiceSettings newInstance() {
    return new torrirex.ServiceSettings();
  }

  public static final class InstanceHolder {
    static final ServiceSettings_Factory INSTANCE = new ServiceSettings_Factory();

    public static ServiceSettings_Factory create() {
      return INSTANCE;
    }
  }
}
