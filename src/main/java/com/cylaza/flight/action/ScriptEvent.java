/*
 * Holds one parsed event: its ID, name and info as ids, and its script lines.
 */
package com.cylaza.flight.action;

class ScriptEvent {
	final ActionScriptLoader owner;
	String[] ids;
	String[] scripts;

	public ScriptEvent(ActionScriptLoader owner, String[] ids, String[] scripts) {
		super();
		this.owner = owner;
		this.ids = ids;
		this.scripts = scripts;
	}
}
