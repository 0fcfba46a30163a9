/*
 * Converts JSON arrays and delimited text to String arrays, returning null for null input.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;

public class StringUtils {
	public static String[] toArray(JsonValue a) {
		if (a != null) {
			String[] value = new String[a.size];
			for (int i = 0; i < value.length; i++)
				value[i] = a.getString(i);
			return value;
		} else
			return null;
	}

	/**
	 * Splits on each occurrence of separator, trims every piece and drops empty ones: split(" a
	 * ,b,,c\r", ",") gives [a, b, c].
	 */
	public static String[] split(String input, String separator) {
		if (input != null) {
			Array<String> list = new Array<String>();
			int offs = 0;
			boolean finished = false;
			while (finished == false) {
				int ix = input.indexOf(separator, offs);
				// With no further match, the rest of the input becomes the last piece and the loop
				// ends.
				if (ix == -1) {
					ix = input.length();
					finished = true;
				}
				// drop a trailing \r left by Windows line endings
				String part = input.substring(offs, ix > 0
						&& input.charAt(ix - 1) == '\r' ? ix - 1 : ix).trim();
				if (!part.equals(""))
					list.add(part);
				offs = ix + separator.length();
			}
			return list.toArray(String.class);
		} else
			return null;
	}
}
