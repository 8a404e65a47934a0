/*
 * Supplies a new OkHttp logging interceptor on each get. The factory has no dependencies, so every
 * create call returns the one instance kept in InstanceHolder.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of HttpLoggingInterceptor, in the form Dagger generates. */
@DaggerGenerated
public final class LoggingInterceptor_Factory implements Factory<okhttp3.logging.HttpLoggingInterceptor> {

  public LoggingInterceptor_Factory() {
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    // Builds a new interceptor on every call; nothing is cached here.
    return newInstance();
  }

  public static LoggingInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static okhttp3.logging.HttpLoggingInterceptor newInstance() {
    return new okhttp3.logging.HttpLoggingInterceptor();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first accessed, which is on the first create call.
     */
    static final LoggingInterceptor_Factory INSTANCE = new LoggingInterceptor_Factory();

    public static LoggingInterceptor_Factory create() {
      return INSTANCE;
    }
  }
}
