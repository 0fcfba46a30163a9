package jobs;

import static device.Start.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Message;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.menu.AboutScreen;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.MainMenuScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J23 ending: the campaign's last level won, the ending story shows; its button starts the campaign again at level 1.
@RunWith(RobolectricTestRunner.class)
public class J23EndingTest {
	@Test
	public void lastLevelWonShowsTheEndingThenLevelOne() {
		Menus.mainMenu();
		for (int won = 1; won < 12; won++) GameLogic.advanceLevel(); // progress: levels 1-11 won before,
		GameLogic.setFlag(7, true); // and the result screen's upgrade tutorial seen then
		GameLogic.setLives(30); // the pilot here does not dodge
		tap(240, 664);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		for (int tip = 0; tip < 2; tip++) {
			seconds(1.5f);
			tap(330, 730);
		}
		seconds(1);
		tap(407, 749);
		assertTrue(until(() -> current() instanceof RankScene, 60));
		seconds(3); // the map scrolls to level 12 and unlocks it
		tap(409, 760);
		assertTrue(until(() -> current() instanceof GameplayScreen, 60));
		Level.closeStory();
		boolean bossSeen = false, bossGone = false;
		for (int i = 0; i < 600 && !bossGone; i++) { // fly under the boss until it is destroyed
			bossGone = bossSeen;
			for (Actor boss : SceneManager.getGroundGroup().getChildren())
				if (boss instanceof Boss) {
					bossSeen = true;
					bossGone = false;
					Hud.flyUnder(boss);
				}
			frames(20);
		}
		assertTrue("the boss is destroyed", bossGone);
		Level.closeStory(); // the story's last words
		assertTrue("the level is won", until(() -> current() instanceof MainMenuScreen, 30));
		assertEquals(13, GameLogic.getLevel());
		seconds(2);
		tap(406, 756); // continue
		assertTrue(until(() -> current() instanceof AboutScreen, 2));
		seconds(12);
		for (String line : Message.cg3.getText().split("\n")) assertTrue(line, dump().contains("\"" + line + "\""));
		tap(420, 765);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 2));
		assertEquals(1, GameLogic.getLevel());
	}
}
