package jobs;

import static device.Start.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.actor.plane.Boss;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.LevelSelectScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;

// J9: boss mode: level select → level → difficulty → plane select → start plays that boss level; clearing it records the difficulty, banks its crystals and unlocks the next
@RunWith(RobolectricTestRunner.class)
public class J09BossModeTest {
	@Test
	public void bossMode() {
		Menus.mainMenu();
		// progress: campaign levels 1 and 2 won, so their bosses can be challenged; the full version bought (the billing stand-in never sells it, J19)
		GameLogic.advanceLevel();
		GameLogic.advanceLevel();
		ShopManager.unlocked[0] = true;
		tap(80, 720); // boss mode
		assertTrue(until(() -> current() instanceof LevelSelectScreen, 60));
		seconds(2);
		tap(248, 435); // level 2
		seconds(1);
		assertEquals(8, dump().split("10x18 \\[048\\]").length - 1); // its dots: 2, 3 and 3 in its rows
		tap(409, 760); // confirm: the difficulties
		seconds(1);
		tap(240, 503); // normal is refused before easy is cleared
		seconds(1);
		assertTrue(dump().contains("请完成上一个难度"));
		tap(240, 427); // easy
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		seconds(1.5f);
		tap(330, 730); // closes "迅影号已研制成功！"
		int gems = GameLogic.getGems();
		tap(407, 749); // start
		assertTrue(until(() -> current() instanceof GameplayScreen, 60));
		assertTrue(Assets.isLoaded(AssetPaths.mapPath("02easy.map")));

		GameLogic.setLives(9); // the pilot here does not dodge
		assertTrue(until(() -> boss() != null, 30));
		boss().damage(Integer.MAX_VALUE); // the boss's HP runs out
		assertTrue(until(() -> current() instanceof LevelSelectScreen, 60));
		assertEquals(1, GameLogic.getLevelRank(1)); // easy cleared
		// every crystal counted, the boss's drop picked up after it fell too, is banked (no 宝石转化 upgrade here)
		assertTrue(GameLogic.getCrystals() >= 20);
		assertEquals(gems + GameLogic.getCrystals(), GameLogic.getGems());
		seconds(2);
		tap(409, 760);
		seconds(1);
		tap(240, 503); // normal now opens
		assertTrue(until(() -> current() instanceof PlaneSelectScreen, 5));
		// with the campaign finished (achievement 3) every difficulty opens: hard before normal is cleared
		Achievement.get(3).setDone(true);
		back();
		assertTrue(until(() -> current() instanceof LevelSelectScreen, 5));
		seconds(2);
		tap(409, 760);
		seconds(1);
		tap(240, 579);
		assertTrue(dump(), until(() -> current() instanceof PlaneSelectScreen, 5));
	}

	static Boss boss() {
		for (Actor a : SceneManager.getGroundGroup().getChildren()) if (a instanceof Boss) return (Boss) a;
		return null;
	}
}
