package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.game.actor.ship.BulletActor;
import com.cylaza.flight.game.entity.plane.PlayerPlane;

// J10: play a level: the plane flies where the player drags and fires; enemies come in as the map says, fly their scripts and fire their patterns; hits damage and destroy; destroyed enemies drop crystals; the boss comes last; the HUD counts crystals, bombs, shields, lives
@RunWith(RobolectricTestRunner.class)
public class J10PlayLevelTest {
	@Test
	public void playLevelOne() throws Exception {
		Level.campaign();
		Level.closeStory();
		PlayerPlane plane = SceneManager.getPlayer();
		Group ground = SceneManager.getGroundGroup();
		assertTrue(until(() -> !plane.isLocked(), 5));
		float x = Hud.planeX(), y = Hud.planeY();
		drag(x, y, x - 60, y - 100);
		assertEquals(x - 60, Hud.planeX(), 1); // under the finger
		assertEquals(y - 100, Hud.planeY(), 1);
		drag(Hud.planeX(), Hud.planeY(), 0, Hud.planeY()); // kept on the field
		assertEquals(0, plane.getX(), 0);
		assertTrue(until(() -> shot(SceneManager.getOverlay(), false), 1));

		// 01.map's first event, at frame 60: three of enemy 0 at x 400 (x1.3076922 on the 680-wide field), one after another
		assertTrue(until(() -> ground.getChildren().size > 0, 10));
		assertEquals(3, ground.getChildren().size);
		for (Actor e : ground.getChildren()) assertEquals(523.1, e.getX(), 0.1);
		Actor first = ground.getChildren().get(0);
		float y0 = first.getY();
		assertTrue(until(() -> first.getY() > y0 + 100, 3)); // its script flies it down
		assertTrue(until(() -> shot(SceneManager.getHudGroup(), true), 5));

		// fly under the enemies until the boss comes and goes (more lives: the pilot here does not dodge)
		GameLogic.setLives(9);
		boolean bossSeen = false;
		for (int i = 0; i < 400 && !(bossSeen && ground.getChildren().size == 0); i++) {
			Actor target = null;
			for (Actor e : ground.getChildren()) {
				if (e instanceof Boss && !bossSeen) {
					bossSeen = true;
					assertEquals(1, ground.getChildren().size); // the others are gone
				}
				if (e.getY() > 0 && e.getY() < 600 && (target == null || e.getY() > target.getY())) target = e;
			}
			if (target != null && plane.isActive()) Hud.flyUnder(target);
			frames(20);
		}
		assertTrue(bossSeen);
		assertEquals(0, ground.getChildren().size);
		seconds(3);
		assertEquals(0, ground.getChildren().size); // nothing after the boss

		assertTrue(GameLogic.getScore() > 1000);
		assertTrue(GameLogic.getCrystals() > 20); // the crystals flew to the counter
		assertEquals(GameLogic.getCrystals(), Hud.shown(GameHud.crystalCount));
		assertEquals(GameLogic.getBombs(), Hud.shown(GameHud.bombCount)); // the bomb button's count (a dropped item may add one)
		assertEquals(GameLogic.getShields(), Hud.shown(GameHud.shieldCount));
		assertTrue(GameLogic.getLives() < 9);
		assertEquals(GameLogic.getLives(), Hud.livesShown());
	}

	/** A bullet of that side is flying in the group. */
	static boolean shot(Group group, boolean enemy) {
		for (Actor a : group.getChildren()) if (a instanceof BulletActor && ((BulletActor) a).isEnemy() == enemy) return true;
		return false;
	}
}
