/*
 * Queues every asset the game names and fails if any does not load. Names come from fixed lists,
 * reflective calls on Atlases, each level's stage assets, and regex matches over the joined text
 * of every source file under src/main/java, so only literal string arguments at the matched call
 * sites are found. An error listener on the AssetManager collects failed file names, which must be
 * none after finishLoading; then atlas regions, animations, pattern models and the last rows of
 * database tables are looked up.
 */
package com.cylaza.flight.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.cylaza.flight.animation.AnimatedActor;
import com.cylaza.flight.animation.AnimationManager;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.bullet.*;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.core.StageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Start;

/** Every asset the game names loads through the game's own Assets calls: atlases with the regions looked up, particles with their atlases, font, audio and data. */
@RunWith(RobolectricTestRunner.class)
public class AssetFilesTest {

	@Test
	public void everyNamedAssetLoads() throws Exception {
		Start.launch();
		assertTrue(Start.until(() -> Start.current() != null && !(Start.current() instanceof LoadingScreen), 120));
		// A TreeSet lists each failed name once, sorted, in the assertion message.
		Set<String> failed = new TreeSet<>();
		Field manager = Assets.class.getDeclaredField("manager");
		manager.setAccessible(true);
		((AssetManager) manager.get(null)).setErrorListener((asset, t) -> failed.add(asset.fileName));
		String code;
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			code = files.filter(p -> p.toString().endsWith(".java")).map(p -> {
				// The lambda cannot throw a checked exception, so a read failure is rethrown
				// unchecked.
				try { return Files.readString(p); } catch (Exception e) { throw new RuntimeException(e); }
			}).collect(Collectors.joining("\n"));
		}

		for (String n : LoadingScreen.atlasNames) Assets.loadTextureAtlas(n + ".pack");
		for (MatchResult m : find(code, "getTextureAtlas\\(\"([^\"]+)\"\\)")) Assets.loadTextureAtlas(m.group(1));
		// Calls each public no-argument method of Atlases whose name starts with load, so a new
		// load method is covered without editing the test.
		for (Method load : Atlases.class.getMethods())
			if (load.getName().startsWith("load") && load.getParameterCount() == 0) load.invoke(null);
		for (String n : LoadingScreen.soundFiles) Assets.loadSound(n);
		for (MatchResult m : find(code, "SoundManager\\.(?:play|playSound|prepare)\\(\"([^\"]+)\"")) Assets.loadSound(m.group(1));
		for (MatchResult m : find(code, "SoundManager\\.(?:loadMusic|setMusic|playMusic)\\(\"([^\"]+)\"")) Assets.loadMusic(m.group(1));
		Assets.loadBitmapFont("zx.fnt");
		SceneManager.preloadPacks();
		for (MatchResult m : find(code, "registerParticle\\(\"(\\w+)\",\\s*\"([^\"]+)\",\\s*\"([^\"]+)\"\\)"))
			SceneManager.registerParticle(m.group(1), m.group(2), m.group(3));
		com.cylaza.flight.bullet.Assets.loadAssets(com.cylaza.flight.bullet.Assets.assetNames);
		com.cylaza.flight.bullet.Assets.loadAssets(com.cylaza.flight.bullet.Assets.bossNames);
		com.cylaza.flight.bullet.Assets.loadBossTextures();
		// each level's scene, map, points, decor and boss, as a campaign level and boss mode at each difficulty load them
		Field mapFile = StageManager.class.getDeclaredField("mapFile");
		mapFile.setAccessible(true);
		Set<String> scripts = new TreeSet<>();
		// Run 0 loads mode 0 at difficulty 0; runs 1 to 3 load mode 1 at difficulties 0, 1 and 2.
		// Level and challenge stage are both set to the same number, so both modes see the same
		// level.
		for (int run = 0; run < 4; run++) for (int level = 1; level <= 12; level++) {
			StageManager.setMode((byte) Math.min(run, 1));
			StageManager.setDifficulty((byte) Math.max(run - 1, 0));
			GameLogic.setLevel(level);
			GameLogic.setChallengeStage(level);
			StageManager.loadAssets();
			// mapFile is read after loadAssets to fetch the events of the map it picked.
			MapEvent[] events = (MapEvent[]) Assets.getGameData(AssetPaths.mapPath((String) mapFile.get(null)), MapEvent.loader);
			// A missing or empty map is recorded rather than thrown, so the final assertion lists
			// every failure at once.
			if (events == null || events.length == 0) failed.add(mapFile.get(null) + " without events");
			else for (MapEvent e : events) {
				scripts.add(e.getActionId());
				assertNotNull(Enemy.get(e.getEnemyId()));
			}
		}
		for (String id : scripts) assertNotNull("eScript " + id, com.cylaza.flight.bullet.Assets.getAction(id));
		Assets.finishLoading();
		assertEquals("[]", failed.toString());

		// The first group names a public static field of Atlases, read by reflection, and the
		// second the region looked up in it.
		for (MatchResult m : find(code, "Atlases\\.(\\w+)\\.findRegion\\(\"([^\"]*)\"\\)"))
			assertNotNull(m.group(), ((TextureAtlas) Atlases.class.getField(m.group(1)).get(null)).findRegion(m.group(2)));
		Batch batch = Start.stage.get().getBatch();
		batch.begin();
		for (String key : AnimationManager.getNames()) { // every element's region, in the atlas it names
			try {
				// The key is split at @ into the two constructor arguments; a key without @ throws
				// ArrayIndexOutOfBoundsException, and any runtime failure is rethrown with the key
				// attached.
				new AnimatedActor(key.split("@")[0], key.split("@")[1]).draw(batch, 1);
			} catch (RuntimeException e) {
				throw new AssertionError(key, e);
			}
		}
		batch.end();
		for (String n : new String[] { "e", "p" })
			for (BulletPattern b : BulletPattern.get(n)) assertNotNull(BulletType.get(b.getModel()));
		// db.pak: each table the game indexes is read to its last row
		assertNotNull(Achievement.get(29));
		assertNotNull(Upgrade.getUpgrade(5));
		assertNotNull(UnitData.getBoss(11));
		GameLogic.setSelectedPlane(3);
		GameLogic.setPlaneLevel(4);
		assertNotNull(UserSettings.currentParams());
	}

	private static List<MatchResult> find(String code, String regex) {
		return Pattern.compile(regex).matcher(code).results().toList();
	}
}
