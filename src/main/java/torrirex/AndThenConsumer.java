/*
 * Combines two BiConsumer instances into one. accept hands both stored consumers, plus the left
 * and right arguments, to a static BiConsumers helper. Instances come only from lambdaFactory$,
 * because the constructor is private.
 */
package torrirex;

import java8.util.function.BiConsumer;

public final class AndThenConsumer implements BiConsumer
{
  private final BiConsumer first;
  private final BiConsumer second;
  
  private AndThenConsumer(BiConsumer firstConsumer, BiConsumer secondConsumer)
  {
    first = firstConsumer;
    second = secondConsumer;
  }
  
  public static BiConsumer lambdaFactory$(BiConsumer firstConsumer, BiConsumer secondConsumer)
  {
    return new AndThenConsumer(firstConsumer, secondConsumer);
  }
  
  @Override
  public void accept(Object left, Object right)
  {
    BiConsumers._lambda$andThen$130(first, second, left, right);
  }
}
