/*
 * Lets Dagger obtain the Context from an AppModule. get and the static provideContext both call
 * the module's provideContext on every call, with no caching or scoping added.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the @Provides method of AppModule, in the form Dagger generates. */
@DaggerGenerated
public final class AppModule_ProvideContextFactory implements Factory<android.content.Context> {
  private final torrirex.AppModule module;

  public AppModule_ProvideContextFactory(torrirex.AppModule module) {
    this.module = module;
  }

  @Override
  public android.content.Context get() {
    return provideContext(module);
  }

  /**
   * Makes a new factory on each call; no factory is shared between modules.
   */
  public static AppModule_ProvideContextFactory create(torrirex.AppModule module) {
    return new AppModule_ProvideContextFactory(module);
  }

  public static android.content.Context provideContext(torrirex.AppModule module) {
    return module.provideContext();
  }
}
