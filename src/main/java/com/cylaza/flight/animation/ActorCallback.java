/*
 * Callback that applies some operation to a single scene2d Actor.
 */
package com.cylaza.flight.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorCallback
{
    void apply(Actor actor);
}
