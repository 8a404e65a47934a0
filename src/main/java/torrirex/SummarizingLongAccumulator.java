/*
 * Forwards each two-argument accept call to the summarizingLong helper in
 * java8.util.stream.Collectors, passing the LongSummaryState fixed at construction and the first
 * argument cast to LongItem.
 */
package torrirex;

public final class SummarizingLongAccumulator implements Accumulator
{
	private final LongSummaryState arg$1;
	
	private SummarizingLongAccumulator(LongSummaryState longSummaryState)
	{
		arg$1 = longSummaryState;
	}
	
	public static Accumulator lambdaFactory$(LongSummaryState longSummaryState)
	{
		return new SummarizingLongAccumulator(longSummaryState);
	}
	
	@Override
	public void accept(Object t, Object u)
	{
		java8.util.stream.Collectors._lambda$summarizingLong$72(arg$1, (LongItem) t, u);
	}
	
}
