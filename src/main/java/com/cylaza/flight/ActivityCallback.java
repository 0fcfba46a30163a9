/*
 * Implements GameCallback by passing each setLevel result on to the static
 * MainActivity.handleResult.
 */
package com.cylaza.flight;

import com.cylaza.flight.menu.GameCallback;

public class ActivityCallback implements GameCallback {
	public static String currentName;
	public static int currentValue = 0;
	final int idleState;
	final int doneState;
	final int startState;
	final int pauseState;
	final int runState;
	final int overState;
	
	public ActivityCallback() {
		this.idleState = 0;
		this.doneState = 4;
		this.startState = 1;
		this.pauseState = 3;
		this.runState = 2;
		this.overState = 5;
	}
	
	@Override
	public void setLevel(int result) {
		com.cylaza.flight.MainActivity.handleResult(result);
	}
	
	@Override
	public void showMessage(String message) {
	}
}
