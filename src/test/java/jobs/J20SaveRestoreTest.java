package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.GameLogicTest;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;

import device.Start;

import java.io.IOException;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J20: save and restore: progress, gems, bombs, shields, lives, plane, upgrades, achievements, shop state (a bought plane starts),
// sound and check-in are as they were after a restart
@RunWith(RobolectricTestRunner.class)
public class J20SaveRestoreTest {
	static int[] state() {
		return new int[] { GameLogic.getLevel(), GameLogic.getUnlockedLevel(), GameLogic.getLevelRank(0), GameLogic.getGems(),
				GameLogic.getBombs(), GameLogic.getShields(), GameLogic.getLives(), GameLogic.getSelectedPlane(),
				Upgrade.getUpgrade(2).getLevel(), Achievement.countDone(), Achievement.countClaimable(), ShopManager.unlocked[0] ? 1 : 0,
				ShopManager.limitedGiftActive ? 1 : 0, GameLogic.isSoundOn() ? 1 : 0, MainMenu.startYear, MainMenu.startMonth,
				MainMenu.startDay };
	}

	/** A new process starts from nothing, then the game loads its save and opens the main menu (the intro was seen). */
	static void restart() throws IOException {
		GameLogicTest.freshProcess();
		GameLogic.setSoundOn(true);
		SoundManager.setMusicEnabled(true);
		Start.launch();
		assertTrue(Start.until(() -> Start.current() instanceof MainMenu, 60));
		Start.seconds(1);
	}

	@Test
	public void restore() throws IOException {
		Menus.mainMenu(); // the day's gift is taken
		// what takes many levels and purchases to earn, set directly
		Achievement.get(0).setDone(true);
		Achievement.get(1).setDone(true);
		Achievement.get(1).claim();
		GameLogic.advanceLevel();
		GameLogic.advanceLevel();
		GameLogic.setChallengeRecord(0, 2);
		GameLogic.addGems(4000);
		GameLogic.setBombs(7);
		GameLogic.setShields(8);
		GameLogic.setLives(9);
		GameLogic.setSelectedPlane(1);
		Upgrade.getUpgrade(2).upgrade();
		Upgrade.getUpgrade(2).upgrade();
		ShopManager.unlocked[0] = true;
		ShopManager.unlocked[1] = true; // the ultimate plane
		ShopManager.limitedGiftActive = true;
		Start.tap(46, 665); // then play: the sound button (a save point)
		Calendar today = MainMenu.today;
		int[] saved = { 3, 3, 2, GameLogic.getGems(), 7, 8, 9, 1, 2, 2, 1, 1, 1, 0, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1, today.get(Calendar.DATE) };
		assertTrue(GameLogic.getGems() >= 4500);
		assertArrayEquals(saved, state());

		restart();
		assertArrayEquals(saved, state());
		String screen = Start.dump();
		assertFalse(screen.contains("[k]")); // today's gift is taken
		assertTrue(screen.contains("[ui22]")); // the limited gift is bought
		assertTrue(screen.contains("Button 1,641 90x48 [3411]")); // sound off
		// the bought ultimate plane starts: boss mode's tip, plane select (its two first-visit tips), the fourth plane, start
		Start.tap(330, 730);
		Start.seconds(1);
		Start.tap(240, 664);
		assertTrue(Start.until(() -> Start.current() instanceof PlaneSelectScreen, 5));
		for (int i = 0; i < 2; i++) {
			Start.seconds(1.5f);
			Start.tap(330, 730);
		}
		for (int i = 0; i < 2; i++) { // the right arrow, from the saved second plane
			Start.tap(425, 285);
			Start.seconds(1);
		}
		assertEquals(3, GameLogic.getSelectedPlane());
		Start.tap(407, 749);
		assertTrue(Start.until(() -> Start.current() instanceof RankScene, 60));
	}
}
