/*
 * Loads arbitrary data files for the AssetManager by delegating to the AssetReader carried in
 * GameLoaderParameters. The reader runs in loadAsync, which AsynchronousAssetLoader calls off the
 * render thread. Its result is held in the asset field until loadSync hands it to the manager on
 * the render thread.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class GameAssetLoader extends AsynchronousAssetLoader<Object, GameLoaderParameters> {
	/**
	 * Holds the last reader result between the two phases; one loader instance serves every
	 * Object.class load.
	 */
	private Object asset;
	
	public GameAssetLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync (AssetManager manager, String fileName, FileHandle file, GameLoaderParameters parameter) {
		readAsset(manager, fileName, file, parameter);
	}

	@Override
	public Object loadSync (AssetManager manager, String fileName, FileHandle file, GameLoaderParameters parameter) {
		return takeAsset(manager, fileName, file, parameter);
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, GameLoaderParameters parameter) {
		return listDependencies(fileName, file, parameter);
	}

	public Array<AssetDescriptor> listDependencies (String fileName, FileHandle file, GameLoaderParameters parameter) {
		// Null tells the manager there is nothing to load first.
		return null;
	}
	
	public void readAsset (AssetManager manager, String fileName, FileHandle file, GameLoaderParameters parameter) {
		// Missing parameters or a null reader throw here, and the manager reports that as a load
		// error.
		asset = parameter.reader.read(fileName, file);
	}

	public Object takeAsset (AssetManager manager, String fileName, FileHandle file, GameLoaderParameters parameter) {
		return asset;
	}
}
