/*
 * Launches the game twice in one test: the first run waits through loading while sampling the
 * percentage label each frame, taps through the intro to the main menu and claims the check-in
 * gift so a save exists; the second run, with the first-start flag set back, must skip the intro
 * and land straight on the main menu.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.LoadingScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.widget.NumberLabel;

import device.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// J1 start the game: the loading screen (logo, rising percentage, tip) loads every asset; the first start goes on to
// the intro story, a start after a save to the main menu.
@RunWith(RobolectricTestRunner.class)
public class J01StartTest {

	/**
	 * Depth-first search for the first NumberLabel under an actor, returning null when the tree
	 * holds none.
	 */
	static NumberLabel percent(Actor a) {
		if (a instanceof NumberLabel) return (NumberLabel) a;
		if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) if (percent(c) != null) return percent(c);
		return null;
	}

	@Test
	public void loadsThenIntroThenMenuAfterASave() {
		Start.launch();
		assertTrue(Start.current() instanceof LoadingScreen);
		assertTrue("logo", Start.until(() -> Start.dump().contains("ParticleEffectActor"), 2));
		assertTrue("percentage", Start.until(() -> percent(StageManager.getRoot()) != null, 60));
		assertTrue("tip", Start.dump().contains("[tips"));
		// The label's width serves as the measure of progress: a longer number draws more cells,
		// so a rising percentage widens it.
		float first = percent(StageManager.getRoot()).getWidth(), last = first;
		// Sampling ends once the loading screen is gone or its label removed, so last holds the
		// final width seen before that.
		while (Start.current() instanceof LoadingScreen && percent(StageManager.getRoot()) != null) {
			last = percent(StageManager.getRoot()).getWidth();
			Start.frames(1);
		}
		assertTrue("the percentage rises: " + first + " -> " + last, last > first);
		assertTrue(Start.until(() -> Start.current() instanceof DialogScreen, 10));
		assertTrue("every asset loads", ShadowLog.getLogsForTag("GAssetsManager").stream().noneMatch(l -> l.type == Log.ERROR));

		Start.tap(420, 765);
		Start.seconds(1);
		Start.tap(420, 765);
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 5));
		Start.seconds(1.5f);
		Start.tap(240, 706); // the check-in gift: a save point
		Start.seconds(1);

		// Restores the flag a fresh process would start with, so the relaunch goes the same way as
		// a cold start and must now choose the main menu from the save.
		MainMenu.firstStart = true; // as a new process starts
		Start.launch();
		assertTrue(Start.until(() -> !(Start.current() instanceof LoadingScreen), 60));
		assertEquals(MainMenu.class, Start.current().getClass());
		assertFalse(MainMenu.firstStart);
	}
}
