/*
 * Builds torrirex.TicketJobScheduler for Dagger from the Application supplied by the held
 * provider. Each get() runs newInstance, so each call yields a new scheduler.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TicketJobScheduler, in the form Dagger generates. */
@DaggerGenerated
public final class TicketJobScheduler_Factory implements Factory<torrirex.TicketJobScheduler> {
  private final Provider<android.app.Application> applicationProvider;

  public TicketJobScheduler_Factory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public torrirex.TicketJobScheduler get() {
    return newInstance(applicationProvider.get());
  }

  public static TicketJobScheduler_Factory create(Provider<android.app.Application> applicationProvider) {
    return new TicketJobScheduler_Factory(applicationProvider);
  }

  /**
   * Static, so generated code that holds an Application can construct the scheduler without a
   * factory instance.
   */
  public static torrirex.TicketJobScheduler newInstance(android.app.Application application) {
    return new torrirex.TicketJobScheduler(application);
  }
}
