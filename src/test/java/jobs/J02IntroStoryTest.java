/*
 * Checks the intro's two pages: each page's text must start typing within a second without its
 * last line yet, and be complete ten seconds later; a tap then turns to the second page, and
 * another opens the main menu at level 1.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.MainMenu;

import device.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J2 intro story: two pages typed letter by letter; the button turns the page, then opens the main menu.
@RunWith(RobolectricTestRunner.class)
public class J02IntroStoryTest {

	/**
	 * Text is split on newlines; the first three characters after an opening quote prove typing
	 * began, and each full line must appear quoted in the dump.
	 */
	static void typed(String text, String page) {
		String[] lines = text.split("\n");
		assertFalse(Start.dump().contains(lines[lines.length - 1]));
		Start.seconds(1);
		String part = Start.dump();
		assertTrue("typing starts", part.contains("\"" + lines[0].substring(0, 3)));
		assertFalse("not all at once", part.contains(lines[lines.length - 1]));
		Start.seconds(10);
		String all = Start.dump();
		for (String line : lines) assertTrue(line, all.contains("\"" + line + "\""));
		assertTrue(page, all.contains("480x848 [" + page + "]"));
	}

	@Test
	public void twoPagesThenMainMenu() {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() instanceof DialogScreen, 60));
		typed(Message.cg1.getText(), "1");
		assertFalse(Start.dump().contains("[0]"));

		Start.tap(420, 765);
		Start.seconds(0.05f);
		assertTrue(Start.current() instanceof DialogScreen);
		typed(Message.cg2.getText(), "0");
		// The first page's image stays in the tree at alpha zero beneath the second.
		assertTrue("the first page faded", Start.dump().contains("a=0.00\n      Image 0,0 480x848 [1]"));

		Start.tap(420, 765);
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 2));
		assertEquals(1, com.cylaza.flight.FlightGame.level);
	}
}
