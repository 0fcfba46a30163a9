package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.MainMenu;

import device.Start;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J4: daily check-in: the panel frames the streak day, the gift grants that day's reward once a day,
// the date and the streak survive a restart
@RunWith(RobolectricTestRunner.class)
public class J04CheckinTest {
	static String frameOnRow(int row) {
		return "Image 43," + (140 + row * 77) + " 394x82 [k]";
	}

	static void toMenu() {
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 60));
		Start.seconds(1);
	}

	@Test
	public void checkIn() {
		// the player checked in yesterday on the 3rd day of a streak (no save file yet, so these stand)
		Calendar day = (Calendar) MainMenu.today.clone();
		day.add(Calendar.DATE, -1);
		MainMenu.startYear = day.get(Calendar.YEAR);
		MainMenu.startMonth = day.get(Calendar.MONTH) + 1;
		MainMenu.startDay = day.get(Calendar.DATE);
		MainMenu.streakDays = 2;
		Start.launch();
		assertTrue(Start.until(() -> Start.current() instanceof DialogScreen, 60));
		Start.tap(420, 765);
		Start.seconds(2);
		Start.tap(420, 765);
		toMenu();
		assertTrue(Start.dump().contains(frameOnRow(3)));
		int bombs = GameLogic.getBombs(), shields = GameLogic.getShields(), lives = GameLogic.getLives();
		Start.tap(240, 706); // the gift: day 4 gives a bomb, a shield and a life
		assertEquals(bombs + 1, GameLogic.getBombs());
		assertEquals(shields + 1, GameLogic.getShields());
		assertEquals(lives + 1, GameLogic.getLives());
		Start.seconds(1.5f);
		Start.tap(240, 600); // closes the reward dialog and the panel
		Start.seconds(1);
		Start.tap(240, 706);
		assertEquals(bombs + 1, GameLogic.getBombs());

		// restart the same day: the saved date keeps the panel away
		MainMenu.startYear = 2014;
		MainMenu.streakDays = 0;
		Start.launch();
		toMenu();
		assertFalse(Start.dump().contains("[k]"));
		assertEquals(MainMenu.today.get(Calendar.DATE), MainMenu.startDay);

		// restart the next day: the saved streak goes on to day 5, 1500 gems
		MainMenu.today.add(Calendar.DATE, 1);
		MainMenu.startYear = 2014;
		MainMenu.streakDays = 0;
		Start.launch();
		toMenu();
		assertTrue(Start.dump().contains(frameOnRow(4)));
		int gems = GameLogic.getGems();
		Start.tap(240, 706);
		assertEquals(gems + 1500, GameLogic.getGems());
	}
}
