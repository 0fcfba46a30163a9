/*
 * Reader for eScript.json: it ignores the name and wraps the handed file in a new
 * ActionScriptLoader, returning that loader as the read result.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.files.FileHandle;
import com.cylaza.flight.action.ActionScriptLoader;
import com.cylaza.flight.asset.AssetReader;

class ScriptLoadCallback implements AssetReader {
    final AssetLoadTask owner;

    ScriptLoadCallback(AssetLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public Object read(String name, FileHandle file) {
        return new ActionScriptLoader(file);
    }
}
