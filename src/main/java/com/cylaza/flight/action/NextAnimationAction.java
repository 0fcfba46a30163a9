package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class NextAnimationAction implements Updatable {
	private final String name;

	NextAnimationAction(String name) {
		super();
		this.name = name;
	}

	/**
	 * Moves to the named next animation; an actor that is not a PooledUnit throws
	 * ClassCastException.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).nextAnimation(this.name);
		return true;
	}
}
