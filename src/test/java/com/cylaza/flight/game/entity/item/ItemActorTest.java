package com.cylaza.flight.game.entity.item;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.UserSettings;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.entity.plane.SpawnKind;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.menu.LoadingScreen;

import device.Start;

/** The plane flying into a pickup takes it: power raises the power level (the plane's shots and hit box follow; full, it scores), the others add a bomb, a shield, a life or crystals. */
@RunWith(RobolectricTestRunner.class)
public class ItemActorTest {
	@Test
	public void touchingAPickupTakesIt() throws Exception {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() != null && !(Start.current() instanceof LoadingScreen), 300));
		Atlases.loadPlay();
		Field row = GameHud.class.getDeclaredField("iconRow"); // the level HUD's row of lives
		row.setAccessible(true);
		row.set(null, new Group());
		PlayerPlane plane = SceneManager.getPlayer();
		plane.setLevel(1);
		plane.setPosition(300, 600);

		ItemActor missed = drop(ItemActor.BOMB, 100, 100);
		assertTrue(missed.isAlive());
		assertTrue(missed.getY() > 100); // drifts down
		assertEquals(3, GameLogic.getBombs());

		drop(ItemActor.BOMB, 300, 600);
		assertEquals(4, GameLogic.getBombs());
		drop(ItemActor.SHIELD, 300, 600);
		assertEquals(4, GameLogic.getShields());
		drop(ItemActor.LIFE, 300, 600);
		assertEquals(4, GameLogic.getLives());
		assertEquals(4, ((Group) row.get(null)).getChildren().size);
		drop(ItemActor.GEM, 300, 600);
		assertEquals(10, GameLogic.getCrystals());
		for (int level = 1; level <= 4; level++) {
			drop(ItemActor.POWER, 300, 600);
			assertEquals(level, GameLogic.getPlaneLevel());
			assertSame(UserSettings.currentBounds(), plane.getHitRects()[0]);
		}
		int score = GameLogic.getScore();
		drop(ItemActor.POWER, 300, 600);
		assertEquals(4, GameLogic.getPlaneLevel());
		assertEquals(score + 200, GameLogic.getScore());
	}

	/** A pickup of type at (x, y), after one frame: gone when taken. */
	static ItemActor drop(int type, float x, float y) {
		ItemActor item = (ItemActor) PooledUnit.obtain(SpawnKind.item);
		item.setType(type);
		item.setPosition(x, y);
		SceneManager.addItem(item);
		item.update();
		assertEquals(x == 300, !item.isAlive());
		return item;
	}
}
