/*
 * Lets the asset reader interface parse pattern files by handing each file to BulletPattern.parse.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.asset.AssetReader;

class PatternLoader implements AssetReader {
    @Override
    public Object read(String path, FileHandle fileHandle) {
        return BulletPattern.parse(fileHandle);
    }

}
