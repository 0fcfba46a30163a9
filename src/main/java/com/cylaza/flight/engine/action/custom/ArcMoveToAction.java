/*
 * Moves an actor on a straight line from its position when the action starts to the end point,
 * lifting it by a sine bump above that line. ArcMoveByAction reuses set and moves the end point in
 * its own begin, after this begin has recorded the start.
 */
package com.cylaza.flight.engine.action.custom;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Script command "arcMoveTo x,y,duration,height,hops,interp": moves to (x, y) in hops arcs, each
 * rising height above the straight line (y is down, so up is -y).
 */
public class ArcMoveToAction extends TemporalAction {
	protected float startX, startY, endX, endY;
	private float height, hops;

	public static ArcMoveToAction obtain(float x, float y, float duration, float height, float hops, Interpolation interpolation) {
		ArcMoveToAction action = Actions.action(ArcMoveToAction.class);
		action.set(x, y, duration, height, hops, interpolation);
		return action;
	}

	void set(float x, float y, float duration, float height, float hops, Interpolation interpolation) {
		endX = x;
		endY = y;
		this.height = height;
		this.hops = hops;
		setDuration(duration);
		setInterpolation(interpolation);
	}

	@Override
	protected void begin() {
		startX = actor.getX();
		startY = actor.getY();
	}

	@Override
	protected void update(float percent) {
		// percent is already eased by the interpolation. With hops 2, the value |sin(2πp)| is 0 at
		// p 0, 0.5 and 1 and reaches 1 at 0.25 and 0.75, so height 40 lifts the actor 40 units at
		// those points.
		float rise = height * Math.abs(MathUtils.sin(MathUtils.PI * hops * percent));
		actor.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent - rise);
	}
}
