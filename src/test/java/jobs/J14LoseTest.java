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
import com.cylaza.flight.FlightGame;

import mobi.shoumeng.sdk.billing.BillingSDK;

// J14: lose and continue: the plane is destroyed with no life left; the continue offers (premium pack, then revive) go to the billing SDK;
// a bought continue brings the plane back and play goes on; refused, a tap on the failure notice returns to the main menu with the saved progress
@RunWith(RobolectricTestRunner.class)
public class J14LoseTest {
	@Test
	public void loseBuyContinueThenRefuse() {
		Level.campaign();
		Level.closeStory();
		// plane select saved 3 lives; this is the last one, so the next hit by an enemy or its bullets ends the game
		GameLogic.setLives(0);
		BillingSDK.paid = true; // the premium pack is bought: the plane flies back in and play goes on
		assertTrue(until(() -> SceneManager.getPlayer().getHp() <= 0, 120));
		assertTrue(until(() -> dump().contains("获得尊贵大礼包！"), 5));
		assertTrue(until(() -> SceneManager.getPlayer().getY() == FlightGame.scale - 150, 3));
		assertFalse(SceneManager.isPaused());
		BillingSDK.paid = false;
		GameLogic.setLives(0);
		assertTrue(until(() -> SceneManager.getPlayer().getHp() <= 0, 120));
		assertTrue(until(() -> dump().contains("挑战关卡失败"), 5));
		assertTrue(SceneManager.isPaused());
		assertEquals(4, ShopManager.selectedIndex);
		tap(240, 400);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		assertEquals(1, GameLogic.getLives()); // the pack's life, saved with the purchase
	}
}
