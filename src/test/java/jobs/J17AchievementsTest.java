package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.ItemListScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.UpgradeScreen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J17 Achievements: completing one shows a notice; the main menu opens the list of all, done or not; claiming grants the reward once.
@RunWith(RobolectricTestRunner.class)
public class J17AchievementsTest {
	static final Pattern CLAIM = Pattern.compile("Button (\\d+),(-?\\d+) 100x44 \\[31\\]");

	@Test
	public void achievements() {
		Menus.mainMenu();
		// progress: the upgrade button opens once level 1 is passed; the first upgrade (achievement 20, index 19) needs gems
		GameLogic.advanceLevel();
		GameLogic.addGems(2000);
		tap(397, 720);
		assertTrue(until(() -> current() instanceof UpgradeScreen, 10));
		seconds(3);
		tap(240, 747); // the upgrade tutorial: its dialog, the finger on slot 2, then on its buy button
		seconds(2);
		tap(132, 604);
		seconds(2);
		Achievement first = Achievement.get(19);
		assertFalse(first.isDone());
		tap(264, 409);
		seconds(1);
		assertTrue(first.isDone());
		assertTrue(dump().contains("\"" + first.getDescription() + "\"")); // the notice slides in

		tap(68, 749); // back to the menu; close the "boss mode open" dialog; the achievements button
		assertTrue(until(() -> current() instanceof MainMenu, 10));
		seconds(4);
		tap(240, 747);
		seconds(2);
		tap(240, 747);
		assertTrue(until(() -> current() instanceof ItemListScreen, 10));
		seconds(2);
		String list = dump();
		for (int i = 0; i < Achievement.count(); i++) assertTrue(list.contains("\"" + Achievement.get(i).getTitle() + "\""));
		Matcher m = CLAIM.matcher(list);
		assertTrue(m.find());
		assertFalse(m.find()); // one claim button: only the done one has it

		drag(240, 560, 240, 500);
		int y = claimY();
		seconds(2);
		assertTrue(claimY() < y - 20); // a flicked list glides on after the finger lifts
		for (int i = 0; i < 20 && (y = claimY()) > 560; i++) drag(240, 560, 240, 500); // scroll up to its row
		seconds(2); // the list glides on after a drag
		y = claimY();
		int gems = GameLogic.getGems();
		tap(380, y + 22);
		seconds(1);
		assertTrue("y=" + y + "\n" + dump(), first.isClaimed());
		assertEquals(gems + 500, GameLogic.getGems()); // its reward in db.pak: 500 gems
		assertTrue(dump().contains("\"获得宝石X500\""));
		assertFalse(CLAIM.matcher(dump()).find());
		tap(380, y + 22); // once only
		seconds(1);
		assertEquals(gems + 500, GameLogic.getGems());
	}

	static int claimY() {
		Matcher m = CLAIM.matcher(dump());
		assertTrue(m.find());
		return Integer.parseInt(m.group(2));
	}
}
