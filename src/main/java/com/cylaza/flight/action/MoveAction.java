/*
 * Script step that moves one shooter on a PooledUnit by setting that shooter's x and y offset.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.game.actor.base.PooledUnit;

class MoveAction implements Updatable {
	private final int shooterIndex;
	private final int offsetX;
	private final int offsetY;

	MoveAction(int shooterIndex, int offsetX, int offsetY) {
		super();
		this.shooterIndex = shooterIndex;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	/**
	 * The shooter is looked up by index on every update; what happens for an index out of range
	 * depends on getShooter.
	 */
	@Override
	public boolean update(float delta, Actor actor) {
		((PooledUnit)actor).getShooter(this.shooterIndex).setOffset(this.offsetX, this.offsetY);
		return true;
	}
}
