/*
 * Walks the app from the main menu through the achievements, level select, plane select, map and
 * upgrade screens, pressing the back key on each and checking which screen follows. Every step
 * goes through go, which waits a second, sends one input and polls current() for up to 60 seconds
 * until it is an instance of the expected class; backTo and levelSelectBackButton are shorthands
 * for it. The walk ends on the main menu, where back opens the quit dialog and its confirm leaves
 * the activity finishing.
 */
package jobs;

import static device.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.MainActivity;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.ItemListScreen;
import com.cylaza.flight.menu.LevelSelectScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;
import com.cylaza.flight.menu.UpgradeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// J21 back key: each screen goes where its table (notes/jobs.md) says; on the main menu a dialog asks to quit, "yes" exits.
@RunWith(RobolectricTestRunner.class)
public class J21BackKeyTest {

	/**
	 * The screen's simple name is the assertion message, so a timeout names the screen that never
	 * appeared.
	 */
	static void go(Class<?> screen, Runnable input) {
		seconds(1);
		input.run();
		assertTrue(screen.getSimpleName(), until(() -> screen.isInstance(current()), 60));
	}

	static void backTo(Class<?> screen) {
		go(screen, () -> back());
	}

	static void levelSelectBackButton() {
		go(MainMenu.class, () -> tap(70, 772));
	}

	@Test
	public void backKeyOnEveryMenuScreen() {
		ActivityController<MainActivity> app = Menus.mainMenu();
		go(ItemListScreen.class, () -> tap(240, 747)); // achievements
		backTo(LevelSelectScreen.class);
		Object shown = current();
		// Both screens are LevelSelectScreen, so the check compares object identity: a second back
		// builds a new instance.
		backTo(LevelSelectScreen.class);
		assertNotSame("level select opens anew", shown, current());
		levelSelectBackButton();

		go(PlaneSelectScreen.class, () -> tap(240, 664)); // campaign
		// Plane select's two first-visit tips, each closed by a tap once it has had 1.5 s to come
		// in.
		for (int tip = 0; tip < 2; tip++) {
			seconds(1.5f);
			tap(330, 730);
		}
		go(RankScene.class, () -> tap(407, 749));
		backTo(PlaneSelectScreen.class);
		backTo(LevelSelectScreen.class);
		levelSelectBackButton();

		GameLogic.advanceLevel(); // progress: level 1 won (it opens the upgrades) and the result
		GameLogic.setFlag(7, true); // screen's upgrade tutorial seen
		go(UpgradeScreen.class, () -> tap(397, 720));
		backTo(LevelSelectScreen.class);
		levelSelectBackButton();

		backTo(MainMenu.class);
		seconds(0.5f);
		// The newline inside the expected text requires the dialog image and its button to sit on
		// adjacent dump lines.
		assertTrue("asks to quit", dump().contains("Image 140,349 200x60 [4]\n      Button 281,421 100x50 [007]"));
		tap(331, 446); // yes
		frames(2);
		// After the confirm, the activity is finishing, yet current() still reports the main menu.
		assertTrue(app.get().isFinishing());
		assertEquals(MainMenu.class, current().getClass());
	}
}
