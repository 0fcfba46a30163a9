package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.menu.UpgradeScreen;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// J18 Purchases: each buy request reaches the billing SDK stand-in, which refuses; "purchase failed", play goes on, nothing is granted.
@RunWith(RobolectricTestRunner.class)
public class J18PurchasesTest {
	@Test
	public void purchases() {
		Level.campaign();
		Level.closeStory();
		assertTrue(until(() -> !SceneManager.isPaused(), 5));
		// progress: the stock of bombs and shields is spent, so their buttons open the offers
		GameLogic.setBombs(0);
		GameLogic.setShields(0);
		refused(() -> tap(441, 761), 3); // shield button: the shield offer; play pauses, then counts down and goes on
		assertTrue(SceneManager.isPaused());
		assertTrue(until(() -> !SceneManager.isPaused(), 5));
		refused(() -> tap(35, 761), 2); // bomb button: the 必杀 offer
		assertTrue(SceneManager.isPaused());
		assertTrue(until(() -> !SceneManager.isPaused(), 5));
		refused(() -> tap(60, 675), 18); // the gift box: the tycoon pack pauses play until the answer
		assertFalse(SceneManager.isPaused());

		// the other buy buttons' items: ultimate plane, gems, max upgrade (slot 2), gift packs, activation
		UpgradeScreen.selectedSlot = 1;
		for (int item : new int[] { 1, 5, 6, 15, 16, 17, 0 }) refused(() -> ShopManager.purchase(item), item == 6 ? 7 : item);
	}

	/** What a purchase would grant: gems, bombs, shields, lives, the unlocked items, the limited gift. */
	static String stock() {
		return GameLogic.getGems() + " " + GameLogic.getBombs() + " " + GameLogic.getShields() + " " + GameLogic.getLives()
				+ Arrays.toString(ShopManager.unlocked) + ShopManager.limitedGiftActive;
	}

	/** The SDK was asked for this item and refused it; the game says so and grants nothing. */
	static void refused(Runnable buy, int item) {
		String stock = stock();
		ShadowLog.clear();
		HudEffects.showShortToast("");
		buy.run();
		assertTrue(until(() -> !ShadowLog.getLogsForTag("付费失败参数：").isEmpty(), 1));
		frames(2);
		assertEquals("paramInt = " + item, ShadowLog.getLogsForTag("天天雷电请求参数:").get(0).msg);
		assertTrue(dump().contains("\"购买失败！\""));
		assertEquals(stock, stock());
	}
}
