package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.EnemyPool;

class CheckHpAction implements Updatable {
	private final int value;

	CheckHpAction(int value) {
		super();
		this.value = value;
	}

	/**
	 * Returns the checkHp result instead of always true; the actor must be an EnemyPool.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		return ((EnemyPool)actor).checkHp(this.value);
	}
}
