/*
 * Bundles two Provider3 sources with a pair each of accumulators, combiners and mergers plus one
 * finisher. On each get it passes all nine to java8.util.stream.c._lambda$teeing0$76 in a fixed
 * order. Instances come only from create, which returns them typed as Provider3, and every field
 * is final and set once.
 */
package torrirex;

public final class TeeingSupplier implements Provider3 {

    private final Provider3 first;
    private final Provider3 second;
    private final Accumulator firstAccumulator;
    private final Accumulator secondAccumulator;
    private final Combiner firstCombiner;
    private final Combiner secondCombiner;
    private final Merger firstMerger;
    private final Merger secondMerger;
    private final Finisher finisher;

    /**
     * Stores each argument as given, with no null checks.
     */
    private TeeingSupplier(Provider3 first, Provider3 second,
                          Accumulator firstAccumulator, Accumulator secondAccumulator,
                          Combiner firstCombiner, Combiner secondCombiner,
                          Merger firstMerger, Merger secondMerger,
                          Finisher finisher) {
        this.first = first;
        this.second = second;
        this.firstAccumulator = firstAccumulator;
        this.secondAccumulator = secondAccumulator;
        this.firstCombiner = firstCombiner;
        this.secondCombiner = secondCombiner;
        this.firstMerger = firstMerger;
        this.secondMerger = secondMerger;
        this.finisher = finisher;
    }

    /**
     * Parameters come in pairs of the same type, so swapping first and second arguments still
     * compiles; keep this order matching the constructor and the call in get.
     */
    public static Provider3 create(Provider3 first, Provider3 second,
                                           Accumulator firstAccumulator, Accumulator secondAccumulator,
                                           Combiner firstCombiner, Combiner secondCombiner,
                                           Merger firstMerger, Merger secondMerger,
                                           Finisher finisher) {
        return new TeeingSupplier(first, second, firstAccumulator, secondAccumulator, firstCombiner, secondCombiner,
                firstMerger, secondMerger, finisher);
    }

    @Override
    public Object get() {
        // Nothing is cached here, and every call passes the stored fields again.
        return java8.util.stream.c._lambda$teeing0$76(first, second, firstAccumulator, secondAccumulator,
        firstCombiner, secondCombiner, firstMerger, secondMerger, finisher);
    }
}
