/*
 * Script step that shows the story panel with the given id through MainMenu; it does not use the
 * actor.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;
import com.cylaza.flight.menu.MainMenu;

class TeachAction implements Updatable {
	private final int id;

	TeachAction(int id) {
		super();
		this.id = id;
	}

	@Override
	public boolean update(float delta, Actor actor) {
		MainMenu.showStoryPanel(this.id);
		return true;
	}
}
