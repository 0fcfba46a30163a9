/*
 * Runs parsed script lines, one argument array each, on an actor.
 */
package com.cylaza.flight.animation;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ScriptRunner
{
    void runScript(Actor actor, String[][] scripts);
}
