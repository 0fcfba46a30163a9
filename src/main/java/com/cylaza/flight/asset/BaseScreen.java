package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.cylaza.flight.transition.Transition;

/**
 * A screen of the game. show() runs onEnter(), render() runs update() then StageManager.render(),
 * hide() (the only call TransitionGame makes on leaving) runs dispose().
 */
public abstract class BaseScreen implements Screen {
	protected static TransitionGame game;
	/** The screen last handed to the game; it receives the input the stage leaves. */
	public static BaseScreen current;

	/** Placed after the Stage (StageManager.init): passes what the actors left to the current screen, in stage coordinates. */
	public static final InputProcessor input = new InputAdapter() {
		private final Vector2 pos = new Vector2();

		private Vector2 toStage(int x, int y) {
			return StageManager.getStage().screenToStageCoordinates(pos.set(x, y));
		}

		public boolean keyDown(int keycode) {
			return current != null && current.keyDown(keycode);
		}

		public boolean keyUp(int keycode) {
			return current != null && current.keyUp(keycode);
		}

		public boolean touchDown(int x, int y, int pointer, int button) {
			if (current == null) return false;
			toStage(x, y);
			return current.touchDown((int) pos.x, (int) pos.y, pointer, button);
		}

		public boolean touchDragged(int x, int y, int pointer) {
			if (current == null) return false;
			toStage(x, y);
			current.touchDragged((int) pos.x, (int) pos.y, pointer);
			return true;
		}

		public boolean touchUp(int x, int y, int pointer, int button) {
			if (current == null) return false;
			toStage(x, y);
			current.touchUp((int) pos.x, (int) pos.y, pointer, button);
			return true;
		}
	};

	public void setGame(TransitionGame g) {
		game = g;
		current = this;
	}

	/** Enter hook. */
	public void onEnter() {
	}

	/** Per-frame hook. */
	public void update() {
	}

	@Override
	public void show() {
		onEnter();
	}

	/** The argument is not game time (TransitionGame passes 0); StageManager reads the frame delta itself. */
	@Override
	public void render(float delta) {
		update();
		StageManager.render();
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resize(int width, int height) {
		StageManager.resize(width, height);
	}

	@Override
	public void pause() {
		SoundManager.pauseMusic();
	}

	@Override
	public void resume() {
		SoundManager.resumeAudio();
	}

	public void setScreen(BaseScreen screen) {
		game.setScreen(screen);
	}

	public void setScreenWithTransition(BaseScreen screen, Transition transition) {
		game.setScreenWithTransition(screen, transition);
	}

	public static boolean isKeyDown(int keycode) {
		return Gdx.input.isKeyPressed(keycode);
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	public void touchDragged(int x, int y, int pointer) {
	}

	public void touchUp(int x, int y, int pointer, int button) {
	}
}
