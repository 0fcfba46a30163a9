package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class ChangeAnimationAction implements Updatable {
	private final String name;
	private final byte mode;

	ChangeAnimationAction(String name, byte mode) {
		super();
		this.name = name;
		this.mode = mode;
	}

	/**
	 * Passes the name and the byte from script argument 2 to changeAnimation; the actor must be an
	 * PooledUnit.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).changeAnimation(this.name, this.mode);
		return true;
	}
}
