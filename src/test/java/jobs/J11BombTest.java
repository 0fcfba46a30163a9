/*
 * Plays level one until an enemy is on screen, then taps the bomb button three times, each after
 * the previous attack has ended, checking the count, the HUD and the kills; a fourth tap with none
 * left pauses the game and opens the bomb offer.
 */
package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.entity.Bomb;
import com.cylaza.flight.game.entity.plane.EnemyActor;

// J11: bomb (必杀): the bottom-left button in a level: with bombs left one is spent and its attack destroys the enemies on screen; with none the bomb offer opens and the game pauses
@RunWith(RobolectricTestRunner.class)
public class J11BombTest {
	@Test
	public void bomb() throws Exception {
		Level.campaign();
		Level.closeStory();
		assertEquals(3, GameLogic.getBombs());
		List<EnemyActor> shown = new ArrayList<>();
		// Collects enemies above y 20 that count as on screen; the cast treats every ground child
		// as an EnemyActor.
		assertTrue(until(() -> {
			for (Actor a : SceneManager.getGroundGroup().getChildren())
				if (a.getY() > 20 && SceneManager.isOnScreen((EnemyActor) a)) shown.add((EnemyActor) a);
			return !shown.isEmpty();
		}, 15));
		int score = GameLogic.getScore();
		tap(35, 761);
		assertEquals(2, GameLogic.getBombs());
		assertEquals(2, Hud.shown(GameHud.bombCount));
		assertTrue(Bomb.isRunning());
		for (EnemyActor e : shown) assertFalse(e.isAlive());
		assertTrue(GameLogic.getScore() > score);

		// Waits for the running attack to end before each tap; the count falls to 1, then 0.
		for (int left = 1; left >= 0; left--) {
			assertTrue(until(() -> !Bomb.isRunning(), 3));
			tap(35, 761);
			assertEquals(left, GameLogic.getBombs());
		}
		assertTrue(until(() -> !Bomb.isRunning(), 3));
		assertFalse(SceneManager.isPaused());
		tap(35, 761);
		assertEquals(0, Hud.shown(GameHud.bombCount));
		// With no bombs the tap spends nothing: it pauses the game and puts the popup group on the
		// stage.
		assertTrue(SceneManager.isPaused());
		assertNotNull(GameHud.popupGroup.getStage());
		assertEquals(2, ShopManager.selectedIndex); // 必杀X5
	}
}
