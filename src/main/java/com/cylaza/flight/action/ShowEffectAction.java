/*
 * Script step that spawns a named particle effect into the scene's pickup group layer, at the
 * actor's position plus a fixed offset.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.actor.effect.EffectLayer;
import com.cylaza.flight.core.SceneManager;

class ShowEffectAction implements Updatable {
	private final String name;
	private final int offsetX;
	private final int offsetY;
	private final boolean fromCenter;

	ShowEffectAction(String name, int offsetX, int offsetY, boolean fromCenter) {
		super();
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.fromCenter = fromCenter;
	}

	@Override
	public boolean update(float delta, Actor actor) {
		PooledUnit enemy;
		EffectLayer layer;
		// The position is read at update time, so the effect appears where the actor is at that
		// moment and not where it was when the script was built.
		enemy = (PooledUnit)actor;
		layer = SceneManager.getPickupGroup();
		SceneManager.spawnParticle(this.name, layer, enemy.getX() + this.offsetX, enemy.getY() + this.offsetY, this.fromCenter);
		return true;
	}
}
