package com.cylaza.flight.game.actor.base;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A unit on the field. Its position is the top-left corner of its box (y down), and its hit
 * rectangles {x, y, w, h} are local to that corner. Units of one level share the field's
 * coordinates, so local + position is the field position.
 */
public class BaseActor extends Group {
	protected int[][] hitRects;
	protected boolean alive;

	public BaseActor() {
		setTransform(false);
		setTouchable(Touchable.disabled);
	}

	public int[][] getHitRects() {
		return hitRects;
	}

	public boolean isAlive() {
		return alive;
	}

	public float[] toWorld(float lx, float ly) {
		return new float[] { getX() + lx, getY() + ly };
	}

	/** True when one of this unit's hit rectangles overlaps one of other's. */
	public boolean overlaps(BaseActor other) {
		if (hitRects == null || other.hitRects == null) return false;
		for (int[] a : hitRects) {
			for (int[] b : other.hitRects) {
				if (a == null || b == null) continue;
				float ax = getX() + a[0], ay = getY() + a[1];
				float bx = other.getX() + b[0], by = other.getY() + b[1];
				if (ax < bx + b[2] && bx < ax + a[2] && ay < by + b[3] && by < ay + a[3]) return true;
			}
		}
		return false;
	}
}
