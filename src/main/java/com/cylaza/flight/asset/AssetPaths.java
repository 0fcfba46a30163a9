/*
 * Builds internal asset paths by putting a folder in front of a name, and reads internal files as
 * UTF-8 text. The texture filters are shared statics that configureTexture applies.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

/** Where each kind of asset lives under the Android assets folder. */
public class AssetPaths {
	/**
	 * Both filters default to Linear. A change only affects textures configured afterwards.
	 */
	public static Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
	public static Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;

	public static void configureTexture(Texture texture) {
		texture.setFilter(minFilter, magFilter);
	}

	public static String textureAtlasPath(String name) {
		return "gfx/" + name;
	}

	public static String particleEffectPath(String name) {
		return "gfx/" + name;
	}

	public static String bitmapFontPath(String name) {
		return "font/" + name;
	}

	public static String audioPath(String name) {
		return "audio/" + name;
	}

	/**
	 * resolve and resolveLocal give the same result, for example "data/x".
	 */
	public static String resolve(String name) {
		return "data/" + name;
	}

	public static String resolveLocal(String name) {
		return "data/" + name;
	}

	public static String resolvePath(String name) {
		return "anim/" + name;
	}

	public static String mapPath(String name) {
		return "data/map/" + name;
	}

	/**
	 * The index is joined as text, so pointPath("3") gives "data/map/point3.json".
	 */
	public static String pointPath(String index) {
		return "data/map/point" + index + ".json";
	}

	public static String decorPath(String index) {
		return "data/map/decor" + index + ".json";
	}

	/**
	 * An internal handle reads from the packaged assets, which are read-only.
	 */
	public static FileHandle getFile(String path) {
		return Gdx.files.internal(path);
	}

	public static String read(String path) {
		return readString(getFile(path));
	}

	public static String readString(FileHandle handle) {
		// Decodes the file as UTF-8 whatever the platform default is.
		return handle.readString("UTF-8");
	}
}
