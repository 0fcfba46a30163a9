/*
 * Holds the single active KeyHandler and the shared key latch that KeyPoller reads.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;

public class KeyManager {

	static KeyHandler handler;
	static boolean keyHeld = false;

	public static void setKeyHandler(KeyHandler keyHandler) {
		if (keyHandler == null) {
			Gdx.input.setCatchBackKey(false);
			Gdx.input.setCatchMenuKey(false);
		} else {
			handler = keyHandler;
			// The fixed key means a new handler replaces the old poller instead of adding one;
			// passing null only releases both keys.
			StageManager.putUpdatable("deviceKeyUpdate", new KeyPoller());
		}
	}

	public static void vibrate(long[] pattern, int loops) {
		Gdx.input.vibrate(pattern, loops);
	}    
}
