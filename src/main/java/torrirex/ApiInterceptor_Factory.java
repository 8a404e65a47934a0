/*
 * Supplies AcceptHeaderInterceptor instances to Dagger: get and newInstance build a new
 * interceptor on each call, while both create methods return one shared factory, since the factory
 * holds no state.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of AcceptHeaderInterceptor, in the form Dagger generates. */
@DaggerGenerated
public final class ApiInterceptor_Factory implements Factory<torrirex.AcceptHeaderInterceptor> {

  public ApiInterceptor_Factory() {
  }

  @Override
  public torrirex.AcceptHeaderInterceptor get() {
    return newInstance();
  }

  public static ApiInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static torrirex.AcceptHeaderInterceptor newInstance() {
    return new torrirex.AcceptHeaderInterceptor();
  }

  /**
   * The shared factory is built when InstanceHolder is first touched, and class initialization
   * makes that happen once.
   */
  public static final class InstanceHolder {
    static final ApiInterceptor_Factory INSTANCE = new ApiInterceptor_Factory();

    public static ApiInterceptor_Factory create() {
      return INSTANCE;
    }
  }
}
