/*
 * Dagger factory whose instance method returns one shared factory held by a nested holder class,
 * while get, newP12KeyService and p12KeyService each construct a new P12KeyService on every call.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class P12KeyService_Factory implements Factory {
  public static P12KeyService_Factory instance() {
    return InstanceHolder.getInstance();
  }

  public static P12KeyService newP12KeyService() {
    return new P12KeyService();
  }

  public P12KeyService p12KeyService() {
    return new P12KeyService();
  }

  @Override
  public Object get() {
    return new P12KeyService();
  }

  /**
   * Holds the single factory, created when the holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final P12KeyService_Factory INSTANCE = new P12KeyService_Factory();

    public static P12KeyService_Factory getInstance() {
      return INSTANCE;
    }
  }

}
