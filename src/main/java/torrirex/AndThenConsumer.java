package torrirex;

public final class AndThenConsumer implements PairConsumer
{
  private final PairConsumer first;
  private final PairConsumer second;
  
  private AndThenConsumer(PairConsumer firstConsumer, PairConsumer secondConsumer)
  {
    first = firstConsumer;
    second = secondConsumer;
  }
  
  /**
   * Both consumers are stored as given, with no null check. The helper always receives first
   * before second.
   */
  public static PairConsumer lambdaFactory$(PairConsumer firstConsumer, PairConsumer secondConsumer)
  {
    return new AndThenConsumer(firstConsumer, secondConsumer);
  }
  
  @Override
  public void accept(Object left, Object right)
  {
    BiConsumerUtils._lambda$andThen$130(first, second, left, right);
  }
}
