package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.MainMenuScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;
import com.cylaza.flight.menu.UpgradeScreen;

// J22: tutorial and story panels: each tip shows once on a first visit, a story panel when a story level begins and ends; each pauses what it must, and a tap closes it
@RunWith(RobolectricTestRunner.class)
public class J22TutorialTest {
	@Test
	public void tips() {
		Menus.mainMenu();
		tap(240, 664);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		assertTrue(shows("你好，我是助手卡洛伊。"));
		tap(330, 730);
		seconds(1.5f);
		assertTrue(shows("目前只研制成天空号，"));
		tap(330, 730);
		seconds(1);
		// back to the menu and in again: no tip this time
		tap(70, 749);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		seconds(1);
		tap(240, 664);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		assertFalse(shows("[003-2]"));
		level();
		assertTrue(shows("驾驶舱在战机中心，"));
		closeStory();
		// the plane does not dodge: lives enough to meet the boss, shot down at once
		GameLogic.setLives(9);
		assertTrue(until(() -> J15WinTest.boss() != null, 120));
		seconds(3);
		J15WinTest.boss().damage(Integer.MAX_VALUE);
		assertTrue(until(SceneManager::isPaused, 60));
		assertTrue(shows("科尔星防守薄弱，立即出击！"));
		closeStory();
		// the first result screen walks to the upgrades: a dialog, a finger on the upgrade button, a dialog, a finger on a slot, on its buy button
		assertTrue(until(() -> current() instanceof MainMenuScreen, 30));
		seconds(3);
		assertTrue(shows("战机升级开启"));
		tap(240, 735);
		seconds(1);
		tap(95, 750);
		assertTrue(until(() -> current() instanceof UpgradeScreen, 5));
		seconds(3);
		assertTrue(shows("升级战机，让火力更猛!"));
		tap(240, 735);
		seconds(2);
		tap(132, 604);
		seconds(2);
		tap(264, 409);
		seconds(2);
		assertEquals(1, Upgrade.getUpgrade(1).getLevel());
		assertTrue(GameLogic.getGems() >= 0);
		// back to the result screen, on to plane select: the plane won in level 1 is announced
		tap(68, 749);
		assertTrue(until(() -> current() instanceof MainMenuScreen, 5));
		seconds(3);
		tap(406, 756);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		assertTrue(shows("迅影号已研制成功！"));
		tap(330, 730);
		seconds(1);
		// the first plane (the new one needs the full version, J19)
		tap(55, 285);
		seconds(1);
		level();
		closeStory();
		// level 2 shows the 必杀 and shield buttons, each tip pausing play until its button is tapped
		int bombs = GameLogic.getBombs(), shields = GameLogic.getShields();
		assertTrue(until(SceneManager::isPaused, 10));
		assertTrue(shows("点击左下图标，释放必杀。"));
		tap(33, 768);
		assertFalse(SceneManager.isPaused());
		assertEquals(bombs - 1, GameLogic.getBombs());
		assertTrue(until(SceneManager::isPaused, 10));
		assertTrue(shows("点击右下图标，释放护盾。"));
		tap(448, 768);
		assertFalse(SceneManager.isPaused());
		assertEquals(shields - 1, GameLogic.getShields());
		// the main menu, level 2 reached: boss mode is announced
		tap(454, 25);
		seconds(1);
		tap(240, 362);
		seconds(1);
		tap(331, 446);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		seconds(2);
		assertTrue(shows("“Boss模式”开启！"));
	}

	static boolean shows(String s) {
		return dump().contains(s);
	}

	/** Plane select's start, the map's confirm. */
	static void level() {
		tap(407, 749);
		assertTrue(until(() -> current() instanceof RankScene, 300));
		seconds(2);
		tap(409, 760);
		assertTrue(until(() -> current() instanceof GameplayScreen, 300));
	}

	/** A story panel: play stays paused until a tap. */
	static void closeStory() {
		assertTrue(until(SceneManager::isPaused, 10));
		seconds(1);
		assertTrue(SceneManager.isPaused());
		tap(240, 400);
		assertFalse(SceneManager.isPaused());
	}
}
