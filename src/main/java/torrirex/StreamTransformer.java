package torrirex;

/**
 * 将上游流转换为下游流的转换器
 */
public interface StreamTransformer<Upstream, Downstream> {
  /**
   * Applies a function to the upstream.
   *
   * @param upstream the function argument
   * @return the function result
   */
  @Nullable2
  ObservableSource<Downstream> apply(@Nullable2 AbstractFlowable<Upstream> upstream);
}
