package com.cylaza.flight.resource;

import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.DrawUtil;

/** Frees the process-wide assets and textures when the app exits. */
public class ResourceCache {
	public static void disposeAll() {
		Assets.clear();
		DrawUtil.dispose();
	}
}
