/*
 * Asset reader for decor data: reading the file builds StageManager's decor layer, and the reader
 * returns true.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.asset.AssetReader;

class MapFileLoader implements AssetReader {
	@Override
	public Object read(String fileName, FileHandle fileHandle) {
		StageManager.loadSpriteLayer(fileHandle);
		return true;
	}
}
