package com.cylaza.flight.asset;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Sound effects by file name through Assets, one music track at a time, and the two switches.
 * play/playSound, loadMusic/setMusic/playMusic(name) and playMusic()/startMusic() are the same
 * operations under the names their callers use.
 */
public class SoundManager {
	private static boolean musicOn = true, effectsOn = true;
	private static Music music;
	private static Sound lastSound;

	/** Loads the sound now, so playing it later does not wait. */
	public static void prepare(String name) {
		Assets.getSound(name);
	}

	public static void play(String name) {
		if (!effectsOn) return;
		lastSound = Assets.getSound(name);
		if (lastSound != null) lastSound.play();
	}

	public static void playSound(String name) {
		play(name);
	}

	/** Stops the last effect played. */
	public static void stopSound() {
		if (lastSound != null) lastSound.stop();
	}

	/** Selects the looping track; a different track that is playing stops. Start it with playMusic(). */
	public static void loadMusic(String name) {
		Music m = Assets.getMusic(name);
		if (m != music && music != null) music.stop();
		music = m;
		if (music != null) music.setLooping(true);
	}

	public static void setMusic(String name) {
		loadMusic(name);
	}

	public static void playMusic(String name) {
		loadMusic(name);
	}

	public static void playMusic() {
		if (musicOn && music != null) music.play();
	}

	public static void startMusic() {
		playMusic();
	}

	public static void resumeAudio() {
		playMusic();
	}

	public static void pauseMusic() {
		if (music != null) music.pause();
	}

	public static void stopMusic() {
		if (music != null) music.stop();
	}

	/** Stops the music; effects already playing (a click, the pause sound) finish. */
	public static void stopAll() {
		stopMusic();
	}

	public static void setSoundEnabled(boolean on) {
		effectsOn = on;
	}

	public static void setEffectsOn(boolean on) {
		setSoundEnabled(on);
	}

	public static void setMusicEnabled(boolean on) {
		musicOn = on;
		if (on) playMusic();
		else pauseMusic();
	}

	public static void setMusicOn(boolean on) {
		setMusicEnabled(on);
	}
}
