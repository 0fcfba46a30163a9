/*
 * Runs one stage of play, using mostly static state shared across the calls below. loadAssets
 * picks the map file and queues atlases, map events, path points, decor data and music by mode and
 * stage number; when the decor data reaches MapFileLoader, the decor layer is created. enter then
 * resets the counters and builds the background, decor layer and bonus image from the loaded
 * assets, and exit unloads the same names. Each update runs a start countdown, then spawns map
 * events as scroll time reaches their frames. Once all events are spawned and the ground group is
 * empty, it runs an end countdown that plays the victory steps and switches screen.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.animation.AnimationManager;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.AssetReader;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.game.actor.base.PooledUnit;
import com.cylaza.flight.game.actor.effect.EffectLayer;
import com.cylaza.flight.game.entity.plane.EnemyActor;
import com.cylaza.flight.game.actor.unit.GroupSpawner;
import com.cylaza.flight.game.entity.plane.SpawnKind;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.Enemy;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.MapEvent;
import com.cylaza.flight.bullet.MapPoint;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.MainMenuScreen;

public class StageManager {
	/**
	 * Set once the last event is spawned and the ground group is empty; from then on
	 * updateCountdown runs the end sequence.
	 */
	static boolean finished;
	/**
	 * Seconds left in the end sequence; the steps in updateCountdown fire as it crosses 18.5, 18,
	 * 15, 13, 3 and 0.
	 */
	static float endCountdown;
	public static float startCountdown;
	private static ScrollingImage background;
	private static byte difficulty;
	private static byte mode;
	private static int killCount;
	private static DecorLayer spriteLayer;
	private static String mapFile;
	/**
	 * Seconds of map time; it advances only while no due event is held back.
	 */
	private static float scrollTime;
	/**
	 * Number of enemies spawned this stage, compared with killCount in checkAchievements.
	 */
	private static int spawnedCount;
	private static MapEvent[] mapEvents;
	private static int stageNumber;
	private static BaseScreen screens;
	/**
	 * Seconds per map frame, so map frames run at 60 per second of scrollTime.
	 */
	private static float frameTime;

	private static StageManager instance;
	private TextureAtlas bgAtlas;
	private TextureAtlas decAtlas;
	private Image bonusImage;

	private int scrollIndex;
	static {
		frameTime = 0;
		instance = new StageManager();
		frameTime = 0.0166666F;
	}
	private static int eventIndex = 0;
	public static int bonusIndex = 0;
	/**
	 * Decor wrap height for each background index given by backgroundIndex.
	 */
	int[] wrapHeights = { 2400, 2400, 2400, 800 };
	private StageManager(){
		
	}
	/**
	 * Cycles backgrounds in groups of four: stage 1 gives 0, stage 4 gives 3, and stage 5 gives 0
	 * again.
	 */
	public static int backgroundIndex(int stageNum) {
		return (stageNum + 3) % 4;
	}
	public static void countKill(){
		killCount++;
	}
	public static void setDifficulty(byte diff) {
		difficulty = diff;
	}

	/**
	 * Needs enter to have run, since enter sets background and loadSpriteLayer sets spriteLayer.
	 */
	public static void setLayersVisible(boolean v) {
		background.setVisible(v);
		spriteLayer.setVisible(v);
	}

	/**
	 * In mode 0, killCount equal to spawnedCount completes achievement 4, and some arcade levels
	 * complete further ones. In any other mode it records the challenge result.
	 */
	public static void checkAchievements() {
		if (mode == 0) {
			if (killCount == spawnedCount) {
				Achievement.complete(4);
			}
			switch (GameLogic.getLevel()) {
			case 1:
				Achievement.complete(0);
				break;
			case 5:
				Achievement.complete(5);
				break;
			case 6:
				Achievement.complete(2);
				break;
			case 12:
				Achievement.complete(3);
				break;
			}
		} else {
			// Starting at 8 skips the 18.5, 18, 15 and 13 steps of updateCountdown, so only the
			// exit at 3 and the screen change at 0 follow.
			endCountdown = 8;
			// Difficulty 0, 1 or 2 completes achievement 27, 28 or 29.
			Achievement.complete(27 + difficulty);
			// Stores difficulty + 1 against the zero-based challenge stage.
			GameLogic.setChallengeRecord(GameLogic.getChallengeStage() - 1, difficulty + 1);
		}
	}
	public static void setMode(byte mode) {
		StageManager.mode = mode;
	}
	/**
	 * Called while the decor data loads, so spriteLayer exists before enter sets its atlas.
	 */
	static void loadSpriteLayer(FileHandle fileHandle) {
		spriteLayer = new DecorLayer();
		spriteLayer.loadSprites(fileHandle);
	}
	public static void updateCountdown() {
		PlayerPlane player = SceneManager.getPlayer();
		if (finished) {
			EffectLayer effectLayer = SceneManager.getEffectLayer();
			float half = FlightGame.scale/2;

			// Comparing the old and new values makes each step fire only on the frame where the
			// countdown crosses its threshold, and the else-if chain allows at most one step per
			// frame.
			float oldCount = endCountdown;
			endCountdown -= Gdx.graphics.getDeltaTime();
			if (endCountdown <= 0) {
				// Mode 1 goes back to level select; every other mode advances the level and opens
				// the shop.
				if (mode == 1) {
					// the crystals of a boss level, its boss's drop included
					GameLogic.bankCrystals();
					GameLogic.save();
					screens.setScreen(FlightGame.createLevelSelect());
				} else {
					GameLogic.advanceLevel();
					SceneManager.setRunning( false);
					MainMenuScreen.fastIntro = true;
					screens.setScreen(FlightGame.createShop());
				}
			}else if (oldCount > 3 && endCountdown <= 3) {
				player.startExit();
			}else if (oldCount > 13 && endCountdown <= 13) {
				SceneManager.setStopped( true);
				SceneManager.startLevel();
				SceneManager.spawnParticle("super3", effectLayer, 240, half, true);
				SoundManager.playSound("rush.ogg");
			}else if (oldCount > 15 && endCountdown <= 15) {
				showBonusImage();
				SceneManager.spawnParticle("super2", effectLayer, 240, half, false);
			}else if (oldCount > 18 && endCountdown <= 18) {
				player.onVictory();
				SoundManager.stopMusic();
				SceneManager.spawnParticle("victory", effectLayer, 240, half, false);
				SoundManager.playSound("mission_complete.ogg");
				checkAchievements();
			}else if (oldCount > 18.5f && endCountdown <= 18.5f) {
				if (mode == 0) 
					MainMenu.showStoryPanel(9);
			}

		} else if (eventIndex >= mapEvents.length && SceneManager.getGroundGroup().getChildren().size == 0) {
			finished = true;
			if (mode == 0) {
				endCountdown = 23;
			} else {
				checkAchievements();
			} 
			player.setFiring( false);
		}
	}
	public static byte getDifficulty() {
		return difficulty;
	}
	public static byte getMode() {
		return mode;
	}
	public static StageManager getInstance() {
		return instance;
	}

	public static void loadAssets () {
		mapFile = "";
		if (mode == 0) {
			stageNumber = GameLogic.getLevel();
			// Story stages past 12 restart at stage 1.
			if (stageNumber >= 13) {
				stageNumber = 1;
				GameLogic.setLevel(1);
			}
			mapFile = stageNumber + ".map";
		} else {
			stageNumber = GameLogic.getChallengeStage();
			String[] dict = new String[] { "easy", "normal", "hard" };
			// difficulty must be 0 to 2; e.g. stage 3 on normal gives "3normal.map", which becomes
			// "03normal.map" below.
			mapFile = stageNumber + dict[difficulty] + ".map";
			com.cylaza.flight.bullet.Assets.loadAssets(new String[] { com.cylaza.flight.bullet.Assets.bossNames[stageNumber - 1] });
		}
		// Pads single-digit stages, so stage 5 reads "05.map" while stage 12 stays "12.map".
		if (stageNumber < 10) {
			mapFile = "0" + mapFile;
		}
		int resIndex = backgroundIndex(stageNumber);
		Assets.loadTextureAtlas("scene/bg" + resIndex + ".pack");
		Assets.loadTextureAtlas("scene/dec" + resIndex + ".pack");
		Assets.loadTextureAtlas("scene/bg_bonus.pack");
		Assets.loadGameData(AssetPaths.mapPath(mapFile), MapEvent.loader);
		// Path points come in two sets chosen by stage parity, and the same index is stored in
		// MapPoint.
		String pointsPath = AssetPaths.pointPath(stageNumber % 2 + "");
		MapPoint.setCurrentIndex(stageNumber % 2);
		Assets.loadGameData(pointsPath , MapPoint.loader);
		Assets.loadGameData(AssetPaths.decorPath(resIndex + ""), mapLoader);
		Assets.loadMusic("bgm_boss.ogg");
	}
	/**
	 * Reader for the decor data; it builds spriteLayer through loadSpriteLayer.
	 */
	private static AssetReader mapLoader = new MapFileLoader();
	public static void showBonusImage() {
		// Negating the map layer's x places the image at the screen's left edge, wherever the
		// layer has moved.
		float x = -com.cylaza.flight.asset.StageManager.getLayer(LayerType.map).getX();
		getInstance().bonusImage.setPosition(x, 0);
		getInstance().bonusImage.setVisible(true);
		getInstance().bonusImage.setColor(1, 1, 1, 0);
		getInstance().bonusImage.addAction(Actions.fadeIn(1.0f));
		// The screen mask runs on its own timeline: it waits 0.7 s, shows, fades out over 0.5 s
		// and hides.
		SequenceAction seq = Actions.sequence();
		seq.addAction(Actions.delay(0.7f));
		seq.addAction(Actions.visible(true));
		seq.addAction(Actions.fadeOut(0.5f));
		seq.addAction(Actions.visible(false));
		SceneManager.getScreenMask().addAction(seq);
	}
	/**
	 * Needs loadAssets and its loading to finish first, since it reads stageNumber, mapFile, the
	 * atlases, the map events and the decor layer created during loading.
	 */
	public void enter(BaseScreen screens) {
		StageManager.screens = screens;
		
		scrollIndex = 0;
		scrollTime = 0;
		eventIndex = 0;
		finished = false;
		spawnedCount = 0;
		killCount = 0;
		int resIndex = backgroundIndex(stageNumber);
		bgAtlas = Assets.getTextureAtlas("scene/bg" + resIndex + ".pack");
		decAtlas = Assets.getTextureAtlas("scene/dec" + resIndex + ".pack");
		background = new ScrollingImage(this, bgAtlas.findRegion("bg"));
		TextureAtlas atlas = Assets.getTextureAtlas("scene/bg_bonus.pack");
		bonusImage = new Image(atlas.findRegion("0"));
		bonusImage.setVisible(false);
		bonusImage.setWidth(480);
		bonusImage.setHeight(FlightGame.scale);
		mapEvents = (MapEvent[]) Assets.getGameData(AssetPaths.mapPath(mapFile),MapEvent.loader);
		// The decor layer gets its atlas and wrap height before loadRegions, so every sprite has a
		// region before the layer is drawn.
		spriteLayer.setAtlas(decAtlas);
		spriteLayer.setWrapHeight(wrapHeights[resIndex]);
		spriteLayer.loadRegions();
		
		com.cylaza.flight.asset.StageManager.addToLayer(LayerType.map, background);
		com.cylaza.flight.asset.StageManager.addToLayer(LayerType.map, spriteLayer);
		com.cylaza.flight.asset.StageManager.addToLayer(LayerType.map, bonusImage);
		
		
		// Six seconds pass before events begin; the story panel appears at 3.5 and the mission
		// banner at 3.
		startCountdown = 6;
		SoundManager.playMusic();
		

	}
	/**
	 * Rebuilds each asset name from stageNumber and mapFile so that it unloads exactly what
	 * loadAssets loaded; both must be unchanged since then.
	 */
	public void exit() {
		com.cylaza.flight.asset.StageManager.clearLayer(LayerType.map);
		com.cylaza.flight.asset.StageManager.getLayer(LayerType.map).setPosition(0, 0);
		int resIndex = backgroundIndex(stageNumber);
		Assets.unloadTextureAtlas("scene/bg" + resIndex + ".pack"); 
		Assets.unloadTextureAtlas("scene/dec" + resIndex + ".pack");
		Assets.unloadTextureAtlas("scene/bg_bonus.pack");
		Assets.unload(AssetPaths.mapPath(mapFile));
		Assets.unload(AssetPaths.pointPath(stageNumber % 2 + ""));
		Assets.unload(AssetPaths.decorPath(resIndex + ""));

		// Story stage 12 unloads the boss animations of stages 6 through 12; any other stage
		// unloads only the boss at stageNumber - 1.
		if (StageManager.getMode() == 0 && stageNumber == 12) {
			for (int i = 6; i <= 12; i++) {
				AnimationManager.unload(com.cylaza.flight.bullet.Assets.bossNames[i - 1]);
			}
		} else {
			AnimationManager.unload(com.cylaza.flight.bullet.Assets.bossNames[StageManager.stageNumber - 1]);
		}
		Assets.finishLoading();
		mapEvents = null;
	}
	public void update(){
		updateEvents();
	}
	public void updateEvents() {
		
		// While the start countdown runs, no events spawn and scroll time stays still.
		if (startCountdown > 0) {
			float oldCount = startCountdown;
			startCountdown -= Gdx.graphics.getDeltaTime();
			if (oldCount >= 3.5f & startCountdown < 3.5f) {
				if (mode == 0) 
					MainMenu.showStoryPanel(3);
			} else

			if (oldCount >= 3 & startCountdown < 3) {
				GameHud.showMissionStart();
				SoundManager.playSound("mission_start.ogg");
				if (mode == 0 
						&& GameLogic.getLevel() == 2) 
					Achievement.complete(1);
			}
			return;
		}
		// With no lives left, spawning, scroll time and the end check all pause.
		if (SceneManager.getPlayer().getLives() <= 0) {
			return;
		}
		// Converts scroll time to a map frame; e.g. 2.0 s at 1/60 s per frame is frame 120.
		scrollIndex = (int) (scrollTime / frameTime);
		// Spawns events in array order until it meets one whose frame is not yet reached, which
		// holds back every event after it.
		while (eventIndex < mapEvents.length && mapEvents[eventIndex].getFrame() <= scrollIndex) {
			MapEvent event = mapEvents[eventIndex];
			// An event marked to wait for a clear stays pending while the ground group has
			// children, and it holds back every later event too.
			if (event.waitsForClear() && SceneManager.getGroundGroup().getChildren().size > 0) break;
			SpawnKind kind;
			int id = event.getEnemyId();
			Enemy enemy = Enemy.get(id);
			if (enemy.isBoss()) {
				kind = SpawnKind.boss;
			} else {
				kind = SpawnKind.enemy;
			}
			// Counts each member of a group toward spawnedCount.
			spawnedCount += event.getCount();
			if (event.getCount() > 1) {
				GroupSpawner gs = new GroupSpawner();
				gs.spawn(kind, event);
			} else {
				EnemyActor e=(EnemyActor) PooledUnit.obtain(kind);
				e.setEnemyId(id);
				// map x coordinates are scaled to the screen
				e.setX(event.getX() * 1.3076922F);
				e.setY(event.getY());
				// The enemy waits for the event's delay before it starts its scripted action.
				e.addAction(Actions.sequence(Actions.delay(event.getDelay()),
						com.cylaza.flight.bullet.Assets.getAction(event.getActionId())));
				SceneManager.addEnemy(e);
				
			}
			// A boss event shows the warning effect, switches to boss music and stops the player
			// from firing.
			if (enemy.isBoss()) {
				SceneManager.spawnParticle("warning", SceneManager.getEffectLayer(), 240, 424, false);
				SoundManager.playSound("warning.ogg");
				SoundManager.setMusic("bgm_boss.ogg");
				SoundManager.playMusic();
				SceneManager.getPlayer().setFiring( false);
			}
			eventIndex++;
		}
		// Scroll time advances only when no due event is pending, so a held event pauses the map
		// clock and the end check until the ground group empties.
		if (!(eventIndex < mapEvents.length && mapEvents[eventIndex].getFrame() <= scrollIndex)) {
			scrollTime += Gdx.graphics.getDeltaTime();
			updateCountdown();
		}

	}
}
