package torrirex

import coil.transition.TransitionTarget
import coil.request.ImageResult
import androidx.annotation.MainThread

/**
 * 过渡效果，由 [TransitionFactory] 创建。
 */
public interface Transition {
    /**
     * 执行过渡效果
     */
    @MainThread
    public fun transition()

    /**
     * 工厂类，创建[Transition]的工厂方法
     */
    public fun interface TransitionFactory {

        /**
         * 创建过渡效果
         * @param target 过渡操作的目标
         * @param result 过渡效果所需配置[ImageResult]
         * @return [Transition] 通过生成的过渡效果对象的transition()方法，
         * 执行上面设置的[target] 和 [result]
         * 对应的过渡效果
         */
        public fun create(target: TransitionTarget, result: ImageResult): Transition

        // NONE is one shared instance; @JvmField exposes it to Java as a static field instead of a
        // getter.
        public companion object {
            /**
             * 无过渡
             */
            @JvmField
            public val NONE: TransitionFactory = NoneTransitionFactory()

        }
    }
}
