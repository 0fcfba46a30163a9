/*
 * Drives the launched game through screens and checks where the back key leads from each, then
 * that each FlightGame factory builds the expected class. show builds a screen through its
 * no-argument constructor, sets it and runs one second; asks waits half a second and searches the
 * scene dump for a dialog with the given question id. All table rows share one BackKeyHandler and
 * run in order.
 */
package com.cylaza.flight;

import static device.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screen each factory makes, and where the back key (BackKeyHandler) leads from each screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	static Object show(Class<?> screen) throws Exception {
		FlightGame.instance.setScreen((BaseScreen) screen.getDeclaredConstructor().newInstance());
		seconds(1);
		return current();
	}

	static boolean asks(String question) {
		seconds(0.5f);
		// Matches the dump lines of the dialog panel and of the image carrying the question id.
		return dump().contains("262x122 [6]\n      Image 140,349 200x60 [" + question + "]");
	}

	@Test
	public void factoriesAndBackKeyLeadWhereTheTableSays() throws Exception {
		launch();
		assertTrue(until(() -> current() instanceof DialogScreen, 60));
		BackKeyHandler keys = new BackKeyHandler(FlightGame.instance, false, true);
		show(MainMenu.class); // 1: asks to quit
		keys.onBack();
		assertTrue(asks("4"));
		Object[][] table = { // the screen shown, its FlightGame.level, flag 7, where the back key leads (null: stays)
				{ DialogScreen.class, -1, true, null }, { ItemListScreen.class, 0, false, LevelSelectScreen.class },
				{ PlaneSelectScreen.class, 2, false, LevelSelectScreen.class }, { RankScene.class, 3, false, PlaneSelectScreen.class },
				{ LevelSelectScreen.class, 4, false, LevelSelectScreen.class }, { UpgradeScreen.class, 6, false, null },
				{ UpgradeScreen.class, 6, true, LevelSelectScreen.class }, { MainMenuScreen.class, 8, false, null } };
		for (Object[] row : table) {
			Object shown = show((Class<?>) row[0]);
			assertEquals(row[1], FlightGame.level);
			// Set after the screen is shown, so the back key sees the row's flag 7; the two
			// UpgradeScreen rows differ only in this flag.
			GameLogic.setFlag(7, (Boolean) row[2]);
			keys.onBack();
			frames(1);
			// A null target means the back key must leave the same screen instance current.
			if (row[3] == null) assertSame(shown, current());
			else {
				assertEquals(row[3], current().getClass());
				assertNotSame(shown, current());
			}
		}
		GameLogic.setFlag(7, true);
		show(MainMenuScreen.class); // 8, once its tutorial was seen: asks to return to the menu
		keys.onBack();
		assertTrue(asks("5"));

		// GameplayScreen needs stage and HUD resources loaded first; its back key pauses the scene
		// and opens the gift panel instead of switching screens.
		com.cylaza.flight.core.StageManager.loadAssets(); // 7: the level's pause panel
		GameHud.loadResources();
		show(GameplayScreen.class);
		assertEquals(7, FlightGame.level);
		keys.onBack();
		frames(1);
		assertTrue(SceneManager.isPaused() && GameHud.giftPanel.isVisible() && GameHud.giftPanel.hasParent());

		// the factories (last: a screen made and not shown keeps its static instance)
		Object[][] made = { { FlightGame.createItemList(), ItemListScreen.class }, { FlightGame.createDialog(), DialogScreen.class },
				{ FlightGame.createGameplay(), GameplayScreen.class }, { FlightGame.createLoading(), LoadingScreen.class },
				{ FlightGame.createSettings(), MainMenu.class }, { FlightGame.createLevelSelect(), LevelSelectScreen.class },
				{ FlightGame.createUpgrade(), UpgradeScreen.class }, { FlightGame.createPlaneSelect(), PlaneSelectScreen.class },
				{ FlightGame.createRankScene(), RankScene.class }, { FlightGame.createAbout(), AboutScreen.class },
				{ FlightGame.createShop(), MainMenuScreen.class } };
		for (Object[] m : made) assertEquals(m[1], m[0].getClass());
	}
}
