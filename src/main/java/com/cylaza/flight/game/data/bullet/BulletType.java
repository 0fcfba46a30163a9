package com.cylaza.flight.game.data.bullet;

/**
 * How a pattern's bullets fly; a pattern file's bulletType is the index: 0 along the pattern's
 * degree, 1 aimed at the other side (the player, or a random enemy for the player's shots),
 * 2 homing on it.
 */
public enum BulletType {
	straight, aimed, homing
}
