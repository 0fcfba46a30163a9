package com.cylaza.flight.steering;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;

/**
 * Moves the actor along its heading: angle in degrees, 0 = right, 90 = up (y is down, so the move
 * is cos in x and -sin in y). speed is pixels per second over the whole duration.
 */
public class DirectionalMoveAction extends RelativeTemporalAction {
	protected float speed;
	protected float angle;

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	protected void updateRelative(float percentDelta) {
		float distance = speed * getDuration() * percentDelta;
		actor.moveBy(MathUtils.cosDeg(angle) * distance, -MathUtils.sinDeg(angle) * distance);
	}
}
