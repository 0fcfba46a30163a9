package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.EnemyPool;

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
	 * EnemyPool.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((EnemyPool)actor).changeAnimation(this.name, this.mode);
		return true;
	}
}
