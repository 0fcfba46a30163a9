/*
 * Script step that calls stopAll on a PooledUnit actor when it updates.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class StopAllAction implements Updatable {
	StopAllAction() {
		super();
	}

	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).stopAll();
		return true;
	}
}
