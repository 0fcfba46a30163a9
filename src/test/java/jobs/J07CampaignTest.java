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
		seconds(0.5f);
		assertTrue(dump().matches("(?s).*FadeOverlay 0,0 480x800 a=0\\.[3-7].*")); // the loading screen's black fades out over the map
		seconds(1.5f);
		String map = dump();
		assertTrue(map, map.contains("[006]")); // the lit medal of level 3
		assertTrue(map, map.contains("[031]")); // the popup of level 3
		assertTrue(map, map.contains("Image 78,544 60x20 [004]")); // level 1's mask, centred on its medal at 68,514 80x80
		assertEquals(4, map.split(",280 10x18 \\[048\\]").length - 1); // level 3's stars: 4, 3 and 2 in its rows
		assertEquals(2, map.split(",324 10x18 \\[048\\]").length - 1);
		tap(409, 760); // confirm
		assertTrue(until(() -> current() instanceof GameplayScreen, 60));
		assertTrue(Assets.isLoaded(AssetPaths.mapPath("03.map")));
	}
}
