package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.MainActivity;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.MainMenu;

// J13: pause and resume: the pause button, the back key and the app going to the background open the pause panel and stop the game; continue counts down 3 s and play goes on; "menu" asks and returns to the main menu
@RunWith(RobolectricTestRunner.class)
public class J13PauseTest {
	@Test
	public void pauseAndResume() {
		ActivityController<MainActivity> app = Level.campaign();
		Level.closeStory();
		// the plane does not dodge: kept from harm until it is shot down below
		PlayerPlane plane = SceneManager.getPlayer();
		plane.setInvincible(true);
		seconds(5);
		for (int way = 0; way < 3; way++) {
			if (way == 0) {
				tap(454, 25);
			} else if (way == 1) {
				back();
			} else {
				// to the background and back: libGDX's GL thread passes the pause on to the game
				app.pause();
				app.resume();
			}
			seconds(1);
			String enemies = enemies();
			seconds(1);
			assertTrue(SceneManager.isPaused());
			assertNotNull(GameHud.giftPanel.getStage());
			assertEquals(enemies, enemies());
			// continue: a 3 s count, then play goes on
			tap(240, 282);
			seconds(2.5f);
			assertTrue(SceneManager.isPaused());
			seconds(1);
			assertFalse(SceneManager.isPaused());
			assertNotEquals(enemies, enemies());
		}
		// no pause while the plane is down; it comes back
		plane.setInvincible(false);
		plane.hit();
		tap(454, 25);
		assertFalse(SceneManager.isPaused());
		assertTrue(until(() -> plane.getHp() > 0, 3));
		// menu: a dialog asks, its confirm button leaves for the main menu
		tap(454, 25);
		seconds(1);
		tap(240, 362);
		seconds(1);
		assertTrue(current() instanceof GameplayScreen);
		assertTrue(dump().contains("262x122 [6]"));
		tap(331, 446);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
	}

	/** Where the enemies are. */
	static String enemies() {
		StringBuilder b = new StringBuilder();
		for (Actor a : SceneManager.getGroundGroup().getChildren()) b.append(a.getX()).append(',').append(a.getY()).append(' ');
		return b.toString();
	}
}
