package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.menu.MainMenuScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.widget.NumberLabel;

// J15: win a level: the boss and the last enemies destroyed: victory, the crystal rush, the plane flies out; the result screen counts the level's crystals and gems, "continue" goes on to the next level
@RunWith(RobolectricTestRunner.class)
public class J15WinTest {
	@Test
	public void winLevel() throws Exception {
		Level.campaign();
		Level.closeStory();
		// lives enough to meet the boss (the plane does not dodge); the upgrade tutorial of a first result screen (J22) seen
		GameLogic.setLives(9);
		GameLogic.setFlag(7, true);
		int gems = GameLogic.getGems();
		assertTrue(until(() -> boss() != null, 120));
		seconds(3);
		// shot down at once
		boss().damage(Integer.MAX_VALUE);
		// the last enemies leave; the level's closing story panel pauses until a tap
		assertTrue(until(SceneManager::isPaused, 60));
		seconds(1);
		tap(240, 400);
		// victory: the crystal rush runs, the plane flies out through the top; the crystals are banked as gems
		PlayerPlane plane = SceneManager.getPlayer();
		assertTrue(until(SceneManager::isRunning, 10));
		int crystals = GameLogic.getCrystals();
		assertTrue(until(() -> plane.getY() + plane.getHeight() < 0, 15));
		assertTrue(GameLogic.getCrystals() > crystals);
		assertTrue(until(() -> current() instanceof MainMenuScreen, 5));
		seconds(3);
		// the result screen counts the level's crystals, the gems, the shields; continue: plane select for level 2
		assertEquals(2, GameLogic.getLevel());
		assertEquals(gems + GameLogic.getCrystals(), GameLogic.getGems());
		assertEquals(GameLogic.getCrystals() + " " + GameLogic.getGems() + " " + GameLogic.getShields() + " ", counters(stage.get().getRoot()));
		tap(406, 756);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
	}

	static Boss boss() {
		for (Actor a : SceneManager.getGroundGroup().getChildren()) if (a instanceof Boss) return (Boss) a;
		return null;
	}

	/** The numbers the counters under g show. */
	static String counters(Group g) throws Exception {
		String s = "";
		for (Actor a : g.getChildren())
			s += a instanceof Group ? counters((Group) a) : a instanceof NumberLabel ? Hud.shown((NumberLabel) a) + " " : "";
		return s;
	}
}
