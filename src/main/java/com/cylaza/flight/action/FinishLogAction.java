/*
 * Runnable that prints a fixed marker line to standard output when a script reaches its finish
 * step.
 */
package com.cylaza.flight.action;

class FinishLogAction implements Runnable {
	FinishLogAction() {
		super();
	}

	@Override
	public void run() {
		System.out.println("************action finish*************");
	}
}
