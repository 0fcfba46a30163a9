/*
 * Runnable that applies the looping flag to a music track and then plays or pauses it.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.audio.Music;

class MusicAction implements Runnable {
	private final Music music;
	private final boolean looping;
	private final boolean pauseIfPlaying;

	MusicAction(Music music, boolean looping, boolean pauseIfPlaying) {
		super();
		this.music = music;
		this.looping = looping;
		this.pauseIfPlaying = pauseIfPlaying;
	}

	@Override
	public void run() {
		// A null track makes the runnable do nothing.
		if(this.music != null) {
			this.music.setLooping(this.looping);
			// It pauses only when asked to and the track is already playing; in every other case
			// play starts or resumes the track.
			if((this.pauseIfPlaying) && (this.music.isPlaying())) {
				this.music.pause();
			}
			else {
				this.music.play();
			}
		}
	}
}
