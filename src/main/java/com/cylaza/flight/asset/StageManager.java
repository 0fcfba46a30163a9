/*
 * Keeps one static scene2d Stage with its SpriteBatch and y-down camera, one PausableGroup per
 * LayerType, and a map of named Updatables. init must run before the rest, since most methods go
 * through the stage or the layer groups it creates. Each render clears the screen, re-sorts layers
 * that have a comparator, runs the updatables unless paused, and advances the stage. It then draws
 * the stage and after it the optional ScreenEffect overlay.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.cylaza.flight.bullet.ClassPool;

import java.util.Comparator;

public final class StageManager {
	
	public static ShaderProgram shader;
	
	private static SpriteBatch batch;
	private static ScreenEffect overlay;
	private static float offsetX, offsetY, deltaTime;
	private static double elapsed;
	private static Stage stage;
	private static ObjectMap updatables = new ObjectMap();

	private static Color clearColor = Color.BLACK;
	/**
	 * Fixed step of 1/30 s, about 0.033, exposed through getFixedStep.
	 */
	private static float frameTime = 1.0f / 30.0f;
	private static long timestamp = 0;
	private static int fps = 60;
	private static int targetFps = 60;
	private static com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
	private static boolean paused = false;   //游戏是否暂停
	

	public static void clearLayers() {
		LayerType[] layers = LayerType.values();
		for (int i = 0; i < layers.length; i++)
			clearLayer(layers[i]);
		// Once the actors are gone, pooled objects are released and a garbage collection is
		// requested.
		ClassPool.freeAll();
		System.gc();
	}

	/**
	 * Iteration follows ObjectMap's hash order, not insertion order, so no updatable can count on
	 * running before another.
	 */
	private static void updateUpdatables(float delta) {
		if(paused) return;
		// an updatable returning true is removed, through the iterator so that no other is skipped
		ObjectMap.Values values = updatables.values();
		while (values.hasNext()) {
			if (((Updatable) values.next()).update(delta))
				values.remove();
		}
	}

	/**
	 * width and height give the viewport size, cameraX and cameraY the camera offset. The stage must
	 * exist before the camera is set, input is routed and the layers are created.
	 */
	public static void init(float width, float height, float cameraX, float cameraY,
			ScreenEffect effect) {

		shader = SpriteBatch.createDefaultShader();
		offsetX = cameraX;
		offsetY = cameraY;
		overlay = effect;

		// Up to 3000 sprites per flush.
		batch = new SpriteBatch(3000);
		stage = new Stage(new StretchViewport(width, height), batch);
		// y-down projection, matching the flipped fonts and atlases from Assets; the translate
		// shifts the view by the same offsets later passed to the overlay.
		getCamera().setToOrtho(true, width, height);
		getCamera().translate(offsetX, offsetY);

		// Touches and keys the actors leave go on to the current screen.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, BaseScreen.input));

		// Layers are added to the root in LayerType order, so later constants draw above earlier
		// ones.
		createLayers();
		postInit();
	}

	/** Keeps the y-down camera: only the screen size changes, so touches map to stage coordinates. */
	public static void resize(int width, int height) {
		stage.getViewport().update(width, height, false);
	}

	public static void setClearColor(Color color) {
		clearColor = color;
	}

	public static void sortChildren(Group parent, Comparator comparator) {
		// Sorts the child array in place, which changes draw order.
		Sort.instance().sort(parent.getChildren(), comparator);
	}

	public static void clearLayer(LayerType layer) {
		getLayer(layer).clear();
	}

	public static void addToLayer(LayerType layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	public static void putUpdatable(String key, Updatable updatable) {
		// A null updatable removes the key; an existing key is replaced.
		if (updatable != null)
			updatables.put(key, updatable);
		else
			updatables.remove(key);
	}

	public static PausableGroup getLayer(LayerType layer) {
		return layer.getGroup();
	}

	public static void clearRootListeners() {
		getRoot().clearListeners();
	}

	public static void removeFromLayer(LayerType layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	public static OrthographicCamera getCamera() {
		return (OrthographicCamera) stage.getCamera();
	}

	public static void sortLayer(LayerType layer) {
		sortChildren(getLayer(layer), layer.getComparator());
	}
	
	public static float getDeltaTime() {
		return deltaTime;
	}

	private static void createLayer(LayerType layer) {
		PausableGroup group = new PausableGroup();
		layer.attachToGroup(group);
		stage.addActor(group);
	}

	public static float getFixedStep() {
		return frameTime;
	}

	public static Stage getStage() {
		return stage;
	}

	public static float getHeight() {
		return stage.getHeight();
	}

	public static Group getRoot() {
		return stage.getRoot();
	}

	/**
	 * Layers are sorted before updatables and actors act. The overlay reuses the batch after
	 * stage.draw has left the camera's projection on it, so it draws in stage coordinates.
	 */
	public static void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b,
				clearColor.a);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Read once per frame and kept for getDeltaTime.
		deltaTime = Gdx.graphics.getDeltaTime();
		updateLayers();
		updateUpdatables(deltaTime);
		stage.act(deltaTime);

		stage.draw();

		if (overlay != null) {
			batch.begin();
			overlay.drawVertical(batch, getCamera().viewportHeight, offsetX);
			overlay.drawHorizontal(batch, getCamera().viewportWidth, offsetY);
			batch.end();
		}
		
		elapsed += deltaTime;
	}

	private static void postInit() {
	}

	private static void createLayers() {
		LayerType[] layers = LayerType.values();
		for (int i = 0; i < layers.length; i++)
			createLayer(layers[i]);
	}

	private static void updateLayers() {
		LayerType[] layers = LayerType.values();
		for (int i = 0; i < layers.length; i++) {
			// Only layers with a comparator are re-sorted, and that happens every frame.
			if (layers[i].getComparator() != null)
				sortLayer(layers[i]);
		}
	}
}
