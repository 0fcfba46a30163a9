package com.cylaza.flight.bullet;

/**
 * Turns split text ("1","2","3") into an int array.
 */
public class IntArrays {

	public static int[] parse(String[] parts) {
		return parse(parts, 0);
	}

	/** Parses parts[from..]: from 1 gives one less entry than there are parts. */
	public static int[] parse(String[] parts, int from) {
		int[] values = new int[parts.length - from];
		for (int i = 0; i < values.length; i++) {
			values[i] = Integer.parseInt(parts[from + i].trim());
		}
		return values;
	}
}
