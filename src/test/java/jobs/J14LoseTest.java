package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.MainMenu;

// J14: lose and continue: the plane is destroyed with no life left; the continue offers (premium pack, then revive) go to the billing SDK, whose stand-in refuses them; a tap on the failure notice returns to the main menu with the saved progress
@RunWith(RobolectricTestRunner.class)
public class J14LoseTest {
	@Test
	public void loseAndRefuse() {
		Level.campaign();
		Level.closeStory();
		// plane select saved 3 lives; this is the last one, so the next hit by an enemy or its bullets ends the game
		GameLogic.setLives(0);
		assertTrue(until(() -> SceneManager.getPlayer().getHp() <= 0, 120));
		assertTrue(until(() -> dump().contains("挑战关卡失败"), 5));
		assertTrue(SceneManager.isPaused());
		assertEquals(4, ShopManager.selectedIndex);
		tap(240, 400);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		assertEquals(3, GameLogic.getLives());
	}
}
