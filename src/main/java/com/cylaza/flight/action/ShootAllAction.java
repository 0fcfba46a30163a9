/*
 * Script step that tells a PooledUnit actor to shoot from all its shooters through shootAll when
 * it updates.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class ShootAllAction implements Updatable {
	ShootAllAction() {
		super();
	}

	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).shootAll();
		return true;
	}
}
