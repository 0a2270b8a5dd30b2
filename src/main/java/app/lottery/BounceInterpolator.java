/*
 * Maps animation time through 1 − e^(−t/amplitude)·cos(frequency·t), a swing that overshoots its
 * end value and settles on it.
 */
package app.lottery;

import android.view.animation.Interpolator;

/**
 * A damped oscillation for the bounce of buttons, the game image and balls: it starts at 0,
 * overshoots and settles on 1. The smaller the amplitude, the sooner the swing dies out; the
 * frequency sets how fast it swings.
 */
public class BounceInterpolator implements Interpolator {

	private final double amplitude;
	private final double frequency;

	public BounceInterpolator(double amplitude, double frequency) {
		this.amplitude = amplitude;
		this.frequency = frequency;
	}

	@Override
	public float getInterpolation(float time) {
		// At t=0 this gives 1 − 1 = 0, and the cosine's negative half-waves push the result above
		// 1.
		return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
	}
}
