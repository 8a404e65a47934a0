package torrirex;

@q69
@s52
@ye8
public final class ProviderFactory2 implements oh3 {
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
