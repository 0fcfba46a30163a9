package com.cylaza.flight.asset;

import static device.Start.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.menu.DialogScreen;

import mobi.shoumeng.sdk.billing.BillingSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A purchase goes MainActivity → billing SDK stand-in → ShopManager's answer, played by the game loop. */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerTest {
	@Test
	public void refusedPurchaseGrantsNothing() {
		launch();
		assertTrue(until(() -> current() instanceof DialogScreen, 120));
		// the shield offer is open (a level's popup), with some shields left
		GameHud.popupGroup = new Group();
		int shields = GameLogic.getShields();

		ShopManager.purchase(3); // unpaid: refused, onPurchaseFailed closes the offer and says so
		frames(3);
		assertEquals(-1, ShopManager.pendingState);
		assertEquals(shields, GameLogic.getShields());
		assertFalse(ShopManager.unlocked[3]);
		assertTrue(GameHud.popupGroup.getActions().size > 0);
		assertTrue(dump().contains("\"购买失败！\""));

		BillingSDK.paid = true; // the same request, paid: now it grants
		GameHud.popupGroup = new Group();
		ShopManager.purchase(3);
		frames(3);
		BillingSDK.paid = false;
		assertEquals(shields + 5, GameLogic.getShields());
		assertTrue(dump().contains("\"获得护盾X5！\""));
	}
}
