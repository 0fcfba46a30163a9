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
import com.cylaza.flight.menu.RankScene;

// J8: choose a plane: arrows and swipe change the shown plane and its preview; a locked plane says why; planes unlock with progress
@RunWith(RobolectricTestRunner.class)
public class J08PlaneSelectTest {
	@Test
	public void choosePlane() {
		Menus.mainMenu();
		tap(240, 664); // arcade
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730); // closes the assistant's greeting
		seconds(1.5f);
		tap(330, 730); // and its next tip
		tap(425, 285); // right arrow: plane 2 is locked before level 1 is won
		seconds(1);
		assertEquals(1, GameLogic.getSelectedPlane());
		assertTrue(dump().contains("通过第一关"));
		tap(407, 749); // start refuses it
		seconds(1);
		assertTrue(dump().contains("暂未开启"));
		assertTrue(current() instanceof PlaneSelectScreen);
		tap(70, 749); // back
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		assertEquals(0, GameLogic.getSelectedPlane());

		// progress: levels 1 and 2 won
		GameLogic.advanceLevel();
		GameLogic.advanceLevel();
		seconds(1);
		tap(240, 664);
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730); // closes "迅影号已研制成功！"
		drag(380, 450, 80, 450); // swipe to plane 2, unlocked now
		seconds(1);
		assertEquals(1, GameLogic.getSelectedPlane());
		String shown = dump();
		assertTrue(shown, shown.contains("[p21]"));
		assertFalse(shown, shown.contains("通过"));
		tap(425, 285); // plane 3 needs level 6 and upgrades
		seconds(1);
		assertTrue(dump().contains("通过第六关"));
		tap(55, 285); // back to plane 2
		seconds(1);
		ShopManager.unlocked[0] = true; // the full version, which the billing stand-in never sells (J19 checks the refusal)
		tap(407, 749);
		assertTrue(until(() -> current() instanceof RankScene, 60));
		assertEquals(1, GameLogic.getSelectedPlane());
	}
}
