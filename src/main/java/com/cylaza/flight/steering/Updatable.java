package com.cylaza.flight.steering;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Per-frame callback run by UpdatableAction; returning true ends the action.
 */
public interface Updatable {
	boolean update(float delta, Actor actor);
}
