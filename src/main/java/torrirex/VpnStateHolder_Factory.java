package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of VpnStateHolder, in the form Dagger generates. */
@DaggerGenerated
public final class VpnStateHolder_Factory implements Factory<torrirex.VpnStateHolder> {

  public VpnStateHolder_Factory() {
  }

  @Override
  public torrirex.VpnStateHolder get() {
    return newInstance();
  }

  public static VpnStateHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static torrirex.VpnStateHolder newInstance() {
    return new torrirex.VpnStateHolder();
  }

  public static final class InstanceHolder {
    static final VpnStateHolder_Factory INSTANCE = new VpnStateHolder_Factory();

    public static VpnStateHolder_Factory create() {
      return INSTANCE;
    }
  }
}
