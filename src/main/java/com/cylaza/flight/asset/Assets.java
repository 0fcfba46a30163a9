/*
 * Wraps one static libGDX AssetManager for the whole game. The load* methods map a short name to a
 * resource path through AssetPaths and only queue it. The get* methods return an already loaded
 * asset; failing that, they queue it, block in finishLoading and fetch it again. Arbitrary data
 * files go through the Object.class loader registered below, which runs a caller-supplied
 * AssetReader. Assets fetched on demand are recorded in tempAssets, and the ready flag reflects
 * whichever of finishLoading, update or clear ran last.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.utils.ObjectSet;

public class Assets {
	private static AssetManager manager = new AssetManager();
	static {
		// With a listener set, a failed load is reported to ErrorLogger instead of thrown, so the
		// get* methods find the asset not loaded, log an error and return null.
		manager.setErrorListener(new ErrorLogger());
		// Every load queued with Object.class goes through GameAssetLoader, which needs
		// GameLoaderParameters carrying a reader; loadGameData supplies them.
		manager.setLoader(Object.class,
				new GameAssetLoader(new InternalFileHandleResolver()));
	}

	/**
	 * True after finishLoading, false after clear, and after update whatever the manager reported
	 * for that step.
	 */
	private static boolean ready;

	public static void addTemporary(String fn) {
		Logger.info("GAssetsManager", "\u4e34\u65f6\u52a0\u8f7d\u8d44\u6e90 : " + fn);
		tempAssets.add(fn);
	}

	/**
	 * Names of assets loaded on demand by the get* methods, each followed by a dashed separator
	 * and a type label.
	 */
	public static Array tempAssets = new Array();

	/**
	 * Returns a data asset already in the manager. Otherwise, given a reader, it loads the asset
	 * synchronously under Object.class and returns it; with a null reader it only logs and returns
	 * null. Any other queued loads finish too, since finishLoading drains the whole queue.
	 */
	public static Object getGameData(String fileName, AssetReader reader) {
		Object asset = getIfLoaded(fileName, Object.class);
		if (asset == null) {

			if (reader != null) {
				// need to load asset
				loadGameData(fileName, reader);
				finishLoading();

				// get asset
				asset = getIfLoaded(fileName, Object.class);
				if (asset != null)
					addTemporary(fileName + "---------" + "Object.class");
				else {
					Logger.error("GAssetsManager", "\u65e0\u6cd5\u52a0\u8f7d\u6570\u636e\u8d44\u6e90(getGameData) : " + fileName);
				}
			} else {
				Logger.error("GAssetsManager", "\u6570\u636e\u8d44\u6e90\u6ca1\u6709\u52a0\u8f7d(getGameData) : " + fileName);
			}
		}
		return asset;
	}

	/**
	 * Returns null unless fileName is loaded as clazz; the lookup itself is by name only, so
	 * callers cast the result.
	 */
	public static Object getIfLoaded(String fileName, Class clazz) {
		if (manager.isLoaded(fileName, clazz))
			return manager.get(fileName);
		else
			return null;
	}

	public static String getFileName(Object asset) {
		return manager.getAssetFileName(asset);
	}

	public static boolean isLoaded(String fileName) {
		return manager.isLoaded(fileName);
	}

	public static String loadBitmapFont(String fontName) {
		String fileName = AssetPaths.bitmapFontPath(fontName);
		BitmapFontParameter params = new BitmapFontParameter();
		// flip makes the glyphs suit a y-down camera like the one StageManager sets up.
		params.flip = true;
		params.minFilter = AssetPaths.minFilter;
		params.magFilter = AssetPaths.magFilter;
		load(fileName, BitmapFont.class, params);
		return fileName;
	}
	
	public static String loadMusic(String fileName) {
		String resFileName = AssetPaths.audioPath(fileName);
		load(resFileName, Music.class, null);
		return resFileName;
	}
	
	public static String preloadParticleEffect(String fileName) {
		String resFileName = AssetPaths.particleEffectPath(fileName);
		load(resFileName, ParticleEffect.class, null);
		return resFileName;
	}
	
	/**
	 * Queues the effect with its atlas file set; preloadParticleEffect queues the same path with
	 * no parameters.
	 */
	public static String loadParticleEffect(String particle,
			String textureAtlas) {
		String particleRes = AssetPaths.particleEffectPath(particle);
		String atlasRes = AssetPaths.textureAtlasPath(textureAtlas);

		ParticleEffectParameter params = new ParticleEffectParameter();
		params.atlasFile = atlasRes;
		load(particleRes, ParticleEffect.class, params);
		return particleRes;
	}

	public static String loadSound(String fileName) {
		String resFileName = AssetPaths.audioPath(fileName);
		load(resFileName, Sound.class, null);
		return resFileName;
	}

	public static String loadTextureAtlas(String fileName) {
		String resFileName = AssetPaths.textureAtlasPath(fileName);
		// The true argument flips the atlas regions vertically, again for the y-down camera.
		TextureAtlasParameter params = new TextureAtlasParameter(true);
		load(resFileName, TextureAtlas.class, params);
		return resFileName;
	}

	public static String loadGameData(String fileName, AssetReader reader) {
		GameLoaderParameters params = new GameLoaderParameters();
		params.reader = reader;

		load(fileName, Object.class, params);
		return fileName;
	}

	public static void unload(String fileName) {
		manager.unload(fileName);
	}

	/**
	 * Does nothing for an object the manager did not load, since getFileName then returns null.
	 */
	public static void unloadAsset(Object asset) {
		String fileName = getFileName(asset);
		if (fileName != null)
			manager.unload(fileName);
	}

	public static void unloadSound(String fileName) {
		unload(AssetPaths.audioPath(fileName));
	}

	public static void unloadTextureAtlas(String fileName) {
		unload(AssetPaths.textureAtlasPath(fileName));
	}

	private static void load(String fileName, Class clazz,
			AssetLoaderParameters params) {
		manager.load(fileName, clazz, params);
	}

	public static void finishLoading() {
		// Blocks until every queued asset is loaded.
		manager.finishLoading();
		ready = true;
	}

	/** Unloads and disposes every asset; the manager stays usable. */
	public static void clear() {
		manager.clear();
		ready = false;
	}

	public static void update() {
		// manager.update does one loading step and returns true only once the queue is empty, so
		// this is meant to be called each frame while loading.
		ready = manager.update();
	}

	public static float getProgress() {
		// Scales the manager's 0 to 1 fraction to a percentage, e.g. 0.25 becomes 25.
		return manager.getProgress() * 100;
	}

	public static boolean isReady() {
		return ready;
	}

	public static BitmapFont getBitmapFont(String fontName) {
		String fn = AssetPaths.bitmapFontPath(fontName);
		BitmapFont asset = (BitmapFont) getIfLoaded(fn, BitmapFont.class);
		if (asset == null) {
			loadBitmapFont(fontName);
			finishLoading();
			asset = (BitmapFont) getIfLoaded(fn, BitmapFont.class);
			if (asset != null)
				addTemporary(fn + "---------" + "BitmapFont.class");
			else {
				Logger.error("GAssetsManager", "无法加载字体资源(getBitmapFont) : "+fn);
			}
		}
		return asset;
	}

	public static Music getMusic(String fileName) {
		String fn = AssetPaths.audioPath(fileName);

		Music asset = (Music) getIfLoaded(fn, Music.class);
		if (asset == null) {
			loadMusic(fileName);
			finishLoading();

			asset = (Music) getIfLoaded(fn, Music.class);
			if (asset != null)
				addTemporary(fn + "---------" + "Music.class");
			else
				Logger.error("GAssetsManager", "无法加载背景音乐(getMusic) : "+fn);
		}
		return asset;
	}
	
	public static ParticleEffect getParticleEffect(String fileName) {
		String fn = AssetPaths.particleEffectPath(fileName);
		ParticleEffect asset = (ParticleEffect) getIfLoaded(fn, ParticleEffect.class);
		if (asset == null) {
			preloadParticleEffect(fileName);
			finishLoading();

			asset = (ParticleEffect) getIfLoaded(fn, ParticleEffect.class);
			if (asset != null) {
				addTemporary(fn + "---------" + "ParticleEffect.class");
				// Sprites are fixed only when the effect is first fetched here; later calls find
				// it loaded and skip this.
				fixEmitterSprites(asset);
			} else {
				Logger.error("GAssetsManager", "无法加载粒子效果(getParticleEffect) : "+fn);
			}
		}
		return asset;
	}

	public static Sound getSound(String fileName) {
		String fn = AssetPaths.audioPath(fileName);
		Sound asset = (Sound) getIfLoaded(fn, Sound.class);
		if (asset == null) {
			loadSound(fileName);
			finishLoading();

			asset = (Sound) getIfLoaded(fn, Sound.class);
			if (asset != null)
				addTemporary(fn + "---------" + "Sound.class");
			else {
				Logger.error("GAssetsManager", "无法加载音效文件(getSound) : "+fn);
			}
		}
		return asset;
	}

	public static TextureAtlas getTextureAtlas(String fileName) {
		String fn = AssetPaths.textureAtlasPath(fileName);
		TextureAtlas asset = (TextureAtlas) getIfLoaded(fn, TextureAtlas.class);
		if (asset == null) {
			loadTextureAtlas(fileName);
			finishLoading();

			asset = (TextureAtlas) getIfLoaded(fn, TextureAtlas.class);
			if (asset != null) {
				// Filters are set only on this on-demand path; atlases loaded through
				// loadTextureAtlas and update are not refiltered here.
				ObjectSet<Texture> textures = asset.getTextures();
				for (Texture texture : textures) {
					texture.setFilter(AssetPaths.minFilter,
							AssetPaths.magFilter);
				}
				addTemporary(fn + "---------" + "TextureAtlas.class");
			} else {
				Logger.error("GAssetsManager", "无法加载纹理图集(getTextureAtlas) : "+fn);
			}
		}
		return asset;
	}

	/**
	 * Passes each emitter sprite's texture to AssetPaths.configureTexture and leaves every sprite
	 * flipped on y.
	 */
	public static void fixEmitterSprites(ParticleEffect effect) {
		Array<ParticleEmitter> emitters = effect.getEmitters();
		ParticleEmitter emitter;
		for (int i = 0; i < emitters.size; i++) {
			emitter = emitters.get(i);
			for (Sprite sprite : emitter.getSprites()) {
				AssetPaths.configureTexture(sprite.getTexture());
				// The isFlipY check keeps a repeated call from undoing the flip.
				if (!sprite.isFlipY())
					sprite.flip(false, true);
			}
		}
	}
}
