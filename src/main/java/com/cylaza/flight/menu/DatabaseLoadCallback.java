package com.cylaza.flight.menu;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.asset.AssetReader;

/**
 * Reader for the local "db" path. It ignores the file it is handed, runs Assets.loadDatabase(),
 * and returns true.
 */
class DatabaseLoadCallback implements AssetReader {
    final AssetLoadTask owner;

    DatabaseLoadCallback(AssetLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public Object read(String name, FileHandle file) {
        com.cylaza.flight.bullet.Assets.loadDatabase();
        return true;
    }
}
