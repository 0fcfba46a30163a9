package com.cylaza.flight.engine.action.steering;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylaza.flight.FlightGame;

/**
 * Keeps a map-point goods item moving down with the map scroll (6000 px in 8 s, as the moveBy
 * before it) until it is below the screen.
 */
public class FallAction extends Action {
	private static final float SPEED = 6000f / 8f;

	public static FallAction create() {
		return Actions.action(FallAction.class);
	}

	@Override
	public boolean act(float delta) {
		actor.moveBy(0, SPEED * delta);
		return actor.getY() > FlightGame.scale;
	}
}
