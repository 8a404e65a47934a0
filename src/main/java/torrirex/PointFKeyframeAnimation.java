package torrirex;

import android.graphics.PointF;

import java.util.List;

public class PointFKeyframeAnimation extends AnimatableKeyframes<PointF, PointF> {

  public PointFKeyframeAnimation(List<Keyframe2<PointF>> keyframes) {
    super(keyframes);
  }

  @Override
  public KeyframeAnimation<PointF, PointF> createAnimation() {
    // Each call builds a new animation over the same keyframe list.
    return new PointAnimation(keyframes);
  }
}
