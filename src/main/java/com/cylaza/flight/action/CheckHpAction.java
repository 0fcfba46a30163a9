package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class CheckHpAction implements Updatable {
	private final int value;

	CheckHpAction(int value) {
		super();
		this.value = value;
	}

	/**
	 * Returns the checkHp result instead of always true; the actor must be a PooledUnit.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		return ((PooledUnit)actor).checkHp(this.value);
	}
}
