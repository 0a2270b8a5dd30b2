/*
 * Samples BounceInterpolator(0.05, 80) every 0.005 up to 0.2 to check its start, its overshoot and
 * its end value.
 */
package app.lottery;

import static org.junit.Assert.*;

import org.junit.Test;

public class BounceInterpolatorTest {

	@Test
	public void startsAtZeroOvershootsAndSettlesOnOne() {
		BounceInterpolator interpolator = new BounceInterpolator(0.05, 80);
		float highest = 0;
		for (float time = 0; time < 0.2f; time += 0.005f) {
			highest = Math.max(highest, interpolator.getInterpolation(time));
		}
		assertEquals(0, interpolator.getInterpolation(0), 1e-6);
		// Near t=0.04, cos(3.2)≈−1 and e^(−0.8)≈0.45, so the peak is about 1.45.
		assertTrue(highest > 1.2f);
		assertEquals(1, interpolator.getInterpolation(1), 1e-6);
	}
}
