/*
 * Unpauses MainMenu's intro and title groups on its first run, and returns true so the
 * UpdatableAction running it ends after that one frame.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;

class TitleResumeCallback implements Updatable {
    final MainMenu owner;

    TitleResumeCallback(MainMenu owner) {
	this.owner = owner;
    }

    @Override
    public boolean update(float delta, Actor actor) {
	MainMenu.introGroup.setPaused(false);
	MainMenu.titleGroup.setPaused(false);
	return true;
    }
}
