package com.cylaza.flight.engine.action.custom;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Script command "arcMoveBy dx,dy,duration,height,hops,interp": the arc of ArcMoveToAction, ending
 * (dx, dy) from where the actor starts.
 */
public class ArcMoveByAction extends ArcMoveToAction {
	private float amountX, amountY;

	public static ArcMoveByAction obtain(float dx, float dy, float duration, float height, int hops, Interpolation interpolation) {
		ArcMoveByAction action = Actions.action(ArcMoveByAction.class);
		action.set(0, 0, duration, height, hops, interpolation);
		action.amountX = dx;
		action.amountY = dy;
		return action;
	}

	@Override
	protected void begin() {
		super.begin();
		endX = startX + amountX;
		endY = startY + amountY;
	}
}
