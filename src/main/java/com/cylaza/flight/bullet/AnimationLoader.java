/*
 * Asset reader that hands the path to AnimationManager.load and returns true, ignoring the file
 * handle.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.animation.AnimationManager;
import com.cylaza.flight.asset.AssetReader;

class AnimationLoader implements AssetReader {
    @Override
    public Object read(String path, FileHandle fileHandle) {
        AnimationManager.load(path);
        return true;
    }
}
