/*
 * Callback interface that receives a selected index and a label string.
 */
package com.cylaza.flight.menu;

public interface ValueSetter {
	void setIndex(int index);
	void setLabel(String label);
	
}
