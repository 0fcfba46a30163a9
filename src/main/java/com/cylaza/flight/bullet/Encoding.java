package com.cylaza.flight.bullet;

/**
 * Selects how Message.translate resolves a key; only gbk returns the key.
 */
public enum Encoding {
	gbk, iso8859_1
}
