/*
 * Receives device back and menu key presses; the constructor asks libGDX to catch each key only
 * when its flag is true.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;

public abstract class KeyHandler {
	public KeyHandler(boolean catchBack, boolean catchMenu) {
		if (catchBack)
			Gdx.input.setCatchBackKey(catchBack);
		if (catchMenu)
			Gdx.input.setCatchMenuKey(catchMenu);
	}

	public abstract void onMenu();

	public abstract void onBack();
}
