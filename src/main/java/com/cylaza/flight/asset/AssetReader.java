/*
 * Turns a resolved file into an in-memory object for GameAssetLoader to return.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.files.FileHandle;

public interface AssetReader {
	Object read(String fileName, FileHandle file);
}
