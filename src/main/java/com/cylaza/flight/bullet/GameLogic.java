package com.cylaza.flight.bullet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;

import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.entity.Boost;
import com.cylaza.flight.menu.MainMenu;

/**
 * The player's state: story progress, boss records, gems, 必杀 bombs, shields, lives, plane, sound,
 * tip flags and statistics (saved), and the state of the level being played (not saved).
 * Achievements, upgrade levels, shop unlocks, mode and difficulty live in their own classes.
 */
public class GameLogic {
	// 剧情: the story level to play next (13 once the last one is won) and the highest reached
	private static int level = 1;
	private static int maxLevel = 1;
	// BOSS挑战: the stage last chosen, and per stage the best difficulty cleared (0 none, 1..3)
	private static int challengeStage = 1;
	private static int[] challengeRecord = new int[12];
	private static int gems = 0;
	private static int bombs = 3;
	private static int shields = 3;
	private static int lives = 3;
	private static int selectedPlane = 0;
	private static boolean soundOn = true;
	// one "already shown" flag per tip, tutorial and story dialog id
	private static boolean[] flags = new boolean[16];
	private static int playCount;
	private static int bestScore;
	// last daily check-in claimed (month 1-based, as MainMenu.daysBetween reads it) and its streak
	private static int checkYear = 2014, checkMonth = 2, checkDay = 17, checkStreak;

	// the level being played
	private static Boost boost;
	private static float shieldTime;
	private static int crystals;
	private static int score;
	private static int planeLevel;
	private static int phase;
	private static int scene;

	/** Runs once after the first load: applies the saved sound switch. */
	public static void init() {
		SoundManager.setSoundEnabled(soundOn);
		SoundManager.setMusicEnabled(soundOn);
	}

	public static void save() {
		GameSaveManager.saveGame(0, null);
	}

	public static void save(DataOutputStream dos) throws IOException {
		dos.writeInt(level);
		dos.writeInt(maxLevel);
		dos.writeInt(gems);
		dos.writeInt(bombs);
		dos.writeInt(shields);
		dos.writeInt(lives);
		dos.writeByte(selectedPlane);
		dos.writeBoolean(soundOn);
		for (boolean f : flags)
			dos.writeBoolean(f);
		dos.writeByte(challengeStage);
		for (int r : challengeRecord)
			dos.writeByte(r);
		dos.writeInt(playCount);
		dos.writeInt(bestScore);
		dos.writeShort(checkYear);
		dos.writeByte(checkMonth);
		dos.writeByte(checkDay);
		dos.writeByte(checkStreak);
		dos.writeBoolean(MainMenu.firstStart);
	}

	public static void load(DataInputStream dis) throws IOException {
		level = dis.readInt();
		maxLevel = dis.readInt();
		gems = dis.readInt();
		bombs = dis.readInt();
		shields = dis.readInt();
		lives = dis.readInt();
		selectedPlane = dis.readByte();
		soundOn = dis.readBoolean();
		for (int i = 0; i < flags.length; i++)
			flags[i] = dis.readBoolean();
		challengeStage = dis.readByte();
		for (int i = 0; i < challengeRecord.length; i++)
			challengeRecord[i] = dis.readByte();
		playCount = dis.readInt();
		bestScore = dis.readInt();
		checkYear = dis.readShort();
		checkMonth = dis.readByte();
		checkDay = dis.readByte();
		checkStreak = dis.readByte();
		MainMenu.firstStart = dis.readBoolean();
		MainMenu.startYear = checkYear;
		MainMenu.startMonth = checkMonth;
		MainMenu.startDay = checkDay;
		MainMenu.streakDays = checkStreak;
	}

	/** The daily gift was claimed: today becomes the check-in date, with the current streak. */
	public static void checkIn() {
		checkYear = MainMenu.startYear = MainMenu.today.get(Calendar.YEAR);
		checkMonth = MainMenu.startMonth = MainMenu.today.get(Calendar.MONTH) + 1;
		checkDay = MainMenu.startDay = MainMenu.today.get(Calendar.DATE);
		checkStreak = MainMenu.streakDays;
	}

	/** A level starts: clears the level's state. */
	public static void reset() {
		boost = null;
		shieldTime = 0;
		crystals = 0;
		score = 0;
		planeLevel = 0;
		playCount++;
	}

	/** Counts the shield time down; called once a frame while a level runs. */
	public static void tick(float delta) {
		shieldTime = Math.max(0, shieldTime - delta);
	}

	public static void onUpgradeChanged() {
		save();
	}

	// 剧情
	public static int getLevel() {
		return level;
	}

	public static int getStage() {
		return level;
	}

	public static void setLevel(int n) {
		level = n;
	}

	/** A story level was won: banks its crystals, moves on a level and saves. */
	public static void advanceLevel() {
		bankCrystals();
		if (level < 13)
			level++;
		maxLevel = Math.max(maxLevel, level);
		save();
	}

