package com.cylaza.flight.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Which frame an animation shows after a given time. */
public class FrameCyclerTest {
	@Test
	public void aLoopKeepsCyclingAfterThirtyTwoThousandFrames() {
		FrameCycler loop = new FrameCycler(0.5f, new KeyFrame[] { new KeyFrame(1, null), new KeyFrame(1, null) }, (byte) 2);
		loop.update(32769 * 0.5f + 0.25f);
		assertEquals(2, loop.update(0)); // frame time 32769, odd: the second frame
	}
}
