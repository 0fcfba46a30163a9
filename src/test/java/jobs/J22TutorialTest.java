package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import java.io.IOException;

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

// J22: tutorial and story panels: each tip shows once on a first visit (and never again, a restart included), a story panel when a story level begins and ends; each pauses what it must, and a tap closes it
@RunWith(RobolectricTestRunner.class)
public class J22TutorialTest {
	@Test
	public void tips() throws IOException {
		Menus.mainMenu();
		// plane select's first visit: two tips; back to the menu and in again: none
		tap(240, 664);
		on(PlaneSelectScreen.class);
		tip("你好，我是助手卡洛伊。", 330, 730);
		tip("目前只研制成天空号，", 330, 730);
		seconds(1);
		tap(70, 749);
		on(MainMenu.class);
		seconds(1);
		tap(240, 664);
		on(PlaneSelectScreen.class);
		seconds(1.5f);
		assertFalse(shows("[003-2]"));
		level();
		story("驾驶舱在战机中心，", 240, 400);
		// the plane does not dodge: lives enough to meet the boss (invincible in level 2), shot down at once
		GameLogic.setLives(9);
		assertTrue(until(() -> J15WinTest.boss() != null, 120));
		seconds(3);
		J15WinTest.boss().damage(Integer.MAX_VALUE);
		story("科尔星防守薄弱，立即出击！", 240, 400);
		// the first result screen walks to the upgrades: a tip, a finger on the upgrade button; there a tip, a finger on a slot, on its buy button
		on(MainMenuScreen.class);
		tip("战机升级开启", 240, 735);
		seconds(1);
		tap(95, 750);
		on(UpgradeScreen.class);
		tip("升级战机，让火力更猛!", 240, 735);
		seconds(2);
		tap(132, 604);
		seconds(2);
		tap(264, 409);
		seconds(2);
		assertEquals(1, Upgrade.getUpgrade(1).getLevel());
		assertTrue(GameLogic.getGems() >= 0);
		// back, continue: plane select announces the plane won in level 1; the first plane flies on (the new one needs the full version, J19)
		tap(68, 749);
		on(MainMenuScreen.class);
		seconds(2);
		tap(406, 756);
		on(PlaneSelectScreen.class);
		tip("迅影号已研制成功！", 330, 730);
		seconds(1);
		tap(55, 285);
		seconds(1);
		level();
		story("要让战机进入暴走状态，", 240, 400);
		SceneManager.getPlayer().setInvincible(true);
		// level 2: the 必杀 and the shield tips, each pausing play until its button is tapped
		int bombs = GameLogic.getBombs(), shields = GameLogic.getShields();
		story("点击左下图标，释放必杀。", 33, 768);
		assertEquals(bombs - 1, GameLogic.getBombs());
		story("点击右下图标，释放护盾。", 448, 768);
		assertEquals(shields - 1, GameLogic.getShields());
		// back on the main menu with level 2 reached: boss mode is announced
		tap(454, 25);
		seconds(1);
		tap(240, 362);
		seconds(1);
		tap(331, 446);
		on(MainMenu.class);
		tip("“Boss模式”开启！", 330, 730);
		// after a restart no tip shows again: not boss mode's, not plane select's
		seconds(1);
		J20SaveRestoreTest.restart();
		seconds(1.5f);
		assertFalse(shows("Boss模式"));
		tap(240, 664);
		on(PlaneSelectScreen.class);
		seconds(1.5f);
		assertFalse(shows("[003-2]"));
	}

	static boolean shows(String s) {
		return dump().contains(s);
	}

	static void on(Class<?> screen) {
		assertTrue(until(() -> screen.isInstance(current()), 300));
	}

	/** A tip comes in; a tap on it closes it. */
	static void tip(String text, int x, int y) {
		seconds(1.5f);
		assertTrue(shows(text));
		tap(x, y);
	}

	/** Plane select's start, the map's confirm. */
	static void level() {
		tap(407, 749);
		on(RankScene.class);
		seconds(2);
		tap(409, 760);
		on(GameplayScreen.class);
	}

	/** A story panel or a tip in play: play stays paused until the tap. */
	static void story(String text, int x, int y) {
		assertTrue(until(SceneManager::isPaused, 30));
		seconds(1);
		assertTrue(SceneManager.isPaused());
		assertTrue(shows(text));
		tap(x, y);
		assertFalse(SceneManager.isPaused());
	}
}
