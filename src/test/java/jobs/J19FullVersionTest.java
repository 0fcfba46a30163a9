package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.PlaneSelectScreen;

// J19: full-version gate: boss mode and the second plane ask for the activation; unpaid, entry stays refused
@RunWith(RobolectricTestRunner.class)
public class J19FullVersionTest {
	@Test
	public void gate() {
		Menus.mainMenu();
		// progress: level 1 won, which opens boss mode and the second plane
		GameLogic.advanceLevel();
		tap(80, 720); // boss mode
		seconds(1);
		String d = dump();
		assertTrue(d, d.contains("[003]") && d.contains("[002]")); // the pay dialog: buy, close
		tap(150, 742); // buy: the billing stand-in answers unpaid
		seconds(1);
		d = dump();
		assertTrue(d, d.contains("激活正版失败") && d.contains("购买失败"));
		tap(240, 400); // closes the notice
		seconds(3);
		assertTrue(current() instanceof MainMenu);
		assertFalse(ShopManager.unlocked[0]);

		tap(240, 664); // arcade
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730); // closes "迅影号已研制成功！"
		tap(425, 285); // the second plane
		seconds(1);
		tap(407, 749); // start
		seconds(1);
		d = dump();
		assertTrue(d, d.contains("[003]") && d.contains("[002]"));
		tap(330, 742); // close
		seconds(3);
		assertTrue(current() instanceof PlaneSelectScreen);
		assertEquals(0, PlaneSelectScreen.currentPlane); // back on the first plane
	}
}
