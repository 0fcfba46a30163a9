package com.cylaza.flight.action;

import com.cylaza.flight.asset.SoundManager;

/**
 * Plays the named sound through SoundManager each time the run action fires.
 */
class ScriptRunnable implements Runnable {
	private final String text;

	ScriptRunnable(String text) {
		super();
		this.text = text;
	}

	@Override
	public void run() {
		SoundManager.play(text);
	}
}
