package jobs;

import static device.Start.*;
import static org.junit.Assert.assertTrue;

import org.robolectric.android.controller.ActivityController;

import com.cylaza.flight.MainActivity;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;

/** From a first start to the current campaign level as a player goes: arcade, plane select (its two first-visit tips), start, map, confirm. */
class Level {
	static ActivityController<MainActivity> campaign() {
		ActivityController<MainActivity> app = Menus.mainMenu();
		tap(240, 664);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730);
		seconds(1.5f);
		tap(330, 730);
		seconds(1);
		tap(407, 749);
		assertTrue(until(() -> current() instanceof RankScene, 300));
		// the loading screen's fade stays over the map 1.2 s
		seconds(2);
		tap(409, 760);
		assertTrue(until(() -> current() instanceof GameplayScreen, 300));
		return app;
	}

	/** The level's opening story panel pauses play; a tap closes it. */
	static void closeStory() {
		assertTrue(until(SceneManager::isPaused, 10));
		seconds(1);
		tap(240, 400);
		frames(1);
	}
}