	public static int getUnlockedLevel() {
		return maxLevel;
	}

	public static int getRankLevel() {
		return maxLevel;
	}

	// BOSS挑战
	public static int getChallengeStage() {
		return challengeStage;
	}

	public static void setChallengeStage(int n) {
		challengeStage = n;
	}

	/** A boss was beaten at difficulty rank (1..3): keeps the best, saves. */
	public static void setChallengeRecord(int index, int rank) {
		challengeRecord[index] = Math.max(challengeRecord[index], rank);
		save();
	}

	public static int getLevelRank(int index) {
		return challengeRecord[index];
	}

	public static int getLevelLimit(int index) {
		return challengeRecord[index];
	}

	// 宝石
	public static int getGems() {
		return gems;
	}

	public static void addGems(int n) {
		gems += n;
	}

	public static void spendGems(int n) {
		gems -= n;
	}

	/** The level's crystals turn into gems, plus the 宝石转化 bonus. */
	public static void bankCrystals() {
		gems += crystals * (100 + getBonusPercent()) / 100;
	}

	// 必杀
	public static int getBombs() {
		return bombs;
	}

	public static void setBombs(int n) {
		bombs = n;
	}

	public static void addBomb() {
		bombs++;
	}

	/** Tutorial tip 5 has the player tap the 必杀 button: there must be one to spend. */
	public static void prepareBombTip() {
		if (bombs < 1)
			bombs = 1;
	}

	// 护盾
	public static int getShields() {
		return shields;
	}

	public static void setShields(int n) {
		shields = n;
	}

	public static void addShield() {
		shields++;
	}

	/** Tutorial tip 4 has the player tap the shield button: there must be one to spend. */
	public static void prepareShieldTip() {
		if (shields < 1)
			shields = 1;
	}

	public static void consumeShield() {
		shields--;
		shieldTime = getShieldDuration();
	}

	public static float getShieldTime() {
		return shieldTime;
	}

	// 生命
	public static int getLives() {
		return lives;
	}

	public static void setLives(int n) {
		lives = n;
	}

	public static void addLife() {
		lives++;
	}

	// 战机
	public static int getSelectedPlane() {
		return selectedPlane;
	}

	public static void setSelectedPlane(int n) {
		selectedPlane = n;
	}

	/** The plane's power level in this level, 0..4. */
	public static int getPlaneLevel() {
		return planeLevel;
	}

	public static void setPlaneLevel(int n) {
		planeLevel = Math.max(0, Math.min(4, n));
	}

	// plane select's preview
	public static void setPhase(int n) {
		phase = n;
	}

	public static int getPhase() {
		return phase;
	}

	public static void setScene(int n) {
		scene = n;
	}

	public static int getScene() {
		return scene;
	}

	// the level being played
	public static Boost getBoost() {
		return boost;
	}

	public static void setBoost(Boost b) {
		boost = b;
	}

	/** Crystals picked up in this level. */
	public static int getCrystals() {
		return crystals;
	}

	public static void addStageCrystals(int n) {
		crystals += n;
	}

	/** This level's score, or the last level's once it is over. */
	public static int getScore() {
		return score;
	}

	public static void addScore(int n) {
		score += n;
		bestScore = Math.max(bestScore, score);
	}

	public static int getBestScore() {
		return bestScore;
	}

	public static int getPlayCount() {
		return playCount;
	}

	// tips, tutorials and story dialogs shown
	public static boolean isFlagSet(int id) {
		return flags[id];
	}

	/** Saved at once: a tip shown stays shown across leaving a level (which reloads the save) and a restart. */
	public static void setFlag(int id, boolean b) {
		flags[id] = b;
		save();
	}

	// 声音
	public static boolean isSoundOn() {
		return soundOn;
	}

	public static void setSoundOn(boolean b) {
		soundOn = b;
	}

	// values of the upgrades (levels from Upgrade): 0 宝石转化, 1 僚机威力, 2 粒子光炮, 4 量子护盾
	public static int getBonusPercent() {
		return 10 * Upgrade.getUpgrade(0).getLevel();
	}

	/** Wingmen at upgrade level n (1..5; 6 shows level 5's). */
	public static int getSlotOneValue(int n) {
		return (Math.min(n, 5) + 1) / 2;
	}

	public static int getSlotOnePercent(int n) {
		return 10 * n;
	}

	/** Cannon beams at upgrade level n, less one. */
	public static int getSlotTwoValue(int n) {
		return (Math.min(n, 5) + 1) / 2;
	}

	public static int getSlotTwoPercent(int n) {
		return 20 * n;
	}

	/** Seconds a shield lasts: 5, plus 1 a 量子护盾 level. */
	public static float getShieldDuration() {
		return 5 + Upgrade.getUpgrade(4).getLevel();
	}
}
