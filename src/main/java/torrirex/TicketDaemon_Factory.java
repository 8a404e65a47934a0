/*
 * Builds app.auth.TicketDaemon for Dagger from two dependencies, an auth.CasAuthManager and a
 * torrirex.TicketJobScheduler. Each dependency is taken from its own provider.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TicketDaemon, in the form Dagger generates. */
@DaggerGenerated
public final class TicketDaemon_Factory implements Factory<app.auth.TicketDaemon> {
  private final Provider<auth.CasAuthManager> casAuthManagerProvider;
  private final Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider;

  public TicketDaemon_Factory(Provider<auth.CasAuthManager> casAuthManagerProvider, Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider) {
    this.casAuthManagerProvider = casAuthManagerProvider;
    this.ticketJobSchedulerProvider = ticketJobSchedulerProvider;
  }

  @Override
  public app.auth.TicketDaemon get() {
    // Both providers are asked in constructor-parameter order on every get(). Each call therefore
    // makes a new daemon from whatever instances the providers return at that moment.
    return newInstance(casAuthManagerProvider.get(), ticketJobSchedulerProvider.get());
  }

  public static TicketDaemon_Factory create(Provider<auth.CasAuthManager> casAuthManagerProvider, Provider<torrirex.TicketJobScheduler> ticketJobSchedulerProvider) {
    return new TicketDaemon_Factory(casAuthManagerProvider, ticketJobSchedulerProvider);
  }

  /**
   * The argument order must match the TicketDaemon constructor: the manager comes first and the
   * scheduler second.
   */
  public static app.auth.TicketDaemon newInstance(auth.CasAuthManager casAuthManager, torrirex.TicketJobScheduler ticketJobScheduler) {
    return new app.auth.TicketDaemon(casAuthManager, ticketJobScheduler);
  }
}
