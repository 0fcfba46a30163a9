package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class StopAction implements Updatable {
	private final int[] values;

	StopAction(int[] values) {
		super();
		this.values = values;
	}

	/**
	 * Calls stop with the script's int values; the actor must be a PooledUnit.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).stop(this.values);
		return true;
	}
}
