/*
 * Steps the shared static currentPlane back, wrapping 0 to 3 to mirror the next-plane listener. It
 * then refreshes the screen and plays the select sound.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;

class PrevPlaneListener extends ClickListener {
	final PlaneSelectScreen screen;

	PrevPlaneListener(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {

		PlaneSelectScreen.currentPlane -= 1;
		if (PlaneSelectScreen.currentPlane < 0) {
			PlaneSelectScreen.currentPlane = 3;
		}
		this.screen.refreshPlanes();
		SoundManager.playSound("select.ogg");
		super.clicked(event, x, y);
	}
}
