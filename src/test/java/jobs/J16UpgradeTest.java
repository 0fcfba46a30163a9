package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.Upgrade;
import com.cylaza.flight.menu.UpgradeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// J16 Upgrade: the main menu's upgrade button; buying with enough gems raises the level and spends the gems, short of gems the gem offer goes to billing.
@RunWith(RobolectricTestRunner.class)
public class J16UpgradeTest {
	@Test
	public void upgrade() {
		Menus.mainMenu();
		// progress: the upgrade button opens once level 1 is passed; gems for the first two levels of slot 2, not the third
		Upgrade slot = Upgrade.getUpgrade(1);
		GameLogic.advanceLevel();
		GameLogic.addGems(slot.getValue(0) + slot.getValue(1) + 100 - GameLogic.getGems());
		tap(397, 720);
		assertTrue(until(() -> current() instanceof UpgradeScreen, 10));
		seconds(3);
		for (int i = 1; i <= 6; i++) assertTrue(dump().contains("66x66 [5" + i + "]"));
		tap(240, 747); // the upgrade tutorial: its dialog, the finger on slot 2, then on its buy button
		seconds(2);
		tap(132, 604);
		seconds(2);
		int gems = GameLogic.getGems();
		tap(264, 409);
		seconds(2);
		assertEquals(1, slot.getLevel());
		assertEquals(gems - slot.getValue(0), GameLogic.getGems());

		gems = GameLogic.getGems();
		tap(271, 412); // buy, with enough gems
		seconds(2);
		assertEquals(2, slot.getLevel());
		assertEquals(gems - slot.getValue(1), GameLogic.getGems());

		gems = GameLogic.getGems();
		tap(271, 412); // buy, short of gems: the gem offer (item 5) goes to the billing SDK, which refuses
		seconds(1);
		assertEquals("paramInt = 5", ShadowLog.getLogsForTag("天天雷电请求参数:").get(0).msg);
		assertEquals(1, ShadowLog.getLogsForTag("付费失败参数：").size());
		assertTrue(dump().contains("\"购买失败！\""));
		assertEquals(2, slot.getLevel());
		assertEquals(gems, GameLogic.getGems());
	}
}
