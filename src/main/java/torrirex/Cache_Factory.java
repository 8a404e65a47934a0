/*
 * Gives Dagger the OkHttp response cache: get asks the application provider for the Application on
 * every call and passes it to provideCache, which builds a new Cache each time.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import java.io.File;
import javax.inject.Provider;

/** Dagger's factory for the @Provides method of the HTTP cache, in the form Dagger generates. */
@DaggerGenerated
public final class Cache_Factory implements Factory<okhttp3.Cache> {
  private final Provider<android.app.Application> applicationProvider;

  public Cache_Factory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public okhttp3.Cache get() {
    return provideCache(applicationProvider.get());
  }

  public static Cache_Factory create(Provider<android.app.Application> applicationProvider) {
    return new Cache_Factory(applicationProvider);
  }

  public static okhttp3.Cache provideCache(android.app.Application application) {
    // Stores responses in the "nsag_http" folder under the app's cache directory, capped at 10L *
    // 1024 * 1024 = 10,485,760 bytes (10 MiB).
    return new okhttp3.Cache(new File(application.getCacheDir(), "nsag_http"), 10L * 1024 * 1024);
  }
}
