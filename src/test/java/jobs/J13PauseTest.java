package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.MainActivity;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.MainMenu;

// J13: pause and resume: the pause button, the back key and the app going to the background open the pause panel and stop the game; continue counts down 3 s and play goes on; "menu" asks and returns to the main menu
@RunWith(RobolectricTestRunner.class)
public class J13PauseTest {
	@Test
	public void pauseAndResume() throws Exception {
		ActivityController<MainActivity> app = Level.campaign();
		Level.closeStory();
		seconds(5);
		System.out.print(dump());
		for (int way = 0; way < 3; way++) {
			if (way == 0) tap(454, 25);
			else if (way == 1) back();
			else background(app);
			seconds(1);
			System.out.print(dump());
			String world = world();
			seconds(1);
			assertTrue(SceneManager.isPaused());
			assertNotNull(GameHud.giftPanel.getStage());
			assertEquals(world, world());
			tap(240, 282);
			seconds(2.5f);
			assertTrue(SceneManager.isPaused());
			seconds(1);
			assertFalse(SceneManager.isPaused());
			assertNotEquals(world, world());
		}
		tap(454, 25);
		seconds(1);
		tap(240, 362);
		seconds(1);
		System.out.print(dump());
		assertTrue(current() instanceof GameplayScreen);
		tap(331, 446);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
	}

	/** Where the enemies are. */
	static String world() {
		StringBuilder b = new StringBuilder();
		for (Actor a : SceneManager.getGroundGroup().getChildren()) b.append(a.getX()).append(',').append(a.getY()).append(' ');
		return b.toString();
	}

	/** The app goes to the background and comes back. Android pauses the activity and waits for the GL thread (here a thread of the test) to pass the pause on to the game in its next frame. */
	static void background(ActivityController<MainActivity> app) throws Exception {
		AndroidGraphics g = (AndroidGraphics) Gdx.graphics;
		Field pause = AndroidGraphics.class.getDeclaredField("pause");
		pause.setAccessible(true);
		Thread gl = new Thread(() -> {
			try {
				while (!pause.getBoolean(g)) Thread.sleep(1);
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new RuntimeException(e);
			}
			g.onDrawFrame(gl10);
		});
		gl.start();
		app.pause();
		gl.join();
		app.resume();
	}
}
