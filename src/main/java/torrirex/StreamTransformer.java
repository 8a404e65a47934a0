package torrirex;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.Nullable;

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
  @Nullable
  ObservableSource<Downstream> apply(@Nullable Observable<Upstream> upstream);
}
