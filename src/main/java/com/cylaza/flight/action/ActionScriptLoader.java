/*
 * Loads a JSON file of scripted events and compiles an event's script lines into nested scene2d
 * actions on request. parseEvents reads each event's ID, name, info and script, applies the info
 * field's key=value replacements to each line's argument text, and stores a ScriptEvent by ID.
 * getAction then walks the lines with one static cursor, recursing at loop and block openers and
 * closing them into repeat, sequence or parallel actions. Each line is a lead character followed
 * by a type word and a comma-separated argument string.
 */
package com.cylaza.flight.action;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.cylaza.flight.asset.AssetPaths;
import com.cylaza.flight.asset.StringUtils;

public class ActionScriptLoader {
	/**
	 * A single static cursor shared by every loader and every recursion level; one build must
	 * finish before another starts.
	 */
	private static int index;
	/**
	 * Maps eventID to ScriptEvent; a later event with the same ID replaces the earlier one.
	 */
	private ObjectMap events;

	static {
		ActionScriptLoader.index = 0;
	}

	/**
	 * The file is parsed right away, so malformed JSON fails inside the constructor.
	 */
	public ActionScriptLoader(FileHandle handle) {
		super();
		this.events = new ObjectMap();
		this.load(handle);
	}

	// Builds actions from script lines; the line index is shared across nested calls
	// and is reset only when called with Integer.MIN_VALUE.
	private static Action buildAction(String[] lines, int repeatCount) {
		if(repeatCount == Integer.MIN_VALUE) {
			ActionScriptLoader.index = 0;
		}

		Array actions = new Array();
		while(true) {
			if(ActionScriptLoader.index < lines.length) {
				String[] parts = ActionScriptLoader.splitArgs(lines[ActionScriptLoader.index]);
				// "loop N" repeats N times, and a non-numeric argument becomes -1 for "true"
				// (Actions.repeat's forever value) and 1 for anything else; for example, "loop
				// true" repeats forever.
				if(parts[0].equals("loop")) {
					++ActionScriptLoader.index;
					int count;
					try {
						count = Integer.parseInt(parts[1]);
					}
					catch(Exception e) {
						count = Boolean.parseBoolean(parts[1]) ? -1 : 1;
					}
					// The nested call consumes lines up to its matching closer and returns the
					// finished block, so the cursor then points just past it.
					actions.add(ActionScriptLoader.buildAction(lines, count));
					continue;
				}

				// Both openers collect lines the same way; the closer that ends the block decides
				// whether it becomes a sequence ("}") or a parallel ("endSync").
				if((parts[0].equals("{")) || (parts[0].equals("sync"))) {
					++ActionScriptLoader.index;
					actions.add(ActionScriptLoader.buildAction(lines, 0));
					continue;
				}

				if(parts[0].equals("endLoop")) {
					++ActionScriptLoader.index;
					// The repeat count is the one the caller passed in when it met the matching
					// "loop" line.
					return Actions.repeat(repeatCount, Actions.sequence((Action[]) actions.toArray(Action.class)));
				}

				if(parts[0].equals("}")) {
					++ActionScriptLoader.index;
					return Actions.sequence((Action[]) actions.toArray(Action.class));
				}

				if(parts[0].equals("endSync")) {
					++ActionScriptLoader.index;
					return Actions.parallel((Action[]) actions.toArray(Action.class));
				}

				// The cursor advances before parsing, so a line that yields null is skipped and
				// not read again.
				++ActionScriptLoader.index;
				Action action = ActionFactory.parseAction(parts);
				if(action == null) {
					continue;
				}

				actions.add(action);
				continue;
			}

			break;
		}

		// Running out of lines ends the outermost call here; an unclosed block also ends here as a
		// plain sequence.
		return Actions.sequence((Action[]) actions.toArray(Action.class));
	}

	private void load(FileHandle handle) {
		this.parseEvents(AssetPaths.readString(handle));
	}

	public static String[] splitArgs(String line) {
		// The first character is dropped and the rest is split on spaces, so ". moveTo 1,2,0.5,1"
		// gives ["moveTo", "1,2,0.5,1"]; an empty line throws StringIndexOutOfBoundsException.
		return StringUtils.split(line.substring(1, line.length()).trim(), " ");
	}

	private void parseEvents(String json) {
		// The root must hold an "event" array; if it is missing, eventList is null and reading its
		// size throws.
		JsonValue eventList = new JsonReader().parse(json).get("event");
		int i;
		for(i = 0; i < eventList.size; ++i) {
			JsonValue eventValue = eventList.get(i);
			Array ids = new Array();
			String eventId = eventValue.getString("eventID");
			String name = eventValue.getString("name");
			String info = eventValue.getString("info");
			ids.add(eventId);
			ids.add(name);
			ids.add(info);
			String[] scripts = StringUtils.toArray(eventValue.get("script"));
			String[] replacements = StringUtils.split(info, ",");
			// Substitute "key=value" pairs from the info field into each script line's arguments
			if(replacements != null) {
				for(int line = 0; line < scripts.length; ++line) {
					String[] parts = ActionScriptLoader.splitArgs(scripts[line]);
					// Lines with no argument part, such as "}" or "endLoop", are left as they are.
					if(parts.length < 2) {
						continue;
					}

					for(int r = 0; r < replacements.length; ++r) {
						String[] pair = StringUtils.split(replacements[r], "=");
						// replaceAll treats the key as a regex and the value as a replacement
						// pattern, so info "X=120" turns "X,50,1,1" into "120,50,1,1".
						parts[1] = parts[1].replaceAll(pair[0], pair[1]);
					}

					// The line is rebuilt with a two-character lead so splitArgs can drop it
					// again; any tokens after the argument string are not kept.
					scripts[line] = ". " + parts[0] + " " + parts[1];
				}
			}

			String[] idArray = ((String[])ids.toArray(String.class));
			// ids holds, in order, the eventID, the name and the info.
			ScriptEvent event = new ScriptEvent(this, idArray, scripts);
			this.events.put(eventId, event);
		}
	}

	public Action getAction(String eventId) {
		Action action = null;
		ScriptEvent event = (ScriptEvent)this.events.get(eventId);
		if(event != null) {
			action = buildAction(event.scripts, Integer.MIN_VALUE);
		}
		return action;
	}
}
