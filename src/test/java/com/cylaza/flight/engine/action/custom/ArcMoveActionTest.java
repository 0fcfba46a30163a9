package com.cylaza.flight.engine.action.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

/** Where the script's arc moves take an actor: over the line mid-hop (y is down), exactly on the end point at the end. */
public class ArcMoveActionTest {

	@Test
	public void arcsHopAboveTheLineAndEndOnTheTarget() {
		Actor a = new Actor();
		a.setPosition(10, 20);
		a.addAction(ArcMoveToAction.obtain(110, 220, 1, 50, 1, null));
		a.act(0.5f);
		assertPosition(a, 60, 70); // halfway along, 50 up
		a.act(0.5f);
		assertPosition(a, 110, 220);
		assertFalse(a.hasActions());

		// relative to where the actor is when it starts; two hops touch the line in between
		a.addAction(ArcMoveByAction.obtain(-100, 0, 1, 30, 2, Interpolation.linear));
		a.act(0.25f);
		assertPosition(a, 85, 190);
		a.act(0.25f);
		assertPosition(a, 60, 220);
		a.act(0.5f);
		assertPosition(a, 10, 220);
		// the pooled action, obtained again, starts from the new place
		a.addAction(ArcMoveByAction.obtain(0, -40, 0.5f, 10, 1, null));
		a.act(0.5f);
		assertPosition(a, 10, 180);
	}

	private static void assertPosition(Actor a, float x, float y) {
		assertEquals(x, a.getX(), 1e-3f);
		assertEquals(y, a.getY(), 1e-3f);
	}
}
