/*
 * Makes CookieJarManager for Dagger. Its constructor takes nothing, so one factory serves all
 * callers, and get() and newInstance() each build a new manager without caching it.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of CookieJarManager, in the form Dagger generates. */
@DaggerGenerated
public final class CookieJarManager_Factory implements Factory<torrirex.CookieJarManager> {

  public CookieJarManager_Factory() {
  }

  @Override
  public torrirex.CookieJarManager get() {
    return newInstance();
  }

  public static CookieJarManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static torrirex.CookieJarManager newInstance() {
    return new torrirex.CookieJarManager();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this instance when InstanceHolder is first touched, so create() always
     * returns that one factory.
     */
    static final CookieJarManager_Factory INSTANCE = new CookieJarManager_Factory();

    public static CookieJarManager_Factory create() {
      return INSTANCE;
    }
  }
}
