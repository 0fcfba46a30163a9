package com.cylaza.flight.menu;

/** The game's line to the Android side: ask for purchase item i, report a message. */
public interface GameCallback {
	void setLevel(int item);

	void showMessage(String message);
}
