/*
 * Per-frame callback run by StageManager; returning true removes it.
 */
package com.cylaza.flight.asset;

public interface Updatable {
	boolean update(float delta);
}
