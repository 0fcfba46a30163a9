/*
 * Receives the AssetManager's load failures, logging the failing file name and printing the stack
 * trace to standard error.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

class ErrorLogger implements AssetErrorListener {
	public void error(AssetDescriptor asset, Throwable throwable) {
		Logger.error("GAssetsManager", "error fileName=" + asset.fileName);
		throwable.printStackTrace();
	}
}
