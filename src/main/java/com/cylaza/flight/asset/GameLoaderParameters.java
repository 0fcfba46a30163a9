/*
 * Carries the AssetReader that GameAssetLoader calls for one queued data file.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.assets.AssetLoaderParameters;

public class GameLoaderParameters extends AssetLoaderParameters<Object> {
	AssetReader reader;
}
