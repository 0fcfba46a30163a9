package com.cylaza.flight.entity;

import com.cylaza.flight.bullet.Achievement;

/**
 * The 暴走 (rampage) gauge of a level: kills fill it to max; full, it burns back down to 0, and
 * while it burns the player's shots do double damage. The HUD shows it in two stages, up to the
 * threshold and above it.
 */
public class Boost {
	private final float threshold, max;
	private float value;
	private boolean burning;

	public Boost(float threshold, float max) {
		this.threshold = threshold;
		this.max = max;
	}

	public float getValue() {
		return value;
	}

	public float getThreshold() {
		return threshold;
	}

	public float getMax() {
		return max;
	}

	public boolean isActive() {
		return burning;
	}

	public void add(float n) {
		if (burning) return;
		value = Math.min(max, value + n);
		burning = value >= max;
		if (burning) Achievement.complete(18);
	}

	/** Burns a full gauge down in 8 s. */
	public void update(float delta) {
		if (!burning) return;
		value -= max / 8 * delta;
		if (value <= 0) {
			value = 0;
			burning = false;
		}
	}
}
