/*
 * Checks that the game's database and save round-trip through real files. Before each test
 * Gdx.files becomes a proxy that maps internal paths under src/main/assets and every other kind of
 * path into a temporary folder, and the database is loaded through it. One test reloads the
 * database through a stream that yields one byte per read and compares it with a normal load.
 * Another sets saved fields, saves, zeroes them as a new process would, loads and compares, and a
 * third checks that a challenge record keeps the best rank.
 */
package com.cylaza.flight.bullet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.menu.MainMenu;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GameLogicTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** The game's files: assets from src/main/assets, the save in a temporary folder. */
	@Before
	public void files() {
		// Each proxied call casts its first argument to String, so only Files methods whose first
		// parameter is a path name work here; saveGame's writes land in the temporary folder.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(p, m, a) -> m.getName().equals("internal") ? new FileHandle("src/main/assets/" + a[0])
						: new FileHandle(new File(dir.getRoot(), (String) a[0])));
		Assets.loadDatabase();
	}

	@Test
	public void theDatabaseIsReadWholeFromAStreamThatGivesOneByteAtATime() {
		String whole = data();
		// Two zero bytes empty the achievement list first, so the later comparison cannot pass on
		// titles left from the earlier load.
		Achievement.load(new DataInputStream(new ByteArrayInputStream(new byte[2]))); // none
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(p, m, a) -> new FileHandle("src/main/assets/" + a[0]) {
					@Override
					public InputStream read() {
						return new FilterInputStream(super.read()) {
							@Override
							public int read(byte[] b, int off, int len) throws IOException {
								// Capping len at 1 makes each bulk read return a single byte, so a
								// loader that expects one read to fill its buffer ends with text
								// different from whole.
								return super.read(b, off, Math.min(len, 1));
							}
						};
					}
				});
		Assets.loadDatabase();
		assertEquals(whole, data());
	}

	/** The texts of the achievements, the last section but one, and the settings of the last. */
	static String data() {
		String s = Arrays.toString(UserSettings.currentParams());
		for (int i = 0; i < Achievement.count(); i++) s += Achievement.get(i).getTitle() + Achievement.get(i).getDescription();
		return s;
	}

	/**
	 * Booleans become 1 or 2, never 0, so a flag zeroed by freshProcess cannot pass for a restored
	 * false.
	 */
	static int[] state() {
		return new int[] { GameLogic.getLevel(), GameLogic.getUnlockedLevel(), GameLogic.getChallengeStage(), GameLogic.getLevelRank(4),
				GameLogic.getGems(), GameLogic.getBombs(), GameLogic.getShields(), GameLogic.getLives(), GameLogic.getSelectedPlane(),
				GameLogic.isSoundOn() ? 1 : 2, GameLogic.isFlagSet(7) ? 1 : 2, GameLogic.isFlagSet(15) ? 1 : 2, GameLogic.getPlayCount(),
				GameLogic.getBestScore(), MainMenu.startYear, MainMenu.startMonth, MainMenu.startDay, MainMenu.streakDays,
				Achievement.get(3).isDone() ? 1 : 2, Achievement.get(3).isClaimed() ? 1 : 2, Upgrade.getUpgrade(5).getLevel(),
				ShopManager.unlocked[19] ? 1 : 2, ShopManager.limitedGiftActive ? 1 : 2 };
	}

	@Test
	public void saveAndLoadGiveBackEveryField() throws IOException {
		Achievement.get(3).setDone(true);
		Achievement.get(3).claim();
		GameLogic.advanceLevel();
		GameLogic.advanceLevel();
		GameLogic.setLevel(2); // replaying level 2, 3 reached
		GameLogic.setChallengeStage(5);
		GameLogic.setChallengeRecord(4, 2);
		GameLogic.spendGems(GameLogic.getGems() - 1234); // the claim's reward and more: 1234 left
		GameLogic.setBombs(5);
		GameLogic.setShields(6);
		GameLogic.setLives(7);
		GameLogic.setSelectedPlane(2);
		GameLogic.setSoundOn(false);
		GameLogic.setFlag(7, true);
		GameLogic.setFlag(15, true);
		GameLogic.reset();
		GameLogic.addScore(4321);
		// Calendar.MARCH is 2, yet state() expects a startMonth of 3: the stored month counts from
		// 1.
		MainMenu.today.set(2024, Calendar.MARCH, 1);
		MainMenu.streakDays = 4;
		GameLogic.checkIn();
		MainMenu.firstStart = false;
		Upgrade.getUpgrade(5).upgrade();
		ShopManager.unlocked[19] = true;
		ShopManager.limitedGiftActive = true;
		int[] saved = state();
		assertArrayEquals(new int[] { 2, 3, 5, 2, 1234, 5, 6, 7, 2, 2, 1, 1, 1, 4321, 2024, 3, 1, 4, 1, 1, 1, 1, 1 }, saved);
		GameSaveManager.saveGame(0, null);

		freshProcess();
		GameSaveManager.loadGame(0, null);
		assertArrayEquals(saved, state());
		// freshProcess set firstStart to true, so false here can only come from loadGame.
		assertFalse(MainMenu.firstStart);
	}

	/** The state of a new process, before it loads the save: every saved field zero. */
	public static void freshProcess() throws IOException {
		// One stream of 256 zero bytes feeds all four loaders in this order; a loader that read
		// past its end would get an EOFException from DataInputStream.
		DataInputStream zeros = new DataInputStream(new ByteArrayInputStream(new byte[256]));
		GameLogic.load(zeros);
		Achievement.loadProgress(zeros);
		Upgrade.loadLevels(zeros);
		ShopManager.readState(zeros);
		MainMenu.firstStart = true;
	}

	@Test
	public void bossRecordKeepsTheBest() {
		// Level 6 gets rank 3 then 1 and keeps 3; level 7 gets 1 then 2 and keeps 2, so the record
		// is the highest rank seen, not the latest. Level 8 was never set and reads 0.
		GameLogic.setChallengeRecord(6, 3);
		GameLogic.setChallengeRecord(6, 1); // an easier clear later
		GameLogic.setChallengeRecord(7, 1);
		GameLogic.setChallengeRecord(7, 2);
		assertEquals(3, GameLogic.getLevelRank(6));
		assertEquals(3, GameLogic.getLevelLimit(6));
		assertEquals(2, GameLogic.getLevelLimit(7));
		assertEquals(0, GameLogic.getLevelLimit(8));
	}
}
