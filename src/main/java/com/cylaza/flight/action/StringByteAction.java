package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.EnemyPool;

class StringByteAction implements Updatable {
	private final String text;
	private final byte alpha;

	StringByteAction(String text, byte alpha) {
		super();
		this.text = text;
		this.alpha = alpha;
	}

	/**
	 * Passes the name and the byte from script argument 2 to changeAnimation; the actor must be an
	 * EnemyPool.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((EnemyPool)actor).changeAnimation(this.text, this.alpha);
		return true;
	}
}
