/*
 * Updatable that leaves the actor untouched and returns true from every update.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;

class NoopAction implements Updatable {
	NoopAction() {
		super();
	}

	@Override
	public boolean update(float delta, Actor actor) {
		return true;
	}
}
