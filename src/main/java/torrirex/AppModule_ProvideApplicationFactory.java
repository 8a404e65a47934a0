/*
 * Lets Dagger obtain the Application from an AppModule. get calls the static provideApplication,
 * which asks the module again on every call, so nothing is cached or scoped here.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the @Provides method of AppModule, in the form Dagger generates. */
@DaggerGenerated
public final class AppModule_ProvideApplicationFactory implements Factory<android.app.Application> {
  /**
   * The module whose context backs every call to get.
   */
  private final torrirex.AppModule module;

  public AppModule_ProvideApplicationFactory(torrirex.AppModule module) {
    this.module = module;
  }

  @Override
  public android.app.Application get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(torrirex.AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static android.app.Application provideApplication(torrirex.AppModule module) {
    return module.provideApplication();
  }
}
