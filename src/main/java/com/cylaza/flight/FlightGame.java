/*
 * Entry point of the libGDX game. The constructor publishes the object in the static instance
 * field; create() installs the back-key handler, sets up a virtual stage 480 units wide, makes the
 * loading screen current and then starts it. The static create* factories return a new screen
 * object on each call. stage, level and scale are shared global state, and MainActivity assigns
 * stage before calling initialize. dispose prints pool info and frees cached resources before the
 * base class tears down.
 */
package com.cylaza.flight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.KeyManager;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.asset.TransitionGame;
import com.cylaza.flight.bullet.ClassPool;
import com.cylaza.flight.menu.AboutScreen;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.GameCallback;
import com.cylaza.flight.menu.GameplayScreen;
import com.cylaza.flight.menu.ItemListScreen;
import com.cylaza.flight.menu.LevelSelectScreen;
import com.cylaza.flight.menu.LoadingScreen;
import com.cylaza.flight.menu.MainMenu;
import com.cylaza.flight.menu.MainMenuScreen;
import com.cylaza.flight.menu.PlaneSelectScreen;
import com.cylaza.flight.menu.RankScene;
import com.cylaza.flight.menu.UpgradeScreen;
import com.cylaza.flight.resource.ResourceCache;

public class FlightGame extends TransitionGame {
	public static GameCallback stage;
	public static FlightGame instance = null;
	/**
	 * Set by fitViewport on the normal path to the rounded virtual stage height.
	 */
	public static int scale = 0;
	public static int level = -1;
	public static boolean ready = false;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	public FlightGame() {
		instance = this;
	}

	public static BaseScreen createItemList() {
		return new ItemListScreen();
	}

	public static BaseScreen createDialog() {
		return new DialogScreen();
	}

	public static BaseScreen createGameplay() {
		return new GameplayScreen();
	}

	public static BaseScreen createLoading() {
		return new LoadingScreen();
	}

	public static BaseScreen createSettings() {
		return new MainMenu();
	}

	public static BaseScreen createLevelSelect() {
		return new LevelSelectScreen();
	}

	public static BaseScreen createUpgrade() {
		return new UpgradeScreen();
	}

	public static BaseScreen createPlaneSelect() {
		return new PlaneSelectScreen();
	}

	public static BaseScreen createRankScene() {
		return new RankScene();
	}

	public static BaseScreen createAbout() {
		return new AboutScreen();
	}
	public static BaseScreen createShop() {
		return new MainMenuScreen();
	}

	/**
	 * Maps the real screen onto a stage 480 units wide while keeping the aspect ratio. Example: a
	 * 720x1280 screen gives swh 0.5625, so the stage is 480 by about 853.3 with no offset, and
	 * scale becomes (int)(0.5 + 853.3) = 853.
	 */
	private void fitViewport() {
		float width = Gdx.graphics.getWidth();
		float height = Gdx.graphics.getHeight();
		float swh = width / height;
		float offsetX;
		float offsetY;
		// A zero ratio (zero width) falls back to a fixed 480x848 stage.
		if (swh == 0.0F) {
			width = 480.0F;
			height = 848.0F;
			offsetX = 0.0F;
			offsetY = 0.0F;
		} else if (swh < 0.0F) {
			width = 848.0F * swh;
			height = 848.0F;
			offsetX = 480.0F - width / 2.0F;
			offsetY = 0.0F;
		} else if (swh > 0.0F) {
			width = 480.0F;
			height = 480.0F / swh;
			offsetX = 0.0F;
			offsetY = 0.0F;
			scale = (int) (0.5D + 480.0F / swh);
		} else {
			// Reached when the ratio is NaN, as when both sizes are zero; the raw sizes pass
			// through with zero offsets.
			offsetX = 0.0F;
			offsetY = 0.0F;
		}
		// The LetterboxRenderer passed here paints its bars in black.
		StageManager.init(width, height, offsetX, offsetY,
				new LetterboxRenderer(this, Color.BLACK));
	}

	@Override
	public void create() {
		// Order: key handler first, then StageManager.init through fitViewport, then the loading
		// screen becomes current, and only then is LoadingScreen.startEmpty called.
		KeyManager.setKeyHandler(new BackKeyHandler(this, false, true));
		fitViewport();
		setScreen(createLoading());
		LoadingScreen.startEmpty();
	}

	@Override
	public void dispose() {
		System.out.println("GMain dispose");
		// The pool dump runs before the resource cache and the base class are torn down.
		ClassPool.dumpInfo();
		ResourceCache.disposeAll();
		super.dispose();
	}
}
