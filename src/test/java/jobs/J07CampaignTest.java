package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;

// J7: campaign: main menu arcade button → plane select → start → campaign map → confirm opens the current level
@RunWith(RobolectricTestRunner.class)
public class J07CampaignTest {
	@Test
	public void campaign() {
		Menus.mainMenu();
		// progress: levels 1 and 2 won, so the current level is 3
		GameLogic.advanceLevel();
		GameLogic.advanceLevel();
		tap(240, 664); // arcade
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730); // closes "迅影号已研制成功！"
		tap(407, 749); // start
		assertTrue(until(() -> current() instanceof RankScene, 60));
		seconds(2);
		String map = dump();
		assertTrue(map, map.contains("[006]")); // the lit medal of level 3
		assertTrue(map, map.contains("[031]")); // the popup of level 3
		tap(409, 760); // confirm
		assertTrue(until(() -> current() instanceof GameplayScreen, 60));
		assertTrue(Assets.isLoaded(AssetPaths.mapPath("03.map")));
	}
}
