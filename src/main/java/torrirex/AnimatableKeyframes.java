package torrirex;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable value given by its keyframes (PointFKeyframeAnimation); static when it has none
 * or one static keyframe. Lottie keeps its own base of this kind package-private.
 */
public abstract class AnimatableKeyframes<V, O> implements AnimatableValue<V, O> {
    protected final List<Keyframe<V>> keyframes;

    public AnimatableKeyframes(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
