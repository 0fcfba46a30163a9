package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.entity.plane.PlayerPlane;

// J12: shield: the bottom-right button in a level: with shields left one is spent and the plane is shielded for the shield time, its bar shown; with none the shield offer opens
@RunWith(RobolectricTestRunner.class)
public class J12ShieldTest {
	@Test
	public void shield() throws Exception {
		Level.campaign();
		Level.closeStory();
		PlayerPlane plane = SceneManager.getPlayer();
		Field f = GameHud.class.getDeclaredField("shieldBar");
		f.setAccessible(true);
		Actor bar = (Actor) f.get(GameHud.getInstance());
		assertFalse(bar.isVisible());
		tap(441, 761);
		assertEquals(2, GameLogic.getShields());
		assertEquals(2, Hud.shown(GameHud.shieldCount));
		assertEquals(GameLogic.getShieldDuration(), GameLogic.getShieldTime(), 0.1f);
		assertTrue(bar.isVisible());
		seconds(1.5f); // past the second of invincibility that comes with it
		plane.hit(); // as an enemy or its bullet does
		assertTrue(plane.isAlive());
		assertTrue(until(() -> GameLogic.getShieldTime() == 0, GameLogic.getShieldDuration()));
		frames(1);
		assertFalse(bar.isVisible());
		plane.hit();
		assertFalse(plane.isAlive());

		tap(441, 761);
		tap(441, 761);
		assertEquals(0, GameLogic.getShields());
		assertFalse(SceneManager.isPaused());
		tap(441, 761);
		assertTrue(SceneManager.isPaused());
		assertNotNull(GameHud.popupGroup.getStage());
		assertEquals(3, ShopManager.selectedIndex); // 护盾X5
	}
}
