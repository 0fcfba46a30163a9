/*
 * Runs the in-flight screen: show attaches the shared stage controller, scene and HUD, update
 * steps them each frame unless the scene is paused, and the touch callbacks turn finger movement
 * into a drag delta on the player plane. Touch positions are kept per pointer in static arrays so
 * each drag event is measured against the previous one. dispose tears down the player, controller,
 * scene and HUD, then reloads the loading pack.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.Gdx;
import com.cylaza.flight.engine.actor.effect.EffectStage;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.core.StageManager;
import com.cylaza.flight.game.entity.plane.PlayerPlane;

public class GameplayScreen extends BaseScreen {

	StageManager controller;

	EffectStage stage;

	GameHud hud;

	/**
	 * Last known position per pointer, shared by all instances; pointers 10 and above are not
	 * tracked.
	 */
	private static float[] touchX = new float[10];
	private static float[] touchY = new float[10];

	private void recordTouch(int pointer, float x, float y) {
		if (pointer < touchX.length) {
			touchX[pointer] = x;
			touchY[pointer] = y;
		}
	}

	@Override
	public void show() {
		controller = StageManager.getInstance();
		controller.enter(this);
		SceneManager.enter(this);
		hud = GameHud.getInstance();
		hud.enter(this);
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if(SceneManager.isStopped()) {
			if(SceneManager.isPaused()){
				return false;
			}
			if(SceneManager.getPlayer().isLocked()){
				return false;
			}
			// Storing the start point here gives the first drag event a baseline to subtract.
			recordTouch(pointer, x, y);
			return true;
		}
		return false;
	}

	@Override
	public void touchDragged(int x, int y, int pointer) {
		if (pointer < touchX.length) {
			// horizontal drag is scaled by 680/480
			float dx = (x - touchX[pointer]) * 680 / 480;
			float y2 = y - touchY[pointer];
			// The stored point is updated before the pause and lock checks, so movement made while
			// paused is not replayed as one large jump later. Example: a 48 px horizontal move
			// yields dx 68.
			recordTouch(pointer, x, y);
			if(SceneManager.isStopped()) {
				if(SceneManager.isPaused()){
					return;
				}
				PlayerPlane player = SceneManager.getPlayer();
				if(player.isLocked()){
					return;
				}
				player.setDragDelta(dx, y2);
				if(!SceneManager.isRunning()){
					SceneManager.applyParallax(player);
				}
			}
		}
	}

	@Override
	public void touchUp(int x, int y, int pointer, int button) {
		if(SceneManager.isStopped()) {
			if(SceneManager.getPlayer().isLocked()){
				return;
			}
			// Zeroing the delta on release keeps the plane from continuing the last drag movement.
			SceneManager.getPlayer().setDragDelta(0f, 0f);
		}
	}

	@Override
	public void update() {
		// Unless paused, update() steps the controller, the scene and the hud, in that order.
		if(SceneManager.isPaused()){
			return;
		}
		controller.update();
		SceneManager.updateAll();
		hud.update();
	}

	@Override
	public void dispose() {
		SceneManager.getPlayer().destroy();
		controller.exit();
		SceneManager.reset();
		hud.exit();
		stage = null;
		// The heap is sampled between two collections, so the printed figure, in kilobytes, is the
		// memory freed by EffectStage.releaseAll.
		System.gc();
		long heap=Gdx.app.getJavaHeap();
		EffectStage.releaseAll();
		System.gc();
		long cha=heap-Gdx.app.getJavaHeap();
		System.out.println("________________heap : "+cha/1024);
		SceneManager.loadLoadingPack();
		SceneManager.registerPacks();
	}

	@Override
	public void pause() {
		GameHud.showGiftPanel();
		super.pause();
	}

	@Override
	public void resume() {
		// super.resume runs only while MainMenu.popup exists and is attached to a parent;
		// otherwise the screen stays paused.
		if(MainMenu.popup!=null&&MainMenu.popup.getParent()!=null){
			super.resume();
		}
	}
}
