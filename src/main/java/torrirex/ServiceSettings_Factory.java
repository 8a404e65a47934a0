/*
 * Supplies ServiceSettings to Dagger. get() and newInstance() both call the no-argument
 * constructor. create() returns one shared factory held in InstanceHolder, since the factory keeps
 * no state.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of ServiceSettings, in the form Dagger generates. */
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
    /**
     * Built on the holder class's first use.
     */
    static final ServiceSettings_Factory INSTANCE = new ServiceSettings_Factory();

    public static ServiceSettings_Factory create() {
      return INSTANCE;
    }
  }
}
