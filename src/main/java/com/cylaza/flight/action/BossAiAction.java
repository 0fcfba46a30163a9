/*
 * Script step that switches a Boss actor over to the named AI when it updates.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.plane.Boss;

class BossAiAction implements Updatable {
	private final String name;

	BossAiAction(String name) {
		super();
		this.name = name;
	}

	/**
	 * Casts without checking, so an actor that is not a Boss throws ClassCastException.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((Boss)actor).changeAi(this.name);
		return true;
	}
}
