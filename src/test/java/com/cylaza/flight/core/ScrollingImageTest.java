package com.cylaza.flight.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.junit.Test;

/** The level background moves its speed in pixels per second. */
public class ScrollingImageTest {
	@Test
	public void itScrollsItsSpeedAtAnyFrameRate() {
		ScrollingImage bg = new ScrollingImage(null, new TextureRegion() {
			@Override
			public int getRegionHeight() {
				return 800;
			}
		});
		for (int i = 0; i < 144; i++) bg.act(1 / 144f); // one second at 144 fps
		assertEquals(100, bg.scrollOffset, 0.1f);
	}
}
