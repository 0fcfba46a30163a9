package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.ItemListScreen;
import com.cylaza.flight.menu.MainMenu;

import device.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J3 main menu: title art, gift banner, the mode, sound and help buttons, and the badge when an achievement is claimable.
@RunWith(RobolectricTestRunner.class)
public class J03MainMenuTest {

	static void menuShows(String screen) {
		for (String art : new String[] { "[ui4]", "[ui2]", "[ui21]", "[ui11]", "160x60 [311]", "140x60 [321]", "140x60 [331]",
				"180x70 [361]", "1,641 90x48 [3421]", "389,641 90x48 [351]" })
			assertTrue(art, screen.contains(art));
	}

	@Test
	public void menuWithButtonsAndBadge() {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() instanceof DialogScreen, 60));
		Start.tap(420, 765);
		Start.seconds(1);
		Start.tap(420, 765);
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 2));
		Start.seconds(1.5f);
		String screen = Start.dump();
		menuShows(screen);
		assertFalse("no badge: nothing claimable", screen.contains("NumberLabel"));
		assertFalse("logo waits for the check-in", screen.contains("ParticleEffectActor 240,125"));

		Start.tap(240, 706); // claim the check-in gift, then close its note
		Start.seconds(2);
		Start.tap(240, 600);
		Start.seconds(1);
		screen = Start.dump();
		assertTrue("logo", screen.contains("ParticleEffectActor 240,125"));
		assertTrue("gift banner", screen.contains("ParticleEffectActor 240,538"));

		Achievement.get(0).setDone(true); // progress this test does not play: level 1 won
		Start.tap(240, 747);
		assertTrue(Start.until(() -> Start.current() instanceof ItemListScreen, 2));
		Start.seconds(1);
		Start.tap(422, 760); // the list's back button
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 2));
		Start.seconds(1.5f);
		screen = Start.dump();
		menuShows(screen);
		assertTrue("badge", screen.contains("Image 245,705 40x40 [001]\n        NumberLabel"));
	}
}
