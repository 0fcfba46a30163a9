package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class ShootAction implements Updatable {
	private final int[] values;

	ShootAction(int[] values) {
		super();
		this.values = values;
	}

	/**
	 * Calls shoot with the script's int values; the actor must be a PooledUnit.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).shoot(this.values);
		return true;
	}
}
