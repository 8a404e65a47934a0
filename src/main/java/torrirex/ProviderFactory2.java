package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ProviderFactory2 implements Factory {
  /**
   * Always hands out the same shared factory held by InstanceHolder.
   */
  public static ProviderFactory2 instance() {
    return InstanceHolder.getInstance();
  }

  public static P12KeyService newP12KeyService() {
    return new P12KeyService();
  }

  public P12KeyService p12KeyService() {
    return new P12KeyService();
  }

  /**
   * Every call returns a new P12KeyService, as both other factory methods do.
   */
  @Override
  public Object get() {
    return new P12KeyService();
  }

  public static final class InstanceHolder {
    public static final ProviderFactory2 INSTANCE = new ProviderFactory2();

    public static ProviderFactory2 getInstance() {
      return INSTANCE;
    }
  }

}
