/*
 * Keeps a list of PointF keyframes through the AnimatableKeyframes superclass and, when asked,
 * turns them into a Lottie PointKeyframeAnimation that interpolates points between them.
 */
package torrirex;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointFKeyframeAnimation extends AnimatableKeyframes<PointF, PointF> {

  public PointFKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call builds a new animation over the same keyframes list.
    return new PointKeyframeAnimation(keyframes);
  }
}
