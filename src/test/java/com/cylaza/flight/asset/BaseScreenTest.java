/*
 * Checks BaseScreen's lifecycle with a Probe that counts onEnter, update and dispose calls. A
 * direct switch disposes the old screen and starts updating the new one; a fade transition makes
 * the new screen current at once, disposes the old one, keeps updating the new one and finally
 * clears TransitionGame's private transition field.
 */
package com.cylaza.flight.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cylaza.flight.FlightGame;
import com.cylaza.flight.transition.FadeTransition;

import device.Start;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseScreenTest {
	static class Probe extends BaseScreen {
		int entered, frames, disposed;

		public void onEnter() {
			entered++;
		}

		public void update() {
			frames++;
		}

		public void dispose() {
			disposed++;
		}
	}

	@Test
	public void switches() throws Exception {
		Start.launch();
		StageManager.putUpdatable("loadService", null); // the start's loader would switch screens itself
		Probe a = new Probe(), b = new Probe(), c = new Probe();
		FlightGame.instance.setScreen(a);
		Start.frames(3);
		a.setScreen(b);
		Start.frames(2);
		// Three frames on a, then two on b: a's count stays at 3, so a gets no update once
		// setScreen has run.
		assertEquals(1, a.entered);
		assertEquals(3, a.frames);
		assertEquals(1, a.disposed);
		assertEquals(1, b.entered);
		assertEquals(2, b.frames);
		assertSame(b, BaseScreen.current); // it gets the input the stage leaves

		b.setScreenWithTransition(c, FadeTransition.create(0.5f, 0));
		assertSame(c, Start.current());
		Start.frames(40); // the 0.5 s transition takes 30 frames of 1/60 s
		assertEquals(3, b.frames); // the old screen's last frame, captured for the transition
		assertEquals(1, b.disposed);
		assertEquals(1, c.entered);
		assertEquals(40, c.frames);
		assertEquals(0, c.disposed);
		Field t = TransitionGame.class.getDeclaredField("transition");
		t.setAccessible(true);
		assertNull(t.get(FlightGame.instance));
	}
}
