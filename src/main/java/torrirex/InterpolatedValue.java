/*
 * Lottie value callback that computes a property's value from the animation's overall progress.
 * getValue passes that progress through the Interpolator and hands the start value, end value and
 * interpolated fraction to interpolateValue, which each subclass implements to blend the two
 * values.
 */
package torrirex;

import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.LottieFrameInfo;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class InterpolatedValue<T> extends LottieValueCallback<T> {
	private final Interpolator interpolator;
	private final T startValue;
	private final T endValue;

	/**
	 * With no interpolator given, the fraction equals the raw overall progress.
	 */
	public InterpolatedValue(T startValue, T endValue) {
		this(startValue, endValue, new LinearInterpolator());
	}

	public InterpolatedValue(T startValue, T endValue, Interpolator interpolator) {
		super();
		this.startValue = startValue;
		this.endValue = endValue;
		this.interpolator = interpolator;
	}

	@Override
	public T getValue(LottieFrameInfo<T> state) {
		// 取得当前的整体进度
		float progress = state.getOverallProgress();
		// 根据进度取得插值后的进度, 默认为线性插值
		float interpolation = interpolator.getInterpolation(progress);
		// 最后把这个过程中的开始值和结束值以及刚刚的插值传给抽象方法的实现来实际应用
		return interpolateValue(startValue, endValue, interpolation);
	}

	/**
	 * progress is the interpolated fraction, so a non-linear interpolator can push it outside the
	 * usual 0 to 1 range.
	 */
	public abstract T interpolateValue(T start, T end, float progress);
}
