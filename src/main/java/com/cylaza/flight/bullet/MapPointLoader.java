/*
 * Asset reader that parses the file handle into MapPoint's static points and returns true.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.asset.AssetReader;

class MapPointLoader implements AssetReader {

    @Override
    public Object read(String path, FileHandle fileHandle) {
        MapPoint.load(fileHandle);
        return true;
    }
}
