/*
 * Script step that sets or clears a PooledUnit's follow effect, placing a set effect at the given
 * offset from the actor.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class FollowEffectAction implements Updatable {
	private final String effectName;
	private final int offsetX;
	private final int offsetY;

	FollowEffectAction(String effectName, int offsetX, int offsetY) {
		super();
		this.effectName = effectName;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public boolean update(float delta, Actor actor) {
		PooledUnit enemy = ((PooledUnit)actor);
		if(this.effectName.equals("Null")) {
			enemy.removeFollowEffect();
		}
		else {
			enemy.setFollowEffect(this.effectName);
			// Offsets are applied only when an effect is set; the clearing branch leaves them
			// untouched.
			enemy.setFollowOffset(this.offsetX, this.offsetY);
		}

		return true;
	}
}
