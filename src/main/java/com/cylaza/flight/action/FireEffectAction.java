/*
 * Script step that fires the named effect from a PooledUnit actor, using the int values parsed
 * from the script.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class FireEffectAction implements Updatable {
	private final String name;
	private final int[] values;

	FireEffectAction(String name, int[] values) {
		super();
		this.name = name;
		this.values = values;
	}

	/**
	 * The values array is passed on as it is, and an actor that is not a PooledUnit throws
	 * ClassCastException.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).fireEffect(this.name, this.values);
		return true;
	}
}
