package com.cylaza.flight.asset;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SoundManagerTest {
	final List<String> heard = new ArrayList<>();

	/** An audio object that notes its play, pause and stop calls. */
	<T> T probe(Class<T> type, String name) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().matches("play|pause|stop"))
				heard.add(name + "." + m.getName());
			return m.getReturnType() == long.class ? 0L : m.getReturnType() == boolean.class ? false : null;
		}));
	}

	@Test
	public void switches() throws Exception {
		Field f = Assets.class.getDeclaredField("manager");
		f.setAccessible(true);
		f.set(null, new AssetManager() { // holding the probes as the loaded files
			{
				addAsset("audio/button.ogg", Sound.class, probe(Sound.class, "click"));
				addAsset("audio/bgm_menu.ogg", Music.class, probe(Music.class, "menu"));
				addAsset("audio/bgm_boss.ogg", Music.class, probe(Music.class, "boss"));
			}
		});

		SoundManager.loadMusic("bgm_menu.ogg");
		SoundManager.playMusic();
		SoundManager.play("button.ogg");
		SoundManager.setMusicEnabled(false); // the music pauses
		SoundManager.setSoundEnabled(false);
		SoundManager.play("button.ogg"); // off: silent
		SoundManager.playMusic();
		SoundManager.setMusic("bgm_boss.ogg"); // another track: the old one stops, the new one waits
		SoundManager.playMusic();
		SoundManager.setMusicOn(true); // on again: the current track plays
		SoundManager.setEffectsOn(true);
		SoundManager.play("button.ogg");
		assertEquals(List.of("menu.play", "click.play", "menu.pause", "menu.stop", "boss.play", "click.play"), heard);
	}
}
