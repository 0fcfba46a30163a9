package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.steering.Updatable;

/**
 * Runs on each update and returns true every time.
 */
class SelectAction implements Updatable {
	final PlaneSelectScreen screen;

	private final float offset;

	SelectAction(PlaneSelectScreen screen, float offset) {
		this.screen = screen;
		this.offset = offset;
	}

	@Override
	public boolean update(float deltaTimef, Actor target) {
		// The lock colour is updated on every run. The preview panel is shown once per plane change,
		// and recording lastPlane skips it afterwards.
		if (PlaneSelectScreen.lastPlane == PlaneSelectScreen.currentPlane) {
			this.screen.updateLockColor();
		} else {
			PlaneSelectScreen.lastPlane = PlaneSelectScreen.currentPlane;
			this.screen.updateLockColor();
			this.screen.showPreviewPanel(this.offset);
		}
		return true;
	}
}
