/*
 * Steps the shared static currentPlane forward, wrapping 3 to 0 so four planes cycle. It then has
 * the screen refresh its plane display and plays the select sound.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.SoundManager;

class NextPlaneListener extends ClickListener {
	final PlaneSelectScreen screen;

	NextPlaneListener(PlaneSelectScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		PlaneSelectScreen.currentPlane += 1;
		if (PlaneSelectScreen.currentPlane > 3) {
			PlaneSelectScreen.currentPlane = 0;
		}
		this.screen.refreshPlanes();
		SoundManager.playSound("select.ogg");
		super.clicked(event, x, y);
	}
}
