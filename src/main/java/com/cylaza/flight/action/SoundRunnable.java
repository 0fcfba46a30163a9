/*
 * Runnable that plays the named sound through SoundManager each time it runs.
 */
package com.cylaza.flight.action;

import com.cylaza.flight.asset.SoundManager;

class SoundRunnable implements Runnable {
	private final String sound;

	SoundRunnable(String sound) {
		super();
		this.sound = sound;
	}

	@Override
	public void run() {
		SoundManager.play(sound);
	}
}
