package com.cylaza.flight.core;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.MapEvent;
import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.menu.LoadingScreen;

import device.Start;

/** A map's events spawn when the 60 fps map clock reaches their frame; one that waits for clear holds itself, the later ones and the clock while enemies are left. */
@RunWith(RobolectricTestRunner.class)
public class StageManagerTest {
	@Test
	public void eventsSpawnAtTheirFramesAndWaitForClear() throws Exception {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() != null && !(Start.current() instanceof LoadingScreen), 300));
		File f = File.createTempFile("stage", ".map");
		f.deleteOnExit();
		Files.writeString(f.toPath(), "60 0 1 100 -90 0 a 0\n60 0 2 200 -90 0.5 a 0\n\n"
				+ "120 4 1 168 -190 0 boss 1\n121 1 1 300 -90 0 b 0\n");
		set("mapEvents", MapEvent.loader.read("stage.map", new FileHandle(f)));
		set("eventIndex", 0);
		set("scrollTime", 0f);
		StageManager.startCountdown = 0;
		Field delta = AndroidGraphics.class.getDeclaredField("deltaTime"); // each call is one frame
		delta.setAccessible(true);
		delta.setFloat(Gdx.graphics, 1 / 60f);
		StageManager stage = StageManager.getInstance();
		Group ground = SceneManager.getGroundGroup();

		for (int i = 0; i < 59; i++) stage.updateEvents();
		assertEquals(0, ground.getChildren().size);
		for (int i = 0; i < 2; i++) stage.updateEvents();
		assertEquals(3, ground.getChildren().size); // one, and a group of two
		assertEquals(130.8, ground.getChildren().get(0).getX(), 0.1); // map x times 680/520
		assertEquals(261.5, ground.getChildren().get(2).getX(), 0.1);

		for (int i = 0; i < 200; i++) stage.updateEvents();
		assertEquals(3, ground.getChildren().size); // the boss waits for the field to clear
		SceneManager.killAll(ground);
		stage.updateEvents();
		assertEquals(1, ground.getChildren().size); // then comes, on the clock's frame 120: it stopped there
		assertTrue(ground.getChildren().get(0) instanceof Boss);
		stage.updateEvents();
		stage.updateEvents();
		assertEquals(2, ground.getChildren().size); // frame 121
		assertFalse(ground.getChildren().get(1) instanceof Boss);
	}

	static void set(String field, Object value) throws Exception {
		Field f = StageManager.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
